/*
 * Loads one page of the user's coupons and passes the result to the coupon view. loadCoupons
 * builds a nested request map from the cached user data, calls getCouponList and subscribes
 * through the schedulers helper. Either handleCouponResult or handleCouponError then receives the
 * outcome, and each hides the loading indicator before showing coupons or an error. start does
 * nothing, so loading happens only when the view calls loadCoupons.
 */
package com.lorrenor.charge.user.ui.mine.coupon.presenter;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.ui.mine.coupon.model.CouponInfo;

import couponcontract.CouponContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponPresenter extends BasePresenter<CouponContract.Presenter,CouponContract.View>
        implements CouponContract.Presenter{

    /**
     * Cached user data from UserCache, read fresh on each loadCoupons call for the phone value and
     * the avatar value sent with the request.
     */
    private UserDataStore userInfo;

    public CouponPresenter(CouponContract.View view) {
        super(view);
        userInfo = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCoupons(int page,int couponType) {
        Map<String, Object> requestData = new HashMap<>();
        // The "userId" key is filled from getUserPhone(), and couponType is passed through as
        // given.
        requestData.put("userId", userInfo.getUserPhone());
        requestData.put("couponType", couponType);
        Map<String, Object> couponRequest = new HashMap<>();
        // Paging wraps the filter map: page 2, for example, sends index 2 with a fixed size of 10
        // and the filters under "data".
        couponRequest.put("index", page);
        couponRequest.put("size", 10);
        couponRequest.put("data", requestData);

        // The first argument to getCouponList is the cached getAvatar() value. The subscription is
        // registered through addDisposable so the presenter keeps hold of it.
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getCouponList(userInfo.getAvatar(),couponRequest)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(
                        result -> handleCouponResult(result),
                        throwable -> handleCouponError(throwable)
                ));
    }

    /**
     * hideLoading runs before the code check, so the indicator clears for both success and
     * server-reported failure.
     */
    private void handleCouponResult(CouponInfo result) throws Exception {
        int code = result.getCode();
        view.hideLoading();
        // Only 200 counts as success. Any other code, such as 500, reaches showError with the
        // server's message.
        if (code == 200) {
            List<CouponInfo.DataBean> dataBean = result.getData();
            ((CouponContract.View) view).showCoupons(dataBean);
        } else {
            view.showError(code, result.getMessage());
        }
    }

    /**
     * Transport or parsing failures are converted by ApiException.fromThrowable into a code and
     * message, so the view handles them through the same showError path as server errors.
     */
    private void handleCouponError(Throwable throwable) throws Exception {
        view.hideLoading();
        ApiException e = ApiException.fromThrowable(throwable);
        view.showError(e.getCode(), e.getMessage());
    }
}
