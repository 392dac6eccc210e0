/*
 * Connects the scanner activity to its layout. The title bar, camera surface and viewfinder are
 * found and stored in the activity's fields. The flashlight and gallery buttons get click
 * listeners that call openFlashClick and chooseQrcde. The two button views are kept in fields so
 * that unbind can remove their listeners; unbind then clears everything and throws if run a second
 * time.
 */
package com.lorrenor.charge.user.ui.scan.activity;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.king.zxing.ViewfinderView;

public class ScanQrCaptureActivity_ViewBinding implements Unbinder {
    private ScanQrCaptureActivity target;

    private View view2131297164;

    private View view2131296509;

    @UiThread
    public ScanQrCaptureActivity_ViewBinding(ScanQrCaptureActivity target) {
        // Searches the ids within the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrCaptureActivity_ViewBinding(final ScanQrCaptureActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup fails with an error naming the field or method if the id is missing or the
        // view has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
        view = Utils.findRequiredView(source, R.id.open_flashlight, "method 'openFlashClick'");
        view2131297164 = view;
        // The DebouncingOnClickListener subclass forwards each click through doClick to the
        // activity's method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.openFlashClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_qrcde_from_gallery, "method 'chooseQrcde'");
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicks) {
                target.chooseQrcde();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQrCaptureActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching views
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.surfaceView = null;
        target.viewfinderView = null;
        // Listeners are removed before the references are dropped, so the buttons no longer hold
        // the activity.
        view2131297164.setOnClickListener(null);
        view2131297164 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
    }
}
