/*
 * Serializable Func0 returning PinyinEngineFactory's default engine, the creator
 * PinyinEngineFactory passes to Singleton.
 */
package pinyin;

import java.io.Serializable;

import app.pinyin.PinyinEngine;
import cn.hutool.core.lang.func.Func0;

public final class DefaultEngineSupplier implements Func0<PinyinEngine>, Serializable {

    @Override
    public final PinyinEngine call() {
        return PinyinEngineFactory.getDefaultEngine();
    }
}
