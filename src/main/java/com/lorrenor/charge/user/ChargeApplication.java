/*
 * Starts the app process. After the base setup, it prepares file logging, the user cache and the
 * server settings. It clears stored login data when the installed version differs from the cached
 * one, drops pending payment data, and builds the shared HTTP client from the server settings. TCP
 * handlers are registered next, the console logger is set to print nothing, and onAppReady runs
 * last as a hook.
 */
package com.lorrenor.charge.user;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.http.RetrofitOkhttpClient;
import com.lorrenor.charge.modulecore.utils.AppUtils;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.utils.TcpHandlerRegistry;
import com.lorrenor.charge.user.utils.FileLogger;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import config.ServerConfig;

public class ChargeApplication extends BaseApplication {

    public static String clientType = "1";

    private String TAG = ChargeApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        FileLogger.init(this);

        // 初始化用户登录缓存信息
        UserCache.getInstance().init();

        ServerConfig.init();

        initComponents();

        checkAppVersion();

        UserCache.getInstance().clearPayForData();

        // HTTP客户端初始化
        RetrofitOkhttpClient.init(this);
        // Uses the URLs and log switch loaded by ServerConfig.init above. The interceptor is on
        // only when logSwitch is 1. Timeouts are in milliseconds: 8 s to connect, 6 s to read or
        // write.
        RetrofitOkhttpClient.getInstance()
                .setBaseUrl(ServerConfig.baseUrl, ServerConfig.secondBaseUrl)
                .configGsonConverterFactory()
                .addLogInterceptor(ServerConfig.logSwitch == 1, AppUtils.getHttpLogTag(getAppContext()))
                .setConnectTimeout(8000L)
                .setReadTimeOut(6000L)
                .setWriteTimeOut(6000L);

        TcpHandlerRegistry.getInstance().registerHandlers();

        // 日志输出格式
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(7)
                .tag(AppUtils.getLogTag(this))
                .build();
        // 关闭 Logger 的日志输出
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Returning false for every priority and tag makes this adapter drop all Logger
                // output, so the format strategy above never shows.
                return false;
            }
        });

        onAppReady();
    }

    private void checkAppVersion() {
        // 应用版本变化时清空用户登录信息
        UserCache userCache = UserCache.getInstance();
        String versoinName = userCache.getCdzVersion();
        String curVersoinName = DeviceUtils.getVersionName(getAppContext());
        // For example, a cached "2.9.0" against an installed "3.0.0" differs, so the user is
        // cleared; equal names keep the login.
        if (!versoinName.equals(curVersoinName)) {
            userCache.clearUser();
        }
    }

    public static void setupExtensions(Context context) {
    }

    /**
     * 初始化完成后回调
     */
    public void onAppReady() {
    }
}
