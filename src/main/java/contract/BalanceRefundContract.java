/*
 * Declares the refund screen's presenter requests: loading refunds from an index, and submitting
 * chosen recharge order ids with a process type. The view callbacks cover the list, list errors,
 * and the submission's success or failure.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.ui.mine.model.BalanceRefundModel;

import java.util.List;

public interface BalanceRefundContract {

    interface BalanceRefundPresenterContract extends MvpModel {

        void loadRefunds(int rechargeOrderIndex);

        void submitRefund(List<String> rechargeOrderIdList, int processType);
    }

    interface BalanceRefundView extends LoadingView {

        void showRefundList(List<BalanceRefundModel.DataBean> list);

        void showError(int code, String message);

        void showRefundSuccess();

        void showRefundError(int code, String message);
    }
}
