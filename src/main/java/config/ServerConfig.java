/*
 * Loads server.properties from the app assets lazily on the first get and copies a few keys into
 * public static fields. A file that cannot be read becomes an IllegalStateException.
 */
package config;

import com.lorrenor.charge.modulecore.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器配置：地址与开关来自 assets/server.properties
 */
public class ServerConfig {

    private static Properties properties;
    public static String baseUrl;
    public static String secondBaseUrl;
    public static int logSwitch;

    public static void init() {
        Properties props = new Properties();
        try (InputStream in = BaseApplication.getAppContext().getAssets().open("server.properties")) {
            props.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("assets/server.properties", e);
        }
        properties = props;
        baseUrl = get("baseUrl");
        secondBaseUrl = get("secondBaseUrl");
        // Integer.parseInt throws if logSwitch is absent or not numeric, and by then properties
        // has already been assigned.
        logSwitch = Integer.parseInt(get("logSwitch"));
    }

    public static String get(String key) {
        if (properties == null) {
            init();
        }
        return properties.getProperty(key);
    }
}
