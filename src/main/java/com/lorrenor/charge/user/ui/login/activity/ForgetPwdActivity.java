/*
 * Password-reset screen where the user enters a phone number, a new password twice and an SMS
 * code, while the presenter does the network work. The code button validates the phone, starts a
 * countdown timer and asks the presenter to send a code. The commit button checks phone, passwords
 * and code in that order and submits only if all three pass. Results come back through
 * showCodeError, showRegisterSuccess and showMessage, and success closes the screen via
 * ActivityStack. Scrolling hides the soft keyboard, and onDestroy cancels the timer.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.user.contract.UserContract;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.ui.login.presenter.ForgetPwdPresenter;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.lorrenor.charge.user.utils.SmsCountDownTimer;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;

/**
 * 忘记密码 页
 *
 */
public class ForgetPwdActivity extends
        ChargeBaseActivity<ForgetPwdPresenter, UserContract.View2> implements UserContract.View2, TitleBarListener, MyScrollView.ScrollListener {

    // 标题栏
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    // 手机号
    @BindView(R.id.et_mobile)
    TextInputEditText mobileEdit;
    // 密码
    @BindView(R.id.et_pwd)
    TextInputEditText pwdEdit;
    // 确认密码
    @BindView(R.id.verify_et_pwd)
    TextInputEditText verifyPwdEdit;
    // 验证码
    @BindView(R.id.et_code)
    TextInputEditText codeEdit;
    // 获取验证码按钮
    @BindView(R.id.code_btn)
    Button codeBtn;
    // 提交按钮
    @BindView(R.id.commit)
    Button commitBtn;
    // 滚动条
    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    // 短信验证码计时器
    private SmsCountDownTimer codeTimer;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_pwd;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 屏幕滚动时 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the top offset drops by more than 5 between callbacks:
        // 120 to 110 (a drop of 10) hides it, 120 to 117 does not, and a rising offset never does.
        if (oldt > t && (oldt - t) > 5) {
            //上滑
            imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
        }
    }


    @Override
    public ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar("", R.color.whiteColor);
        titleBar.setTitle("忘记密码");

        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.textColor));
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.drawable.station_detail_dialog_del));

        ViewUtils.setInputHint(context, mobileEdit, R.string.mobile_hint);
        ViewUtils.setInputHint(context, pwdEdit, R.string.forget_pwd_hint);
        ViewUtils.setInputHint(context, verifyPwdEdit, R.string.sure_pwd_hint);
        ViewUtils.setInputHint(context, codeEdit, R.string.verification_code_hint);

        codeBtn.setText("获取验证码");
        commitBtn.setText("提交");

        titleBar.setListener(this);
        // The method reference routes the scroll view's callbacks into onScrollChanged above.
        scrollView.setScrollListener(this::onScrollChanged);

        // This presenter call runs with the context as soon as the views are set up, before any
        // button is pressed.
        presenter.requestSmsCode(context);
    }

  /*
        短信验证码
     */

    /**
     * 获取验证码发送失败
     *
     * @param message 失败提示
     */
    @Override
    public void showCodeError(String message) {
        ToastUtils.showCenterLongToast(context, message);
    }

    @OnClick(R.id.code_btn)
    public void getSmsCode() {
        // With no network, this returns before the phone is validated, so neither the timer nor
        // the request starts.
        if (!checkNetworkAvailable()) {
            return;
        }
        // 获取手机号码
        String phoneNum = mobileEdit.getText().toString().trim();

        // The timer starts before the request is sent, so the countdown keeps running even if the
        // presenter later reports a failure through showCodeError, which only shows a toast.
        if (ViewUtils.validatePhoneInput(mobileEdit)) {

            // 开启计时器
            codeTimer.start();
            // 向网络发送请求 获取短信验证码
            presenter.submitCode(phoneNum);
        }
    }

    @Override
    public void initData() {
        // 短信验证码计时器
        codeTimer = new SmsCountDownTimer(this, codeBtn, 60000L, 1000L);
    }


    /*
        提交
     */

    @OnClick(R.id.commit)
    public void commintPwd() {
        // 隐藏软件盘
        hideKeyboard();

        // All four fields are read and trimmed up front, so " 138 " is handled as "138".
        String phoneNum = mobileEdit.getText().toString().trim();
        String et_pwd = pwdEdit.getText().toString().trim();
        String verify_et_pwd = verifyPwdEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        if (!checkNetworkAvailable()) {
            return;
        }

        // The checks short-circuit in the order phone, passwords, code; the first failure stops
        // the chain, and the loading dialog appears only after all three pass.
        if (ViewUtils.validatePhoneInput(mobileEdit)) {
            if (checkPasswords( et_pwd, verify_et_pwd)) {
                if (ViewUtils.validateVerifyCode(codeEdit)) {
                    showLoading(false, "提交中...");
                    // Sends the phone, the new password and the SMS code; the confirmation field
                    // is used only for the local equality check.
                    presenter.submitRegistration( phoneNum, et_pwd, code);
                }
            }
        }
    }


    /**
     * 验证密码强度和一致性
     */
    private boolean checkPasswords( String password, String verifyPassword) {
        // Strength is judged on pwdEdit itself through ViewUtils; equality is then tested on the
        // trimmed strings, so "abc1 " and "abc1" count as a match.
        if (!ViewUtils.validatePassword(pwdEdit)) {
            return false;
        }

        // On a mismatch the error is shown on the confirmation field and false is returned, so
        // commintPwd submits nothing.
        if (!password.equals(verifyPassword)) {
            verifyPwdEdit.setError("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * 提交成功
     */
    @Override
    public void showRegisterSuccess(String message) {
        // The message is shown first, then the screen is closed through ActivityStack.
        ToastUtils.showCenterLongToast(ForgetPwdActivity.this, message);
        // 关闭当前页面
        ActivityStack.getInstance().finishClass(ForgetPwdActivity.class);
    }


    @Override
    public void showMessage(String msg) {
        ToastUtils.showCenterLongToast(ForgetPwdActivity.this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the screen is gone; the null check covers a destroy
        // that happens before initData created the timer.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = null;
    }

    /*
        标题栏
    */
    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishClass(ForgetPwdActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }
}
