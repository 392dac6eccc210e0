/*
 * Adapts a DynaBean to hutool's ValueProvider. containsKey asks the bean whether the property
 * exists, and value reads the property with safeGet and converts it to the requested type.
 */
package bean.copier;

import cn.hutool.core.bean.DynaBean;
import cn.hutool.core.bean.copier.ValueProvider;
import cn.hutool.core.convert.Convert;

import java.lang.reflect.Type;

/**
 * Bean值提供者
 */
public class BeanMapValueProvider implements ValueProvider<String> {
    private final DynaBean beanMap;
    private final boolean ignoreError;

    public BeanMapValueProvider(DynaBean beanMap, boolean ignoreError) {
        this.beanMap = beanMap;
        this.ignoreError = ignoreError;
    }

    @Override
    public boolean containsKey(String key) {
        return beanMap.containsProp(key);
    }

    @Override
    public Object value(String key, Type valueType) {
        // The default passed to the conversion is null, and ignoreError decides whether a failed
        // conversion is tolerated.
        return Convert.convertWithCheck(valueType, beanMap.safeGet(key), null, ignoreError);
    }
}
