/*
 * Loads a year's charge records for the current user and groups them by date for an expandable
 * list. loadChargeHistory requests getAmountList with opType "2", the year and shop 1.
 * handleChargeHistory re-serialises the response data to JSON and builds one expanded
 * ExpandableGroup per date entry. Each group holds its parsed items and the sum of their pay
 * prices, and the whole list goes to showChargeHistory. Empty data, non-200 codes and thrown
 * errors all end in showError.
 */
package com.lorrenor.charge.user.ui.mine.balance.presenter;

import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.ArithmeticUtils;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.ChargeHistoryItemInfo;
import com.lorrenor.charge.user.net.body.ResponseBody;
import com.lorrenor.charge.user.ui.mine.balance.expand.ExpandableGroup;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import contract.ChargeHistoryContract;

public class ChargeHistoryPresenter extends BasePresenter<ChargeHistoryContract.ChargeHistoryPresenterContract, ChargeHistoryContract.ChargeHistoryViewContract> implements ChargeHistoryContract.ChargeHistoryPresenterContract {
    private UserDataStore userSession = UserCache.getInstance();

    public ChargeHistoryPresenter(ChargeHistoryContract.ChargeHistoryViewContract chargeHistoryView) {
        super(chargeHistoryView);
    }

    @Override
    public void loadChargeHistory(String year, int index) {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userSession.getUserPhone());
        params.put("opType", "2");
        params.put("year", year);
        params.put("shopId", 1);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getAmountList(
                        userSession.getAvatar()
                        , params
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::handleChargeHistory,
                        this::handleChargeHistoryError));
    }

    @Override
    public void start() {

    }

    private void handleChargeHistory(ResponseBody body) throws Exception {

        int code = body.getCode();
        if (code == 200) {

            // body.getData() is turned back into a JSON string so org.json can walk it; an empty
            // string leads to showError carrying the 200 code and the server message.
            String response = JsonHelper.toJson(body.getData());
            if (!TextUtils.isEmpty(response)) {
                JSONArray mRootArrayParams = new JSONArray(response);
                List<ExpandableGroup<String, ChargeHistoryItemInfo>> total_list = new ArrayList<>();
                for (int i = 0; i < mRootArrayParams.length(); i++) {
                    ExpandableGroup<String, ChargeHistoryItemInfo> mGroup = new ExpandableGroup<>();
                    // Each array element must be an object with a dateTimeStr string and a list
                    // array. A missing key makes getString or getJSONArray throw JSONException,
                    // which propagates out of this method.
                    JSONObject mJsonObject = mRootArrayParams.getJSONObject(i);
                    if (null != mJsonObject) {
                        Gson mGson = new Gson();
                        String dateTime = mJsonObject.getString("dateTimeStr");
                        JSONArray listArray = mJsonObject.getJSONArray("list");
                        // Groups start expanded, so ExpandableAdapter shows their items as rows
                        // straight away.
                        mGroup.setExpanded(true);
                        List<ChargeHistoryItemInfo> item_list = new ArrayList<>();
                        double cost_price_total = 0;
                        for (int m = 0; m < listArray.length(); m++) {
                            JSONObject sub_item = listArray.getJSONObject(m);
                            ChargeHistoryItemInfo item = mGson.fromJson(sub_item.toString(), ChargeHistoryItemInfo.class);
                            // Items that Gson parses to null are skipped and add nothing to the
                            // total.
                            if (null != item) {
                                item_list.add(item);
                                // Pay prices are accumulated with ArithmeticUtils.add2 rather than
                                // plain double addition.
                                cost_price_total = ArithmeticUtils.add2(cost_price_total, item.getPayPrice());
                            }
                        }
                        mGroup.setItems(item_list);
                        // Group title is the date followed by the summed pay price
                        mGroup.setTitle(dateTime + "|" + cost_price_total);
                        total_list.add(mGroup);
                    }
                }
                // Called even when the array is empty, so the view can receive an empty group
                // list.
                view.showChargeHistory(total_list);
            } else {
                view.showError(code, body.getMessage());
            }
        } else {
            view.showError(code, body.getMessage());
        }
    }

    private void handleChargeHistoryError(Throwable e) throws Exception {
        // Request failures are converted through ApiException into a code and message for
        // showError.
        ApiException mError = ApiException.fromThrowable(e);
        view.showError(mError.getCode(), mError.getMessage());
    }
}
