/*
 * Loads a page of stations from a caller-built RequestPageBody and reports it to the station list
 * view. It fills in no parameters itself, so page size and filters are entirely the caller's. The
 * callback hides loading on every outcome, then shows the list on code 200 or the code and message
 * otherwise.
 */
package com.lorrenor.charge.user.ui.home.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.body.RequestPageBody;

import java.util.List;

import contract.StationContract;

public class StationListPresenter extends BasePresenter<StationContract.Presenter, StationContract.View>
        implements StationContract.Presenter {
    public StationListPresenter(StationContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadStations(RequestPageBody body) {
         addDisposable(ChargingApi.queryStationPage(body, new HttpRequestCallback<StationBean>() {

            @Override
            public void requestSuccess(StationBean bean) {
                int code = bean.getCode();
                view.hideLoading();
                if (code == 200) {
                    List<StationBean.DataBean> data = bean.getData();
                    view.showStations(data);
                } else {
                    view.showStationsError(code, bean.getMessage());
                }
            }

            @Override
            public void requestError(ApiException exception) {
                // Transport failures already arrive as ApiException, so their code and message go
                // to the same error display as server-side codes.
                view.hideLoading();
                view.showStationsError(exception.getCode(), exception.getMessage());
            }
        }));
    }
}
