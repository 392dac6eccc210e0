/*
 * Login screen with phone and password entry, a password visibility toggle, an agreement checkbox
 * that gates login, tappable agreement links, and buttons to the register and forgot-password
 * screens. The loginType flag, flipped by the checkbox, decides whether the login button sends
 * credentials to the presenter or only shows a toast. A successful login arrives at
 * showChargeUser, which fills UserCache, posts a ChangeEvent on RxBus and leaves through
 * exitToMain. exitToMain starts MainActivity only when it is not already on the ActivityStack. The
 * title bar's left button and a back press while logged out take the same exit.
 */
package com.lorrenor.charge.user.ui.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.user.contract.ChargeBindContract;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.ui.login.presenter.LoginPresenter;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.lorrenor.charge.user.utils.SpanTextBuilder;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding3.view.RxView;
import com.umeng.analytics.MobclickAgent;

import event.ChangeEvent;

import config.AgreementUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class LoginActivity extends ChargeBaseActivity<LoginPresenter, ChargeBindContract.View2>
        implements ChargeBindContract.View2, TitleBarListener, MyScrollView.ScrollListener {

    // 标题栏
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    // 手机号
    @BindView(R.id.et_mobile)
    TextInputEditText mobileEdit;
    // 密码
    @BindView(R.id.et_pwd)
    TextInputEditText pwdEdit;
    // 密码显示或隐藏
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    // 注册按钮
    @BindView(R.id.register)
    Button registerBtn;
    // 忘记密码按钮
    @BindView(R.id.forgetPwdBtn)
    Button forgetPwdBtn;
    // 登录按钮
    @BindView(R.id.login_btn)
    Button loginBtn;
    // 滚动条
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    // 勾选同意协议
    @BindView(R.id.select_icon_img)
    ImageView selectImg;
    // 登录协议文本
    @BindView(R.id.login_agreement_text)
    TextView loginAgreementView;
    /**
     * Assigned in initView; initData, showChargeUser and onKeyDown all dereference it, so initView
     * must have run before them.
     */
    private UserCache userCore;
    // 是否可见密码
    private boolean visable = false;
    // 登录协议 是否同意
    private boolean loginType = false;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.actitvity_login_layout;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 屏幕滚动时 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only for a drop in top offset larger than 5, for example 300 to
        // 290; small jitter or an increase leaves it open.
        if (oldt > t && (oldt - t) > 5) {
            //上滑
            imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
        }
    }

    @Override
    public void showChargeUser(String userId, ChargeUserBean.DataBean body) {

        // Written into a static field of AppConstants, so the value is visible app-wide once any
        // login succeeds.
        AppConstants.UNFINISHED_APP_KEY = "un_finish_app";

        ToastUtils.showCenterLongToast(LoginActivity.this, "登录成功");
        // The version name, login id and returned user data are stored in UserCache before the
        // event is posted, so the cache is already filled when the event goes out.
        userCore.setCdzVersion(DeviceUtils.getVersionName(BaseApplication.getInstance()));
        userCore.setUserName(userId);
        userCore.setChargeUser(body);
        ChangeEvent event = new ChangeEvent("登录成功", 1);
        // The event carries the text and the type 1, posted on RxBus so any subscriber learns of
        // the login.
        RxBus.getInstance().post(event);

        exitToMain();
    }

    /**
     * 退出到主页面
     */
    private void exitToMain() {
        // If MainActivity is already on the stack, only this screen is closed, so this path never
        // stacks a second MainActivity.
        if (!ActivityStack.getInstance().hasActivityOfClass(MainActivity.class)) {
            // 如果主页面没有启动，则启动主页面
            ActivityNavigator.startActivity(context, MainActivity.class);
        }
        ActivityStack.getInstance().finishClass(LoginActivity.class);
    }


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar("", R.color.whiteColor);
        titleBar.setTitle("登录");

        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.textColor));
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.drawable.station_detail_dialog_del));

        ViewUtils.setInputHint(context, mobileEdit, R.string.login_mobile_hint);
        ViewUtils.setInputHint(context, pwdEdit, R.string.login_pwd_hint);

        registerBtn.setText("手机快速注册");
        forgetPwdBtn.setText("忘记密码？");
        loginBtn.setText("登录");
        loginAgreementView.setText("已阅读并同意《用户协议》《隐私政策》");

        // Assigned here so that initData and the later callbacks find it ready.
        userCore = UserCache.getInstance();

        // 滚动条
        scrollView.setScrollListener(this);
        titleBar.setListener(this);
    }

    @OnClick(R.id.iv_eye)
    public void eyeViewClick() {
        // The helper receives the current flag and returns the new one; storing it back keeps the
        // next tap toggling from the right state.
        visable = ViewUtils.togglePasswordVisibility(visable, ivEye, pwdEdit);
    }

    /**
     * 登录失败
     *
     * @param code 失败码
     * @param msg  失败提示
     */
    @Override
    public void showBindError(int code, String msg) {
        ToastUtils.showCenterLongToast(LoginActivity.this, msg);
    }

    @OnClick(R.id.login_btn)
    public void loginClick() {
        // The analytics event is logged on every tap, including taps refused because the agreement
        // is not ticked.
        MobclickAgent.onEvent(context, "login_click");
        // 隐藏软件盘
        hideKeyboard();

        // Without the agreement ticked, no network check or validation runs; only the toast below
        // is shown.
        if (loginType) {
            if (!checkNetworkAvailable()) {
                return;
            }

            String phoneNum = mobileEdit.getText().toString().trim();
            String pwd = pwdEdit.getText().toString().trim();
            // && stops at the phone check, so the password is validated only after a valid phone,
            // and the loading dialog appears only when both pass.
            if (ViewUtils.validatePhoneInput(mobileEdit) && ViewUtils.validatePassword(pwdEdit)) {
                showLoading(true, "登录中...");
                presenter.bindChargeUser(context, phoneNum, pwd);
            }
        } else {
            ToastUtils.showCenterLongToast(LoginActivity.this, "您还未同意用户协议，不能登录!");
        }
    }

    @Override
    public void initData() {
        // 获取上次登录账户
        mobileEdit.setText(userCore.getUserId());
        // 获取上次登录密码
        pwdEdit.setText(userCore.getUserName());

        // 设置光标一直出现末尾
        mobileEdit.setSelection(mobileEdit.getText().toString().trim().length());

        // The agreement text set in initView is read back as the string in which the keywords are
        // searched.
        String loginText = loginAgreementView.getText().toString();

        // 要高亮显示的关键词列表
        List<String> keywords = new ArrayList<>();
        keywords.add("《用户协议》");
        keywords.add("《隐私政策》");

        // 为每个关键词设置颜色和点击事件
        HashMap<String, Integer> keywordColors = new HashMap<>();
        HashMap<String, View.OnClickListener> keywordClickListeners = new HashMap<>();

        // 关键词高亮颜色 (ARGB)
        int keywordColor = 0xFF17B690;

        // 为每个关键词设置颜色和点击事件
        for (String keyword : keywords) {
            keywordColors.put(keyword, keywordColor);
            // Each listener captures its own keyword; the branch picks the user agreement or
            // privacy policy URL and passes it under the key smsUrl. A keyword matching neither
            // would open AgentWebActivity with an empty bundle.
            keywordClickListeners.put(keyword, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 处理点击关键词后的逻辑
                    Bundle bundle = new Bundle();
                    String uri = "";
                    if (keyword.equals("《用户协议》")) {
                        uri = AgreementUrls.USER_AGREEMENT_URL;
                        bundle.putString("smsUrl", uri);
                    } else if (keyword.equals("《隐私政策》")) {
                        uri = AgreementUrls.PRIVACY_POLICY_URL;
                        bundle.putString("smsUrl", uri);
                    }

                    // 启动 AgentWebActivity
                    ActivityNavigator.startActivity(
                            context,
                            AgentWebActivity.class,
                            bundle
                    );
                }
            });
        }


        // 将关键词进行高亮处理
        CharSequence spannableString = SpanTextBuilder.highlightKeywordsWithClick(loginText, keywords, keywordColors, keywordClickListeners);

        // Clickable spans in a TextView respond to taps only when a movement method such as
        // LinkMovementMethod is set.
        loginAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
        loginAgreementView.setText(spannableString);

        // throttleFirst(1, SECONDS) passes the first click and drops any others in the following
        // second, so a fast double tap opens one register screen.
        RxView.clicks(registerBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                hideKeyboard();
                ActivityNavigator.startActivity(context, RegisterActivity.class);
            }
        });

        // Same one-second throttle, here for opening the forgot-password screen.
        RxView.clicks(forgetPwdBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                hideKeyboard();
                ActivityNavigator.startActivity(context, ForgetPwdActivity.class);
            }
        });
    }

    // 同意用户协议
    @OnClick({R.id.select_icon_img})
    public void selectAgreementClick() {
        // Flips loginType and swaps both the checkbox image and the login button background, so
        // the button's look tracks whether login is allowed.
        if (!loginType) {
            // 勾选用户协议
            loginType = true;
            selectImg.setImageResource(R.drawable.balance_refund_select);
            loginBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.main_background));
        } else {
            // 取消勾选用户协议
            loginType = false;
            selectImg.setImageResource(R.drawable.balance_refund_unselect);
            loginBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background2));
        }
    }

    /*
        标题栏
    */
    @Override
    public void onLeftClick(View v) {
        exitToMain();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On a back key-down while logged out, exitToMain runs before super handles the key; when
        // logged in, only the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                if (!userCore.isLoggedIn()) {
                    exitToMain();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
