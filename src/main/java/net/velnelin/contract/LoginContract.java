package net.velnelin.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

/**
 * Groups the presenter and view interfaces of the login screen.
 */
public interface LoginContract {
    interface LoginPresenter2 extends MvpModel {
        /**
         * 登录功能
         *
         * @param account  账号
         * @param password 密码
         */
        void login(String account, String password);
    }

    /**
     * The view shows the login result by code and message and can prefill the account.
     */
    interface LoginView extends LoadingView {
        /**
         * 登录结果显示
         *
         * @param code 返回码
         * @param msg  提示信息
         */
        void showResult(int code, String msg);

        /**
         * 提示账号
         *
         * @param account 账号
         */
        void showAccount(String account);
    }
}
