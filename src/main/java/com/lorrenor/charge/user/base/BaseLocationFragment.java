/*
 * Base fragment for screens that use the AMap location SDK, with shared helpers for network
 * checks, pull-to-refresh, empty and error states, and the status bar. Subclasses create the
 * location client and option in the protected fields and start them through startLocation. The
 * fragment lifecycle adds the rest: pause and resume are reported to Umeng analytics, and the
 * client in locationClient is destroyed with the fragment. The helpers read the context and
 * activity fields inherited from BaseFragment.
 */
package com.lorrenor.charge.user.base;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.fragment.BaseFragment;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.utils.StatusBarUtils;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

public abstract class BaseLocationFragment<P extends BasePresenter, V extends LoadingView> extends BaseFragment<P,V> {

    /**
     * onDestroy releases only the client held in this field, so a client passed to startLocation
     * is released only if it is also stored here.
     */
    protected AMapLocationClient locationClient;
    protected AMapLocationClientOption locationOption;

    @Override
    public void initViews() {

    }

    @Override
    public void onLoadError(int stauts, String resp) {

    }

    /**
     * 检查网络是否连接
     */
    protected boolean checkNetwork(){
        // Shows a long toast and returns false when there is no network, otherwise returns true,
        // so callers can stop before making a request.
        if(!NetworkUtils.isNetworkAvailable(context)){
            ToastUtils.showLongToast(context,"网络连接异常，请检查网络是否畅通!");
            return false;
        }
        return true;
    }

    /**
     * 检查网络，无网络时结束控件的刷新状态
     * @param refreshLayout 需要结束刷新的控件
     */
    protected boolean checkNetworkAndRefresh(SmartRefreshLayout refreshLayout){
        // Unlike checkNetwork, this shows no toast, but it ends the refresh or load-more so the
        // spinner does not keep turning when the request is skipped.
        if(!NetworkUtils.isNetworkAvailable(context)){
            finishRefreshing(refreshLayout);
            return false;
        }
        return true;
    }

    /**
     * 结束控件刷新状态
     * @param refreshLayout
     */
    public void finishRefreshing(SmartRefreshLayout refreshLayout) {
        //刷新控件结束刷新状态
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            // A layout that is refreshing is finished first, and load-more is checked only when it
            // is not refreshing, so each call ends at most one of the two; a null layout does
            // nothing.
            refreshLayout.finishRefresh();
        } else if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 显示不同状态的提示
     * @param lists  数据列表
     * @param listPosition 列表下标
     * @param msg  提示消息
     * @param netImage 网络错误图标
     * @param errTextView 错误提示文本
     */
    protected void showEmptyState(List lists, int listPosition, String msg, ImageView netImage, TextView errTextView){
        // A null list counts as empty; the toast at the end appears for a non-empty list and for
        // an empty list while online, but not when offline.
        if(lists != null && lists.size() != 0 ){
            //数据列表不为空隐藏异常图标和异常提示
            ViewUtils2.hideViews(netImage,errTextView);
        } else {
            // With an empty list, the network-error icon and text take priority over the no-data
            // ones, and the early return skips the toast.
            if(!NetworkUtils.isNetworkAvailable(context)){
                //网络异常
                ViewUtils2.showIconWithTextResource(netImage,errTextView,R.drawable.net_err_img,R.string.net_error_text);
                return;
            }
            ViewUtils2.showIconWithTextResource(netImage,errTextView,R.drawable.not_data,R.string.err_text_imit);
        }
        ToastUtils.showCenterLongToast(context,msg);
    }

    /**
     * 启动定位客户端定位
     */
    public void startLocation(AMapLocationClient locationClient, AMapLocationClientOption locationOption,AMapLocationListener locationListener){
        if(locationClient != null) { //定位客户端不为空
            // The high-accuracy mode and the 3000 ms interval between fixes go into the option
            // before it is given to the client; when locationClient is null, nothing here runs.
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(3000);
            locationClient.setLocationOption(locationOption);//设置定位属性
            locationClient.startLocation();//启动定位
            locationClient.setLocationListener(locationListener);//设置定位回调监听
        }
    }

    /**
     * 设置状态栏
     * @param windowColor 非空时让内容布局延伸到状态栏下
     * @param statusColor 状态栏颜色
     */
    protected void setStatusBar(String windowColor,int statusColor){
        // windowColor is only checked for emptiness and its value is never used; statusColor is a
        // color resource id, or 0.
        activity.getWindow().setBackgroundDrawable(null);
        //取消全屏标志
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // API 21 and above can set the bar colors directly, while older versions only get a
        // translucent navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置导航栏颜色
            window.setNavigationBarColor(Color.WHITE);
            if(!TextUtils.isEmpty(windowColor)) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(uiOptions);//内容延伸到状态栏下
            }
            // A non-zero id is resolved through the context, while 0 is passed on as the ARGB
            // value 0, which is fully transparent.
            if(statusColor !=0) {
                window.setStatusBarColor(ContextCompat.getColor(context, statusColor));//设置状态栏颜色
            } else {
                window.setStatusBarColor(statusColor);//设置状态栏颜色
            }
        } else {
            //设置透明导航栏
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            window.setAttributes(attributes);
        }

        // This compares resource ids, not resolved colors, so dark status-bar text is switched on
        // only when the whiteColor resource itself was passed.
        if(statusColor == R.color.whiteColor) {//设置状态栏字体颜色模式
            StatusBarUtils.setStatusBarDarkMode(activity, true);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclasses that never create a client leave this field null, which is why it is checked.
        if(locationClient!=null){
            locationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume to be called in pairs, from the
        // matching fragment callbacks.
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }


}
