/*
 * Contract for evaluating an order with pictures. The presenter compresses picked image Uris into
 * a caller-supplied target list, uploads Files and submits the evaluation. The view hears of each
 * compressed File and of compression, upload or submit failures, each failure apart from
 * compression carrying a code.
 */
package contract;

import android.content.Context;
import android.net.Uri;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

import java.io.File;
import java.util.List;

public interface OrderEvaluateContract {

    interface View extends LoadingView {

        void onEvaluateSuccess();

        void onEvaluateFailed(int code, String message);

        void onUploadFailed(int code, String message);

        void onCompressError(String message);

        void onImageCompressed(File file);
    }

    interface Presenter extends MvpModel {

        <T> void compressImages(Context context, List<T> target, List<Uri> images);

        void submitEvaluate(String orderId, double commentCode, String commentContent, String urlStr);

        /**
         * Carries the same orderId, commentCode and commentContent as submitEvaluate, everything
         * but urlStr, so an upload call holds all the fields the evaluation needs.
         */
        void uploadImages(Context context, List<File> images, String orderId, double commentCode, String commentContent);
    }
}
