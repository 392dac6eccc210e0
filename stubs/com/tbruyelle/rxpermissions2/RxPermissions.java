// Stand-in for RxPermissions: answers with the permission state Android reports for the activity.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /**
     * Unlike RxPermissions, no system dialog is shown: a permission not already granted comes back
     * denied.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(p -> new Permission(p,
                ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED));
    }
}
