/*
 * Refund history contract, presenter first. loadRefundHistory asks for a page by index and size,
 * and the view shows the RefundHistoryInfo.DataBean list or an error code and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.RefundHistoryInfo;

import java.util.List;

public interface RefundHistoryContract {

    interface RefundHistoryPresenterContract extends MvpModel {

        void loadRefundHistory(int index, int size);
    }

    interface RefundHistoryViewContract extends LoadingView {

        void showRefundHistory(List<RefundHistoryInfo.DataBean> list);

        void showError(int code, String message);
    }
}
