/*
 * Declares both halves of the home screen's model–view–presenter pairing. The Presenter extends
 * MvpModel and has a load call for app config, banners, city list, notice, services and paged
 * stations, plus release. The View extends LoadingView and takes results through show, update,
 * loaded and error callbacks. Nothing here fixes call order or threading; that is left to the
 * classes that implement these interfaces.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.StationBean;

import com.zaaach.citypicker.model.City;

import java.util.List;

public interface HomeContract2 {

    interface View extends LoadingView {

        void updateCityList(List<City> cities);

        /**
         * Takes three service lists of the same bean type; the order in which they are passed is
         * the only thing that tells them apart.
         */
        void showServices(List<HomeServiceInfo.DataBean> list, List<HomeServiceInfo.DataBean> list2, List<HomeServiceInfo.DataBean> list3);

        void showBanners(List<BannerInfo.DataBean> list, List<String> list2);

        void showStations(List<StationBean.DataBean> list);

        void showStationsError(int code, String message);

        void onCityListRefreshed(int code, String msg);

        void onDataLoaded(Object data);

        void onLoadComplete();

        void onLoadEnd();

        void showNotice(String notices);
    }

    interface Presenter extends MvpModel {

        void loadAppConfig();

        void loadBanners();

        void loadCityList();

        void loadNotice();

        void loadServices();

        /**
         * pIndex is the page index and defaultCityCode selects the city; the results arrive at
         * showStations or showStationsError.
         */
        void loadStations(int pIndex, String defaultCityCode);

        void release();
    }
}
