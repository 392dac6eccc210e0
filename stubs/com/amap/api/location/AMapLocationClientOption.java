// Stand-in for AMap AMapLocationClientOption: the stand-in client reports one fix per start whatever the options.
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
