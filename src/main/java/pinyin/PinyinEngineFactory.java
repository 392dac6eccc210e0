package pinyin;

import cn.hutool.core.lang.m1_2;
import cn.hutool.core.text.m_2;
import cn.hutool.core.util.u1_2;
import cn.hutool.log.h_2;

import app.pinyin.PinyinEngine;
import app.pinyin.PinyinException;

/**
 * 引擎工厂
 *
 */
public class PinyinEngineFactory {
    /**
     * 获得默认引擎，如果没有可用的引擎实现则抛出异常
     *
     * @return 汉字转拼音引擎
     */
    public static PinyinEngine getDefaultEngine() {
        final PinyinEngine defaultEngine = findAvailableEngine();
        h_2.b("Use [{}] Engine As Default.", m_2.z1(defaultEngine.getClass().getSimpleName(),"Engine"));
        return defaultEngine;
    }

    private static PinyinEngine findAvailableEngine(){
        PinyinEngine engine = u1_2.d(PinyinEngine.class);
        // Fails here instead of returning null, so callers never receive a null engine.
        if(engine == null){
            throw new PinyinException("No pinyin jar found ! Please add one of it to your project !");
        }
        return engine;
    }

    public static PinyinEngine getSingletonEngine() {
        // Keyed by the interface's class name; the supplier calls getDefaultEngine, which throws
        // when no engine is found.
        return (PinyinEngine) m1_2.f(PinyinEngine.class.getName(), new DefaultEngineSupplier());
    }
}
