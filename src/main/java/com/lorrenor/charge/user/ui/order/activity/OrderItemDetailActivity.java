/*
 * Shows the details of one charging order and lets the user copy its id or go on to rate it.
 * initData takes the order id and station image from the "info" extra, which may be an order-list
 * row or a comment entry, and then asks the presenter for the detail. showOrderDetail and
 * showError switch between the data panel and the empty state. bindOrderDetail fills the panel,
 * choosing placeholders, coupon rows and the total from the order state and prices, and hides
 * prices for bound users. The comment button opens OrderEvaluateActivity, and a RefreshEvent with
 * code 0 hides it again.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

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
import com.lorrenor.charge.user.net.bean.MyCommentBean;
import com.lorrenor.charge.user.net.bean.OrderDetail;
import com.lorrenor.charge.user.net.bean.OrderListInfo;
import com.lorrenor.charge.user.ui.order.presenter.OrderItemDetailPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.jakewharton.rxbinding3.view.RxView;

import contract.OrderItemDetailContract;

import event.RefreshEvent;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class OrderItemDetailActivity extends ChargeBaseActivity<OrderItemDetailPresenter, OrderItemDetailContract.View> implements OrderItemDetailContract.View,TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.data_linear)
    LinearLayout dataLinearLayout;
    @BindView(R.id.station_name_view)
    TextView stationNameView;
    @BindView(R.id.stop_name_view)
    TextView stopNameView;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.user_code_view)
    TextView userCodeView;
    @BindView(R.id.order_id_view)
    TextView orderIdView;
    @BindView(R.id.order_price_view)
    TextView orderPriceView;

    @BindView(R.id.charge_num_view)
    TextView chargeNumView;
    @BindView(R.id.park_price_view)
    TextView parkPriceView;
    @BindView(R.id.service_price_view)
    TextView servicePriceView;
    @BindView(R.id.total_price)
    TextView totalPriceView;

    @BindView(R.id.start_time_view)
    TextView startTimeView;
    @BindView(R.id.end_time_view)
    TextView endTimeView;
    @BindView(R.id.charge_type_view)
    TextView chargeTypeView;
    @BindView(R.id.pay_type_view)
    TextView payTypeView;
    @BindView(R.id.order_state_view)
    TextView orderStateView;
    @BindView(R.id.comment_btn)
    Button commentBtn;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.copy_text)
    TextView copyTextView;
    @BindView(R.id.coupon_price_view)
    TextView couponPriceText;
    @BindView(R.id.coupon_sub_text)
    TextView couponSubText;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.coupon_sub_layout)
    RelativeLayout couponSubLayout;

    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.total_layout)
    RelativeLayout totalLayout;
    @BindView(R.id.total_content_text)
    TextView totalContentText;

    /**
     * User cache: its user id and token fill the two user rows, and its isBound flag hides the
     * price sections.
     */
    private UserDataStore userInfo;
    /**
     * Read by onRequestFailed to decide on a retry; showOrderDetail and bindOrderDetail take an
     * OrderDetail.DtataBean parameter of their own, not this field.
     */
    private OrderDetail orderDetail=null;
    /**
     * Stays empty until initData reads the extra; onAddComment and the retry in onRequestFailed
     * both do nothing while it is empty.
     */
    private String orderId="";


    @Override
    public OrderItemDetailPresenter createPresenter() {
        return new OrderItemDetailPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_item_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("订单详情");
        // The comment button and data panel stay hidden until a detail arrives; bindOrderDetail
        // then decides the button.
        commentBtn.setVisibility(View.GONE);
        dataLinearLayout.setVisibility(View.GONE);

        couponLayout.setVisibility(View.GONE);
        couponSubLayout.setVisibility(View.GONE);
        // The default station image shows until initData sets the order's own image.
        ImageLoadUtils.loadRoundImageCached(this.context,R.drawable.station_default,imgView,R.drawable.station_default);

        ViewUtils2.hideViews(emptyImg,emptyText);
        userInfo = UserCache.getInstance();
        titleBar.setTitleBarListener(this);
        // throttleFirst lets through only the first tap in each one-second window, so rapid taps
        // copy and toast once.
        RxView.clicks(copyTextView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        ClipboardManager cmb = (ClipboardManager) OrderItemDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies whatever orderIdView shows, trimmed, so before a detail is bound
                        // the clip holds the layout's own text.
                        cmb.setPrimaryClip(ClipData.newPlainText("text", orderIdView.getText().toString().trim()));
                        ToastUtils.showLongToast(OrderItemDetailActivity.this,"复制成功");
                    }
                });

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without an "info" extra, nothing is requested and the empty views stay hidden.
        if (bundle != null && bundle.getSerializable("info") != null) {
            Serializable serializable = bundle.getSerializable("info");
            String imgUrl;
            // For an order-list row, the first attach path is the image; a null or empty list
            // falls back to the default drawable.
            if (serializable instanceof OrderListInfo.DataBean){
                OrderListInfo.DataBean orderInfo = (OrderListInfo.DataBean) serializable;
                orderId = orderInfo.getOrderId();
                List<String> attachPaths = orderInfo.getAttachPath();
                if (attachPaths != null &&attachPaths.size()>0){
                    imgUrl = attachPaths.get(0);
                    ImageLoadUtils.loadRoundImageCached(context,imgUrl,imgView,R.drawable.station_default);
                }else {
                    ImageLoadUtils.loadRoundImageCached(context,R.drawable.station_default,imgView,R.drawable.station_default);
                }

            }else if (serializable instanceof MyCommentBean){
                // A comment entry supplies the order id and the station photo address directly.
                MyCommentBean orderInfo = (MyCommentBean) serializable;
                orderId = orderInfo.getOrderId();
                imgUrl =orderInfo.getStationPhotoAddr();
                ImageLoadUtils.loadRoundImageCached(context,imgUrl,imgView,R.drawable.station_default);
            }

            // When offline, the network-error empty state takes the place of the request; the
            // image has already been set above.
            if(!checkNetworkAvailable()){
                ViewUtils2.showIconWithTextResource(emptyImg,emptyText,R.drawable.net_err_img,R.string.net_error_text);
                return;
            }
            showLoading(false, "拼命加载中...");
            presenter.loadOrderItemDetail(this.orderId);

        }
    }



    /**
     * Fills the data panel from one detail. The parameter shadows the orderDetail field, and the
     * local orderId below shadows the field of that name, so neither field changes here.
     */
    private void bindOrderDetail(OrderDetail.DtataBean orderDetail) {
        // The user rows are filled even when the detail is null.
        userNameView.setText(userInfo.getUserId());
        userCodeView.setText(userInfo.getToken());
        if (orderDetail != null){
            String orderState = orderDetail.getOrderState();

            // The comment button appears only for a FINISH order not yet commented on; this
            // overrides the VISIBLE set just before in showOrderDetail.
            if (!orderDetail.isComment() && orderState.equals("FINISH")){
                commentBtn.setVisibility(View.VISIBLE);
            }else {
                commentBtn.setVisibility(View.GONE);
            }
            String orderId = orderDetail.getOrderId();
            String stationName = orderDetail.getStationName();
            String shopName = orderDetail.getShopName();
            String chargingType = orderDetail.getChargingType();
            String startMode = orderDetail.getStartMode();

            if (!TextUtils.isEmpty(orderId)) {
                orderIdView.setText(orderId);
            }
            // For OFFLINE and EXFINISH, all five price views show one placeholder text and both
            // coupon rows are hidden; other states show formatted amounts.
            if (orderState.equals("OFFLINE") || orderState.equals("EXFINISH")) {
                orderPriceView.setText("结算中");
                chargeNumView.setText("结算中");
                parkPriceView.setText("结算中");
                servicePriceView.setText("结算中");
                totalPriceView.setText("结算中");
                couponLayout.setVisibility(View.GONE);
                couponSubLayout.setVisibility(View.GONE);
            }else {
                // Each amount goes through ViewUtils.formatMoney with a unit suffix appended.
                orderPriceView.setText(ViewUtils.formatMoney(orderDetail.getChargePrice()) + "元");
                chargeNumView.setText(ViewUtils.formatMoney(orderDetail.getTotalEnergy()) + "度");
                servicePriceView.setText(ViewUtils.formatMoney(orderDetail.getServicePrice()) + "元");
                parkPriceView.setText(ViewUtils.formatMoney(orderDetail.getParkPrice()) + "元");
                totalContentText.setVisibility(View.VISIBLE);
                Double couponPrice = orderDetail.getCouponPrice();
                // A coupon counts only when it is non-null and non-zero. With a coupon, the total
                // shows payPrice when that is non-null and non-zero, else totalPrice: couponPrice
                // 5 and payPrice 25 show formatMoney(25), while payPrice 0 falls back to
                // totalPrice. Both coupon rows then show the coupon amount.
                if (couponPrice != null && couponPrice != 0) {
                    Double realPrice = orderDetail.getPayPrice();
                    if (realPrice != null && realPrice != 0){
                        totalPriceView.setText("￥"+ViewUtils.formatMoney(realPrice));
                    }else {
                        totalPriceView.setText("￥"+ViewUtils.formatMoney(orderDetail.getTotalPrice()));
                    }
                    couponLayout.setVisibility(View.VISIBLE);
                    couponSubLayout.setVisibility(View.VISIBLE);
                    couponPriceText.setText(ViewUtils.formatMoney(couponPrice) + "元");
                    couponSubText.setText("已减￥"+ViewUtils.formatMoney(couponPrice));
                } else {
                    totalPriceView.setText("￥"+ViewUtils.formatMoney(orderDetail.getTotalPrice()));
                    couponLayout.setVisibility(View.GONE);
                    couponSubLayout.setVisibility(View.GONE);
                }
            }
            // Text fields are overwritten only when the value is non-empty, so an empty value
            // leaves the previous or layout text in place.
            if (!TextUtils.isEmpty(stationName)) {
                stationNameView.setText(stationName);
            }
            if (!TextUtils.isEmpty(shopName)) {
                stopNameView.setText(shopName);
            }
            String beginDt = orderDetail.getChargingBeginDt();

            String endDt = orderDetail.getChargingEndDt();

            // A missing start or end time shows a dash rather than an empty cell.
            if (TextUtils.isEmpty(beginDt)){
                startTimeView.setText("—");
            }else {
                startTimeView.setText(beginDt);
            }
            if (TextUtils.isEmpty(endDt)){
                endTimeView.setText("—");
            }else {
                endTimeView.setText(endDt);
            }
            if (!TextUtils.isEmpty(chargingType)) {
                chargeTypeView.setText(chargingType);
            }
            if (!TextUtils.isEmpty(startMode)) {
                payTypeView.setText(startMode);
            }
            if (!TextUtils.isEmpty(orderState)) {
                String orderStateText = ViewUtils.getOrderStatusText(orderState);
                orderStateView.setText(orderStateText);
                // The state text is compared with one specific label to switch to the red color;
                // other labels use the normal text color.
                if (orderStateText.equals("订单异常")){
                    orderStateView.setTextColor(ContextCompat.getColor(context,R.color.redColor));
                }else {
                    orderStateView.setTextColor(ContextCompat.getColor(context,R.color.textColor));
                }
            }
            // Bound users have the price and total sections hidden, whatever the state branches
            // above chose.
            if (this.userInfo.isBound()){
                priceLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            }else {
                priceLayout.setVisibility(View.VISIBLE);
                totalLayout.setVisibility(View.VISIBLE);
            }


        }
    }

    @OnClick(R.id.comment_btn)
    public void onAddComment() {
        // Opens the rating screen only once an order id is known, passing it as order_id.
        if (!TextUtils.isEmpty(this.orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            ActivityNavigator.startActivity(context, OrderEvaluateActivity.class, bundle);
        }
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(OrderItemDetailActivity.class);
    }

    /**
     * The right side of the title bar has no action on this screen.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        // A RefreshEvent with code 0 hides the comment button; a null button is skipped.
        if (event instanceof RefreshEvent) {
            RefreshEvent ev = (RefreshEvent) event;
            if (ev.getCode() == 0 && commentBtn !=null)
                commentBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // The base handling runs first; the retry then fires for any failure while an id is known
        // and the orderDetail field is null.
        super.onRequestFailed(code, message);
        if (!TextUtils.isEmpty(orderId)&&orderDetail == null) //  加载失败可重试
            presenter.loadOrderItemDetail(orderId);
    }

    @Override
    public void showError(int code, String message) {
        // Code 401 goes to the auth check; other errors hide the data panel and show the message
        // in the empty state.
        if (code==401){
            AuthDialogUtils.checkAuthError(activity,code,message);
        }else {
            dataLinearLayout.setVisibility( View.GONE);
            ViewUtils2.showIconWithText(emptyImg,emptyText,R.drawable.not_data,message);
        }

    }

    @Override
    public void showOrderDetail(OrderDetail.DtataBean orderDetail, String msg) {
        // A null detail is handled like an error and shows msg in the empty state; a non-null one
        // shows the panel, clears the empty state and binds the fields.
        if (orderDetail != null) {
            dataLinearLayout.setVisibility( View.VISIBLE);
            ViewUtils2.hideViews(emptyImg,emptyText);
            commentBtn.setVisibility(View.VISIBLE);
            bindOrderDetail(orderDetail);
        } else {
            dataLinearLayout.setVisibility( View.GONE);
            ViewUtils2.showIconWithText(emptyImg,emptyText,R.drawable.not_data, msg);
        }
    }


}
