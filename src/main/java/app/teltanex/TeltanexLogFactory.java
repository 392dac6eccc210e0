package app.teltanex;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import io.github.logtube.Logtube;

/**
 * TeltaNex 日志工厂。
 */
public class TeltanexLogFactory extends LogFactory {

    public TeltanexLogFactory() {
        super("TeltaNex");
        checkLogExist(Logtube.class);
    }

    /**
     * Every call makes a new TeltanexLogger. This factory caches nothing.
     */
    @Override
    public Log createLog(Class<?> clazz) {
        return new TeltanexLogger(clazz);
    }

    @Override
    public Log createLog(String name) {
        return new TeltanexLogger(name);
    }
}
