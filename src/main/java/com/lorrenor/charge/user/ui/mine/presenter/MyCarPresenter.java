/*
 * Backs the car screen with two server calls. onCarEdited removes the given car by its id and
 * reports the list position back so the view can drop that row. onCarDeleted loads one page of the
 * user's cars through ChargingApi.queryCarList and a callback object. Removal outcomes go to
 * showCarDeleted or showCarUpdateError, and list outcomes go to showCars or showCarError. Every
 * path dismisses the loading indicator.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import app.contract.CarInfoContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.bean.CarInfo;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.ui.mine.model.CarListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 修改车辆数据处理
 */
public class MyCarPresenter extends BasePresenter<CarInfoContract.CarInfoPresenter,
        CarInfoContract.CarInfoView>
        implements CarInfoContract.CarInfoPresenter {
    /**
     * Supplies the first request argument (getAvatar) and the phone number used to look up the car
     * list.
     */
    private UserDataStore userManager = UserCache.getInstance();

    public MyCarPresenter(CarInfoContract.CarInfoView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    /**
     * 车辆删除结果
     */
    private void onDeleteCarResult(int index, BaseJsonHeader jsonHeader) throws Exception {
        // index is not used by the request; it is carried through the lambda so that on code 200
        // the view learns which row was removed.
        int code = jsonHeader.getCode();
        view.dismissLoading();
        if (code == 200) {
            view.showCarDeleted(index);
        } else {
            view.showCarUpdateError(code, jsonHeader.getMessage());
        }
    }

    /**
     * 车辆删除失败
     */
    private void onDeleteCarError(Throwable throwable) throws Exception {
        // Reached only after the retry in onCarEdited has given up, so the view sees one error per
        // removal attempt.
        ApiException error = ApiException.from(throwable);
        view.dismissLoading();
        view.showCarUpdateError(error.getCode(), error.getMessage());
    }

    /**
     * 删除车辆
     */
    @Override
    public void onCarEdited(int index, CarInfo.DataBean car) {
        // Only the car id is sent, so any other fields of car are ignored here.
        Map<String, Object> params = new HashMap<>();
        params.put("carId", car.getCarId());

        // retryWhen with RetryWithDelay(1, 1) resubscribes to the removal call on error before the
        // error reaches onDeleteCarError. It sits ahead of io_main, so the retry happens inside
        // the same chain.
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .removeCarInfo(userManager.getAvatar(), params)
                .retryWhen(new RetryWithDelay(1, 1))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(jsonHeader -> onDeleteCarResult(index, jsonHeader),
                        throwable -> onDeleteCarError(throwable)));
    }

    /**
     * 车辆列表请求
     */
    @Override
    public void onCarDeleted(int index) {
        // The page number, the phone number and getAvatar go straight to queryCarList. The
        // anonymous callback keeps a reference to this presenter, and its view, until
        // addDisposable's subscription finishes.
        addDisposable(ChargingApi.queryCarList(userManager.getAvatar(), userManager.getUserPhone(),
                index, new HttpRequestCallback<CarListModel>() {
                    @Override
                    public void requestSuccess(CarListModel carModel) {
                        view.dismissLoading();
                        int code = carModel.getCode();
                        if (code == 200) {
                            CarListModel.DataCarBean dataCar = carModel.getData();
                            // A 200 reply with no data object dismisses the loading indicator but
                            // calls neither showCars nor showCarError.
                            if (dataCar != null) {
                                List<CarInfo.DataBean> records = dataCar.getRecords();
                                view.showCars(records);
                            }
                        } else {
                            view.showCarError(code, carModel.getMessage());
                        }
                    }

                    @Override
                    public void requestError(ApiException error) {
                        // Transport and parsing failures arrive here already wrapped as
                        // ApiException, so they use the same showCarError path as server codes.
                        view.dismissLoading();
                        view.showCarError(error.getCode(), error.getMessage());
                    }
                }));
    }
}
