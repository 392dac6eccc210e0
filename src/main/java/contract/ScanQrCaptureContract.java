/*
 * Contract of the QR scanning screen. The presenter decodes a QR code from an image Uri, loads
 * stations, and submits a scanned string by two separate calls. The view has decode, QR-code and
 * scan-ride callbacks: each success carries a data bean and a message, and each error carries a
 * code and message. It also has station display and a general error.
 */
package contract;

import android.content.Context;
import android.net.Uri;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.ScanRideInfo;
import com.lorrenor.charge.user.net.bean.StationBean;

import java.util.ArrayList;

public interface ScanQrCaptureContract {

    interface Presenter extends MvpModel {

        void decodeQrImage(Context context, Uri uri);

        void loadStations();

        void submitQrCode(String qrStr);

        void submitScanContent(String qrStr);
    }

    interface View extends LoadingView {

        void onDecodeFailed();

        void onDecodeSuccess(String message);

        void onScanRideSuccess(ScanRideInfo.DataBean scanRideInfo, String message);

        void onScanRideError(int code, String message);

        void onQrCodeSuccess(QrRequestBean.DataBean qrRequestBean, String message);

        void onQrCodeError(int code, String message);

        void showStation(StationBean.DataBean stationBean);

        /**
         * Takes the concrete ArrayList type rather than List, so callers must pass an ArrayList.
         */
        void showStationList(ArrayList<StationBean.DataBean> list);

        void showError(int code, String message);
    }
}
