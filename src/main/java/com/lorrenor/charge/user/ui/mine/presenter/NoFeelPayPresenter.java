/*
 * Handles the car list for the no-feel-pay screen. onSearch registers a car by plate number for
 * the cached user. On success it builds a local car record from the request and shows it, without
 * reading anything back from the server. onPageChanged loads one page of the user's cars. Both use
 * HttpRequestCallback objects that dismiss the loading indicator first and then report success or
 * a code and message to the view.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import app.contract.CarListContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargingApi;
import com.lorrenor.charge.user.net.api.UserRequests;
import com.lorrenor.charge.user.net.bean.CarInfo;
import com.lorrenor.charge.user.net.body.AddCarRequestBody;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.ui.mine.model.CarListModel;

import java.util.List;

/**
 * 无感支付
 */
public class NoFeelPayPresenter extends BasePresenter<CarListContract.CarListPresenter,
        CarListContract.CarListView>
        implements CarListContract.CarListPresenter {
    private UserDataStore userManager = UserCache.getInstance();

    public NoFeelPayPresenter(CarListContract.CarListView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void onSearch(String query) {
        // 根据车牌添加车辆
        final AddCarRequestBody request = new AddCarRequestBody();
        // The phone number serves as the user id for the new car, and the search text is used
        // unchanged as the plate number.
        request.setUserId(userManager.getUserPhone());
        request.setCarNo(query);

        // request is final so the anonymous callback can read it back when the reply arrives.
        addDisposable(UserRequests.addCar(userManager.getAvatar(), request,
                new HttpRequestCallback<BaseJsonHeader>() {
                    @Override
                    public void requestSuccess(BaseJsonHeader jsonHeader) {
                        view.dismissLoading();
                        int code = jsonHeader.getCode();
                        if (code == 200) {
                            // The car shown on success is assembled from the request, not from the
                            // reply. Car model and car name hold whatever AddCarRequestBody
                            // returns for them, since only the user id and plate are set here.
                            CarInfo.DataBean car = new CarInfo.DataBean();
                            car.setUserId(request.getUserId());
                            car.setCarModel(request.getCarModel());
                            car.setCarName(request.getCarName());
                            car.setCarNo(request.getCarNo());

                            view.showCar(car);
                        } else {
                            // Any code other than 200 means the car was not added, and the
                            // server's message goes to the view.
                            view.showLoadError(code, jsonHeader.getMessage());
                        }
                    }

                    @Override
                    public void requestError(ApiException error) {
                        view.dismissLoading();
                        view.showLoadError(error.getCode(), error.getMessage());
                    }
                }));
    }

    @Override
    public void onPageChanged(int index) {
        // The same list query as the car screen: getAvatar, the phone number and the page index,
        // with results sent to showCarList.
        addDisposable(ChargingApi.queryCarList(userManager.getAvatar(), userManager.getUserPhone(),
                index, new HttpRequestCallback<CarListModel>() {
                    @Override
                    public void requestSuccess(CarListModel carList) {
                        view.dismissLoading();
                        int code = carList.getCode();
                        if (code == 200) {
                            CarListModel.DataCarBean dataCar = carList.getData();
                            // A 200 reply without a data object leaves the list unchanged and
                            // reports no error.
                            if (dataCar != null) {
                                List<CarInfo.DataBean> records = dataCar.getRecords();
                                view.showCarList(records);
                            }
                        } else {
                            view.showCarListError(code, carList.getMessage());
                        }
                    }

                    @Override
                    public void requestError(ApiException error) {
                        // Failures arrive already converted to ApiException, so they share
                        // showCarListError with server-side codes.
                        view.dismissLoading();
                        view.showCarListError(error.getCode(), error.getMessage());
                    }
                }));
    }
}
