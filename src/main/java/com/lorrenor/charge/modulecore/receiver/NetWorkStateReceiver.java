/*
 * One shared receiver, registered on the application context for CONNECTIVITY_ACTION. When a
 * broadcast arrives and NetworkUtils reports no network, it posts its own instance on the RxBus.
 * register and unregister pair up through the stored context; release also drops the singleton, so
 * the next getInstance creates a fresh receiver.
 */
package com.lorrenor.charge.modulecore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.NetworkUtils;

/**
 * Watches connectivity and posts itself on the RxBus when the network is lost.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private static NetWorkStateReceiver instance;
    private Context context;

    public static synchronized NetWorkStateReceiver getInstance() {
        if (instance == null) {
            instance = new NetWorkStateReceiver();
        }
        return instance;
    }

    public void register(Context context) {
        // Using the application context keeps registration from holding a reference to an
        // activity.
        this.context = context.getApplicationContext();
        this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        // context is nulled after unregistering, so a second unregister does nothing instead of
        // throwing IllegalArgumentException.
        if (context != null) {
            context.unregisterReceiver(this);
            context = null;
        }
    }

    public void release() {
        unregister();
        instance = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a loss is posted; regaining connectivity posts nothing. CONNECTIVITY_ACTION is
        // sticky, so registering while offline delivers the current state at once and posts an
        // event.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            RxBus.getInstance().post(this);
        }
    }
}
