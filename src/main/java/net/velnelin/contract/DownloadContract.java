package net.velnelin.contract;

import android.content.Context;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

import java.io.File;

import upload.ImageUploadBean;

/**
 * Groups the presenter and view interfaces for downloading, checking and installing a package
 * file.
 */
public interface DownloadContract {

    interface DownloadPresenter extends MvpModel {

        /**
         * 上传图片
         *
         * @param file 文件
         */
        void uploadImage(File file);

        /**
         * 下载版本检测
         *
         * @param version 需要检测的版本
         */
        void checkVersion(String version);

        /**
         * 安装
         *
         * @param context context
         * @param file    file
         */
        void install(Context context, File file);
    }

    /**
     * The view reports errors by code and message or by throwable, and also inherits LoadingView.
     */
    interface DownloadView extends LoadingView {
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
         * Takes the same ImageUploadBean.DataBean type as the charge view.
         */
        void bindPresenter(ImageUploadBean.DataBean info);
    }
}
