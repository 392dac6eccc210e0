/*
 * Declares a view and presenter pair in which saveAll takes a Context and a list of any element
 * type. The view receives either a File or a path string.
 */
package app.contract;

import android.content.Context;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

import java.io.File;
import java.util.List;

public interface FileSaveContract {
    interface FileSaveView extends LoadingView {
        void onFileReady(File file);

        void showSavedPath(String path);
    }

    interface FileSavePresenter extends MvpModel {
        <T> void saveAll(Context context, List<T> data);
    }
}
