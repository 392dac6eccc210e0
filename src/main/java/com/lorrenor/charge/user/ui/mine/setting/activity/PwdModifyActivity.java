/*
 * Screen where a signed-in user changes their login password: submitCommitClick checks the three
 * inputs and passes the old and new passwords to PwdModifyPresenter, which answers through the
 * LoginView callbacks. showAccount is the success path. It clears the cached user, opens
 * LoginActivity, posts a LogoutEvent and closes the other screens except MainActivity. showResult
 * is the failure path. The view binder fills the three input fields, and userCore is assigned only
 * in initView.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.mine.setting.presenter.PwdModifyPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;

import event.LogoutEvent;

import net.velnelin.contract.LoginContract;

public class PwdModifyActivity extends ChargeBaseActivity<PwdModifyPresenter, LoginContract.LoginView> implements LoginContract.LoginView, TitleBarListener {
    @BindView(R.id.title_bar_view) TitleBar titleBar;
    @BindView(R.id.old_pwd) TextInputEditText oldPwdView;
    @BindView(R.id.new_pwd) TextInputEditText newPwdView;
    @BindView(R.id.re_new_pwd) TextInputEditText rePwdView;
    private UserDataStore userCore;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pwd_edit;
    }

    @Override
    public PwdModifyPresenter createPresenter() {
        // The presenter keeps this activity as its view, so its answers come back through
        // showAccount or showResult.
        return new PwdModifyPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("登录密码修改");
        userCore = UserCache.getInstance();
        ViewUtils.setInputHint(context, oldPwdView, R.string.old_hint);
        ViewUtils.setInputHint(context, newPwdView, R.string.new_hint);
        ViewUtils.setInputHint(context, rePwdView, R.string.re_new_hint);
        titleBar.setTitleBarListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @OnClick(R.id.commit)
    public void submitCommitClick(){
        // The network is checked first, so with no connection no field errors appear, even when
        // the inputs are empty.
        boolean availableNetwork = NetworkUtils.isNetworkAvailable(context);
        if (!availableNetwork) {
            ToastUtils.showCenterLongToast(context, "网络连接异常，请检查网络是否可用");
            return;
        }
        // The inputs are trimmed, so a field holding only spaces counts as empty, and surrounding
        // spaces never cause a mismatch below.
        String oldPwd = oldPwdView.getText().toString().trim();
        String newPwd = newPwdView.getText().toString().trim();
        String rePwd = rePwdView.getText().toString().trim();

        if (TextUtils.isEmpty(oldPwd)) {
            oldPwdView.setError("请输入旧密码");
            return;
        }
        // validatePassword receives the view rather than newPwd, so it sees the untrimmed text; a
        // false result ends the submission without a request.
        if (!ViewUtils.validatePassword(newPwdView)) {
            return;
        }
        // Compared after trimming: "123456" and "123456 " pass, while "123456" and "123457" put an
        // error on the repeat field.
        if (!newPwd.equals(rePwd)){
            rePwdView.setError("两次密码输入不一致");
            return;
        }

        // The loading dialog stays up until showAccount or showResult calls dismissLoading.
        showLoading(false, "上传中...");
        // Only the old and new passwords are sent; the repeat field is used only for the local
        // match check.
        presenter.login(oldPwd, newPwd);
    }

    @Override
    public void onLeftClick(View view) {
        hideKeyboard();
        ActivityStack.getInstance().finishClass(PwdModifyActivity.class);
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void showAccount(String result) {
        // On success the stored user is cleared before LoginActivity starts; the null check covers
        // a userCore that was never assigned.
        dismissLoading();
        ToastUtils.showCenterLongToast(context, result);
        if (userCore != null) {
            userCore.clearUser();
        }

        ActivityNavigator.startActivity(context, LoginActivity.class);
        RxBus.getInstance().post(new LogoutEvent(0, "修改密码"));
        // Closing the other screens comes last, after LoginActivity was started and the
        // LogoutEvent was posted.
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    @Override
    public void showResult(int code, String error) {
        dismissLoading();
        // A 401 code goes to AuthDialogUtils with its message; any other code only shows the error
        // text as a toast.
        if (code == 401){
            AuthDialogUtils.checkAuthError(activity, code, error);
        }else {
            ToastUtils.showCenterLongToast(context, error);
        }
    }
}
