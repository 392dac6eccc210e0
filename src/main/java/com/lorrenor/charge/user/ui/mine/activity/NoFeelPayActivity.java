/*
 * Screen for binding a car plate and then starting payment setup through AbcPayUtils. It
 * implements CarListContract.CarListView, so results from NoFeelPayPresenter come back through
 * showCar, showCarList and the error callbacks. Each success path ends in applyBindingState, which
 * switches between an editable plate field with a submit button and a locked field with the
 * setting button enabled. loadData first puts the page in the editable state and then asks the
 * presenter for page 1, and a submitted plate goes to presenter.onSearch. A PlateInputHelper
 * replaces the system keyboard for the plate field: touching the field shows it, and other touches
 * or leaving the screen close it.
 */
package com.lorrenor.charge.user.ui.mine.activity;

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

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.net.bean.CarInfo;
import com.lorrenor.charge.user.ui.mine.presenter.NoFeelPayPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.PlateInputHelper;
import com.lorrenor.charge.user.utils.ToastUtils;

import java.util.List;

import app.contract.CarListContract;
import abcpay.AbcPayUtils;

/**
 * Des：开通无感支付
 */
public class NoFeelPayActivity extends ChargeBaseActivity<NoFeelPayPresenter, CarListContract.CarListView> implements CarListContract.CarListView, TitleBarListener, View.OnTouchListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.car_id_edit)
    EditText carIdEdit;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.submit_btn)
    Button subBtn;
    @BindView(R.id.setting_btn)
    Button settingBtn;
    /**
     * Created in initView; onTouch and onTouchEvent use it without a null check, so they rely on
     * initView having run first.
     */
    private PlateInputHelper plateInputHelper;

    @Override
    public void showCarListError(int code, String msg) {
        // A 401 code goes to the auth error dialog; any other code shows msg as a long toast.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, msg);
        } else {
            ToastUtils.showLongToast(this, msg);
        }
    }

    @Override
    public void showCar(CarInfo.DataBean dataBean) {
        // A null bean changes nothing, so the page keeps the editable state set in loadData.
        if (dataBean != null) {
            carIdEdit.setText(dataBean.getCarNo());
            applyBindingState(false, false, R.drawable.gray_background2, "已绑定");
        }
    }

    @Override
    public void showCarList(List<CarInfo.DataBean> carNo) {
        // Only the first car in the list is shown; a null or empty list switches to the editable
        // submit state.
        if (carNo != null && carNo.size() > 0) {
            CarInfo.DataBean dataBean = carNo.get(0);
            if (dataBean != null) {
                carIdEdit.setText(dataBean.getCarNo());
                applyBindingState(false, false, R.drawable.gray_background2, "已绑定");
            }
        } else {
            applyBindingState(true, true, R.drawable.main_background, "提交");

        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_no_feel_pay_layout;
    }

    @Override
    public NoFeelPayPresenter createPresenter() {
        return new NoFeelPayPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("开通无感支付");

        plateInputHelper = new PlateInputHelper(activity, carIdEdit);
        titleBar.setTitleBarListener(this);

        carIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. An 8-character text shows imgIcon and any other length
                // hides it. Text containing 港, 澳 or 学 is capped at 7 characters, all other text at
                // 8, and the new filter only limits later edits. For example, a 7-character text
                // with 港 cannot grow further, while one without those characters can still take an
                // eighth.
                String carCode = s.toString();
                if (s.length() == 8) {
                    imgIcon.setVisibility(View.VISIBLE);
                } else {
                    imgIcon.setVisibility(View.GONE);
                }
                if (!carCode.contains("港") && !carCode.contains("澳") && !carCode.contains("学")) {
                    carIdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                } else {
                    carIdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                }
            }
        });
    }

    @Override
    public void showLoadError(int code, String msg) {
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, msg);
        } else {
            ToastUtils.showLongToast(this, msg);
        }
    }

    @Override
    public void loadData() {
        // Resetting before the request means a failed or empty result still leaves the user able
        // to type a plate.
        applyBindingState(true, true, R.drawable.main_background, "提交");
        presenter.onPageChanged(1);
    }

    @Override
    public void onLeftClick(View v) {
        // Closes the custom plate keyboard as well as the system one before finishing, so it is
        // not left open.
        hideKeyboard();
        if (plateInputHelper != null && plateInputHelper.isShowing()) {
            plateInputHelper.dismiss();
        }
        ActivityStack.getInstance().finishClass(NoFeelPayActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the plate field suppresses the system keyboard and opens the plate keyboard if
        // it is not already open; a touch on any other view using this listener closes it.
        if (v.getId() == R.id.car_id_edit) {
            plateInputHelper.hideSystemKeyboard();
            plateInputHelper.disableSystemKeyboard();
            if (!plateInputHelper.isShowing()) {
                plateInputHelper.show();
            }
        } else {
            if (plateInputHelper.isShowing()) {
                plateInputHelper.dismiss();
            }
        }
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed close the plate keyboard.
        if (plateInputHelper.isShowing()) {
            plateInputHelper.dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @OnClick(R.id.submit_btn)
    public void addCarClick() {
        hideKeyboardAndDismiss(plateInputHelper);
        // The trimmed plate must be 7 or 8 characters long. A 6-character value is rejected with
        // an error on the field, while a 7- or 8-character value shows the loading dialog and is
        // sent to the presenter.
        String carId = carIdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(carId)) {
            carIdEdit.setError("车辆牌号不能为空");
            return;
        }

        if (carId.length() < 7 || carId.length() > 8) {
            carIdEdit.setError("请绑定绿牌车");
            return;
        }

        showLoading(false, "提交中...");
        presenter.onSearch(carId);

    }

    /**
     * 设置状态
     */
    private void applyBindingState(boolean carFlag, boolean subFlag, int resId, String txt) {
        // carFlag unlocks the field and attaches the touch listener. The setting button is enabled
        // only when carFlag is false, that is, once a car is bound. subFlag, resId and txt only
        // set the submit button's state, background and label.
        carIdEdit.setEnabled(carFlag);
        if (carFlag) {
            carIdEdit.setHint("请输入车牌号");
            carIdEdit.setOnTouchListener(this);
            settingBtn.setEnabled(false);
            settingBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_background2));
        } else {
            settingBtn.setEnabled(true);
            settingBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.main_background));
        }
        subBtn.setEnabled(subFlag);
        subBtn.setText(txt);
        subBtn.setBackground(ContextCompat.getDrawable(context, resId));
    }

    @OnClick(R.id.setting_btn)
    public void settingABCClick() {
        // 先判断是否有安装"农行掌上银行"
        if (AbcPayUtils.isAbcAppInstalled(activity)) {
            AbcPayUtils.startPay(activity, "", "", "", "");
        } else {
            ToastUtils.showCenterLongToast(context, "请安装\"农行掌上银行\"");
        }
    }

}
