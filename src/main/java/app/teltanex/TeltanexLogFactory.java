package app.teltanex;

import cn.hutool.log.d_2;
import cn.hutool.log.g_2;

import io.github.teltanex.Teltanex;

/**
 * TeltaNex 日志工厂。
 */
public class TeltanexLogFactory extends g_2 {

    public TeltanexLogFactory() {
        super("TeltaNex");
        c(Teltanex.class);
    }

    /**
     * Every call makes a new TeltanexLogger. This factory caches nothing.
     */
    @Override
    public d_2 e(Class<?> clazz) {
        return new TeltanexLogger(clazz);
    }

    @Override
    public d_2 f(String name) {
        return new TeltanexLogger(name);
    }
}
