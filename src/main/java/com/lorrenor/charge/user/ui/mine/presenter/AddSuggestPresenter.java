/*
 * Compresses a list of images with the Luban library and gives each result to the view as a file
 * with a random name. saveAll builds one compression run. A filter skips empty paths and GIFs, and
 * the listener renames each compressed file and reports it through view.onFileReady. If
 * compression fails, the listener sends the error message to view.showSavedPath instead.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.contract.FileSaveContract;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddSuggestPresenter extends BasePresenter<FileSaveContract.FileSavePresenter, FileSaveContract.FileSaveView>
        implements FileSaveContract.FileSavePresenter {

    public AddSuggestPresenter(FileSaveContract.FileSaveView view) {
        super(view);
    }

    @Override
    public <T> void saveAll(Context appContext, List<T> list) {
        // ignoreBy(100) leaves files under 100 KB uncompressed, and setFocusAlpha(false) does not
        // keep alpha, which fits the .jpg name given to each result later.
        Luban.with(appContext)
                .load(list)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(final String path) {
                        // The path is lower-cased before the check, so "photo.GIF" is skipped as
                        // well; null or empty paths are skipped too.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩后的文件以随机名称重命名
                        final String uuid = DeviceUtils.generateUUID();
                        // The new name stays in the same folder as Luban's output, giving
                        // parent/<uuid>.jpg; onFileReady receives this renamed File object.
                        String fileCompressedPath = file.getParent() + '/' + uuid + ".jpg";
                        File compressedFile = new File(fileCompressedPath);
                        file.renameTo(compressedFile);
                        view.onFileReady(compressedFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showSavedPath(e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void start() {

    }

}
