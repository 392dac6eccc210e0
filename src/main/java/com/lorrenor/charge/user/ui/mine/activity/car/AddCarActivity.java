/*
 * Collects a plate number and optional car details, checks them, and sends them through the
 * presenter's addCar. On success, showCarInfo posts a CarAddedEvent of type 1 on RxBus and closes
 * this screen. The plate field uses a PlateInputHelper input panel instead of the system keyboard.
 * onTouch opens the panel for the plate field and closes it for the other fields, and
 * afterTextChanged adjusts the plate length limit and the icon. plateInputHelper is created in
 * initView, so the touch, back and submit paths all depend on initView having run first.
 */
package com.lorrenor.charge.user.ui.mine.activity.car;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.user.contract.AddCarContract;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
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
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.PlateInputHelper;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import event.CarAddedEvent;

/**
 * 我的车俩添加
 */
public class AddCarActivity extends ChargeBaseActivity<RegisterAddCarPresenter, AddCarContract.View2> implements AddCarContract.View2, TitleBarListener, TextWatcher, View.OnTouchListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    /**
     * Filled in by AddCarActivity_ViewBinding from the layout; submitCar reads and trims these six
     * fields.
     */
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

    /**
     * Shown only while the plate text is exactly 8 characters long (see afterTextChanged).
     */
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.save)
    Button saveBtn;

    // 车牌号输入面板
    private PlateInputHelper plateInputHelper;

    /**
     * Set in initData; submitCar sends its phone number as the request's user id.
     */
    private UserDataStore userSession;

    @Override
    public void onLeftClick(View view) {
        // Closes the plate panel before finishing so it is not left open over the closing screen.
        hideKeyboardAndDismiss(plateInputHelper);
        ActivityStack.getInstance().finishClass(AddCarActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void showAddCarError(int code, String errorMsg) {
        // A 401 goes to the shared auth-error dialog; any other code only shows the server message
        // as a toast.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, errorMsg);
        } else {
            ToastUtils.showCenterLongToast(this, errorMsg);
        }

    }

    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        return R.layout.activity_my_car_add;
    }

    @Override
    public void initData() {
        userSession = UserCache.getInstance();
    }

    @Override
    public RegisterAddCarPresenter createPresenter() {
        return new RegisterAddCarPresenter(this);
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        titleBar.setTitle("添加车辆");
        ViewUtils.setEditHint(context,carNumEdt,R.string.add_car_id_hint);
        ViewUtils.setEditHint(context,carNameEdt,R.string.add_car_name_hint);
        ViewUtils.setEditHint(context,carTypeEdt,R.string.add_car_type_hint);
        ViewUtils.setEditHint(context,frameNumEdt,R.string.add_car_fram_num_hint);
        ViewUtils.setEditHint(context,batteryNumEdt,R.string.add_car_battery_num_hint);
        ViewUtils.setEditHint(context,motorNumEdt,R.string.add_car_motor_num_hint);
        saveBtn.setText("提交");
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white));
        // Binds the plate panel to carNumEdt; the touch handlers, back handling and submitCar all
        // call this helper.
        plateInputHelper = new PlateInputHelper(activity, carNumEdt);
        titleBar.setOnTitleBarListener(this);
        // Makes afterTextChanged run on every plate edit, which keeps the length filter and icon
        // in step with the text.
        carNumEdt.addTextChangedListener(this);

        // All six fields share one touch handler, which picks the keyboard by view id.
        carNumEdt.setOnTouchListener(this);
        carNameEdt.setOnTouchListener(this);
        carTypeEdt.setOnTouchListener(this);
        frameNumEdt.setOnTouchListener(this);
        batteryNumEdt.setOnTouchListener(this);
        motorNumEdt.setOnTouchListener(this);

    }

    @OnClick(R.id.save)
    public void submitCar() {
        // Closes both keyboards first, so a validation error shown below is not hidden behind the
        // plate panel.
        hideKeyboardAndDismiss(plateInputHelper);
        String carNo = carNumEdt.getText().toString().trim();
        String carName = carNameEdt.getText().toString().trim();
        String carType = carTypeEdt.getText().toString().trim();
        String carFrameNo = frameNumEdt.getText().toString().trim();
        String carBattery = batteryNumEdt.getText().toString().trim();
        String carEngine = motorNumEdt.getText().toString().trim();
        String userPhone = userSession.getUserPhone();
        // The checks run in order and the first failure marks that field and returns without a
        // request. A 6-character plate fails the length check, and a 7- or 8-character plate
        // passes it.
        if (TextUtils.isEmpty(carNo)) {
            carNumEdt.setError("车辆牌号不能为空");
            return;
        } else if (carNo.length() < 7 || carNo.length() > 8) {   //小于7 或大于8
            carNumEdt.setError("请绑定绿牌车");
            return;
        } else if (!TextUtils.isEmpty(carFrameNo) && carFrameNo.length() != 17) {
            frameNumEdt.setError("请填写17位数字的车架号");
            return;
        }

        // Only the user id and plate are always set; blank optional fields are skipped, so they
        // stay unset in the body.
        AddCarRequestBody body = new AddCarRequestBody();

        body.setUserId(userPhone);   //用户id
        body.setCarNo(carNo);       //车牌号
        if (!TextUtils.isEmpty(carName)) {
            body.setCarName(carName);
        }
        if (!TextUtils.isEmpty(carType)) {
            body.setCarModel(carType);
        }
        if (!TextUtils.isEmpty(carFrameNo)) {
            body.setCarVin(carFrameNo);
        }
        if (!TextUtils.isEmpty(carBattery)) {
            body.setCarBattery(carBattery);
        }
        if (!TextUtils.isEmpty(carEngine)) {
            body.setCarEngine(carEngine);
        }
        // The loading dialog is non-cancelable (false) and covers the wait until the presenter
        // calls showCarInfo or showAddCarError.
        showLoading(false, "提交中...");

        presenter.addCar(body);
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 添加成功后通知车辆列表刷新（类型 1）
     */
    @Override
    public void showCarInfo(CarInfo.DataBean data) {
        // Type 1 is the value MyCarActivity.onEventReceived checks before reloading its first
        // page.
        CarAddedEvent carAddedEvent = new CarAddedEvent(data,1);
        RxBus.getInstance().post(carAddedEvent);
        ActivityStack.getInstance().finishClass(AddCarActivity.class);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String carNo = s.toString();
        if (s.length() == 8) {
            imgIcon.setVisibility(View.VISIBLE);
        } else {
            imgIcon.setVisibility(View.GONE);
        }
        // A plate containing 港, 澳 or 学 is capped at 7 characters, and any other plate at 8. The
        // filter is replaced on every change and limits later input; it does not cut text that is
        // already there.
        if (carNo.contains("港") || carNo.contains("澳") || carNo.contains("学")) {
            carNumEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            carNumEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the EditText still handles the touch itself, for focus and cursor
        // placement.
        final int id = view.getId();
        if (id != R.id.car_num_edit) {
            hideKeyboard();
            if (plateInputHelper.isShowing()) {
                plateInputHelper.dismiss();
            }
        } else {
            // For the plate field the system keyboard is hidden and disabled, so only the plate
            // panel is used for input.
            plateInputHelper.hideSystemKeyboard();
            plateInputHelper.disableSystemKeyboard();
            if (!plateInputHelper.isShowing()) {
                plateInputHelper.show();
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, outside any field, close the plate panel.
        if (plateInputHelper.isShowing()) {
            plateInputHelper.dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }
}
