/*
 * Declares the home screen's presenter, which loads app config, banners, the city list, services,
 * stations by index and city code, and one station's details, and which can be released. Its view
 * receives each of these results along with several state changes.
 */
package contract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.DetailsBean;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.StationBean;

import com.zaaach.citypicker.model.City;

import java.util.List;

public interface HomeContract {

    interface Presenter extends MvpModel {

        void loadAppConfig();

        void loadBanners();

        void loadCityList();

        void loadServices();

        void loadStationDetails(StationBean.DataBean bean);

        void loadStations(int pIndex, String defaultCityCode);

        void release();
    }

    interface View extends LoadingView {

        void updateCityList(List<City> cities);

        /**
         * Takes the station entry together with its loaded details; the entry has the same type as
         * loadStationDetails' argument.
         */
        void showStationDetails(StationBean.DataBean stationBean, DetailsBean.DataBean detailsBean);

        void showRequestError(int code, String message);

        void showStartUpWyc(boolean flag);

        /**
         * Station loading has its own error and hide-loading callbacks, separate from
         * showRequestError.
         */
        void showStationsError(int code, String message);

        void hideStationsLoading();

        void onCityListUpdated(int newVersion, String updatedTime);

        void onDataChanged(Object data);

        void onDataEmpty();

        void onNetworkChanged(boolean isConnected);

        /**
         * Receives the banner entries and, separately, a list of image URL strings.
         */
        void showBanners(List<BannerInfo.DataBean> bannerList, List<String> imageUrls);

        void showServices(List<HomeServiceInfo.DataBean> dataBeans);

        void showStations(List<StationBean.DataBean> stations);
    }
}
