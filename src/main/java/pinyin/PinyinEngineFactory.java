/*
 * Locates a pinyin engine through the service loader. getDefaultEngine takes the first available
 * implementation and logs its simple class name without the "Engine" suffix. getSingletonEngine
 * caches one engine in hutool's Singleton registry under PinyinEngine's class name, creating it
 * through DefaultEngineSupplier on first use.
 */
package pinyin;

import cn.hutool.core.lang.Singleton;
import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.util.ServiceLoaderUtil;
import cn.hutool.log.StaticLog;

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
        StaticLog.debug("Use [{}] Engine As Default.", CharSequenceUtil.removeSuffix(defaultEngine.getClass().getSimpleName(),"Engine"));
        return defaultEngine;
    }

    private static PinyinEngine findAvailableEngine(){
        PinyinEngine engine = ServiceLoaderUtil.loadFirstAvailable(PinyinEngine.class);
        // When no implementation is found, the lookup throws PinyinException instead of returning
        // null.
        if(engine == null){
            throw new PinyinException("No pinyin jar found ! Please add one of it to your project !");
        }
        return engine;
    }

    public static PinyinEngine getSingletonEngine() {
        return Singleton.get(PinyinEngine.class.getName(), new DefaultEngineSupplier());
    }
}
