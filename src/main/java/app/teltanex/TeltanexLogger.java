/*
 * Bridges Hutool's logging API to Logtube by forwarding each level method and each enabled check
 * to one wrapped IEventLogger. Every log call builds one event and commits it, carrying the
 * lower-cased level as its topic, a caller stack element, the formatted message and any throwable.
 * Construction goes from a class to its name and then to a Logtube logger.
 */
package app.teltanex;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.log.AbstractLog;
import cn.hutool.log.level.Level;

import io.github.logtube.Logtube;
import io.github.logtube.core.IEventLogger;

public class TeltanexLogger extends AbstractLog {

    private final IEventLogger logger;

    public TeltanexLogger(Class<?> clazz) {
        // A null class gives the logger the name "null" instead of failing on getName.
        this(clazz == null ? "null" : clazz.getName());
    }

    public TeltanexLogger(String name) {
        this(Logtube.getLogger(name));
    }

    public TeltanexLogger(IEventLogger logger) {
        this.logger = logger;
    }

    @Override
    public void log(String fqcn, Level level, Throwable throwable, String format, Object... arguments) {
        // The topic is the lower-cased level name, so Level.WARN becomes "warn".
        String topic = level.name().toLowerCase();
        // getStackElement(6) reports a fixed depth of the current stack as the event's source, and
        // the fqcn argument plays no part in this. Adding or removing any call layer between the
        // caller and this method changes which frame is recorded. CharSequenceUtil.format fills
        // the {} placeholders in format from arguments.
        logger
                .topic(topic)
                .xStackTraceElement(ExceptionUtil.getStackElement(6), null)
                .message(CharSequenceUtil.format(format, arguments))
                .xException(throwable)
                .commit();
    }

    @Override
    public boolean isWarnEnabled() {
        return logger.isWarnEnabled();
    }

    /**
     * Each level method below forwards to log with its fixed level. The enabled checks ask the
     * wrapped IEventLogger.
     */
    @Override
    public void warn(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.log(fqcn, Level.WARN, throwable, format, arguments);
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public void info(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.log(fqcn, Level.INFO, throwable, format, arguments);
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    @Override
    public void debug(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.log(fqcn, Level.DEBUG, throwable, format, arguments);
    }

    @Override
    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    @Override
    public void trace(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.log(fqcn, Level.TRACE, throwable, format, arguments);
    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isErrorEnabled();
    }

    @Override
    public void error(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.log(fqcn, Level.ERROR, throwable, format, arguments);
    }

    @Override
    public String getName() {
        return logger.getName();
    }
}
