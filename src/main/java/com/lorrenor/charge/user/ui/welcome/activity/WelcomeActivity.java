/*
 * Runs the splash flow. initView checks the app signature and then the stored privacy agreement,
 * showing a non-cancelable dialog until the user agrees, and only then starts the presenter. The
 * view callbacks loadBootAdvert and onNeedAdvert check whether the cached advert is inside its
 * time window. If it is, they show the cached image with a countdown; otherwise they jump after
 * one second. Either way they ask the presenter for a fresh advert. showAdvert hands a received
 * advert's image URL to AdvIntentService and stores its duration for a later launch.
 * jumpToNextPage picks the guide or the main screen, and the skipped flag keeps the countdown from
 * navigating a second time.
 */
package com.lorrenor.charge.user.ui.welcome.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.AppSettings;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.WelcomeAdvBean;
import com.lorrenor.charge.user.service.AdvIntentService;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.welcome.presenter.WelcomePresenter;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.SpanTextBuilder;
import com.lorrenor.charge.user.utils.SharedPrefsStore;
import com.lorrenor.charge.user.utils.SignatureVerifier;

import config.AgreementUrls;
import contract.WelcomeContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 欢迎页
 */
public class WelcomeActivity extends ChargeBaseActivity<WelcomePresenter, WelcomeContract.WelcomeView> implements WelcomeContract.WelcomeView {
    @BindView(R.id.welcome_img_1)
    ImageView loadAdvImgView;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;
    @BindView(R.id.tv_time)
    TextView timeView;

    /**
     * Stays null unless showAdvertisement created a timer; cancelCountDown checks for this.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set by cancelCountDown, on a skip click or on destroy, so the timer's onFinish does not
     * start a second navigation.
     */
    private boolean skipped = false;

    /**
     * Remains null until initView runs. onRestart treats null the same as a failed check and
     * closes every activity.
     */
    private SignatureVerifier signatureVerifier = null;
    private AppSettings userStore;
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_welcome_layout;
    }

    @Override
    public void showAdvert(WelcomeAdvBean.DataBean advBean) {
        // A null bean is ignored, so the previously cached advert and duration stay unchanged.
        if (advBean != null) {
            Intent serviceIntent = new Intent(this, AdvIntentService.class);
            serviceIntent.putExtra("downUrl", advBean.getBootLogoUrl());
            startService(serviceIntent);

            // This duration is what showAdvertisement reads back through getAdvTime to size its
            // countdown.
            userStore.setAdvTime(advBean.getBootTimeLength());
        }
    }

    private Dialog privacyDialog;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBarColor("welcome", R.color.transcolor);
        // The skip layout is hidden and the image disabled, so taps do nothing until
        // showAdvertisement actually loads an image.
        layoutSkip.setVisibility(View.GONE);
        loadAdvImgView.setEnabled(false);
        loadAdvImgView.setClickable(false);
        userStore = UserCache.getInstance();
    }

    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    public void loadBootAdvert() {
        WelcomeAdvBean.DataBean cacheWelcomeAdvBean = userStore.getWelcomeAdv();
        if (cacheWelcomeAdvBean != null) {
            boolean canShow = false;  //是否可显示广告
            // Now is formatted with the same pattern used to parse begin and end. Any exception
            // leaves canShow false, so a bad date falls back to the one-second auto jump.
            String currentDateTimeStr = DateTimeUtils.formatNow("yyyy-MM-dd HH:mm:ss");
            try {
                canShow = DateTimeUtils.isInRange(currentDateTimeStr, cacheWelcomeAdvBean.getBootBegin(), cacheWelcomeAdvBean.getBootEnd(), "yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (canShow) {  //显示
                showAdvertisement();
            } else {  //不显示
                scheduleAutoJump();
            }
        } else {
            scheduleAutoJump();
        }

        // The fresh advert is requested whichever branch ran, so a newer advert can be cached for
        // a later launch.
        presenter.requestAdvert();
    }

    @OnClick(R.id.welcome_img_1)
    public void imgJumpWeb() {
        // Reads the same cached advert whose image is shown. A missing bean or an empty gotoUrl
        // makes the tap do nothing.
        WelcomeAdvBean.DataBean cacheWelcomeAdvBean = userStore.getWelcomeAdv();
        if (cacheWelcomeAdvBean != null) {
            String gotoUrl = cacheWelcomeAdvBean.getGotoUrl();
            if (!TextUtils.isEmpty(gotoUrl)) {
                Bundle mBundle = new Bundle();
                // The URL travels under the "smsUrl" key, the same key the agreement links use for
                // AgentWebActivity.
                mBundle.putString("smsUrl", gotoUrl);
                mBundle.putString("banner", "home");
                ActivityNavigator.startActivityWithBundle(mContext, AgentWebActivity.class, mBundle);
            }
        }
    }

    @OnClick(R.id.layout_skip)
    public void jumpActivity() {
        // Cancels first so skipped is already true before navigating, which stops onFinish from
        // starting another jump.
        cancelCountDown();
        jumpToNextPage();
    }

    @Override
    public void initView() {
        //签名校验失败则关闭所有页面
        if (!(signatureVerifier = new SignatureVerifier(this, "DC:D8:3D:3F:5E:65:7C:77:7F:99:57:99:97:2F:C7:92:FA:02:B1:33")).isValid()) {
            // A signature mismatch finishes every activity on the stack. The presenter is started
            // only after both the signature and the agreement checks pass.
            ActivityStack instance = ActivityStack.getInstance();
            instance.finishAll();
        } else if (!SharedPrefsStore.hasAgreement(mContext)) {
            showPrivacyDialog();
        } else {
            presenter.start(mActivity);
        }
    }

    /**
     * 加载广告
     */
    private void showAdvertisement() {
        String cacheImageLocalImgPath = userStore.getWelAdvPath();
        // Without a downloaded image path there is nothing to show, so no timer is created and the
        // splash auto-jumps instead.
        if (TextUtils.isEmpty(cacheImageLocalImgPath)) {
            layoutSkip.setVisibility(View.GONE);
            scheduleAutoJump();
        } else {
            if (!TextUtils.isEmpty(cacheImageLocalImgPath)) {
                loadAdvImgView.setEnabled(true);
                loadAdvImgView.setClickable(true);
                layoutSkip.setVisibility(View.VISIBLE);
                Glide.with(this).load(cacheImageLocalImgPath).apply(new RequestOptions().skipMemoryCache(false).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(loadAdvImgView);
            }
            //启动移动广告设置时间
            long advTime = userStore.getAdvTime() + 1;
            countDownTimer = new CountDownTimer(advTime * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    long sec = l / 1000;
                    // Skips the final sub-second tick, whose value would display as 0.
                    if (sec >= 1) {
                        timeView.setText(sec + "");
                    }
                }

                @Override
                public void onFinish() {
                    //如果跳过了广告此处就不需要再跳转
                    if (!skipped) {
                        jumpToNextPage();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    private void scheduleAutoJump() {
        // Waits 1000 ms on the base class's handler before navigating, so the splash stays briefly
        // visible.
        mHandler.postDelayed(() -> jumpOnDelay(), 1000);
    }

    private void jumpOnDelay() {
        jumpToNextPage();
    }

    private void jumpToNextPage() {
        // isFirstRun decides between GuideActivity and MainActivity. finish removes the splash
        // from the back stack, and the transition override after it applies the fade animations.
        ActivityNavigator.startActivity(this, userStore.isFirstRun() ? GuideActivity.class : MainActivity.class);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 隐私协议
     */
    private void showPrivacyDialog() {
        // The content view is inflated on every call, while the dialog object is created once and
        // reused.
        View logoutConfirmView = View.inflate(mContext, R.layout.actitvity_welcome_premiss, null);

        // If the reused dialog is already showing, it is dismissed before being shown again. It is
        // not shown while the activity is finishing.
        if (privacyDialog == null) {
            privacyDialog = new AlertDialog.Builder(mContext, R.style.CouponDialogStyle).create();
        } else if (privacyDialog.isShowing() && !mActivity.isFinishing()) {
            privacyDialog.dismiss();
        }
        if (!isFinishing()) {
            privacyDialog.show();
        }
        // Window attributes are changed after show(), so the full-screen size applies to the
        // displayed window.
        Window window = privacyDialog.getWindow();
        //获取屏幕宽高
        DisplayMetrics dm2 = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm2);
        //设置窗口宽高铺满
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        //设置dialog 在屏幕中的位置
        window.setGravity(Gravity.CENTER);
        privacyDialog.setContentView(logoutConfirmView);
        // The dialog cannot be cancelled by back or by an outside touch. Only the confirm button
        // closes it, while the cancel button just shows a toast.
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
        TextView mAgreementView = logoutConfirmView.findViewById(R.id.agreement_view);
        Button mcanceBtn = logoutConfirmView.findViewById(R.id.unsure_btn);
        Button mconfirmBtn = logoutConfirmView.findViewById(R.id.sure_btn);
        //设置弹框内容
        mAgreementView.setText(R.string.welcome_agreement);
        String mAgreementStr = mAgreementView.getText().toString();
        //用户协议/隐私政策 关键字高亮
        final List<String> mSubStrings = new ArrayList<>();
        mSubStrings.add("《充电通用户协议》");
        mSubStrings.add("《充电通隐私政策》");
        mSubStrings.add("《充电通第三方SDK收集信息类型说明》");
        final HashMap<String, Integer> mColors = new HashMap<>();
        final HashMap<String, View.OnClickListener> mListeners = new HashMap<>();
        for (final String substring : mSubStrings) {
            mColors.put(substring, -15223152);
            mListeners.put(substring, new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    String mAgreementUrl;
                    // Picks the agreement page by the keyword that was tapped and passes its URL
                    // to the web activity under "smsUrl".
                    if (substring.equals("《充电通用户协议》")) {
                        mAgreementUrl = AgreementUrls.USER_AGREEMENT_URL;
                        mBundle.putString("smsUrl", mAgreementUrl);
                    } else if (substring.equals("《充电通隐私政策》")) {
                        mAgreementUrl = AgreementUrls.PRIVACY_POLICY_URL;
                        mBundle.putString("smsUrl", mAgreementUrl);
                    } else if (substring.equals("《充电通第三方SDK收集信息类型说明》")) {
                        mAgreementUrl = AgreementUrls.SDK_INFO_URL;
                        mBundle.putString("smsUrl", mAgreementUrl);
                    }
                    ActivityNavigator.startActivityWithBundle(mContext, AgentWebActivity.class, mBundle);
                }
            });
        }
        CharSequence mCharSequence = SpanTextBuilder.highlightKeywordsWithClick(mAgreementStr, mSubStrings, mColors, mListeners);
        // The movement method is required for the clickable spans in the text to receive taps.
        mAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementView.setText(mCharSequence);
        mcanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showCenterLongToast(WelcomeActivity.this, "您需同意方可使用本软件");
            }
        });
        mconfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置用户已同意充电通协议
                SharedPrefsStore.setAgreed(BaseApplication.getAppContext());
                privacyDialog.dismiss();
                presenter.start(mActivity);
            }
        });
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // skipped is set even when no timer exists, so it also marks that the splash has been
        // left.
        skipped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer on destroy prevents its onFinish from navigating out of a destroyed
        // activity.
        cancelCountDown();
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onNeedAdvert() {
        // Applies the same time-window decision as loadBootAdvert: show the cached advert inside
        // its window, otherwise auto-jump after one second, and then request a fresh advert.
        WelcomeAdvBean.DataBean cacheWelcomeAdvBean = userStore.getWelcomeAdv();
        if (cacheWelcomeAdvBean != null) {
            //验证开机广告显示时间
            boolean canShow = false;  //是否可显示广告
            String currentDateTimeStr = DateTimeUtils.formatNow("yyyy-MM-dd HH:mm:ss");
            try {
                canShow = DateTimeUtils.isInRange(currentDateTimeStr, cacheWelcomeAdvBean.getBootBegin(), cacheWelcomeAdvBean.getBootEnd(), "yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (canShow) {  //显示
                showAdvertisement();
            } else {  //不显示
                scheduleAutoJump();
            }
        } else {
            scheduleAutoJump();
        }

        presenter.requestAdvert();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed, so the splash cannot be exited with the back key.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to this activity the stored state is checked again. With a valid signature,
        // the presenter restarts only if the user has agreed; otherwise the dialog remains. A null
        // or failed verifier closes all activities.
        if (signatureVerifier != null && signatureVerifier.isValid()) {
            boolean isAgreed = SharedPrefsStore.hasAgreement(mContext);
            if (isAgreed) {
                presenter.start(mActivity);
            }
        } else {
            ActivityStack instance = ActivityStack.getInstance();
            instance.finishAll();
        }
    }

    @Override
    public void onEventReceived(Object event) {

    }

}
