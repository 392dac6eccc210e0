/*
 * Collects invoice details for an order and submits them through the presenter. The intent extras
 * give the amount, the invoice id and whether only paper is allowed; the click handlers and the
 * radio group then flip the emailInvoice and companyInvoice flags. updateInvoiceTypeViews redraws
 * the form from emailInvoice, and validateForm and submitInvoiceInfo read both flags to decide
 * which fields are required and sent. The presenter answers through onSubmitSuccess, which locks
 * the back key, shows a countdown and closes this page and the invoice list, or through
 * onSubmitFailed.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.ui.order.model.InvoiceRequestBody;
import com.lorrenor.charge.user.ui.order.presenter.InvoiceInfoEditPresenter;
import com.lorrenor.charge.user.ui.widget.MyScrollView;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ValidateUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import contract.InvoiceInfoEditContract;

public class InvoiceInfoEditActivity extends ChargeBaseActivity<InvoiceInfoEditPresenter, InvoiceInfoEditContract.View>
                                      implements InvoiceInfoEditContract.View,
        TitleBarListener, MyScrollView.ScrollListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.my_scroll_view)
    MyScrollView myScrollView;
    @BindView(R.id.email_invoice_linear)
    LinearLayout emailInvoiceLinear;
    @BindView(R.id.paper_invoce_linear)
    LinearLayout paperInvoiveLinear;
    @BindView(R.id.remark_text)
    TextView remarkText;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.id_num_linear)
    LinearLayout idNumLinear;
    @BindView(R.id.invoice_head_edit)
    EditText invoiceHeadedit;
    @BindView(R.id.id_num_edit)
    EditText idNumEdit;
    @BindView(R.id.service_price_text)
    TextView servicePriceText;
    @BindView(R.id.invoice_price_text)
    TextView invoicePriceText;
    @BindView(R.id.bank_account_num_edit)
    EditText bankAccountNumEdit;
    @BindView(R.id.email_linear)
    LinearLayout emailLinear;
    @BindView(R.id.email_edit)
    EditText emailEdit;
    @BindView(R.id.address_edit)
    EditText addresEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.toast_view)
    TextView toastView;

    /**
     * Chooses between the email-invoice and paper-invoice forms. It starts true and is reset from
     * the intent in initData.
     */
    private boolean emailInvoice = true;
    /**
     * When true, selectEmailInvoice does nothing, so the paper form cannot be left.
     */
    private boolean onlyPaperInvoice = false;
    /**
     * Kept in step with the radio group by onCheckedChanged. When true, a taxpayer number is
     * required and sent.
     */
    private boolean companyInvoice = true;
    private double invoicePrice = 0;
    private String invoiceId = "";
    /**
     * Set false by onSubmitSuccess so the hardware back key cannot close the page while it waits
     * to close on a timer.
     */
    private boolean backEnabled = true;

    /**
     * Checks the fields in a fixed order: title, then taxpayer number (company only), then either
     * email or address followed by phone. It stops at the first failure, puts setError on that
     * EditText and returns false. For example, an empty title reports only the title even if every
     * other field is also empty.
     */
    private boolean validateForm(){
        View errView = null;
        String errMsg = null;
        String headStr = invoiceHeadedit.getText().toString().trim();
        if(!TextUtils.isEmpty(headStr)){
            if(companyInvoice){
                String taxNum = idNumEdit.getText().toString().trim();
                // A company taxpayer number must be 12 to 20 characters after trimming. An
                // 11-character value fails here.
                if(TextUtils.isEmpty(taxNum) || taxNum.length() < 12 || taxNum.length() > 20){
                    errView = idNumEdit;
                    errMsg = "请填写正确的纳税人识别号";
                }
            }
            if(errView == null){
                if(emailInvoice){
                    String emailStr = emailEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(emailStr)){
                        errView = emailEdit;
                        errMsg = "邮箱地址不能为空";
                    } else {
                        if(!ValidateUtils.isEmail(emailStr)){
                            errView = emailEdit;
                            errMsg = "邮箱地址无效";
                        }
                    }
                } else {
                    String addrStr = addresEdit.getText().toString().trim();
                    String phoneStr = phoneEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(addrStr)){
                        errView = addresEdit;
                        errMsg = "收货地址不能为空";
                    } else {
                        if(TextUtils.isEmpty(phoneStr)){
                            errView = phoneEdit;
                            errMsg = "电话号码不能为空";
                        } else {
                            // Only the length is checked here: any phone of 6 to 12 characters
                            // passes. Lengths outside that range set an error on phoneEdit.
                            if(phoneStr.length() < 6 || phoneStr.length() > 12){
                                if(phoneStr.length() == 11 && !ValidateUtils.isMobile(phoneStr)){
                                    errView = phoneEdit;
                                    errMsg = "手机号码无效";
                                } else {
                                    errView = phoneEdit;
                                    errMsg = "请输入正确的电话号码";
                                }
                            }
                        }
                    }
                }
            }
        } else {
            errView = invoiceHeadedit;
            errMsg = "发票开头不能为空";
        }
        // Every errView assigned above is an EditText, which is why this cast holds.
        if(errView != null){
            ((EditText)errView).setError(errMsg);
            return false;
        }
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitleText("填写开票信息");
        // Draws the default email layout. initData calls it again after reading the extras.
        updateInvoiceTypeViews();
        toastView.setVisibility(View.GONE);
        titleBar.setTitleBarListener(InvoiceInfoEditActivity.this);
        myScrollView.setScrollListener(this);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invoice_info_layout;
    }


    /**
     * Restyles the two type tiles and swaps the address and phone hints and the remark text to
     * match emailInvoice. The email row is shown only for email invoices, while the address and
     * phone rows stay visible in both modes.
     */
    private void updateInvoiceTypeViews(){
        if(emailInvoice){
            emailInvoiceLinear.setBackground(ContextCompat.getDrawable(mContext, R.drawable.invoice_select_bg_icon));
            paperInvoiveLinear.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_invoice_unselect_bg));
            emailLinear.setVisibility(View.VISIBLE);
            ViewUtils.setEditHint(mContext, addresEdit, R.string.address_text_1);
            ViewUtils.setEditHint(mContext, phoneEdit, R.string.phone_text_1);
            remarkText.setText("电子发票与纸质发票具有相同的法律效力，可支持 报销入账。");
        } else {
            emailInvoiceLinear.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_invoice_unselect_bg));
            paperInvoiveLinear.setBackground(ContextCompat.getDrawable(mContext, R.drawable.invoice_select_bg_icon));
            ViewUtils.setEditHint(mContext, addresEdit, R.string.address_text_2);
            ViewUtils.setEditHint(mContext, phoneEdit, R.string.phone_text_2);
            emailLinear.setVisibility(View.GONE);
            remarkText.setText("默认发顺丰快递，快递费用自理");
        }
    }

    @Override
    public InvoiceInfoEditPresenter createPresenter() {
        return new InvoiceInfoEditPresenter(this);
    }

    @Override
    public void initData() {
        // Without extras the fields keep their defaults: an email invoice, an amount of 0 and an
        // empty id.
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            return;
        }
        invoicePrice = bundle.getDouble("invoice_price");
        // Bundle.getString returns null when the key is absent, so invoiceId may be null from here
        // on.
        invoiceId = bundle.getString("invoice_id");
        onlyPaperInvoice = bundle.getBoolean("only_paper_invoice");
        // When only paper is allowed, paper is also preselected.
        emailInvoice = !onlyPaperInvoice;
        if(invoicePriceText != null){
            // The same formatted amount is sent as invoiceMoney in submitInvoiceInfo.
            invoicePriceText.setText(ViewUtils.formatMoney(invoicePrice)+"元");
        }
        if(servicePriceText != null){
            servicePriceText.setText("电力");
        }
        updateInvoiceTypeViews();
    }

    @OnClick(R.id.email_invoice_linear)
    public void selectEmailInvoice(){
        if(!onlyPaperInvoice){
            emailInvoice = true;
            updateInvoiceTypeViews();
        }
    }

    @OnClick(R.id.paper_invoce_linear)
    public void selectPaperInvoice(){
        emailInvoice = false;
        updateInvoiceTypeViews();
    }

    @OnClick(R.id.sub_invoice_info_btn)
    public void submitInvoiceInfo(){
        hideKeyboard();
        if(!validateForm()) return;
        if(!checkNetworkAvailable()) return;
        showLoading(false, "数据提交中");
        String addrStr = addresEdit.getText().toString().trim();
        String phoneStr = phoneEdit.getText().toString().trim();
        String bankAccount = bankAccountNumEdit.getText().toString().trim();
        InvoiceRequestBody body = new InvoiceRequestBody();
        body.setInvoiceId(invoiceId);
        body.setInvoiceTitle(invoiceHeadedit.getText().toString().trim());
        body.setInvoiceMoney(ViewUtils.formatMoney(invoicePrice));
        // Address, phone and bank account are added whenever they are non-empty, even for an email
        // invoice. Email and taxpayer number are sent only for their own mode.
        if(!TextUtils.isEmpty(addrStr)){
            body.setInvoiceAddress(addrStr);
        }
        if(!TextUtils.isEmpty(phoneStr)){
            body.setInvoiceTel(phoneStr);
        }
        if(!TextUtils.isEmpty(bankAccount)){
            body.setBankAccount(bankAccount);
        }

        if(emailInvoice){
            body.setInvoiceEmail(emailEdit.getText().toString().trim());
            body.setInvoiceType("电子发票");
        } else {
            body.setInvoiceType("纸质发票");
        }
        if(companyInvoice){
            body.setTaxpayerId(idNumEdit.getText().toString().trim());
            body.setInvoiceTarget("公司");
        } else {
            body.setInvoiceTarget("个人");
        }
        presenter.submitInvoiceInfo(body);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the scroll position moves toward the top by more than 5 px, so small
        // jitters leave the keyboard open.
        if((oldY > y) && (oldY - y > 5)){
            //隐藏键盘
            imm.hideSoftInputFromWindow(myScrollView.getWindowToken(), 0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any checked id other than company_btn is treated as a personal invoice.
        if(checkedId == R.id.company_btn){
            idNumLinear.setVisibility(View.VISIBLE);
            companyInvoice = true;
        } else {
            // The taxpayer number is cleared, so switching back to company starts from an empty
            // field.
            idNumEdit.setText("");
            idNumLinear.setVisibility(View.GONE);
            companyInvoice = false;
        }
    }

    @Override
    public void onSubmitFailed(int errCode, String msg) {
        // A 401 code opens the re-login dialog. Other codes show the message as a toast.
        if(errCode == 401){
            AuthDialogUtils.showReLoginDialog(mActivity, msg);
        } else {
            ToastUtils.showCenterLongToast(mContext, msg);
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Unlike the back key, this title-bar exit is not blocked by backEnabled.
        ActivityStack.getInstance().finishClass(InvoiceInfoEditActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!backEnabled){
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public void onSubmitSuccess() {
        backEnabled = false;
        toastView.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().finishClass(OrderInvoiceListActivity.class);
                ActivityStack.getInstance().finishClass(InvoiceInfoEditActivity.class);
            }
        }, 3000);
        new CountDownTimer(4000, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining seconds are truncated toward zero, and a zero value leaves the
                // last text in place.
                long tSec = millisUntilFinished / 1000;
                if(tSec > 0){
                    toastView.setText("提交成功，"+tSec+"秒后关闭页面");
                }
            }
            @Override
            public void onFinish() {
            }
        }.start();
    }
}
