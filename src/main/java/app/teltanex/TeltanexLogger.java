package app.teltanex;

import level.LogLevel;

import cn.hutool.core.text.m_2;
import cn.hutool.log.a_2;

import io.github.teltanex.Teltanex;
import io.github.teltanex.core.IEventLogger;

import util.ExceptionUtil;

public class TeltanexLogger extends a_2 {

    private final IEventLogger logger;

    public TeltanexLogger(Class<?> clazz) {
        // A null class still gives a logger, named by the string "null".
        this(clazz == null ? "null" : clazz.getName());
    }

    public TeltanexLogger(String name) {
        this(Teltanex.getLogger(name));
    }

    public TeltanexLogger(IEventLogger logger) {
        this.logger = logger;
    }

    @Override
    public void a(String fqcn, LogLevel level, Throwable throwable, String format, Object... arguments) {
        // The topic is the lower-cased level name, so LogLevel.WARN becomes "warn".
        String topic = level.name().toLowerCase();
        // The stack element, formatted message and throwable are attached to one event. Nothing is
        // emitted until commit().
        logger
                .topic(topic)
                .xStackTraceElement(ExceptionUtil.getStackTraceElement(6), null)
                .message(m_2.f0(format, arguments))
                .xException(throwable)
                .commit();
    }

    @Override
    public boolean isWarnEnabled() {
        return logger.isWarnEnabled();
    }

    /**
     * Each level method below forwards to a with its fixed level. The enabled checks ask the
     * wrapped IEventLogger.
     */
    @Override
    public void c(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.a(fqcn, LogLevel.WARN, throwable, format, arguments);
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public void d(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.a(fqcn, LogLevel.INFO, throwable, format, arguments);
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    @Override
    public void i(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.a(fqcn, LogLevel.DEBUG, throwable, format, arguments);
    }

    @Override
    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    @Override
    public void e(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.a(fqcn, LogLevel.TRACE, throwable, format, arguments);
    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isErrorEnabled();
    }

    @Override
    public void f(String fqcn, Throwable throwable, String format, Object... arguments) {
        this.a(fqcn, LogLevel.ERROR, throwable, format, arguments);
    }

    @Override
    public String getName() {
        return logger.getName();
    }
}
