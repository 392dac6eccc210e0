/*
 * Declares the view and presenter of the recharge screen. The presenter loads prices or refreshes
 * an order id for a shop and station pair, starts Abc or WeChat payment, and submits an order from
 * QR data. The view has separate callbacks for order-id, pay and general errors.
 */
package app.recharge.mvp;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface RechargeContract {
    interface RechargeView extends LoadingView {

        void showPriceDegrees(NPriceDegreeListBody.DataBean list);

        void showQrSuccess();

        void showAbcPay(AbcPayInfo.DataBean abcPayInfo);

        void showPayError(int code, String message);

        void showOrderId(String message);

        void showOrderIdError(int code, String message);

        void showError(int code, String msg);
    }


    interface RechargePresenter extends MvpModel {
        void loadPriceList(int shopId, int stationId);

        void refreshOrderId(int shopId, int stationId);

        void abcPay(String orderNo, double amount, int payType, int stationId, RechargeBundleInfo bundleInfo);

        /**
         * stationId is the last parameter here but comes before bundleInfo in abcPay, so argument
         * order cannot be copied from one call to the other.
         */
        void wechatPay(IWXAPI api, String orderNo, double amount, int payType, RechargeBundleInfo bundleInfo,
                       int stationId);

        /**
         * Unlike the payment calls, this one takes no amount or station id.
         */
        void submitOrder(QrRequestBean.DataBean qr, String payOrderId, String startMode,
                         RechargeBundleInfo bundleInfo);
    }


}
