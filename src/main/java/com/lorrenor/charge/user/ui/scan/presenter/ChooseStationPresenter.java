/*
 * Loads pages of nearby stations for the choose-station screen and hands them to the view.
 * loadPage builds a request from the cached city code and coordinates, the device id and a fixed
 * page size of 10, then sends it through ChargingApi.queryStationPage. The returned disposable is
 * registered with addDisposable. Both result paths hide the loading indicator before reporting
 * stations or an error.
 */
package com.lorrenor.charge.user.ui.scan.presenter;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.body.RequestPageBody;
import com.lorrenor.charge.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import contract.ChooseStationContract;

public class ChooseStationPresenter extends BasePresenter<ChooseStationContract.Presenter, ChooseStationContract.View> implements ChooseStationContract.Presenter {

    /**
     * Shared singleton cache that supplies the city code and coordinates for each request.
     */
    private UserCache userStore = UserCache.getInstance();

    public ChooseStationPresenter(ChooseStationContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPage(int index) {
        // Before sending, the city code goes through padWithZeros with width 9 and each coordinate
        // with width 6.
        String cityCode=ViewUtils.padWithZeros(userStore.getAdCode(),9);
        String lat=ViewUtils.padWithZeros(userStore.getLat(),6);
        String lng=ViewUtils.padWithZeros(userStore.getLng(),6);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("deviceNo", DeviceUtils.getDeviceId(BaseApplication.getContext()));//设备id
        paramMap.put("cityCode", cityCode);//城市代码
        paramMap.put("lng", lng);//经度
        paramMap.put("lat", lat);//纬度

        RequestPageBody body=new RequestPageBody();
        body.setSize(10);
        // The caller supplies the page index, and the size stays 10 for every page.
        body.setIndex(index);
        body.setData(paramMap);

        addDisposable(ChargingApi.queryStationPage(body,new HttpRequestCallback<StationBean>() {
            @Override
            public void requestSuccess(StationBean info) {

                int code = info.getCode();
                view.hideLoading();

                // Only code 200 counts as success. Any other code is sent to showError with the
                // server message, and so is a transport failure in requestError below.
                if(code==200){
                    ArrayList<StationBean.DataBean> list=new ArrayList<>();
                    list.addAll(info.getData());
                    view.showStations(list);
                    }else{
                    view.showError(code,info.getMessage());
                }
            }
            @Override
            public void requestError(ApiException e) {
                view.hideLoading();
                view.showError(e.getCode(), e.getMessage());
            }
        }));
    }
}
