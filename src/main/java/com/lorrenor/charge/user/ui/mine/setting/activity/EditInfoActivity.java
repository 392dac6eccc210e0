/*
 * Screen for editing the user's profile: avatar, nickname and a link to the password screen.
 * initView fetches the cached user store, and loadData fills the avatar, a masked phone number and
 * the nickname from it. Picking an image returns through onActivityResult, which uploads each
 * chosen file through the presenter; bindPresenter then stores the new URL, reloads the avatar and
 * posts an EditInfoEvent. The nickname dialog sends the trimmed name to the presenter, and
 * showText stores it, updates the label and posts an event. The 401 code is routed to
 * AuthDialogUtils in both error callbacks.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import butterknife.OnClick;

import net.velnelin.contract.ChargeContract;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.ui.mine.setting.presenter.EditInfoPresenter;
import com.lorrenor.charge.user.ui.widget.round.CircleImageView;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ImageUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.zhihu.matisse.Matisse;

import event.EditInfoEvent;

import upload.ImageUploadBean;

import java.io.File;
import java.util.List;

public class EditInfoActivity extends ChargeBaseActivity<EditInfoPresenter, ChargeContract.ChargeView>
        implements ChargeContract.ChargeView, TitleBarListener {
    /**
     * Ties the picker started in imageClick to the check in onActivityResult; both must use the
     * same value.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 333;

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.cir_img)
    CircleImageView pictureView;//用户头像图片
    @BindView(R.id.phone_text)
    TextView phoneView;//用户手机号
    @BindView(R.id.edt_nick_name)
    TextView nickNameView;//用户昵称

    /**
     * Assigned in initView; showText and bindPresenter check it for null before writing to it.
     */
    private UserDataStore userManager;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("编辑资料");
        titleBar.setListener(this);
        // loadData reads userManager without a null check, so it must not run before
        // initView.
        userManager = UserCache.getInstance();
    }

    @Override
    public EditInfoPresenter createPresenter() {
        return new EditInfoPresenter(this);
    }


    @OnClick({R.id.pic_layout, R.id.cir_img})
    public void imageClick() {
        // Starts the image picker for a result under REQUEST_CODE_PICK_IMAGE. The third argument
        // is 1.
        ImageUtils.pickImages(activity, REQUEST_CODE_PICK_IMAGE, 1);
    }

    @Override
    public void showText(String text) {
        dismissLoading();
        // The toast text is fixed, and the new nickname is stored through setCardNo, shown in the
        // label and broadcast with the tag "edt_name" so other screens can refresh.
        ToastUtils.showCenterLongToast(context, "昵称修改成功");
        if (userManager != null) {
            userManager.setCardNo(text);
        }
        nickNameView.setText(text);

        EditInfoEvent editEvent = new EditInfoEvent(text, "edt_name");
        RxBus.getInstance().post(editEvent);
    }

    @Override
    public void showError(int code, String message) {
        dismissLoading();
        // A 401 goes to AuthDialogUtils.checkAuthError; any other code only shows the message as a
        // toast.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void showException(Throwable throwable) {
        // Only hides the indicator; the throwable is not shown to the user.
        dismissLoading();
    }

    @Override
    public void bindPresenter(ImageUploadBean.DataBean presenter) {
        dismissLoading();
        ToastUtils.showCenterLongToast(context, "图像上传成功");
        // With a null upload result only the toast appears. Otherwise the URL is stored via
        // setToken, broadcast with the tag "edt_pic" and loaded as a circular image.
        if (presenter != null && userManager != null) {
            String avatar = presenter.getUrl();
            userManager.setToken(avatar);

            EditInfoEvent editEvent = new EditInfoEvent(avatar, "edt_pic");
            RxBus.getInstance().post(editEvent);

            ImageLoadUtils.loadCircleImage(Glide.with(context), avatar,
                    pictureView, R.drawable.round_white_background1);
        }
    }

    /**
     * 打开修改密码页面
     */
    @OnClick({R.id.edt_pwd_img, R.id.edt_pwd_layout})
    public void pwdClick() {
        ActivityNavigator.openActivity(activity, PwdModifyActivity.class);
    }

    /**
     * 弹出修改昵称对话框
     */
    @OnClick({R.id.edt_nick_img, R.id.edt_nick_name, R.id.name_layout})
    public void nickNameClick() {
        showNickDialog();
    }

    private void showNickDialog() {
        View layoutView = LayoutInflater.from(context)
                .inflate(R.layout.activity_user_nick_dialog, null);
        // The dialog is created with the timeDown_dialog style and shown before setContentView, so
        // the custom layout replaces the content the AlertDialog installs when first shown.
        final AlertDialog dialog = new android.app.AlertDialog
                .Builder(context, R.style.timeDown_dialog)
                .create();
        dialog.show();

        dialog.setContentView(layoutView);
        final TextInputEditText edtNickName = layoutView.findViewById(R.id.edit_nick_name);
        final Button cancel = layoutView.findViewById(R.id.cancle);
        final Button ok = layoutView.findViewById(R.id.ok_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so an empty or all-space name closes it and
                // shows a toast, and the user must reopen it to try again.
                String nickName = edtNickName.getText().toString().trim();
                dialog.dismiss();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showCenterLongToast(context, "昵称不能为空");
                    return;
                }

                // The loading indicator shown here is dismissed by showText on success or by
                // showError or showStatus on failure.
                showLoading(false, "提交中...");
                presenter.showMessage(context, nickName);
            }
        });

        // The window is adjusted only after show(), because the attributes set below apply to the
        // window the dialog has already created.
        Window window = dialog.getWindow();
        //去除边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        //保证Dialog在屏幕中居中
        window.setGravity(Gravity.CENTER);
        //允许Dialog获取焦点，以便输入框弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //设置软键盘状态:显示软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        // With both cancel options off, only the two buttons can close the dialog.
        dialog.setCancelable(false);
        //重新设置高度等属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE
                && resultCode == RESULT_OK
                && data != null) {
            // A single loading indicator covers every upload. Each returned path becomes its own
            // install call, and the first callback to arrive dismisses the indicator.
            List<String> paths = Matisse.obtainPathResult(data);
            showLoading(false, "上传中...");
            for (String path : paths) {
                File file = new File(path);
                presenter.install(context, file);
            }
        }
    }

    @Override
    public void onLeftClick(View titleView) {
        // Closes this screen through the shared ActivityStack by class, not by finish().
        ActivityStack.getInstance().finishClass(EditInfoActivity.class);
    }

    @Override
    public void onRightClick(View titleView) {

    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public void showStatus(int code, String error) {
        dismissLoading();
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, error);
        } else {
            ToastUtils.showCenterLongToast(context, error);
        }
    }

    /**
     * 显示用户头像、手机号和昵称
     */
    @Override
    public void loadData() {
        // A null personal info leaves all three views as laid out. An empty avatar URL loads the
        // placeholder drawable in place of a remote image.
        PersonalFmBean.DataBean personalInfo = userManager.getPersonalInfo();
        if (personalInfo != null) {
            final String userAvatar = personalInfo.getUserAvatar();

            if (TextUtils.isEmpty(userAvatar)) {
                ImageLoadUtils.loadImageWithPlaceholder(Glide.with(activity)
                        , R.drawable.round_white_background1, pictureView, R.drawable.round_white_background1);
            } else {
                ImageLoadUtils.loadCircleImage(Glide.with(activity)
                        , userAvatar, pictureView, R.drawable.round_white_background1);
            }

            final String phoneText = personalInfo.getUserTel();
            // The nickname is read from the store through getCarType, the value showText does not
            // write (it uses setCardNo).
            final String nickName = userManager.getCarType();

            // Masks the middle four of the first eleven consecutive digits, so 12345678901 becomes
            // 123****8901. Text with no run of eleven digits is shown unchanged.
            phoneView.setText(phoneText.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            nickNameView.setText(nickName);
        }
    }
}
