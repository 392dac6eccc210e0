package app.recharge.mvp;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface PayContract {
    /**
     * The view has separate callbacks for showError, showPayFailed and showPayError.
     */
    interface PayView extends LoadingView {

        void showPriceList(NPriceDegreeListBody.DataBean list);

        void showUnionPay(UnionPayInfo.DataBean unionPayInfo);

        void showAbcPay(AbcPayInfo.DataBean abcPayInfo);

        void showOrderId(String message);

        void showOrderIdError(int code, String message);
        void showError(int code, String message);

        void showPayUrl(String url);

        void showAbcPayInfo(AbcPayInfo.DataBean o);

        void showUnionPayInfo(UnionPayInfo.DataBean url);

        void showPriceDegree(NPriceDegreeListBody.DataBean data);

        void showPayFailed(int code, String msg);

        void showPayError(int code, String msg);
    }


    interface PayPresenter extends MvpModel {
        /**
         * pay and payAlipay take the promotion as a String promNo. payWechat takes an int
         * promotionId instead.
         */
        void pay(String type, double payment, String promNo, RechargeBundleInfo bundleInfo);

        void checkOrder(int payType);

        void queryOrder(int payType);

        /**
         * This variant takes no payType, unlike RechargeContract.payWechat.
         */
        void payWechat(IWXAPI api, String type, double payment, int promotionId,
                       RechargeBundleInfo bundleInfo);

        void payAlipay(String type, double payment, String promNo, RechargeBundleInfo bundleInfo);
    }


}
