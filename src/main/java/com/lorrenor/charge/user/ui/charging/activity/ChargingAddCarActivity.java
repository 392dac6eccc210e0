/*
 * Collects a licence plate for a running charge order and submits it so part of the parking fee is
 * waived. initData reads the order id and device address from the launching Bundle, and initView
 * fills in the last saved plate from UserCache. Touching the field swaps the system keyboard for
 * the plate keyboard from PlateInputHelper. submitCar checks the length, caches the plate and
 * hands an OrderAddCarRequestBody to the presenter. The result arrives in showOrderSuccess or
 * showOrderError.
 */
package com.lorrenor.charge.user.ui.charging.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.StringUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.body.OrderAddCarRequestBody;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.PlateInputHelper;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.ui.login.presenter.OrderAddCarPresenter;

import app.user.contract.OrderAddCarContract;

public class ChargingAddCarActivity extends ChargeBaseActivity<OrderAddCarPresenter, OrderAddCarContract.View2> implements OrderAddCarContract.View2, TitleBarListener,
        TextWatcher, View.OnTouchListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.car_num_edit)
    EditText carNumEdt;

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @BindView(R.id.save)
    Button saveBtn;


    /**
     * Both userInfo and userSession come from UserCache.getInstance(): this one supplies and
     * stores the plate, and userSession supplies the token.
     */
    UserCache userInfo;

    private String deviceAddress;
    private String orderId;
    private String plateNumber;

    private UserDataStore userSession;
    private PlateInputHelper keyboardHelper;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charging_car_add;
    }

    @Override
    public OrderAddCarPresenter createPresenter() {
        return new OrderAddCarPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("充电车辆车牌");
        ViewUtils.setEditHint(mContext, carNumEdt, R.string.add_car_id_hint);
        saveBtn.setText("提交");

        titleBar.setLeftIcon(ContextCompat.getDrawable(mContext, R.mipmap.bar_icon_back_white));

        keyboardHelper = new PlateInputHelper(mActivity, carNumEdt);
        titleBar.setOnTitleBarListener(this);

        carNumEdt.addTextChangedListener(this);
        carNumEdt.setOnTouchListener(this);


        userInfo = UserCache.getInstance();
        plateNumber = userInfo.getCarNo();
        if (!StringUtils.isEmpty(plateNumber)) {
            carNumEdt.setText(plateNumber);
        }
    }

    @Override
    public void initData() {
        userSession = UserCache.getInstance();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Both values are taken only when both keys are present; otherwise orderId and
            // deviceAddress stay null and are submitted that way.
            if (b.getString("orderId") != null &&
                    b.getString("deviceCtrlAddress") != null) {
                orderId = b.getString("orderId");
                deviceAddress = b.getString("deviceCtrlAddress");
            }
        }

    }

    @Override
    public void onLeftClick(View view) {
        hideKeyboardAndDismiss(keyboardHelper);
        ActivityStack.getInstance().finishClass(ChargingAddCarActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Exactly 8 characters shows img_icon; a 7-character plate hides it.
        if (s.length() == 8) {
            imgIcon.setVisibility(View.VISIBLE);
        } else {
            imgIcon.setVisibility(View.GONE);
        }
        // Text containing 港, 澳 or 学 is limited to 7 characters, and any other text to 8. The
        // filter is replaced on every change, so deleting such a character restores the limit of
        // 8.
        if (input.contains("港") || input.contains("澳") || input.contains("学")) {
            carNumEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            carNumEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() != R.id.car_num_edit) {
            hideKeyboard();
            if (keyboardHelper.isShowing()) {
                keyboardHelper.dismiss();
            }
        } else {
            // Touching the plate field hides and disables the system keyboard, then shows the
            // plate keyboard if it is not already up. Returning false lets the EditText still
            // handle the touch for focus and the cursor.
            keyboardHelper.hideSystemKeyboard();
            keyboardHelper.disableSystemKeyboard();
            if (!keyboardHelper.isShowing()) {
                keyboardHelper.show();
            }
        }

        return false;
    }

    /**
     * The activity gets only touches that no view consumed, so tapping empty space closes the
     * plate keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keyboardHelper.isShowing()) {
            keyboardHelper.dismiss();
        }
        return super.onTouchEvent(event);
    }

    /**
     * A 401 goes to the auth check and keeps this screen open; any other error shows its message
     * and closes the screen.
     */
    @Override
    public void showOrderError(int code, String msg) {
        if (code == 401) {
            AuthDialogUtils.checkAuthError(mActivity, code, msg);
        } else {
            ToastUtils.showCenterLongToast(this, msg);
            ActivityStack.getInstance().finishClass(ChargingAddCarActivity.class);
        }
    }

    @Override
    public void showOrderSuccess() {
        ToastUtils.showCenterLongToast(this, "提交成功，已优惠部分停车费");
        ActivityStack.getInstance().finishClass(ChargingAddCarActivity.class);
    }

    @OnClick(R.id.save)
    public void submitCar() {
        hideKeyboardAndDismiss(keyboardHelper);
        // Trimmed input must be 7 or 8 characters; for example, 3 characters gets the field error,
        // and empty input gets the not-empty error first.
        String carNo = carNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            carNumEdt.setError("车辆牌号不能为空");
            return;
        } else {
            if (!(carNo.length() >= 7 && carNo.length() <= 8)) {
                carNumEdt.setError("请绑定绿牌车");
                return;
            }
        }
        // The plate is cached before the request is sent, so it fills the field next time even if
        // submission fails.
        userInfo.setCarNo(carNo);

        OrderAddCarRequestBody params = new OrderAddCarRequestBody();
        params.setCarNo(carNo);
        params.setDeviceCtrlAddress(deviceAddress);
        params.setOrderId(orderId);
        params.setUserCode(userSession.getToken());
        showLoading(false, "提交中...");
        presenter.addCarOrder(params);
    }
}
