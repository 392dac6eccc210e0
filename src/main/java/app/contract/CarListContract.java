/*
 * Declares a view and presenter pair for CarInfo.DataBean items. The presenter takes a search key
 * or a page number. The view takes a single car, a list, or page-numbered error reports.
 */
package app.contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.CarInfo;

import java.util.List;

public interface CarListContract {
    interface CarListView extends LoadingView {
        void showCarListError(int page, String msg);

        void showCar(CarInfo.DataBean car);

        void showCarList(List<CarInfo.DataBean> data);

        void showLoadError(int page, String msg);
    }

    interface CarListPresenter extends MvpModel {
        void onSearch(String key);
        void onPageChanged(int page);
    }
}
