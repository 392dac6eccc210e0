/*
 * Gives BaseAppActivity's template hooks empty defaults that screens override, and gathers the
 * status bar and dialog helpers those screens share. Screens supply their layout through
 * getLayoutResId. Bus events come in through onEvent; a network-loss event is turned into
 * showNetworkError before the event is passed on to onEventReceived.
 */
package com.lorrenor.charge.modulecore.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.receiver.NetWorkStateReceiver;
import com.lorrenor.charge.modulecore.utils.SafeHandler;
import com.lorrenor.charge.modulecore.utils.helper.StatusBarHelper;
import com.lorrenor.charge.modulecore.widget.dialog.ConfirmDialog;

/**
 * Base of the app's screens. BaseAppActivity calls initData(Bundle) and then initView(); here they
 * run the screens' hooks in the order initView(Bundle), initViews(Bundle), loadIntentData(),
 * initData(), loadData().
 */
public abstract class BaseActivity<P extends BasePresenter, V extends LoadingView> extends BaseAppActivity<P, V> {
    /**
     * Aliases of this activity for subclasses. mHandler copies whatever the inherited handler
     * field holds when this class's field initializers run, which is after BaseAppActivity's
     * constructor; it does not follow later reassignments.
     */
    public Context mContext = this;
    public Activity mActivity = this;
    public SafeHandler mHandler = handler;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Routes the layout id to getLayoutResId, so subclasses override that method rather than
        // this one.
        return getLayoutResId(savedInstanceState);
    }

    public int getLayoutResId(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The view hooks run before loadIntentData, so values read from the intent can be applied
        // to views that are already set up.
        initView(savedInstanceState);
        initViews(savedInstanceState);
        loadIntentData();
    }

    @Override
    public void initView() {
        // The no-argument initData and then loadData run only after all the Bundle-based hooks
        // have finished.
        initData();
        loadData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void loadIntentData() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    /**
     * Every bus event goes to onEventReceived; a lost network also to showNetworkError.
     */
    @Override
    public void onEvent(Object event) {
        // NetWorkStateReceiver posts its own instance on the bus when connectivity is lost, so
        // that instance is the network-loss event. Any other object skips this branch and only
        // reaches onEventReceived.
        if (event instanceof NetWorkStateReceiver) {
            showNetworkError();
        }
        onEventReceived(event);
    }

    public void onEventReceived(Object event) {
    }

    public void showNetworkError() {
    }

    @Override
    public void onSuccess(int requestCode, String result) {
    }

    @Override
    public void onFailure() {
    }

    public void onRequestFailed(int code, String message) {
    }

    public void onRequestComplete() {
        // By default, completion closes the loading view. An override that does not call super
        // must dismiss the loading view itself, or the indicator stays up.
        dismissLoading();
    }

    public void onRefresh() {
    }

    public void onRetry() {
    }

    public void onPageShown() {
    }

    public Object getStatusData() {
        return null;
    }

    /**
     * 设置状态栏
     *
     * @param windowColor 非空时让内容布局延伸到状态栏下
     * @param statusColor 状态栏颜色资源，0 为透明
     */
    public void setStatusBar(String windowColor, int statusColor) {
        Window window = getWindow();
        // Clearing FLAG_FULLSCREEN brings the status bar back. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is required for setStatusBarColor to have any effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only the emptiness of windowColor is checked; its text is never parsed as a color.
        if (!TextUtils.isEmpty(windowColor)) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // statusColor is a color resource id. For example, 0 gives Color.TRANSPARENT, and any
        // other id is resolved through ContextCompat.
        int color = statusColor != 0 ? ContextCompat.getColor(this, statusColor) : Color.TRANSPARENT;
        window.setStatusBarColor(color);
        // Light mode is requested only when the resolved color is exactly opaque white. Near-white
        // colors and transparent both pass false.
        StatusBarHelper.setLightMode(color == Color.WHITE, this);
    }

    public void setTitleBar(String windowColor, int statusColor) {
        // This method and the two aliases below all delegate unchanged to setStatusBar.
        setStatusBar(windowColor, statusColor);
    }

    public void setupStatusBar(String windowColor, int statusColor) {
        setStatusBar(windowColor, statusColor);
    }

    public void setStatusBarColor(String windowColor, int statusColor) {
        setStatusBar(windowColor, statusColor);
    }

    /**
     * Transparent status bar over the given drawable.
     */
    public void setTitleBackground(int drawableRes) {
        // The status bar is made transparent so that the window background drawable shows behind
        // it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawableResource(drawableRes);
    }

    public void initStatusBar(Activity activity) {
        // Delegates to the inherited setTranslucentStatusBar with the activity passed in, which
        // need not be this one.
        setTranslucentStatusBar(activity);
    }

    /**
     * Tells the user, in a dialog, what a denied permission keeps from working.
     */
    public static void showPermissionTip(Activity activity, String message) {
        // Shows the message in the shared ConfirmDialog instance, passing null for the other three
        // arguments. showMessage and showToast show this same dialog, not a toast.
        ConfirmDialog.getInstance().show(activity, null, message, null, null);
    }

    public static void showMessage(Activity activity, String message) {
        showPermissionTip(activity, message);
    }

    public static void showToast(Activity activity, String message) {
        showPermissionTip(activity, message);
    }
}
