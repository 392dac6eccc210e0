/*
 * Holds fixed build values: debug and logging off, the package id, the release build type, version
 * code 40 and version name.
 */
package com.lorrenor.charge.user;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.lorrenor.charge.user";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 40;

    public static final String VERSION_NAME = "3.0.0";

    public static final boolean LOG_ENABLED = false;
}
