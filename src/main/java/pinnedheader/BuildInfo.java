package pinnedheader;

/**
 * Compile-time constants; callers inline them, so changes need those callers recompiled.
 */
public final class BuildInfo {

    public static final boolean debug = false;
    /**
     * 包名
     */
    public static final String packageName = "com.tuacy.pinnedheader";
    /**
     * The build type of the module.
     */
    public static final String buildType = "release";
}
