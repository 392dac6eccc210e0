/*
 * Shows the receipt for a completed charging session from a FinishInfo passed in the launching
 * Intent, and offers copying the order id and moving on to an evaluation screen. showOrderDetail
 * reads userManager, which is set in initViews, so initViews must run before initData fills the
 * views. The copy action reads the displayed order id, while the evaluate action reads finishInfo.
 * Both the title bar's left button and the evaluate button close the screen through
 * ActivityStack.finishClass.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.ui.order.presenter.ChargingFinishPresenter;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import contract.ChargingFinishContract;

public class ChargingFinishActivity extends ChargeBaseActivity<ChargingFinishPresenter, ChargingFinishContract.View> implements ChargingFinishContract.View, TitleBarListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.fap_text)
    TextView fapText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.park_price_text)
    TextView parkPriceText;
    @BindView(R.id.start_date)
    TextView startDateText;
    @BindView(R.id.end_date)
    TextView endDateText;
    @BindView(R.id.start_time)
    TextView startTimeText;
    @BindView(R.id.end_time)
    TextView endTimeText;
    @BindView(R.id.order_id)
    TextView orderIdText;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.terminal_name_text)
    TextView terminalNameText;
    @BindView(R.id.terminal_id)
    TextView terminalIdText;

    /**
     * Set in initViews; showOrderDetail reads the station name and the bound flag from it.
     */
    private UserCache userManager;
    /**
     * Stays null when the extra is missing, which makes the evaluate button do nothing.
     */
    private FinishInfo finishInfo = null;

    @Override
    public int getLayoutId(@Nullable Bundle extras) {
        return R.layout.activity_charging_order;
    }

    @Override
    public ChargingFinishPresenter createPresenter() {
        return new ChargingFinishPresenter(this);
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        titleBar.setTitle("充电订单");
        userManager = UserCache.getInstance();
        titleBar.setTitleBarListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Exits without touching the views when there are no extras or no finish_body entry.
        if (bundle == null || bundle.getSerializable("finish_body") == null)
            return;
        finishInfo = (FinishInfo) bundle.getSerializable("finish_body");
        if (finishInfo == null)
            return;
        showOrderDetail();
    }

    @OnClick(R.id.copy_text)
    public void onCopyClick() {
        ClipboardManager cmb = (ClipboardManager) ChargingFinishActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the order id as currently displayed, trimmed, rather than from finishInfo, so
        // before showOrderDetail runs it copies whatever text the view already holds.
        cmb.setPrimaryClip(ClipData.newPlainText("text", orderIdText.getText().toString().trim()));
        ToastUtils.showCenterLongToast(context, "复制成功");
    }

    private void showOrderDetail() {
        // Metered energy is formatted with ViewUtils.formatMoney and suffixed with the unit 度.
        fapText.setText(ViewUtils.formatMoney(finishInfo.getCountMeter()) + "度");
        orderIdText.setText(finishInfo.getOrderId());
        terminalIdText.setText(finishInfo.getCtrlAddress());
        terminalNameText.setText(userManager.getStationName());
        // The parking fee is always a formatted 0.0, not a value taken from finishInfo.
        parkPriceText.setText("停车费" + ViewUtils.formatMoney(0.0) + "元");
        // Each timestamp string is parsed to milliseconds and formatted twice, MM月dd日 for the date
        // views and HH:mm for the time views, so one begin time fills both startDateText and
        // startTimeText.
        startDateText.setText(DateTimeUtils.formatMillisWithPattern(DateTimeUtils.parseDateTimeToMillis(finishInfo.getBeginTime()), "MM月dd日"));
        endDateText.setText(DateTimeUtils.formatMillisWithPattern(DateTimeUtils.parseDateTimeToMillis(finishInfo.getEndTime()), "MM月dd日"));
        startTimeText.setText(DateTimeUtils.formatMillisWithPattern(DateTimeUtils.parseDateTimeToMillis(finishInfo.getBeginTime()), "HH:mm"));
        endTimeText.setText(DateTimeUtils.formatMillisWithPattern(DateTimeUtils.parseDateTimeToMillis(finishInfo.getEndTime()), "HH:mm"));
        // Bound users get no price row at all; others see the total price suffixed with 元.
        if (userManager.isBound()) {
            priceLayout.setVisibility(View.GONE);
        } else {
            priceText.setText(ViewUtils.formatMoney(finishInfo.getTotalPrice()) + "元");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View view) {
        // Closes the screen through ActivityStack.finishClass for this class instead of calling
        // finish().
        ActivityStack.getInstance().finishClass(ChargingFinishActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @OnClick(R.id.write_evaluate_btn)
    public void onWithdrawClick() {
        // The order id for the next screen comes from finishInfo, so without it the click is
        // ignored.
        if (finishInfo == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("order_id", finishInfo.getOrderId());
        // The evaluation screen is started before this one is closed, with the order id passed
        // under order_id.
        ActivityNavigator.startActivity(context, OrderEvaluateActivity.class, bundle);
        ActivityStack.getInstance().finishClass(ChargingFinishActivity.class);
    }

    @Override
    public void onEventReceived(Object object) {
        super.onEventReceived(object);
    }
}
