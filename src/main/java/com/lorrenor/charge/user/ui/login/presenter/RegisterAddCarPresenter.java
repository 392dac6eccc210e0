/*
 * Sends the add-car request built by RegisterAddCarActivity through UserRequests.addCar, together
 * with the cached user's getAvatar value, and reports to AddCarContract.View2. On code 200 it
 * builds the CarInfo given to the view from the request body, not from the reply.
 */
package com.lorrenor.charge.user.ui.login.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.UserRequests;
import com.lorrenor.charge.user.net.bean.CarInfo;
import com.lorrenor.charge.user.net.body.AddCarRequestBody;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import app.user.contract.AddCarContract;

public class RegisterAddCarPresenter extends BasePresenter<AddCarContract.Presenter, AddCarContract.View2>
        implements AddCarContract.Presenter {

    private UserDataStore userCore;

    public RegisterAddCarPresenter(AddCarContract.View2 view) {
        super(view);
        // The user store is fetched once here, and addCar reads getAvatar from it on each request.
        userCore = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void addCar(AddCarRequestBody bodyBean) {
        //请求添加车辆
        addDisposable(UserRequests.addCar(userCore.getAvatar(), bodyBean, new HttpRequestCallback<BaseJsonHeader>() {
            @Override
            public void requestSuccess(BaseJsonHeader baseJsonHeader) {
                view.dismissLoading();
                int code = baseJsonHeader.getCode();
                if (code == 200) {
                    // Only the user id, model, name and plate are copied. The vin, battery and
                    // engine values in the body are left out of CarInfo, so CarAddedEvent
                    // subscribers never receive them.
                    CarInfo.DataBean carInfo = new CarInfo.DataBean();
                    carInfo.setUserId(bodyBean.getUserId());
                    carInfo.setCarModel(bodyBean.getCarModel());
                    carInfo.setCarName(bodyBean.getCarName());
                    carInfo.setCarNo(bodyBean.getCarNo());
                    view.showCarInfo(carInfo);
                } else {
                    view.showAddCarError(code, baseJsonHeader.getMessage());
                }
            }

            @Override
            public void requestError(ApiException e) {
                // Network and parse failures pass the exception's code, so showAddCarError
                // receives server errors and request failures in the same form.
                view.dismissLoading();
                view.showAddCarError(e.getCode(), e.getMessage());
            }
        }));
    }
}
