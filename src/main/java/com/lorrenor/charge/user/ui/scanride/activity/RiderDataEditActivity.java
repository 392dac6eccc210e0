/*
 * Collects a passenger count and a contact phone number for a staff member's ride, validates them
 * and sends them through RiderDataEditPresenter. The staff work id comes from
 * ScanStaffDataActivity in the "r_data" extra and is read in initData. Validation runs in a
 * throttled click handler. On success, onEditSuccess tears down the scan flow and opens
 * RideDataSubmitActivity; on failure, showError reports the message as a toast.
 */
package com.lorrenor.charge.user.ui.scanride.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.net.bean.ScanRideInfo;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.ui.scanride.presenter.RiderDataEditPresenter;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.jakewharton.rxbinding3.view.RxView;

import contract.RiderDataEditContract;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class RiderDataEditActivity extends ChargeBaseActivity<RiderDataEditPresenter, RiderDataEditContract.RiderDataEditContractView> implements RiderDataEditContract.RiderDataEditContractView, TitleBarListener {

    @BindView(R.id.title_bar_view) TitleBar titleBar;
    @BindView(R.id.ride_number_edit) EditText numberEdit;
    @BindView(R.id.ride_phone_edit) EditText phoneEdit;
    @BindView(R.id.submit_btn) Button submitBtn;

    /**
     * Stays null when the extra is missing or carries no work id, and the submit handler treats
     * null as a bad scan.
     */
    private Integer workId = null;

    @Override
    public RiderDataEditPresenter createPresenter() {
        return new RiderDataEditPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rider_data_edt_activity;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("填写乘车信息");

        ViewUtils.setEditHint(context, numberEdit, R.string.ride_number_text);
        ViewUtils.setEditHint(context, phoneEdit, R.string.ride_phone_text);

        // throttleFirst passes only the first tap in each one-second window, so rapid taps cannot
        // send duplicate submissions. The handler reads workId at tap time rather than at
        // subscription, so it sees the value that initData sets.
        RxView.clicks(submitBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit obj) throws Exception {
                if (workId != null) {
                    String riderNumber = numberEdit.getText().toString().trim();
                    // Parsed here only to reject zero. The presenter receives the trimmed string
                    // itself.
                    int numberValue = NumberConvertUtils.stringToInt(riderNumber);
                    String phoneNumber = phoneEdit.getText().toString().trim();
                    // Empty input is checked first so the user gets the prompt asking for a count.
                    // For the input "0" that check passes, numberValue is 0, and the
                    // minimum-of-one toast shows instead.
                    if (TextUtils.isEmpty(riderNumber)) {
                        ToastUtils.showCenterLongToast(context, "请输入乘车人数");
                        return;
                    } else if (numberValue == 0) {
                        ToastUtils.showCenterLongToast(context, "最少1人");
                        return;
                    }

                    // 验证手机号.
                    if (!ViewUtils.validatePhoneEdit(phoneEdit)) return;

                    // show progress dialog
                    showLoading(false, "提交中...");

                    presenter.updateRiderData(riderNumber, phoneNumber, workId);
                } else {
                    // Without a work id nothing can be submitted, so both this screen and the
                    // staff screen are closed to force a fresh scan.
                    ToastUtils.showCenterLongToast(context, "工作人员信息错误，请重新扫码");
                    ActivityStack.getInstance().finishActivity(ScanStaffDataActivity.class);
                    ActivityStack.getInstance().finishActivity(RiderDataEditActivity.class);
                }
            }
        });

        titleBar.setOnTitleBarListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // This key must match the one ScanStaffDataActivity writes when it starts this screen.
            if (bundle.getSerializable("r_data") != null) {
                ScanRideInfo.DataBean rideData = (ScanRideInfo.DataBean) bundle.getSerializable("r_data");
                if (rideData != null) {
                    workId = rideData.getWorkId();
                }
            }
        }
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishActivity(RiderDataEditActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onEventReceived(Object object) {
        super.onEventReceived(object);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showCenterLongToast(context, errorMsg);
    }

    @Override
    public void onEditSuccess(String tag) {
        // Removes the scanner and staff screens before opening the confirmation, then closes this
        // one, so pressing back from the confirmation does not return into the scan flow.
        ActivityStack.getInstance().finishActivity(ScanQrCaptureActivity.class);
        ActivityStack.getInstance().finishActivity(ScanStaffDataActivity.class);
        ActivityNavigator.startActivity(context, RideDataSubmitActivity.class);
        ActivityStack.getInstance().finishActivity(RiderDataEditActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
