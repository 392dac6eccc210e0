package app.recharge.mvp;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Contract between the recharge screen and its presenter. The view renders the results and the
 * presenter starts the payment calls.
 */
public interface RechargeContract {
    interface RechargeView extends LoadingView {

        void showPriceDegrees(NPriceDegreeListBody.DataBean list);

        void showQrSuccess();

        void showAbcPay(AbcPayInfo.DataBean abcPayInfo);

        void showPayError(int code, String message);

        void showOrderId(String message);

        void showOrderIdError(int code, String message);
        void showPayStatus(int statusCode,String orderNo);

        void onRechargeSuccess();

        void showQrCode(String body);

        void showError(int code, String msg);

        void showAbcPayInfo(AbcPayInfo.DataBean data);

        void showPayFailed(int code, String msg);

        void showPriceDegree(NPriceDegreeListBody.DataBean data);
    }


    interface RechargePresenter extends MvpModel {
        /**
         * Amount types differ by method: int here and in getAbcPayInfo, double payment in
         * payWithBundle and payWechat, String in payQr.
         */
        void getPayStatus(int payType,int amount);

        void getAbcPayInfo(int payType, int amount);

        void payWithBundle(String type, double payment, int promotionId, int payType,RechargeBundleInfo bundleInfo);

        /**
         * Here payType comes last, after bundleInfo. In payWithBundle it comes before bundleInfo,
         * so check the argument order at call sites.
         */
        void payWechat(IWXAPI api, String type, double payment, int promotionId,
                       RechargeBundleInfo bundleInfo,
                       int payType);

        void payQr(QrRequestBean.DataBean qr, String id,
                   String amount,
                   RechargeBundleInfo bundleInfo);
    }


}
