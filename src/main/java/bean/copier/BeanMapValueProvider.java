package bean.copier;

import cn.hutool.core.bean.copier.u_2;
import cn.hutool.core.bean.x_2;
import cn.hutool.core.convert.e_2;

import java.lang.reflect.Type;

/**
 * Bean值提供者
 */
public class BeanMapValueProvider implements u_2<String> {
    private final x_2 beanMap;
    private final boolean ignoreError;

    public BeanMapValueProvider(x_2 beanMap, boolean ignoreError) {
        this.beanMap = beanMap;
        this.ignoreError = ignoreError;
    }

    @Override
    public boolean containsKey(String key) {
        return beanMap.a(key);
    }

    @Override
    public Object a(String key, Type valueType) {
        // Every lookup passes the requested type and the ignoreError flag fixed at construction.
        return e_2.p(valueType, beanMap.f(key), null, ignoreError);
    }
}
