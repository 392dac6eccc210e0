package com.lorrenor.charge.modulecore.base;

import android.app.Application;
import android.content.Context;

import com.lorrenor.charge.modulecore.receiver.NetWorkStateReceiver;
import com.lorrenor.charge.modulecore.utils.ActivityHolder;

/**
 * Application base: keeps the application context and tracks the activity in front.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.setContext(this);
        registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
    }

    /**
     * Starts the parts every app on this module needs: the network state watch.
     */
    public void initComponents() {
        NetWorkStateReceiver.getInstance().register(this);
    }
}
