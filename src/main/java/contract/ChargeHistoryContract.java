/*
 * Declares the history presenter request, which takes a year string and an index, and the view
 * callbacks that receive ExpandableGroup<String, ChargeHistoryItemInfo> entries or an error code
 * and message.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.ChargeHistoryItemInfo;
import com.lorrenor.charge.user.ui.mine.balance.expand.ExpandableGroup;

import java.util.List;

public interface ChargeHistoryContract {

    interface ChargeHistoryPresenterContract extends MvpModel {

        void loadChargeHistory(String year, int index);
    }

    interface ChargeHistoryViewContract extends LoadingView {

        void showChargeHistory(List<ExpandableGroup<String,ChargeHistoryItemInfo>> list);

        void showError(int code, String message);
    }
}
