package config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    /** The app reads the shipped assets/server.properties at start: it points at the stand-in server here. */
    @Test
    public void settingsFileReachesServerConfig() {
        assertEquals("http://127.0.0.1:18080/", ServerConfig.baseUrl);
        assertEquals(1, ServerConfig.logSwitch);
        assertEquals(18081, AgreementUrls.port);
    }
}
