package net.velnelin.contract;

import android.content.Context;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

import upload.ImageUploadBean;

/**
 * Groups the presenter and view interfaces of the charge screen as one MVP contract.
 */
public interface ChargeContract {

    interface ChargePresenter extends MvpModel {
        /**
         * 信息显示
         *
         * @param context 上下文
         * @param msg     需要提示的信息
         */
        void showMessage(Context context, String msg);
    }

    /**
     * The view also inherits everything LoadingView declares, next to the error, exception, text
     * and status display methods below.
     */
    interface ChargeView extends LoadingView {
        /**
         * 错误信息显示
         *
         * @param code error code
         * @param msg  error tip
         */
        void showError(int code, String msg);

        /**
         * 异常信息显示
         *
         * @param e throwable
         */
        void showException(Throwable e);

        /**
         * 文本显示
         *
         * @param code text
         */
        void showText(String code);

        /**
         * 状态显示
         *
         * @param status  status code
         * @param reason with message
         */
        void showStatus(int status, String reason);

        /**
         * Takes a ImageUploadBean.DataBean from the model layer.
         */
        void bindPresenter(ImageUploadBean.DataBean info);
    }
}
