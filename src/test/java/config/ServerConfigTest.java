package config;

import static org.junit.Assert.assertEquals;

import com.lorrenor.charge.modulecore.base.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    /** The shipped assets/server.properties points the app at the stand-in server on this machine. */
    @Test
    public void settingsFileReachesServerConfig() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());

        ServerConfig.init();

        assertEquals("http://127.0.0.1:18080/", ServerConfig.baseUrl);
        assertEquals(1, ServerConfig.logSwitch);
        assertEquals(18081, AgreementUrls.port);
    }
}
