/*
 * Shows the name and phone number of the staff member whose code was scanned, taken from the
 * "ride_data" extra, and lets the rider continue. The ride button forwards the same data under
 * "r_data" to RiderDataEditActivity. Without data, the button closes this screen and asks for a
 * rescan. No presenter is used, so nothing is fetched beyond the extras.
 */
package com.lorrenor.charge.user.ui.scanride.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.net.bean.ScanRideInfo;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ScanStaffDataActivity extends ChargeBaseActivity implements TitleBarListener {
    @BindView(R.id.title_bar_view) TitleBar titleBar;
    @BindView(R.id.content_text) TextView contentText;
    @BindView(R.id.worker_name_text) TextView nameText;
    @BindView(R.id.worker_phone_text) TextView phoneText;
    @BindView(R.id.ride_btn) Button rideBtn;

    /**
     * Set only from the intent extras. Null means the screen was opened without staff data.
     */
    private ScanRideInfo.DataBean rideData = null;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scan_staff_data_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        setStatusBar("", R.color.whiteColor);

        titleBar.setTitle("扫码乘车");
        titleBar.setOnTitleBarListener(this);

        // Only the first tap per second is acted on, so repeated taps open one edit screen. The
        // handler reads rideData at tap time rather than when it subscribes.
        RxView.clicks(rideBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit obj) throws Exception {
                if (rideData != null) {
                    Bundle bundle = new Bundle();
                    // The edit screen reads this key, which differs from the "ride_data" key this
                    // screen receives.
                    bundle.putSerializable("r_data", rideData);
                    ActivityNavigator.startActivityWithExtras(context, RiderDataEditActivity.class, bundle);
                } else {
                    ToastUtils.showCenterLongToast(context, "工作人员不存在，请从新扫码乘车");
                    ActivityStack.getInstance().finishActivity(ScanStaffDataActivity.class);
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves rideData null, and the name and phone views stay unchanged.
            rideData = (ScanRideInfo.DataBean) bundle.getSerializable("ride_data");
            if (rideData != null) {
                String contents = "姓名：" + rideData.getName();
                String phone = "联系方式： " + rideData.getTel();
                nameText.setText(contents);
                phoneText.setText(phone);
            }
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Closes only this screen, returning to whatever is below it in the stack.
        ActivityStack.getInstance().finishActivity(ScanStaffDataActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onEventReceived(Object object) {
        super.onEventReceived(object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
