/*
 * Declares both sides of the card-balance screen. The presenter has one trigger, loadCardBalance,
 * and the view has one success callback and one error callback.
 */
package app.recharge.mvp;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.ui.recharge.model.CardBalanceInfo;

import java.util.List;

public interface CardBalanceContract {
    interface CardBalanceView extends LoadingView {

        void showBalances(List<CardBalanceInfo.DataBean> list, double value);
        void showError(int code, String msg);
    }


    interface CardBalancePresenter extends MvpModel {
        void loadCardBalance();
    }

}
