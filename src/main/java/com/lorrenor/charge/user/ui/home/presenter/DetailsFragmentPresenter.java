/*
 * Fetches one station's details by id and hands them to the details view. loadDetails sends only
 * stationId to getStationDetail and registers the subscription through addDisposable. The success
 * handler forwards the data on code 200 and otherwise shows the server's code and message, while
 * the error handler converts the Throwable first.
 */
package com.lorrenor.charge.user.ui.home.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.DetailsBean;

import java.util.HashMap;
import java.util.Map;

import contract.DetailsContract;

public class DetailsFragmentPresenter extends BasePresenter<DetailsContract.Presenter, DetailsContract.View>
        implements DetailsContract.Presenter {
    public DetailsFragmentPresenter(DetailsContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadDetails(int stationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getStationDetail(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        (bean) -> {handleDetailsSuccess(bean);},
                        (t)->{handleDetailsError(t);}
                ));
    }

    private void handleDetailsSuccess(DetailsBean bean) throws Exception {
        // Hiding the loading state before the branch means both the 200 path and the non-200 path
        // end it.
        view.hideLoading();
        int code = bean.getCode();
        if (code == 200) {
            DetailsBean.DataBean data = bean.getData();
            view.showDetails(data);
        } else {
            view.showError(code, bean.getMessage());
        }
    }

    private void handleDetailsError(Throwable error) throws Exception {
        view.hideLoading();
        // Conversion through ApiException.handle lets thrown failures reach showError with the
        // same code-and-message pair as server failures.
        ApiException exception = ApiException.handle(error);
        view.showError(exception.getCode(), exception.getMessage());
    }
}
