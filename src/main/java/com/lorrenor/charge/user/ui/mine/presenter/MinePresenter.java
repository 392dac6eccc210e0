/*
 * Fetches the personal-center data for the current user and passes it to the view. loadFm picks a
 * user id from UserCache and sends it to getPersonalInfo, with userManager.getAvatar() as the
 * first argument. The reply goes to onInfoResult and any failure to onInfoError, and both hide the
 * loading indicator before reporting.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import app.contract.PersonalFmContract;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心数据处理
 */
public class MinePresenter extends BasePresenter<PersonalFmContract.PersonalFmPresenter,
        PersonalFmContract.PersonalFmView>
        implements PersonalFmContract.PersonalFmPresenter {
    /**
     * Shared UserCache instance, read on each loadFm call so the request uses whichever user is
     * cached at that moment.
     */
    private UserDataStore userManager = UserCache.getInstance();

    public MinePresenter(PersonalFmContract.PersonalFmView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    /**
     * 个人中心 请求结果
     */
    private void onInfoResult(PersonalFmBean result) throws Exception {
        // Only code 200 counts as success; any other code goes to showFmFailure with the server's
        // message.
        int code = result.getCode();
        view.dismissLoading();
        if (code == 200) {
            PersonalFmBean.DataBean dataBean = result.getData();
            view.showFm(dataBean);
        } else {
            view.showFmFailure(code, result.getMessage());
        }
    }

    /**
     * 个人中心 失败
     */
    private void onInfoError(Throwable throwable) throws Exception {
        view.dismissLoading();
        // ApiException.from turns any throwable into a code and message, so transport failures
        // reach the same showFmFailure path as rejected requests.
        ApiException error = ApiException.from(throwable);
        view.showFmFailure(error.getCode(), error.getMessage());
    }

    /**
     * 个人中心数据请求
     */
    @Override
    public void loadFm() {
        String phone = userManager.getUserPhone();
        // The phone number is the fallback id, replaced by the charge user's own id only when a
        // charge user is cached.
        String userId = phone;
        if (userManager.getChargeUser() != null) {
            userId = userManager.getChargeUser().getUserId();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);


        // The Observable is built, transformed by io_main and subscribed in one chain, and
        // addDisposable hands the subscription to the base presenter.
        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getPersonalInfo(userManager.getAvatar(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> onInfoResult(result),
                        throwable -> onInfoError(throwable)));
    }
}
