/*
 * Shared base for the app's screens. It adds helpers for ending refresh gestures, hiding the
 * keyboard, showing empty-state views, checking the network and dismissing dialogs. It also builds
 * two coupon dialogs that are kept in fields and reused on later calls. onEventReceived handles
 * three event types, and each posts its work to handler after a delay. A ChangeEvent of type 1
 * triggers a user-info request that can prompt about an arrears order. A failed StartResultInfo
 * shows a start-failure dialog or toast and closes the charging screens. A CouponEvent opens one
 * of the coupon dialogs. onPause and onResume report to ActivityTracker after the superclass runs.
 */
package com.lorrenor.charge.user.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrenor.charge.modulecore.base.activity.BaseActivity;
import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ActivityHolder;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.dialog.ChargingFailDialog;
import com.lorrenor.charge.modulecore.widget.dialog.ConfirmDialog;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.UserApiRequests;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.tcp.domain.bean.CouponTcpInfo;
import com.lorrenor.charge.user.tcp.domain.bean.StartResultInfo;
import com.lorrenor.charge.user.ui.charging.activity.ChargeFragmentActivity;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.mine.activity.UserCouponActivity;
import com.lorrenor.charge.user.ui.mine.balance.activity.BalanceRefundActivity;
import com.lorrenor.charge.user.ui.recharge.activity.MerchantChargeChooseActivity;
import com.lorrenor.charge.user.ui.recharge.activity.StationDetailChargePayActivity;
import com.lorrenor.charge.user.ui.widget.dialog.StartChargingFailDialog1;
import com.lorrenor.charge.user.ui.widget.dialog.StartChargingFailDialog2;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.PlateInputHelper;
import com.lorrenor.charge.user.utils.SharedPrefsStore;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.lorrenor.charge.user.utils.helper.ActivityTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import event.ChangeEvent;
import event.CouponEvent;
import io.reactivex.disposables.Disposable;
import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.util.List;

/**
 * Type parameters pass straight to BaseActivity; context, activity, handler and addDisposable used
 * below are inherited from it.
 */
public abstract class ChargeBaseActivity <P extends BasePresenter, V extends LoadingView> extends BaseActivity<P, V> {
    /**
     * Null until the first showCouponDialog call creates it with that call's context; later calls
     * reuse the same Dialog, dismissing it if showing and installing a freshly inflated view.
     */
    protected Dialog couponDialog;
    /**
     * Same reuse rule as couponDialog, but owned by showCouponDayDialog and its plain-text layout.
     */
    protected Dialog couponDayDialog;

    /**
     * Sets the window to 80% of the default display width, wrapped height, centred; e.g. a 1080 px
     * wide display gives 1080 * 0.8 = 864 px. The cast truncates fractions, and the dialog must
     * already have a window.
     */
    public static void applyDialogLayout(Dialog dialog) {
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = window.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (dm.widthPixels * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Ends only the active gesture. If the layout is both refreshing and loading, the early return
     * means only the refresh is finished. A null layout does nothing.
     */
    public void finishRefreshAndLoad(SmartRefreshLayout refreshLayout){
        if(refreshLayout!=null &&refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
            return;
        }

        if(refreshLayout!=null &&refreshLayout.isLoading()){
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The keyboard is hidden first, then the plate helper is dismissed only when it is non-null
     * and currently showing.
     */
    protected void hideKeyboardAndDismiss(PlateInputHelper helper) {
        hideKeyboard();
        if(helper != null){
            if(helper.isShowing()){
                helper.dismiss();
            }
        }
    }

    /**
     * Does nothing at this level, so request failures stay silent unless a subclass overrides
     * this.
     */
    @Override
    public void onRequestFailed(int errorCode, String message) {
    }

    /**
     * Only the activity whose class name is on top of the stack shows the toast, so an instance
     * lower in the stack does not toast on its own.
     */
    @Override
    public void showNetworkError() {
        if(ActivityStack.isTopActivity(context,activity.getClass().getName())){
            ToastUtils.showCenterLongToast(context,"网络连接异常，请检查网络是否可用");
        }
    }

    /**
     * Needs a focused view for its window token; with nothing focused the keyboard is left as is.
     */
    public void hideKeyboard(){
        InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(getCurrentFocus()!=null){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        }
    }

    /**
     * A non-empty list hides the placeholder views. A null or empty list shows the network-error
     * icon and text when offline and returns with no toast; otherwise it shows the no-data icon
     * and text. The errorMsg toast runs in both the non-empty case and the online-empty case, and
     * page is not read.
     */
    protected void showEmptyState(List<?> dataList, int page, String errorMsg, ImageView iconView, TextView textView) {
        if (dataList != null && dataList.size() != 0) {
            ViewUtils2.hideViews(iconView, textView);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ViewUtils2.showIconWithTextResource(iconView, textView, R.drawable.net_err_img, R.string.net_error_text);
                return;
            }
            ViewUtils2.showIconWithTextResource(iconView, textView, R.drawable.not_data, R.string.err_text_imit);
        }
        ToastUtils.showCenterLongToast(context, errorMsg);
    }

    /**
     * Skips a null or hidden dialog and does not dismiss while this activity is finishing.
     */
    protected void dismissDialog(AlertDialog progressDialog) {
        if(progressDialog!=null&&progressDialog.isShowing()&&!activity.isFinishing()){
            progressDialog.dismiss();
        }
    }


    /**
     * When offline it toasts the network message and returns false, so callers can stop before
     * sending a request; online returns true with no side effect.
     */
    protected boolean checkNetworkAvailable() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showLongToast(context, "网络连接异常，请检查网络是否畅通!");
            return false;
        }
        return true;
    }

    /**
     * When offline it closes any running refresh or load-more so the indicator stops, and returns
     * false without a toast.
     */
    protected boolean checkNetworkAndFinishRefresh(SmartRefreshLayout refreshLayout) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            finishRefreshAndLoad(refreshLayout);
            return false;
        }
        return true;
    }

    /**
     * Fills the plain coupon dialog with the given title, remark, price, ticket remark and
     * validity text plus a fixed station note. locationActivity drives the finishing checks and
     * navigation, while context inflates the view and creates the dialog on first use.
     */
    protected void showCouponDayDialog(Context context, Activity locationActivity, String title, String remarkTitle,
                                       String price, String ticketRemark, String validStr) {
        // A new view is inflated on every call, so the listeners below close over this call's
        // views and arguments.
        View view = View.inflate(context, R.layout.coupon_day_dialog_layout, null);
        if (couponDayDialog == null) {
            couponDayDialog = new AlertDialog.Builder(context, R.style.CouponDialogStyle).create();
        } else {
            // An already showing dialog is dismissed first, so the show below presents the new
            // content.
            if (couponDayDialog.isShowing() && !locationActivity.isFinishing()) {
                couponDayDialog.dismiss();
            }
        }
        // show comes before setContentView, so the inflated view replaces the AlertDialog's own
        // content, which is installed on first show. While this activity is finishing, the dialog
        // is not shown but the layout and content steps still run.
        if (!isFinishing()) {
            couponDayDialog.show();
        }
        applyDialogLayout(couponDayDialog);
        couponDayDialog.setContentView(view);
        // Back presses and outside touches cannot close it; only the two buttons below do.
        couponDayDialog.setCancelable(false);
        couponDayDialog.setCanceledOnTouchOutside(false);

        TextView titleText = view.findViewById(R.id.coupon_title_view);
        TextView couponRemarkText = view.findViewById(R.id.coupon_remark_text);
        TextView priceFlagText = view.findViewById(R.id.price_unit_text);
        TextView priceText = view.findViewById(R.id.price_text);
        TextView couponText = view.findViewById(R.id.price_remrk_text);
        TextView privilegeText = view.findViewById(R.id.card_text_1);
        TextView ticketRemarkText = view.findViewById(R.id.car_text_2);
        TextView validText = view.findViewById(R.id.time_date_text);

        Button joinBtn = view.findViewById(R.id.join_coupon_btn);
        ImageView cancelBtn = view.findViewById(R.id.cancle_btn);
        titleText.setText(title);
        couponRemarkText.setText(remarkTitle);
        privilegeText.setText(ticketRemark);
        ticketRemarkText.setText("场站通用（私营站除外）");
        validText.setText(validStr);
        priceFlagText.setText("￥");
        priceText.setText(price);
        couponText.setText("抵\n用\n券");
        // The store is read on each click through isLoggedIn, so login state at click time decides
        // the branch.
        UserDataStore userCache = UserCache.getInstance();
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If logged in, it closes the dialog and opens the coupon list. If not, it opens
                // login and leaves the dialog showing.
                if (userCache.isLoggedIn()) {
                    if (couponDayDialog.isShowing() && !locationActivity.isFinishing()) {
                        couponDayDialog.dismiss();
                    }
                    ActivityNavigator.startActivity(locationActivity, UserCouponActivity.class);
                } else {
                    ActivityNavigator.startActivity(locationActivity, LoginActivity.class);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponDayDialog.isShowing() && !locationActivity.isFinishing()) {
                    couponDayDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow and button behaviour as showCouponDayDialog, but it uses a different layout and
     * applies a two-colour gradient to the yen sign, the price and the vertical coupon label.
     */
    protected void showCouponDialog(Context context, Activity locationActivity, String title, String remarkTitle,
                                    String price, String ticketRemark, String validStr) {
        View view = View.inflate(context, R.layout.coupon_dialog_layout, null);
        if (couponDialog == null) {
            couponDialog = new AlertDialog.Builder(context, R.style.CouponDialogStyle).create();
        } else {
            if (couponDialog.isShowing() && !locationActivity.isFinishing()) {
                couponDialog.dismiss();
            }
        }
        if (!isFinishing()) {
            couponDialog.show();
        }
        applyDialogLayout(couponDialog);
        couponDialog.setContentView(view);
        couponDialog.setCancelable(false);
        couponDialog.setCanceledOnTouchOutside(false);

        TextView titleText = view.findViewById(R.id.coupon_title_view);
        TextView couponRemarkText = view.findViewById(R.id.coupon_remark_text);
        TextView priceFlagText = view.findViewById(R.id.price_unit_text);
        TextView priceText = view.findViewById(R.id.price_text);
        TextView couponText = view.findViewById(R.id.price_remrk_text);
        TextView privilegeText = view.findViewById(R.id.card_text_1);
        TextView ticketRemarkText = view.findViewById(R.id.car_text_2);
        TextView validText = view.findViewById(R.id.time_date_text);

        Button joinBtn = view.findViewById(R.id.join_coupon_btn);
        ImageView cancelBtn = view.findViewById(R.id.cancle_btn);
        titleText.setText(title);
        couponRemarkText.setText(remarkTitle);
        privilegeText.setText(ticketRemark);
        ticketRemarkText.setText("场站通用（私营站除外）");
        validText.setText(validStr);
        priceFlagText.setText("￥");
        ViewUtils.setGradientTextColor(context, priceFlagText, R.color.gradient_color_2, R.color.gradient_color_1);
        priceText.setText(price);
        ViewUtils.setGradientTextColor(context, priceText, R.color.gradient_color_2, R.color.gradient_color_1);
        // The vertical label gets a CharSequence built by ViewUtils.buildGradientText rather than
        // plain text.
        couponText.setText(ViewUtils.buildGradientText(context, "抵\n用\n券", R.color.gradient_color_2, R.color.gradient_color_1, false));
        UserDataStore userCache = UserCache.getInstance();
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userCache.isLoggedIn()) {
                    if (couponDialog.isShowing() && !locationActivity.isFinishing()) {
                        couponDialog.dismiss();
                    }
                    ActivityNavigator.startActivity(locationActivity, UserCouponActivity.class);
                } else {
                    ActivityNavigator.startActivity(locationActivity, LoginActivity.class);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponDialog.isShowing() && !locationActivity.isFinishing()) {
                    couponDialog.dismiss();
                }
            }
        });
    }

    /**
     * Records this activity with ActivityTracker after the framework pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.getInstance().recordPause(activity);
    }

    /**
     * Calls recordResume after the framework resume; unlike recordPause, it passes no activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.getInstance().recordResume();
    }

    /**
     * Dispatches on the runtime type of message; any type other than the three checked here is
     * ignored.
     */
    @Override
    public void onEventReceived(Object message) {
        if (message instanceof ChangeEvent) {
            ChangeEvent changeEvent = (ChangeEvent) message;
            // Only type 1 acts. The task runs 500 ms later and checks at that moment that this
            // activity is on top, so only the top screen sends the user-info request.
            if (changeEvent != null && changeEvent.getType() == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityStack.isTopActivity(context, activity.getClass().getName())) {
                            Disposable disposable = UserApiRequests.getUserInfo(UserCache.getInstance().getAvatar(),
                                    UserCache.getInstance().getUserPhone(), new HttpRequestCallback<PersonalFmBean>() {
                                        @Override
                                        public void requestSuccess(PersonalFmBean personalFmBean) {
                                            // The reminder opens only for code 200 with non-null
                                            // data whose usedPrice is below zero. "忽略" does
                                            // nothing, and "去处理" opens
                                            // MerchantChargeChooseActivity from the ActivityHolder
                                            // activity.
                                            if (personalFmBean.getCode() == 200) {
                                                PersonalFmBean.DataBean dataBean = personalFmBean.getData();
                                                if (dataBean != null) {
                                                    if (dataBean.getUsedPrice() < 0) {
                                                        ConfirmDialog.getInstance().show(activity, "温馨提示",
                                                                "您有一笔欠费订单需要缴清，\n请及时处理！", "忽略", "去处理", new DialogCallback() {
                                                                    @Override
                                                                    public void onConfirm() {
                                                                        Activity activity1 =
                                                                                ActivityHolder.getInstance().getActivity();
                                                                        ActivityNavigator.startActivity(activity1,
                                                                                MerchantChargeChooseActivity.class);
                                                                    }

                                                                    @Override
                                                                    public void cancel() {

                                                                    }
                                                                });
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void requestError(ApiException exception) {

                                        }
                                    });
                            // The Disposable returned by getUserInfo is passed to the inherited
                            // addDisposable.
                            addDisposable(disposable);
                        }
                    }
                }, 500);
            }
        } else if (message instanceof StartResultInfo) {
            StartResultInfo startResultInfo = (StartResultInfo) message;
            int errorCode = startResultInfo.getFailCode();
            boolean isSuccess = startResultInfo.isResult();
            String mode = startResultInfo.getStartMode();
            // failCode -998 is handled before result is checked. After 1200 ms, MODE_LABEL_1 and
            // MODE_LABEL_2 each show StartChargingFailDialog1 with different refund text, and any
            // other mode only toasts. Each path finishes the ActivityHolder activity if it is a
            // ChargeFragmentActivity and finishes StationDetailChargePayActivity through
            // ActivityStack.
            if (errorCode == -998) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityHolder.getInstance().getActivity();
                        if (mode.equals(AppConstants.MODE_LABEL_1)) {
                            StartChargingFailDialog1.getInstance().showFailDialog(activity,
                                    "充电枪正在被占用，请您选择其它充电枪充电。您的充电金额已原路退回您的账户。",
                                    new StartChargingFailDialog1.CallBack() {
                                        @Override
                                        public void onSure() {
                                            if (activity instanceof ChargeFragmentActivity) {
                                                activity.finish();
                                            }
                                            ActivityStack.getInstance().finishClass(StationDetailChargePayActivity.class);
                                        }
                                    });
                        } else if (mode.equals(AppConstants.MODE_LABEL_2)) {
                            StartChargingFailDialog1.getInstance().showFailDialog(activity,
                                    "充电枪正在被占用，请您选择其它充电枪充电。您的充电金额退回您的余额账户中。",
                                    new StartChargingFailDialog1.CallBack() {
                                        @Override
                                        public void onSure() {
                                            if (activity instanceof ChargeFragmentActivity) {
                                                activity.finish();
                                            }
                                            ActivityStack.getInstance().finishClass(StationDetailChargePayActivity.class);
                                        }
                                    });
                        } else {
                            ToastUtils.showCenterLongToast(activity, "桩正在被其他人使用");
                            if (activity instanceof ChargeFragmentActivity) {
                                activity.finish();
                            }
                            ActivityStack.getInstance().finishClass(StationDetailChargePayActivity.class);
                        }
                    }
                }, 1200);
            } else if (errorCode != -999 && errorCode != -998 && !isSuccess) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityHolder.getInstance().getActivity();
                        if (!mode.equals(AppConstants.MODE_LABEL_1)) {
                            String errorMsg = "启动失败,错误码：" + errorCode;
                            ChargingFailDialog.getInstance().show(activity, errorMsg, new DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    if (activity instanceof ChargeFragmentActivity) {
                                        activity.finish();
                                    }
                                    ActivityStack.getInstance().finishClass(StationDetailChargePayActivity.class);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        } else {
                            String msg = "桩体启动失败，错误代码：" + errorCode + "；您的充值金额已退回您的余额账户中。";
                            StartChargingFailDialog2.getInstance().showFailDialog(activity, msg,
                                    new StartChargingFailDialog2.CallBack() {
                                        @Override
                                        public void onRetryCharging() {
                                            // Both StartChargingFailDialog2 callbacks close the
                                            // charging screens the same way; onJoinBalance first
                                            // opens BalanceRefundActivity.
                                            if (activity instanceof ChargeFragmentActivity) {
                                                activity.finish();
                                            }
                                            ActivityStack.getInstance().finishClass(StationDetailChargePayActivity.class);
                                        }

                                        @Override
                                        public void onJoinBalance() {
                                            // Shop id and name are read from SharedPrefsStore when
                                            // the button is pressed, not when the event arrived.
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("shop_id", SharedPrefsStore.getShopId(context));
                                            bundle.putString("shop_name", SharedPrefsStore.getShopName(context));
                                            ActivityNavigator.startActivityWithBundle(activity, BalanceRefundActivity.class, bundle
                                            );
                                            if (activity instanceof ChargeFragmentActivity) {
                                                activity.finish();
                                            }
                                            ActivityStack.getInstance().finishClass(StationDetailChargePayActivity.class);
                                        }
                                    });

                        }
                    }
                }, 200);

            }
        } else if (message instanceof CouponEvent) {
            CouponEvent couponEvent = (CouponEvent) message;
            // Only the activity on top when the event arrives acts. Unlike the ChangeEvent path,
            // the check is not repeated after the 100 ms delay.
            if (ActivityStack.isTopActivity(context, activity.getClass().getName())) {
                if (couponEvent != null && couponEvent.getCouponInfo() != null) {
                    CouponTcpInfo couponTcpInfo = couponEvent.getCouponInfo();
                    if (couponTcpInfo != null) {
                        final Integer weekDay = couponTcpInfo.getWeekDay();
                        // A weekDay that is present and not -1 selects the gradient coupon dialog;
                        // null or -1 selects the plain one. Both branches build the same texts the
                        // same way.
                        if (weekDay != null && weekDay != -1) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Activity activity1 = ActivityHolder.getInstance().getActivity();
                                    String beginTime = couponTcpInfo.getUserCouponBeginDt();
                                    String endTime = couponTcpInfo.getUserCouponEndDt();
                                    // Count and ViewUtils.toIntOrZero of the price are joined into
                                    // the message. For example, a count of 2 and a converted price
                                    // of 10 give "2张10元充电抵用券已放入您的优惠券账户中".
                                    String couponRemarkText = couponTcpInfo.getCouponCount() + "张" +
                                            ViewUtils.toIntOrZero(couponTcpInfo.getCouponPrice()) + "元充电抵用券已放入您的优惠券账户中";
                                    String useRemarkText = "充电满" + ViewUtils.toIntOrZero(couponTcpInfo.getCouponReachPrice()) + "元使用";
                                    String timeRemark = "";
                                    // Validity text appears only when both begin and end are
                                    // non-empty. Begin is formatted as yyyy.MM.dd and end as
                                    // MM.dd, joined by a dash; otherwise the text stays empty.
                                    if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                                        timeRemark = "有效期:" + DateTimeUtils.formatMillisWithPattern(beginTime, "yyyy.MM.dd" +
                                                "") + "-" + DateTimeUtils.formatMillisWithPattern(endTime, "MM.dd");
                                    }
                                    // The ActivityHolder activity is used for the finishing checks
                                    // and navigation, while this activity's context inflates the
                                    // view and may create the dialog.
                                    showCouponDialog(context, activity1, ViewUtils.getWeekTitle(weekDay), couponRemarkText,
                                            "" + ViewUtils.toIntOrZero(couponTcpInfo.getCouponPrice()), useRemarkText,timeRemark);
                                }
                            }, 100);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Activity activity1 = ActivityHolder.getInstance().getActivity();
                                    String beginTime = couponTcpInfo.getUserCouponBeginDt();
                                    String endTime = couponTcpInfo.getUserCouponEndDt();
                                    String couponRemarkText = couponTcpInfo.getCouponCount() + "张" +
                                            ViewUtils.toIntOrZero(couponTcpInfo.getCouponPrice()) + "元充电抵用券已放入您的优惠券账户中";
                                    String useRemarkText = "充电满" + ViewUtils.toIntOrZero(couponTcpInfo.getCouponReachPrice()) + "元使用";
                                    String timeRemark = "";
                                    if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                                        timeRemark = "有效期:" + DateTimeUtils.formatMillisWithPattern(beginTime, "yyyy.MM.dd")
                                                + "-" + DateTimeUtils.formatMillisWithPattern(endTime, "MM.dd");
                                    }
                                    // Same texts as the gradient branch, passed to the plain
                                    // dialog, with weekDay passed to getWeekTitle as received.
                                    showCouponDayDialog(context, activity1, ViewUtils.getWeekTitle(weekDay),
                                            couponRemarkText, "" + ViewUtils.toIntOrZero(couponTcpInfo.getCouponPrice()), useRemarkText,timeRemark);
                                }
                            }, 100);
                        }
                    }
                }

            }

        }
    }
}
