/*
 * Loads the user's card balances and totals them. loadCardBalance sends the cached phone number as
 * userId, and the result, passed through RxSchedulersHelper.io_main(), reaches
 * handleCardBalanceResult. That handler sums each shop's used price and passes both the per-shop
 * list and the total to showBalances. Failures and non-200 codes end in showError.
 */
package com.lorrenor.charge.user.ui.recharge.presenter;

import app.recharge.mvp.CardBalanceContract;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.ArithmeticUtils;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.ui.recharge.model.CardBalanceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantChargeChoosePresenter extends BasePresenter<CardBalanceContract.CardBalancePresenter, CardBalanceContract.CardBalanceView>
        implements CardBalanceContract.CardBalancePresenter{

    //用户缓存数据
    private UserDataStore userSession = UserCache.getInstance();

    public MerchantChargeChoosePresenter(CardBalanceContract.CardBalanceView view) {
        super(view);
    }

    /**
     * 加载卡余额
     */
    @Override
    public void loadCardBalance() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        addDisposable(
                ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                        .getCardBalance(userSession.getAvatar(),params)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(cardBalanceInfo -> handleCardBalanceResult(cardBalanceInfo),
                                throwable -> handleCardBalanceError(throwable))
        );
    }

    @Override
    public void start() {

    }

    /**
     * 处理卡余额响应实体
     *
     * @param cardBalanceInfo 实体
     */
    private void handleCardBalanceResult(CardBalanceInfo cardBalanceInfo) throws Exception {

        int resultCode = cardBalanceInfo.getCode();

        if(resultCode == 200){

            List<CardBalanceInfo.DataBean> data = cardBalanceInfo.getData();

            // Example: entries with used prices 12.5, null and 3.25 add 12.5, 0 and 3.25, since
            // getUsedPrice maps null to 0; an empty or null list leaves the balance at 0.0.
            double balance = 0.0;

            if(data!=null && data.size() > 0){

                for (CardBalanceInfo.DataBean datum : data) {
                    Double amount = datum.getUsedPrice();
                    if (amount != null) {
                        // The running total is built with ArithmeticUtils.add2 instead of plain
                        // addition.
                        balance = ArithmeticUtils.add2(balance,amount);
                    }else{
                        balance = ArithmeticUtils.add2(balance,0D);
                    }
                }
            }

            ((CardBalanceContract.CardBalanceView)view).showBalances(data,balance);

        }else{

            view.dismissLoading();
            view.showError(resultCode,cardBalanceInfo.getMessage());
        }
    }


    /**
     * 卡余额异常反馈
     *
     * @param throwable 异常
     */
    private void handleCardBalanceError(Throwable throwable) throws Exception {
        view.dismissLoading();
        ApiException apiException = ApiException.fromThrowable(throwable);
        // A network or parse failure is converted by ApiException.fromThrowable into the same
        // code-and-message form as a non-200 response.
        view.showError(apiException.getCode(),apiException.getMessage());
    }


}
