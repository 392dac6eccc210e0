package com.chinaums.pppay.net.base;

/**
 * Stand-in for the ChinaUMS pay SDK's response base type.
 */
public class BaseResponse {
}
