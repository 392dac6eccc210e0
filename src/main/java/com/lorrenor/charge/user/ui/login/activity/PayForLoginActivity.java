/*
 * Sign-in screen that logs a user in with a phone number and an SMS code. The code button starts a
 * resend countdown and asks the presenter to send a code. The login button validates both fields
 * and asks the presenter to log in. The presenter answers through showPayInfo, showPayError or
 * showPayResult. A non-null result is stored in the shared UserCache, the socket connection is
 * restarted, and the screen closes itself. Scrolling the form back up by more than 5 pixels hides
 * the soft keyboard.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.user.contract.PayInfoContract;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.PayForUserInfo;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.lorrenor.charge.user.ui.login.presenter.PayForLoginPresenter;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.lorrenor.charge.user.utils.SmsCountDownTimer;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Acts as the presenter's view, the title bar's click listener and the scroll view's scroll
 * listener, so all three report back to this one activity.
 */
public class PayForLoginActivity extends ChargeBaseActivity<PayForLoginPresenter, PayInfoContract.View2> implements PayInfoContract.View2,
        TitleBarListener, MyScrollView.ScrollListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.et_mobile)
    TextInputEditText etMobile;
    @BindView(R.id.et_code)
    TextInputEditText etCode;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.pay_for_login)
    Button payForLoginBtn;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    /**
     * Shared UserCache singleton, fetched in initView and written in showPayResult once login data
     * arrives.
     */
    UserCache userManager;
    /**
     * Countdown tied to codeBtn with a 60000 ms span and a 1000 ms step, so 60 steps per run. It
     * is created in initData and cancelled in onDestroy, so getSmsCode relies on initData having
     * run first.
     */
    private SmsCountDownTimer codeTimer;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_for_login;
    }

    @Override
    public PayForLoginPresenter createPresenter() {
        return new PayForLoginPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupStatusBar("", R.color.whiteColor);
        titleBar.setTitle("\u4ee3\u4ed8\u767b\u5f55");
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.textColor));
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
        // The left icon works as the close control; a tap on it reaches onLeftClick.
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.drawable.station_detail_dialog_del));

        ViewUtils.setInputHint(context, etMobile, R.string.mobile_hint);
        ViewUtils.setInputHint(context, etCode, R.string.verification_code_hint);
        codeBtn.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        payForLoginBtn.setText("\u767b\u5f55");

        userManager = UserCache.getInstance();
        // Registering this activity sends title bar taps to onLeftClick and onRightClick, and
        // scroll changes to onScrollChanged.
        titleBar.setListener(this);
        scrollView.setScrollListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        // Closes this screen by class through the shared ActivityStack.
        ActivityStack.getInstance().finishActivity(PayForLoginActivity.class);
    }

    /**
     * This screen has no right-hand action; the empty body only satisfies TitleBarListener.
     */
    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void initData() {
        codeTimer = new SmsCountDownTimer(this, codeBtn, 60000, 1000);
    }

    @OnClick(R.id.code_btn)
    public void getSmsCode() {
        // Without a network the method returns before the countdown starts, so the button is not
        // locked for a request that cannot be sent.
        if (!checkNetworkAvailable()) return;
        String mobile = etMobile.getText().toString().trim();
        // The countdown starts as soon as the number validates, before the presenter's request has
        // completed.
        if (ViewUtils.validatePhoneInput(etMobile)) {
            codeTimer.start();
            presenter.loadPayInfo(mobile);
        }
    }

    /**
     * Both presenter messages show the same centered long toast, so success and failure text look
     * alike on this screen.
     */
    @Override
    public void showPayInfo(String message) {
        ToastUtils.showCenterLongToast(context, message);
    }

    @Override
    public void showPayError(String message) {
        ToastUtils.showCenterLongToast(context, message);

    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData created the timer.
        // Cancelling keeps the countdown from touching codeBtn after the screen is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showPayResult(PayForUserInfo.DataBean dataBean) {
        // A null dataBean leaves the screen open and shows no message.
        if (dataBean != null) {
            userManager.setPayForData(dataBean);
            // The close-then-connect restart runs after setPayForData, so the socket comes back
            // only once the new data is in UserCache.
            SocketManager.getInstance().close();
            SocketManager.getInstance().connect();
            // 接收借口回调 登录成功， 退出socket 再重连
            ToastUtils.showCenterLongToast(context, "\u767b\u5f55\u6210\u529f");
            ActivityStack.getInstance().finishActivity(PayForLoginActivity.class);
        }
    }

    @OnClick(R.id.pay_for_login)
    public void payForLogin() {
        // The keyboard is hidden before validation, so it closes even when a field fails.
        hideKeyboard();
        // Field validation runs before the network check, so field errors still show when offline.
        // The && stops at the phone check if that fails.
        if (ViewUtils.validatePhoneInput(etMobile) && ViewUtils.validateVerifyCode(etCode)) {
            if (!checkNetworkAvailable()) return;
            String mobile = etMobile.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            showLoading(true, "\u6ce8\u518c\u4e2d...");
            presenter.payForUser(context, mobile, code);
        }
    }

    /**
     * t and oldt are vertical scroll offsets, and oldt > t means the content moved back toward the
     * top. For example, oldt 120 and t 110 give a 10 px drop, which is above 5, so the keyboard
     * hides. oldt 120 and t 117 give 3, and nothing happens. Scrolling down never hides it.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 输入法软键盘管理类
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (oldt > t) {
            if (oldt - t > 5) {
                //隐藏输入法(关闭键盘)
                im.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
