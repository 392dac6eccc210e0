/*
 * Requests the given runtime permissions through RxPermissions, which emits one Permission result
 * per requested name to the subscriber.
 */
package com.lorrenor.charge.user.utils;

import android.app.Activity;
import android.content.Context;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限申请助手类
 */

public class PermissionHelper {

    public static void requestPermissions(Context context, String[] permissions) {
        // The cast requires an Activity; passing any other Context throws ClassCastException.
        new RxPermissions((Activity) context)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        boolean granted = permission.granted;
                    }
                });
    }

}
