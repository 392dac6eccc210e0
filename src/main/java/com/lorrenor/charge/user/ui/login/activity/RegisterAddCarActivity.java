/*
 * Collects a new car's plate number and optional details, checks the plate, and hands a request
 * body to RegisterAddCarPresenter, which calls back showCarInfo or showAddCarError. The plate
 * field uses a PlateInputHelper keyboard instead of the system keyboard. Touching the plate field
 * shows that keyboard, and touching another field or an unhandled part of the window hides it.
 * Each text change on the plate field resets its length limit and the icon. A successful add posts
 * a CarAddedEvent on RxBus and then leaves through finishToMain, which is the same way the title
 * bar's skip action leaves.
 */
package com.lorrenor.charge.user.ui.login.activity;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import event.CarAddedEvent;

import app.user.contract.AddCarContract;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.CarInfo;
import com.lorrenor.charge.user.net.body.AddCarRequestBody;
import com.lorrenor.charge.user.ui.login.presenter.RegisterAddCarPresenter;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.utils.PlateInputHelper;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

/**
 * 添加车辆界面
 */
public class RegisterAddCarActivity extends ChargeBaseActivity<RegisterAddCarPresenter, AddCarContract.View2>
        implements AddCarContract.View2, TitleBarListener, TextWatcher, View.OnTouchListener {
    /**
     * These fields are filled by RegisterAddCarActivity_ViewBinding using the layout ids shown,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.car_num_edit)
    EditText carNumEdt;
    @BindView(R.id.car_name_edit)
    EditText carNameEdt;
    @BindView(R.id.car_type_edit)
    EditText carTypeEdt;
    @BindView(R.id.fram_num_edit)
    EditText frameNumEdt;
    @BindView(R.id.battery_num_edit)
    EditText batteryNumEdt;
    @BindView(R.id.motor_num_edit)
    EditText motorNumEdt;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.save)
    Button saveBtn;

    /**
     * Set in initData. submitCar reads the user phone from it, so it must be assigned before
     * the save button can be pressed.
     */
    private UserDataStore userCore;
    /**
     * The plate keyboard is attached to carNumEdt and created in initViews, so onTouch,
     * onTouchEvent and submitCar need initViews to have run first.
     */
    private PlateInputHelper plateHelper;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_car_add;
    }

    @Override
    public RegisterAddCarPresenter createPresenter() {
        return new RegisterAddCarPresenter(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("添加车辆");
        // The right title is the skip action: onRightClick goes to the main screen without adding
        // a car.
        titleBar.setRightTitle("跳过");
        ViewUtils.setEditHint(context, carNumEdt, R.string.add_car_id_hint);
        ViewUtils.setEditHint(context, carNameEdt, R.string.add_car_name_hint);
        ViewUtils.setEditHint(context, carTypeEdt, R.string.add_car_type_hint);
        ViewUtils.setEditHint(context, frameNumEdt, R.string.add_car_fram_num_hint);
        ViewUtils.setEditHint(context, batteryNumEdt, R.string.add_car_battery_num_hint);
        ViewUtils.setEditHint(context, motorNumEdt, R.string.add_car_motor_num_hint);
        saveBtn.setText("提交");
        // The helper is created before the touch listeners are registered, because onTouch uses it
        // from the first touch.
        plateHelper = new PlateInputHelper(activity, carNumEdt);
        //添加监听
        titleBar.setOnTitleBarListener(this);
        // Only the plate field gets the text watcher, and afterTextChanged relies on that to
        // switch its length limit and icon.
        carNumEdt.addTextChangedListener(this);

        // All six fields share onTouch, which checks the view id to choose between the plate
        // keyboard and the system keyboard.
        carNumEdt.setOnTouchListener(this);
        carNameEdt.setOnTouchListener(this);
        carTypeEdt.setOnTouchListener(this);
        frameNumEdt.setOnTouchListener(this);
        batteryNumEdt.setOnTouchListener(this);
        motorNumEdt.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        userCore = UserCache.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showCarInfo(CarInfo.DataBean carInfo) {
        ToastUtils.showCenterLongToast(context, "添加车辆成功");
        // Subscribers get the CarInfo that the presenter rebuilt from the request body, with the
        // second argument fixed at 1.
        CarAddedEvent event = new CarAddedEvent(carInfo, 1);
        RxBus.getInstance().post(event);
        finishToMain();
    }

    private void finishToMain() {
        //结束到MainActivity
        if (!ActivityStack.getInstance().hasActivityOfClass(MainActivity.class)) {
            ActivityNavigator.startActivity(context, MainActivity.class);
        }
        ActivityStack.getInstance().finishClass(RegisterAddCarActivity.class);
    }

    @Override
    public void showAddCarError(int code, String errorMsg) {
        ToastUtils.showCenterLongToast(context, errorMsg);
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
    }

    //---------------------------------监听事件---------------------------------

    @OnClick(R.id.save)
    public void submitCar() {
        // Keyboards are hidden first, so they close even when the network check or the validation
        // below returns early.
        hideKeyboardAndDismiss(plateHelper);
        if (!checkNetworkAvailable()) {
            return;
        }

        String carId = carNumEdt.getText().toString().trim();
        String carName = carNameEdt.getText().toString().trim();
        String carType = carTypeEdt.getText().toString().trim();
        String frameNum = frameNumEdt.getText().toString().trim();
        String batteryNum = batteryNumEdt.getText().toString().trim();
        String motorNum = motorNumEdt.getText().toString().trim();
        // This read depends on initData having set userCore.
        String userPhone = userCore.getUserPhone();
        if (TextUtils.isEmpty(carId)) {
            carNumEdt.setError("车辆牌号不能为空");
            return;
        }
        // After trimming, the plate must be 7 or 8 characters long, so a 6-character entry fails
        // here with the same error shown for a 9-character one.
        int carIdLength = carId.length();
        if (carIdLength < 7 || carIdLength > 8) {
            carNumEdt.setError("请绑定绿牌车");
            return;
        }
        AddCarRequestBody bodyBean = new AddCarRequestBody();
        bodyBean.setUserId(userPhone);
        bodyBean.setCarNo(carId);
        // Optional fields are set only when they are not blank, so an empty input leaves that body
        // field unset instead of holding an empty string.
        if (!TextUtils.isEmpty(carName)) {
            bodyBean.setCarName(carName);
        }
        if (!TextUtils.isEmpty(carType)) {
            bodyBean.setCarModel(carType);
        }
        if (!TextUtils.isEmpty(frameNum)) {
            bodyBean.setCarVin(frameNum);
        }
        if (!TextUtils.isEmpty(batteryNum)) {
            bodyBean.setCarBattery(batteryNum);
        }
        if (!TextUtils.isEmpty(motorNum)) {
            bodyBean.setCarEngine(motorNum);
        }
        // The presenter dismisses this loading dialog in both its success callback and its error
        // callback.
        showLoading(false, "提交中...");
        presenter.addCar(bodyBean);
    }

    /**
     * Left title clicks do nothing on this screen.
     */
    @Override
    public void onLeftClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
        // This leaves the same way as a successful add, but posts no CarAddedEvent.
        hideKeyboardAndDismiss(plateHelper);
        finishToMain();
    }

    //---------------------------------watcher---------------------------------

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String carId = s.toString();
        int idLength = s.length();
        // The icon shows only at exactly 8 characters, so a 7-character plate hides it.
        if (idLength == 8) {
            imgIcon.setVisibility(View.VISIBLE);
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        // If the plate contains any of these three characters, the maximum length becomes 7;
        // otherwise it is 8. For example, after six characters that include one of them, only one
        // more character is accepted. setFilters replaces the whole filter array, so any filters
        // defined in the layout are dropped.
        if (carId.contains("港")
                || carId.contains("澳")
                || carId.contains("学")) {
            carNumEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            carNumEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed reach the activity here and close the plate
        // keyboard.
        if (plateHelper.isShowing()) {
            plateHelper.dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On the plate field, the system keyboard is suppressed and the plate keyboard is shown if
        // it is hidden. On any other field, both keyboards are hidden first.
        int id = v.getId();
        if (id == R.id.car_num_edit) {
            plateHelper.hideSystemKeyboard();
            plateHelper.disableSystemKeyboard();
            if (!plateHelper.isShowing()) {
                plateHelper.show();
            }
        } else {
            hideKeyboard();
            if (plateHelper.isShowing()) {
                plateHelper.dismiss();
            }
        }
        // Returning false lets the EditText still handle the touch, so it keeps its normal focus
        // and cursor behaviour.
        return false;
    }
}
