// Stand-in for the ChinaUMS pay SDK's response base type.
package com.chinaums.pppay.net.base;

public class BaseResponse {
}
