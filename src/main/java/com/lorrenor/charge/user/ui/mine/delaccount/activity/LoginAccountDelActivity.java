/*
 * Entry screen for account deletion. The delete button is enabled only while the agreement box is
 * ticked and the cached account shows no overdue fee, which is a negative used price. Pressing it
 * shows a loading indicator and asks the presenter for the account level. The answer arrives in
 * showCanDelete, which either opens the SMS verification screen or shows a dialog saying the
 * account is a company account. initView must run before initData, because initData reads
 * userManager, which initView sets, and updatePriceRemark may then show the remark that initView
 * hid.
 */
package com.lorrenor.charge.user.ui.mine.delaccount.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.ui.mine.delaccount.presenter.LoginAccountDelPresenter;
import com.lorrenor.charge.user.ui.web.AgentWebActivity;
import com.lorrenor.charge.user.ui.widget.dialog.UnlockOrderDialog;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import config.AgreementUrls;

import delaccount.AccountDelContract;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class LoginAccountDelActivity
        extends ChargeBaseActivity<LoginAccountDelPresenter, AccountDelContract.View>
        implements AccountDelContract.View, TitleBarListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.select_icon_img)
    ImageView selectImg;
    @BindView(R.id.login_del_agreement_view)
    Button agreementView;
    @BindView(R.id.price_remark_text)
    TextView priceRemarkView;
    @BindView(R.id.login_del_btn)
    Button delAccountBtn;
    /**
     * Toggled only by onSelectImg; starts false so the button begins disabled.
     */
    private boolean agreementChecked = false;
    //是否存在欠费情况
    private boolean hasOverdueFee = false;
    /**
     * Set in initView; initData depends on it being non-null.
     */
    private UserCache userManager;
    /**
     * Personal info read from the cache in initData; if null, the fee check is skipped and
     * hasOverdueFee stays false.
     */
    private PersonalFmBean.DataBean accountInfo;

    /**
     * 欠费处理
     */
    private void updatePriceRemark() {
        if (null != accountInfo) {
            // Strictly negative means overdue: a used price of -5.0 blocks deletion, while 0.0
            // does not.
            if (accountInfo.getUsedPrice() < 0.0) {
                hasOverdueFee = true;
                priceRemarkView.setVisibility(View.VISIBLE);
                priceRemarkView.setText("(您的账户存在欠费情况，请您先缴清欠费后才能申请账号注销)");
            } else {
                hasOverdueFee = false;
                priceRemarkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        return R.layout.activity_login_del_layout;
    }

    @Override
    public LoginAccountDelPresenter createPresenter() {
        return new LoginAccountDelPresenter(this);
    }

    @Override
    public void showCanDelete(boolean success) {
        if (success) {
            // Account level allows deletion, so the flow continues to phone verification; this
            // screen stays open and is finished later by LoginDelDetailEditActivity.
            ActivityNavigator.startActivity(context, LoginDelDetailEditActivity.class);
        } else {
            //没有就弹窗显示一条提示。
            UnlockOrderDialog.getInstance()
                    .showWithCallBack(activity, "", "您的账号属于企业账号，如需注销，请联系充电通客服。", "确认", new UnlockOrderDialog.CallBack() {
                        @Override
                        public void onSure() {

                        }
                    });
        }
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        titleBar.setTitle("账号注销");
        agreementView.setText("《充电通账号注销协议》");

        userManager = UserCache.getInstance();
        // Disabled and gray until onSelectImg finds the agreement ticked and no fee overdue.
        delAccountBtn.setEnabled(false);
        delAccountBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background2));

        priceRemarkView.setVisibility(View.GONE);
        titleBar.setListener(this);
    }

    @Override
    public void showError(int code, String message) {
        // 401 is treated as an expired login and opens the re-login dialog; any other code becomes
        // a toast.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void initData() {
        accountInfo = userManager.getPersonalInfo();
        updatePriceRemark();
        // throttleFirst ignores further taps within one second of the first, so rapid taps open
        // one agreement page. The page address goes under the "smsUrl" key for AgentWebActivity.
        RxView.clicks(agreementView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        hideKeyboard();
                        Bundle bundle = new Bundle();
                        bundle.putString("smsUrl", AgreementUrls.SMS_URL);
                        ActivityNavigator.startActivity(context, AgentWebActivity.class, bundle);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(LoginAccountDelActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    //检测协议是否勾选
    @OnClick({R.id.select_icon_img})
    public void onSelectImg() {
        if (!agreementChecked) {
            agreementChecked = true;
            selectImg.setImageResource(R.drawable.balance_refund_select);
            // agreementChecked is always true here, so only the fee decides: with an overdue fee
            // the box shows ticked but the button stays gray and disabled.
            if (agreementChecked && !hasOverdueFee) {
                delAccountBtn.setEnabled(true);
                delAccountBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.main_background));
            } else {
                delAccountBtn.setEnabled(false);
                delAccountBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background2));
            }
        } else {
            // Unticking always disables the button, whatever the fee state.
            agreementChecked = false;
            delAccountBtn.setEnabled(false);
            selectImg.setImageResource(R.drawable.balance_refund_unselect);
            delAccountBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background2));
        }
    }

    @OnClick({R.id.login_del_btn})
    public void onLoginDelClick() {
        // The same two conditions are checked again so a click cannot start the check while the
        // agreement is unticked or a fee is overdue.
        if (agreementChecked && !hasOverdueFee) {
            showLoading(false, "");
            presenter.checkAccountLevel();
        }
    }

}
