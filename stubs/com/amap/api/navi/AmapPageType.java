// Stand-in for AMap AmapPageType.
package com.amap.api.navi;

public enum AmapPageType {
    NAVI
}
