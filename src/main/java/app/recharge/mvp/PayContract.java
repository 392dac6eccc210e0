/*
 * Declares the view and presenter of the payment screen. Presenter calls fetch a price list,
 * request an order id, and start WeChat, Abc or UnionPay payments. View methods receive each kind
 * of result, or an error as a code and message. Only the WeChat request takes an IWXAPI handle,
 * and it takes the pay type as an int where the Abc and UnionPay requests take a String.
 */
package app.recharge.mvp;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.body.NPriceDegreeListBody;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface PayContract {
    interface PayView extends LoadingView {

        void showPriceList(NPriceDegreeListBody.DataBean list);

        void showUnionPay(UnionPayInfo.DataBean unionPayInfo);

        void showAbcPay(AbcPayInfo.DataBean abcPayInfo);

        void showOrderId(String message);

        void showOrderIdError(int code, String message);
        void showError(int code, String message);

        void showPayError(int code, String msg);
    }


    interface PayPresenter extends MvpModel {
        void getPriceDegreeList(int pageIndex);

        void requestOrderId(int pageIndex);

        void requestWechatPay(IWXAPI api, String orderNo, double amount, int payType,
                              RechargeBundleInfo bundleInfo);

        void requestAbcPay(String orderNo, double amount, String payType, RechargeBundleInfo bundleInfo);

        void requestUnionPay(String orderNo, double amount, String payType, RechargeBundleInfo bundleInfo);
    }


}
