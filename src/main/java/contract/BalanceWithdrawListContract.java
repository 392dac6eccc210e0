package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;

public interface BalanceWithdrawListContract {

    interface BalanceWithdrawListPresenterContract extends MvpModel {

        void loadWithdrawList(int index);
    }

    interface BalanceWithdrawListViewContract extends LoadingView {
    }
}
