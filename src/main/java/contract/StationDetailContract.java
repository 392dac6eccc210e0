/*
 * Station detail and charging control. The presenter loads a station by int id, queries charge
 * status by deviceCtrlAddress and canIndex, and starts or stops charging for a
 * QrRequestBean.DataBean. The view receives the detail, the status as RefreshInfo.DataBean and
 * start and stop notices. Its errors are split into detail errors and general ones.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.DetailsBean;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.RefreshInfo;

public interface StationDetailContract {

    interface Presenter extends MvpModel {

        void loadStationDetails(int stationId);

        void queryChargeStatus(String deviceCtrlAddress, String canIndex);

        void startCharging(QrRequestBean.DataBean item);

        void stopCharging(QrRequestBean.DataBean item);
    }

    interface View extends LoadingView {

        void showStationDetail(DetailsBean.DataBean detailsBean);

        void onStationDetailError(int code, String message);

        void showError(int code, String message);

        void onChargingStarted();

        void onChargingStopped();

        void showChargeStatus(RefreshInfo.DataBean refreshInfo);
    }
}
