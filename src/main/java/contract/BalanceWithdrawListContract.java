/*
 * Declares the withdrawal list's presenter request, which takes an index, and the view callbacks
 * for the loaded withdrawal entries or an error code and message.
 */
package contract;

import java.util.List;
import com.lorrenor.charge.user.net.bean.BalanceWithdraw;
import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface BalanceWithdrawListContract {

    interface BalanceWithdrawListPresenterContract extends MvpModel {

        void loadWithdrawList(int index);
    }

    interface BalanceWithdrawListViewContract extends LoadingView {

        void showWithdrawList(List<BalanceWithdraw.DataBean> list);

        void showError(int code, String message);
    }
}
