/*
 * Shows the details of an order in arrears. The intent's amounts fill the price rows right away,
 * and the order detail is then loaded through the presenter. initData reads offline_price, price
 * and order_id, shows the price rows and asks the presenter for the order. The answer comes back
 * through showOrderDetail into fillOrderDetail, or through showOrderDetailError. The recharge link
 * opens the recharge list, and a PayResult event closes this page.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.OrderDetail;
import com.lorrenor.charge.user.tcp.domain.bean.PayResult;
import com.lorrenor.charge.user.ui.order.presenter.OfflineOrderPresenter;
import com.lorrenor.charge.user.ui.recharge.activity.PriceReChargeListActivity;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import contract.OfflineOrderContract;

public class OfflineActivity extends ChargeBaseActivity<OfflineOrderPresenter, OfflineOrderContract.View>
                              implements OfflineOrderContract.View, TitleBarListener{
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.user_code_view)
    TextView userCodeView;
    @BindView(R.id.m_price_view)
    TextView mPriceView;
    @BindView(R.id.offline_price_view)
    TextView offlinePriceView;
    @BindView(R.id.recharge_text_btn)
    TextView rechargeTextView;
    @BindView(R.id.min_charge_price)
    TextView minChargePriceView;
    @BindView(R.id.order_id_view)
    TextView orderIdView;
    @BindView(R.id.order_price_view)
    TextView orderPriceView;
    @BindView(R.id.order_state_view)
    TextView orderStateView;
    @BindView(R.id.charge_num_view)
    TextView chargeNumView;
    @BindView(R.id.station_name_view)
    TextView stationNameView;
    @BindView(R.id.stop_name_view)
    TextView stopNameView;
    @BindView(R.id.start_time_view)
    TextView startTimeView;
    @BindView(R.id.end_time_view)
    TextView endTimeView;
    @BindView(R.id.charge_type_view)
    TextView chargeTypeView;
    @BindView(R.id.park_price_view)
    TextView parkPriceView;

    /**
     * Set in initView and read by fillOrderDetail.
     */
    private UserDataStore userInfo;
    /**
     * Both amounts come from the intent extras and default to 0.0 when a key is missing.
     */
    private double totalPrice = 0.0;
    private double offlinePrice = 0.0;
    private String orderId = "";

    /**
     * Fills the user rows and then the order rows. Text fields that are empty leave the layout's
     * default text in place, except the two time rows, which show "无" when empty.
     */
    private void fillOrderDetail(OrderDetail.DtataBean orderDetail){
        userNameView.setText(userInfo.getCarType());
        userCodeView.setText(userInfo.getToken());
        if(orderDetail == null){
            return;
        }
        String orderStateStr = orderDetail.getOrderState();
        String orderIdStr = orderDetail.getOrderId();
        String chargeNameStr = orderDetail.getStationName();
        String stopNameStr = orderDetail.getShopName();
        String chargeTypeStr = orderDetail.getChargingType();

        if(!TextUtils.isEmpty(orderIdStr)){
            orderIdView.setText(orderIdStr);
        }
        // For an OFFLINE order the amount, energy and parking rows show a settling placeholder
        // instead of numbers.
        if("OFFLINE".equals(orderStateStr)){
            orderPriceView.setText("结算中");
            chargeNumView.setText("结算中");
            parkPriceView.setText("结算中");
        } else {
            orderPriceView.setText(ViewUtils.formatMoney(orderDetail.getTotalPrice())+"元");
            chargeNumView.setText(ViewUtils.formatMoney(orderDetail.getTotalEnergy())+"度");
            parkPriceView.setText(ViewUtils.formatMoney(orderDetail.getParkPrice())+"元");
        }
        if(!TextUtils.isEmpty(chargeNameStr)){
            stationNameView.setText(chargeNameStr);
        }
        if(!TextUtils.isEmpty(stopNameStr)){
            stopNameView.setText(stopNameStr);
        }
        String startTime = orderDetail.getChargingBeginDt();
        String endTime = orderDetail.getChargingEndDt();
        if(TextUtils.isEmpty(startTime)){
            startTimeView.setText("无");
        } else {
            startTimeView.setText(startTime);
        }
        if(TextUtils.isEmpty(endTime)){
            endTimeView.setText("无");
        } else {
            endTimeView.setText(endTime);
        }
        if(!TextUtils.isEmpty(chargeTypeStr)){
            chargeTypeView.setText(chargeTypeStr);
        }
        if(!TextUtils.isEmpty(orderStateStr)){
            String orderStateText = ViewUtils.getOrderStatusText(orderStateStr);
            orderStateView.setText(orderStateText);
        }
    }

    private void refreshPriceViews(){
        mPriceView.setText("￥"+ViewUtils.formatMoney(totalPrice));
        // The absolute value is shown, so a negative arrears figure appears without its sign.
        offlinePriceView.setText("￥"+ViewUtils.formatMoney(Math.abs(offlinePrice)));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_offline_layout;
    }

    @Override
    public OfflineOrderPresenter createPresenter() {
        return new OfflineOrderPresenter(this);
    }


    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            return;
        }
        offlinePrice = bundle.getDouble("offline_price");
        totalPrice = bundle.getDouble("price");
        orderId = bundle.getString("order_id");
        // The amount still to pay is the gap between the two values, shown without a sign. For
        // example, an offline_price of 50 and a price of 30 give 20, and so do 30 and 50.
        double minPrice = offlinePrice - totalPrice;
        minChargePriceView.setText("￥"+ViewUtils.formatMoney(Math.abs(minPrice)));
        refreshPriceViews();
        // The order rows fill in only after the presenter calls back with the detail.
        presenter.loadOrderDetail(orderId);
    }

    @OnClick(R.id.recharge_text_btn)
    public void onRecharge(){
        ActivityNavigator.startActivity(mContext, PriceReChargeListActivity.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitleText("欠费详情");
        // Underlines the recharge text and turns on anti-aliasing for its paint.
        rechargeTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rechargeTextView.getPaint().setAntiAlias(true);
        // fillOrderDetail reads userInfo, so it has to be set before any detail arrives.
        userInfo = UserCache.getInstance();
        titleBar.setTitleBarListener(OfflineActivity.this);
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(OfflineActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void showOrderDetail(OrderDetail.DtataBean dataBean) {
        // A null detail from the presenter leaves the page as it is, including the user rows.
        if(dataBean == null) return;
        fillOrderDetail(dataBean);
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        // Any PayResult closes the page, whatever the payment outcome.
        if(event instanceof PayResult){
            ActivityStack.getInstance().finishClass(OfflineActivity.class);
        }
    }

    @Override
    public void showOrderDetailError(int errCode, String msg) {
        // A 401 code opens the re-login dialog. Other codes show the message as a toast.
        if(errCode == 401){
            AuthDialogUtils.showReLoginDialog(mActivity, msg);
        } else {
            ToastUtils.showCenterLongToast(mContext, msg);
        }
    }
}
