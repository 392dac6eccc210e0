/*
 * Parses debugMode once at class load; a non-numeric value throws.
 */
package config;

/**
 * 应用调试开关
 */
public class AppConfig {

    public static final int debugMode = Integer.parseInt(ServerConfig.get("debugMode"));
}
