/*
 * Checks BeanMapValueProvider over a map wrapped in a DynaBean. The string "80" comes back as
 * Integer 80 when Integer is asked for, and an absent key makes containsKey return false.
 */
package bean.copier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.hutool.core.bean.DynaBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BeanMapValueProviderTest {

    @Test
    public void valueIsConvertedToTheAskedType() {
        Map<String, Object> map = new HashMap<>();
        map.put("soc", "80");
        BeanMapValueProvider provider = new BeanMapValueProvider(DynaBean.create(map), false);
        assertEquals(80, provider.value("soc", Integer.class));
        assertFalse(provider.containsKey("power"));
    }
}
