/*
 * Registration screen that collects a phone number, a password, an SMS code and agreement to the
 * terms. initData asks the presenter for charge users, creates the resend countdown, and turns the
 * two bracketed agreement titles into colored, clickable links that open a web page. Registering
 * needs the agreement box ticked and all three fields valid. Results come back through
 * showRegisterResult, which posts a coupon event and calls bindChargeUser, and through
 * showUserInfo. showUserInfo fills UserCache, broadcasts a login-changed event and moves on to the
 * add-car screen.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import config.AgreementUrls;

import app.user.contract.RegisterContract;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.utils.AppUtils;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.net.bean.RegisterModel;
import com.lorrenor.charge.user.ui.login.presenter.RegisterPresenter;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.lorrenor.charge.user.utils.SmsCountDownTimer;
import com.lorrenor.charge.user.utils.SpanTextBuilder;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import event.ChangeEvent;
import event.CouponEvent2;

/**
 * Serves as the presenter's view, the title bar listener and the scroll listener for this screen.
 */
public class RegisterActivity extends ChargeBaseActivity<RegisterPresenter, RegisterContract.View2> implements RegisterContract.View2, TitleBarListener,
        MyScrollView.ScrollListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.et_mobile)
    TextInputEditText etMobile;
    @BindView(R.id.et_pwd)
    TextInputEditText etPwd;
    @BindView(R.id.et_code)
    TextInputEditText etCode;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.register)
    Button registerBtn;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.select_icon_img)
    ImageView selectImg;
    @BindView(R.id.register_agreement_text)
    TextView registerAgreementView;
    /**
     * Countdown tied to codeBtn with a 60000 ms span and a 1000 ms step; it is created in initData
     * and cancelled and cleared in onDestroy.
     */
    private SmsCountDownTimer codeTimer;
    /**
     * Starts false, so registering is refused until the checkbox image is tapped once. Each tap
     * flips it and swaps the image and the register button background.
     */
    private boolean agreementChecked = false;
    /**
     * Shared UserCache singleton, written in showUserInfo.
     */
    private UserCache userCache;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupStatusBar("", R.color.whiteColor);
        titleBar.setTitle("\u6ce8\u518c");
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.textColor));
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.drawable.station_detail_dialog_del));

        ViewUtils.setInputHint(context, etMobile, R.string.mobile_hint);
        ViewUtils.setInputHint(context, etPwd, R.string.register_pwd_hint);
        ViewUtils.setInputHint(context, etCode, R.string.verification_code_hint);
        codeBtn.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        registerBtn.setText("\u6ce8\u518c");
        // initData reads this text back and re-sets it with spans, so the two keyword strings it
        // uses must appear here exactly.
        registerAgreementView.setText("\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u300a\u9690\u79c1\u653f\u7b56\u300b");

        userCache = UserCache.getInstance();
        titleBar.setListener(this);
        scrollView.setScrollListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishActivity(RegisterActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void initData() {
        // Starts the presenter's charge-user load; no result is handled in this method.
        presenter.loadChargeUsers(activity);

        codeTimer = new SmsCountDownTimer(this, codeBtn, 60000, 1000);

        // The text is read from the view, so initView must have set it first.
        String text = registerAgreementView.getText().toString();
        List<String> keywords = new ArrayList<>();
        keywords.add("\u300a\u7528\u6237\u534f\u8bae\u300b");
        keywords.add("\u300a\u9690\u79c1\u653f\u7b56\u300b");

        HashMap<String, Integer> keywordColorMap = new HashMap<>();
        HashMap<String, View.OnClickListener> keywordClickListenerMap = new HashMap<>();

        // Because keyword is final, each anonymous listener captures its own keyword and compares
        // it to pick the agreement URL passed under the key smsUrl. A keyword matching neither
        // branch would open AgentWebActivity with an empty bundle.
        for (final String keyword : keywords) {
            // Both keywords get the same color value.
            keywordColorMap.put(keyword, 0xFF17B690); // 关键词颜色
            keywordClickListenerMap.put(keyword, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    if (keyword.equals("\u300a\u7528\u6237\u534f\u8bae\u300b")) {
                        String userAgreementUrl = AgreementUrls.USER_AGREEMENT_URL;
                        bundle.putString("smsUrl", userAgreementUrl);
                    } else if (keyword.equals("\u300a\u9690\u79c1\u653f\u7b56\u300b")) {
                        String privacyPolicyUrl = AgreementUrls.PRIVACY_POLICY_URL;
                        bundle.putString("smsUrl", privacyPolicyUrl);
                    }
                    ActivityNavigator.startActivityWithBundle(context, AgentWebActivity.class, bundle);
                }
            }); // 关键词点击事件
        }

        // SpanTextBuilder receives the keyword list plus a color map and a listener map, both
        // keyed by the same keyword strings.
        CharSequence highlightedText = SpanTextBuilder.highlightKeywordsWithClick(
                text, keywords, keywordColorMap, keywordClickListenerMap);

        // A TextView needs LinkMovementMethod for clickable spans to receive taps; without it the
        // keywords would be colored but inert.
        registerAgreementView.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击
        registerAgreementView.setText(highlightedText);
    }

    @Override
    protected void onDestroy() {
        // Cancelling and clearing the timer stops it from acting on codeBtn after destruction. The
        // null check covers a destroy that happens before initData.
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = null;
    }

    @OnClick(R.id.code_btn)
    public void getSmsCode() {
        // Offline, the method returns before the countdown starts; otherwise the countdown begins
        // as soon as the number validates, before the code request completes.
        if (!checkNetworkAvailable()) return;
        String mobile = etMobile.getText().toString().trim();
        if (ViewUtils.validatePhoneInput(etMobile)) {
            codeTimer.start();
            presenter.requestCode(mobile);
        }
    }

    @Override
    public void showRegisterError(int code, String message) {
        ToastUtils.showCenterLongToast(this, message);
    }

    @Override
    public void showUserInfo(String userName, ChargeUserBean.DataBean dataBean) {
        // Version name, user data and user name are stored before the event is posted, so any
        // subscriber that reads UserCache on that event finds them already set.
        userCache.setCdzVersion(AppUtils.getVersionName(BaseApplication.getContext()));
        userCache.setChargeUser(dataBean);
        userCache.setUserName(userName);
        ChangeEvent event = new ChangeEvent("\u767b\u5f55\u6210\u529f", 1);
        RxBus.getDefault().post(event);

        // LoginActivity is closed, the add-car screen is started, then this screen closes, so
        // leaving the add-car screen lands on neither the login nor the register screen.
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        ActivityNavigator.startActivity(context, RegisterAddCarActivity.class);
        ActivityStack.getInstance().finishActivity(RegisterActivity.class);
    }

    @OnClick(R.id.select_icon_img)
    public void selectAgreementClick() {
        // The checked state selects the tick image and the main register background; the unchecked
        // state restores the empty image and the gray background.
        if (!agreementChecked) {
            agreementChecked = true;
            selectImg.setImageResource(R.drawable.balance_refund_select);
            registerBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.main_background));
        } else {
            agreementChecked = false;
            selectImg.setImageResource(R.drawable.balance_refund_unselect);
            registerBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background2));
        }
    }

    @OnClick(R.id.register)
    public void resgisterUser() {
        hideKeyboard();
        // The agreement check comes before field validation, so an unticked box gives only the
        // agreement toast.
        if (!agreementChecked) {
            ToastUtils.showCenterLongToast(context, "\u60a8\u8fd8\u672a\u540c\u610f\u7528\u6237\u534f\u8bae\uff0c\u4e0d\u80fd\u6ce8\u518c!");
        } else {
            // Fields are checked in the order phone, password, code, and && stops at the first one
            // that fails.
            if (ViewUtils.validatePhoneInput(etMobile) && ViewUtils.validatePassword(etPwd) && ViewUtils.validateVerifyCode(etCode)) {
                if (!checkNetworkAvailable()) return;
                String mobile = etMobile.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                showLoading(true, "\u6ce8\u518c\u4e2d...");
                // The presenter takes its arguments in the order mobile, code, then password.
                presenter.register(mobile, code, password);
            }
        }
    }

    @Override
    public void showRegisterResult(RegisterModel.DataBean dataBean, String mobile, String pwd) {
        ToastUtils.showCenterLongToast(context, "\u6ce8\u518c\u6210\u529f");
        if (dataBean != null) {
            CouponEvent2 couponEvent = new CouponEvent2(1, dataBean);
            RxBus.getDefault().post(couponEvent);
        }
        presenter.bindChargeUser(context, mobile, pwd);
    }

    @Override
    public void showRegisterLoading() {
        // Closes the register screen whenever the presenter calls this.
        ActivityStack.getInstance().finishActivity(RegisterActivity.class);
    }

    @Override
    public void showToast(String error) {
        ToastUtils.showCenterLongToast(this, error);
    }

    /**
     * The keyboard hides when the view scrolls back up by more than 5 px; for example, oldt 40 and
     * t 30 hide it, while oldt 40 and t 37 do not.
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
}
