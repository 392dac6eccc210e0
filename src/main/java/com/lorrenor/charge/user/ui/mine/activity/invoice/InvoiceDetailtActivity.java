/*
 * Shows the details of one invoice and lets the user resend an electronic invoice to an edited
 * email address. initData reads the InvoiceHistoryInfo stored under "bean" in the intent extras,
 * and fillInvoiceViews copies it into the bound views. The email row and resend button appear only
 * for the type "电子发票", and the taxpayer-ID row appears only for the header type "公司".
 * editEmailSubmit checks the address and passes the invoice id and email to the presenter, which
 * answers through showTransferError or showTransferDone. Scrolling back toward the top by more
 * than 5 pixels hides the soft keyboard.
 */
package com.lorrenor.charge.user.ui.mine.activity.invoice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import app.contract.TransferContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.net.bean.InvoiceHistoryInfo;
import com.lorrenor.charge.user.ui.mine.presenter.InvoiceDetailtPresenter;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ValidateUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

/**
 * The activity serves as the presenter's TransferView, the title bar's listener and the scroll
 * view's listener.
 */
public class InvoiceDetailtActivity extends ChargeBaseActivity<InvoiceDetailtPresenter, TransferContract.TransferView> implements
        TransferContract.TransferView, TitleBarListener, MyScrollView.ScrollListener {

    @BindView(R.id.title_bar_view) TitleBar titleBar;
    @BindView(R.id.invoice_state_view) TextView stateView; //开票状态
    @BindView(R.id.invoice_type_view) TextView typeView;//发票类型
    @BindView(R.id.invoice_num_view) TextView invoiceNumView; //发票号码
    @BindView(R.id.invoice_head_type_view) TextView headTypeView; //抬头类型
    @BindView(R.id.invoice_head_name_view) TextView headNameView; //名称
    @BindView(R.id.id_num_view) TextView idNumView;//纳税人识别号
    @BindView(R.id.invoice_content_view) TextView invoiceContentView; //发票内容
    @BindView(R.id.invoice_price_view) TextView priceView; //发票金额
    @BindView(R.id.invoice_bank_name_view) TextView bankNameView; //开户行
    @BindView(R.id.invoice_address_view) TextView addressView; //地址
    @BindView(R.id.invoice_phone_view) TextView phoneView; //电话
    @BindView(R.id.invoice_email_view) TextView emailView; //邮箱

    @BindView(R.id.my_scroll_view) MyScrollView myScrollView;
    @BindView(R.id.again_send_btn) Button againSendBtn;
    @BindView(R.id.eamil_reative)
    LinearLayout eamilRelative; //邮箱布局
    @BindView(R.id.id_num_linear)
    LinearLayout idNumLinear; //纳税人识别号布局

    /**
     * Filled in initData from the intent extras and cleared in onDestroy. It stays null when no
     * extras were passed, and then the views keep their layout defaults.
     */
    private InvoiceHistoryInfo invoiceInfo; //发票信息

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invoice_detail_layout;
    }

    @Override
    public void showTransferError(int tag, String msg) {
        // Tag 401 opens a re-login dialog. Any other tag shows msg as a long toast in the centre
        // of the screen.
        if (tag == 401) {
            AuthDialogUtils.showReLoginDialog(activity, msg);
        } else {
            ToastUtils.showCenterLongToast(context, msg);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏软键盘
        //向下滑动
        if (oldt > t && oldt - t > 5) {
            imm.hideSoftInputFromWindow(myScrollView.getWindowToken(), 0);
        }
    }

    @Override
    public InvoiceDetailtPresenter createPresenter() {
        return new InvoiceDetailtPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("发票详情");
        titleBar.setListener(this);
    }

    //删除邮箱
    @OnClick(R.id.del_icon)
    public void delEmail(){
        // Clears only the text on screen. The invoice's stored email is unchanged, so the user has
        // to type a new address before resending.
        emailView.setText("");
    }

    //再次发送邮箱
    @OnClick(R.id.again_send_btn)
    public void editEmailSubmit(){
        // The checks run in order: keyboard, network, empty text, then email format. Each failure
        // returns before showLoading, so the loading dialog appears only when a request is
        // actually sent.
        hideKeyboard();
        if (!checkNetworkAvailable()){
            return;
        }
        String tempEmail = emailView.getText().toString().trim();
        if (TextUtils.isEmpty(tempEmail)){
            // The error is shown on the email field itself instead of as a toast.
            emailView.setError("邮箱地址不能为空");
            return;
        }
        if (!ValidateUtils.isEmail(tempEmail)){
            emailView.setError("邮箱地址无效");
            return;
        }
        //提交
        showLoading(false, "提交中...");
        // Sends the invoice id and the trimmed address. The result comes back through
        // showTransferDone or showTransferError.
        presenter.onTransfer(invoiceInfo.getInvoiceId(), tempEmail);
    }

    @Override
    public void showTransferDone() {
        ToastUtils.showCenterShortToast(context, "信息提交成功");
        titleBar.setRightEnabled(false);
        // The screen closes 3 * 1000 = 3000 ms after the success toast. It closes through
        // ActivityStack, the same way as the back button.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().finishClass(InvoiceDetailtActivity.class);
            }
        }, 3 * 1000);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is filled in and the button visibility stays as the layout sets
        // it.
        if (bundle != null) {
            invoiceInfo = (InvoiceHistoryInfo) bundle.getSerializable("bean");
            if (invoiceInfo != null) {
                fillInvoiceViews();
            } else {
                // With no invoice there is nothing to resend, so the button is hidden.
                againSendBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only from initData after invoiceInfo has been checked for null. The amount is
     * formatted by ViewUtils.formatMoney with "元" added, and the content is always "电力".
     */
    private void fillInvoiceViews() {
        String invoiceType = invoiceInfo.getInvoiceType();//发票类型
        String headTypeName = invoiceInfo.getInvoiceTarget();//抬头类型
        String invoiceState = invoiceInfo.getInvoiceState();//发票状态
        String bankName = invoiceInfo.getBankAccount();//开户行
        String address = invoiceInfo.getInvoiceAddress();//地址
        String phoneNum = invoiceInfo.getInvoiceTel();//电话

        typeView.setText(invoiceType); //发票类型
        invoiceNumView.setText(invoiceInfo.getInvoiceId()); //发票号码
        headTypeView.setText(headTypeName);//抬头类型
        headNameView.setText(invoiceInfo.getInvoiceTitle()); //抬头名称
        invoiceContentView.setText("电力");//发票内容
        priceView.setText(ViewUtils.formatMoney(invoiceInfo.getInvoiceMoney()) + "元");//发票金额

        // The bank, address and phone fields each show "无" when their value is null or empty,
        // since TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(bankName)){
            bankNameView.setText(bankName);//开户行
        } else {
            bankNameView.setText("无");
        }

        if (!TextUtils.isEmpty(address)){
            addressView.setText(address);//地址
        } else {
            addressView.setText("无");
        }

        if (!TextUtils.isEmpty(phoneNum)){
            phoneView.setText(phoneNum);//电话
        } else {
            phoneView.setText("无");
        }

        //电子发票
        if (invoiceType.equals("电子发票")){
            eamilRelative.setVisibility(View.VISIBLE);
            againSendBtn.setVisibility(View.VISIBLE);
            emailView.setText(invoiceInfo.getInvoiceEmail());//邮箱
        } else {
            eamilRelative.setVisibility(View.GONE);
            againSendBtn.setVisibility(View.GONE);
        }

        //公司
        if (headTypeName.equals("公司")){
            idNumLinear.setVisibility(View.VISIBLE);
            idNumView.setText(invoiceInfo.getTaxpayerId());//纳税人识别号
        } else {
            idNumLinear.setVisibility(View.GONE);
        }

        // The constant comes first in the comparison, so a null state takes the else branch. Any
        // state other than "已开发票", including null, shows in red as "开票中".
        if ("已开发票".equals(invoiceState)){
            stateView.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
            stateView.setText("已开票");//开票状态
        } else {
            stateView.setTextColor(ContextCompat.getColor(context, R.color.redColor));
            stateView.setText("开票中");//开票状态
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        invoiceInfo = null;
    }

    @Override
    public void onLeftClick(View view) {
        // The back button closes this screen through ActivityStack.
        ActivityStack.getInstance().finishClass(InvoiceDetailtActivity.class);
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }
}
