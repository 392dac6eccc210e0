// Stand-in for AMap AmapNaviType.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
