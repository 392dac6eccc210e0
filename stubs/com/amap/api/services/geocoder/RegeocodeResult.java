// Stand-in for AMap RegeocodeResult.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
