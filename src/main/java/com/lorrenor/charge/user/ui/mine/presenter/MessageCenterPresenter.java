/*
 * Fetches pages of the user's messages from the server. requestCode builds the page request and
 * subscribes to getSmsPage, with the session's getAvatar() value as the first argument, and the
 * reply returns on the main thread through io_main. handleMessagesResult and handleMessagesError
 * both dismiss loading first. Then they show the message list or a failure code with its message,
 * and every request is tracked with addDisposable.
 */
package com.lorrenor.charge.user.ui.mine.presenter;

import app.contract.SmsContract;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.ui.home.model.UserSms;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterPresenter extends BasePresenter<SmsContract.SmsPresenter, SmsContract.SmsView> implements SmsContract.SmsPresenter {

    private UserDataStore userSession;

    public MessageCenterPresenter(SmsContract.SmsView view) {
        super(view);
        userSession = UserCache.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestCode(int index) {
        // The body asks for the given index with a fixed page size of 10 and an empty data map.
        // index is sent unchanged, so index 2 requests page 2 at 10 entries per page.
        Map<String, Object> params = new HashMap<>();
        params.put("index", index);
        params.put("size", 10);
        params.put("data", new HashMap<>());
        addDisposable(ApiHelper.getInstance()
                .getAPIService(ChargeServiceApi.class)
                .getSmsPage(userSession.getAvatar(), params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(getSmsList -> handleMessagesResult(getSmsList), throwable -> handleMessagesError(throwable)));
    }

    private void handleMessagesResult(UserSms response) throws Exception {
        view.dismissLoading();
        int code = response.getCode();
        if (code == 200) {
            // getData goes straight to showSmsList, even when it is null or empty, so the view
            // must handle both cases.
            List<UserSms.DataBean> smsInfoList = response.getData();
            view.showSmsList(smsInfoList);
        } else {
            view.showSmsFailure(code, response.getMessage());
        }
    }

    private void handleMessagesError(Throwable throwable) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.from(throwable);
        view.showSmsFailure(apiException.getCode(), apiException.getMessage());
    }

}
