/*
 * Verifies the account phone by SMS code and submits the deletion request. The code button starts
 * a 60-second countdown with 1-second ticks and asks the presenter to send a code to the displayed
 * number. The next button validates the entered code and asks the presenter to verify it. The
 * outcome comes back through showError: code 200 means deletion was accepted, so the screen posts
 * a LogoutEvent, closes the deletion screens and opens AccountDelSuccessActivity, which clears the
 * user cache.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.ui.mine.delaccount.presenter.LoginDelDetailEditPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.SmsCountDownTimer;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;

import delaccount.DelDetailEditContract;

import event.LogoutEvent;

public class LoginDelDetailEditActivity
        extends ChargeBaseActivity<LoginDelDetailEditPresenter, DelDetailEditContract.View>
        implements DelDetailEditContract.View, TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.phone_view)
    TextView phoneText;
    @BindView(R.id.et_code)
    TextInputEditText codeEdit;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    private UserDataStore userInfo;

    /**
     * Created in initData and cancelled in onDestroy so its ticks do not update codeBtn after the
     * screen is gone.
     */
    private SmsCountDownTimer countDownTimer;

    @Override
    public void showError(int code, String msg) {
        // Success is reported through showError as well, so 200 is handled first as the completed
        // deletion.
        if (code == 200) {
            ToastUtils.showCenterLongToast(context, msg);
            //退出登录
            LogoutEvent event = new LogoutEvent(0, "注销账号");
            RxBus.getInstance().post(event);
            // The entry deletion screen is closed before the success screen starts, and this
            // screen closes last, leaving only the success screen from this flow.
            ActivityStack.getInstance().finishClass(LoginAccountDelActivity.class);
            ActivityNavigator.startActivity(context, AccountDelSuccessActivity.class);
            ActivityStack.getInstance().finishClass(LoginDelDetailEditActivity.class);
        } else if (code == 401) {
            // 401 goes to the shared authorization error handler instead of a toast.
            AuthDialogUtils.checkAuthError(activity, code, msg);
        } else {
            ToastUtils.showCenterLongToast(context, msg);
        }

    }

    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        return R.layout.activity_login_del_verification_layout;
    }

    @Override
    public LoginDelDetailEditPresenter createPresenter() {
        return new LoginDelDetailEditPresenter(this);
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        titleBar.setTitle("号码验证");

        userInfo = UserCache.getInstance();

        // The value shown comes from getUserId(), and this same text is later read back as the
        // phone number sent to the presenter.
        phoneText.setText(userInfo.getUserId());

        ViewUtils.setInputHint(context, codeEdit, R.string.verification_code_hint);
        codeBtn.setText("获取验证码");
        nextBtn.setText("提交注销申请");
        titleBar.setListener(this);
    }

    @Override
    public void initData() {
        // 60000 ms in 1000 ms steps gives 60 ticks; the timer is tied to codeBtn.
        countDownTimer = new SmsCountDownTimer(this, codeBtn, 60000L, 1000L);
    }


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(LoginDelDetailEditActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void showMessage(String error) {
        ToastUtils.showCenterLongToast(context, error);
    }

    //发送验证码
    @OnClick({R.id.code_btn})
    public void onSmsCode() {
        // With no network the request is abandoned and the countdown is not started.
        if (!checkNetworkAvailable()) {
            return;
        }

        String phone = phoneText.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            // The countdown starts before the request, so it runs even if sending the code later
            // fails.
            countDownTimer.start();
            presenter.sendSmsCode(phone);
        }
    }

    //提交申请按钮
    @OnClick({R.id.next_btn})
    public void onNextClick() {
        // The keyboard is hidden before the network check, so it closes even when submission is
        // abandoned.
        hideKeyboard();
        if (!checkNetworkAvailable()) {
            return;
        }
        //手机号
        String phone = phoneText.getText().toString().trim();
        // Both a non-empty phone and a code accepted by ViewUtils.validateVerifyCode are required
        // before loading is shown and verification starts.
        if (!TextUtils.isEmpty(phone) && ViewUtils.validateVerifyCode(codeEdit)) {
            String code = codeEdit.getText().toString().trim();
            showLoading(false, "");
            presenter.verifySmsCode(phone, code);
        }
    }

}
