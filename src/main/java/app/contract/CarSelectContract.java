/*
 * Declares a presenter and view pair that works on CompanyCarItemData.DataBean cars. Each
 * presenter action takes the car it concerns, and pile-related actions also take CheckStartInfo or
 * QrRequestBean data. The view mirrors these actions with success methods that echo the car and
 * pile data, plus separate failure methods.
 */
package app.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.CheckStartInfo;
import com.lorrenor.charge.user.net.bean.CompanyCarItemData;
import com.lorrenor.charge.user.net.bean.QrRequestBean;

import java.util.List;

public interface CarSelectContract {


    /**
     * Every method except onRefresh names the car it acts on, and onPlateBound adds the plate
     * string.
     */
    interface CarSelectPresenter extends MvpModel {
        void onPlateBound(String licensePlateNumber, CompanyCarItemData.DataBean car);

        void onCheckStart(CheckStartInfo.DataBean pileInfo, CompanyCarItemData.DataBean car);

        void onRefresh();

        void onQrRequest(QrRequestBean.DataBean pileInfo, CompanyCarItemData.DataBean car);

        void onCarChosen(CompanyCarItemData.DataBean car);

        void onCarUpdate(CompanyCarItemData.DataBean car);

        void onCarRemoved(CompanyCarItemData.DataBean car);
    }

    /**
     * The failure methods share one shape, an integer code plus a message, so each failure kind is
     * told apart only by which method is called.
     */
    interface CarSelectView extends LoadingView {

        void showStopFailure(int code, String message);
        void showRemoveFailure(int err, String msg);

        /**
         * showCheckStart and showCarStart take the same two arguments, in the same order.
         */
        void showCheckStart(CompanyCarItemData.DataBean car, CheckStartInfo.DataBean pileInfo);

        void showPlateResult(String licensePlateNumber, CompanyCarItemData.DataBean car);

        void showQrFailure(int err, String msg);

        void showCarStart(CompanyCarItemData.DataBean car, CheckStartInfo.DataBean pileInfo);

        void showCarFailure(int err, String msg);

        void showCarList(List<CompanyCarItemData.DataBean> data);

        void showCarRemoved(CompanyCarItemData.DataBean car);

        void showStartFailure(int err, String msg);

        void showFailure(int err, String msg);
    }
}
