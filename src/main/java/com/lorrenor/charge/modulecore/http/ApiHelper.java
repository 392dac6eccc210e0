/*
 * Lazy-holder singleton whose getAPIService passes the interface class to the shared
 * RetrofitOkhttpClient and returns the service that createApi builds.
 */
package com.lorrenor.charge.modulecore.http;

public class ApiHelper {

    public static ApiHelper getInstance() {
        return ApiHelperHolder.INSTANCE;
    }

    private static class ApiHelperHolder {
        private static final ApiHelper INSTANCE = new ApiHelper();
    }

    public <T> T getAPIService(Class<T> tClass) {
        RetrofitOkhttpClient builder = RetrofitOkhttpClient.getInstance();
        return builder.createApi(tClass);
    }
}
