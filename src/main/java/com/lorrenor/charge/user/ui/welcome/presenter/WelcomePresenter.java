/*
 * Welcome screen presenter. start(activity) sets up the app extensions and then asks the view to
 * load its boot advert. requestAdvert() fetches the latest advert, stores it in UserCache and
 * passes it to the view.
 */
package com.lorrenor.charge.user.ui.welcome.presenter;

import android.app.Activity;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.UserApiRequests;
import com.lorrenor.charge.user.net.bean.WelcomeAdvBean;

import contract.WelcomeContract;

/**
 * 启动页：同意协议后初始化扩展，加载开机广告
 */
public class WelcomePresenter extends BasePresenter<WelcomeContract.Presenter, WelcomeContract.WelcomeView>
        implements WelcomeContract.Presenter {

    public WelcomePresenter(WelcomeContract.WelcomeView view) {
        super(view);
    }

    @Override
    public void start() {
    }

    @Override
    public void start(Activity activity) {
        ChargeApplication.setupExtensions(activity);
        view.loadBootAdvert();
    }

    /**
     * 拉取最新开机广告并缓存，下次启动时显示
     */
    @Override
    public void requestAdvert() {
        // The request's disposable is handed to the base presenter through addDisposable instead
        // of being kept here.
        addDisposable(UserApiRequests.getWelcomeAdvert(new HttpRequestCallback<WelcomeAdvBean>() {
            @Override
            public void requestSuccess(WelcomeAdvBean bean) {
                // Only a 200 code with non-null data updates the cache and the view. Any other
                // code, and every request error, leaves the cached advert and the screen
                // unchanged.
                if (bean.getCode() == 200 && bean.getData() != null) {
                    UserCache.getInstance().setWelcomeAdv(bean.getData());
                    view.showAdvert(bean.getData());
                }
            }

            @Override
            public void requestError(ApiException e) {
            }
        }));
    }
}
