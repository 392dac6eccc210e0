// Stand-in for youth Banner 1.4 BannerConfig.
package com.youth.banner;

public class BannerConfig {
    public static final int RIGHT = 7;
}
