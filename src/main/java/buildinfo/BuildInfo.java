package buildinfo;

/**
 * Compile-time constants: other classes inline these values when compiled, so changing one means
 * recompiling those callers.
 */
public final class BuildInfo {

    public static final boolean debug = false;
    /**
     * The build type of the module.
     */
    public static final String buildType = "release";

    /**
     * The combined flavor names of the variant.
     */
    public static final String flavor = "";

    /**
     * 包名
     */
    public  static final  String packageName ="com.github.mikephil.charting";
    /**
     * The version code of the variant.
     */
    public static final int versionCode = 3;

    /**
     * The version name of the variant.
     */
    public static final java.lang.String versionName = "3.0.3";
}
