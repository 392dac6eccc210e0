/*
 * Declares the view and presenter of the UnionPay screen. The presenter's one call queries the
 * result for a pay order id. The view receives UnionPay or Abc pay data or an order id, or an
 * order-id or pay error as a code and message.
 */
package app.recharge.mvp;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.ui.recharge.model.AbcPayInfo;
import com.lorrenor.charge.user.ui.recharge.model.UnionPayInfo;

public interface UnionPayContract {
    interface UnionPayView extends LoadingView {

        void showUnionPay(UnionPayInfo.DataBean unionPayInfo);

        void showAbcPay(AbcPayInfo.DataBean abcPayInfo);

        void showOrderId(String message);

        void showOrderIdError(int code, String message);

        void showPayError(int code, String msg);
    }


    interface UnionPayPresenter extends MvpModel {
        void queryPayResult(String payOrderId);
    }

}
