/*
 * Lists the user's orders page by page so they can be picked for an invoice, then starts either an
 * invoice for the picked orders or an invoice for a whole month. Pull-to-refresh and load-more
 * both go through pageIndex: refresh resets it to 1, load-more raises it, and showInvoiceList
 * replaces the rows on page 1 and appends them on later pages. Taps move rows in and out of
 * selectedInvoices. That list outlives paging because each loaded page is marked again by order
 * id. The title bar's right button sends the selection through the presenter, or opens a
 * year-month picker when nothing is selected. Both success callbacks open InvoiceInfoEditActivity.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.net.bean.InvoiceListInfo;
import com.lorrenor.charge.user.net.bean.SubmitInvoiceResponse;
import com.lorrenor.charge.user.ui.order.adapter.OrderInvoiceListAdapter;
import com.lorrenor.charge.user.ui.order.presenter.OrderInvoicePresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract.OrderInvoiceContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view: the presenter reports results through showInvoiceList,
 * showMonthInvoices and the success and failure callbacks below.
 */
public class OrderInvoiceListActivity extends ChargeBaseActivity<OrderInvoicePresenter, OrderInvoiceContract.View> implements OrderInvoiceContract.View, TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;

    private OrderInvoiceListAdapter invoiceAdapter;
    /**
     * 1-based number of the last requested page; load-more raises it before the request and
     * onInvoiceListFailed lowers it again, so a failed page is asked for once more on the next
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Orders picked across all loaded pages, matched to rows by order id rather than by object; it
     * stays filled across refreshes and is what onRightClick submits.
     */
    private List<InvoiceListInfo> selectedInvoices;


    @Override
    public OrderInvoicePresenter createPresenter() {
        return new OrderInvoicePresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.title_and_recycler_white_public_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("选择订单开票");
        titleBar.setRightText("按月开票");
        titleBar.setLeftIcon(ContextCompat.getDrawable(this.context, R.mipmap.bar_icon_back_white));

        // Created before the click listener is set, since onItemClick and showInvoiceList both
        // read it.
        selectedInvoices = new ArrayList<>();

        // The empty-state views start hidden; showInvoiceList decides later whether they appear.
        ViewUtils2.hideViews(emptyImg,emptyText);
        initRecyclerView();
        titleBar.setTitleBarListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!checkNetworkAndFinishRefresh(OrderInvoiceListActivity.this.refreshLayout))
                    return;
                // resetNoMoreData lets load-more work again after an earlier empty page called
                // finishLoadMoreWithNoMoreData.
                refreshLayout.resetNoMoreData();
                pageIndex = 1;
                presenter.loadInvoiceList(pageIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The network check runs before the increment, so an attempt made offline leaves
                // pageIndex unchanged.
                if (!checkNetworkAndFinishRefresh(OrderInvoiceListActivity.this.refreshLayout))
                    return;
                pageIndex++;
                presenter.loadInvoiceList(pageIndex);
            }
        });

    }




    @Override
    public void initData() {
        // When offline at start, the network-error empty state is shown and no page is requested;
        // a later pull-to-refresh makes the first request.
        if(!NetworkUtils.isNetworkAvailable(context)){
            ViewUtils2.showIconWithTextResource(emptyImg,emptyText,R.drawable.net_err_img,R.string.net_error_text);
            return;
        }
        // Only this first load opens the loading dialog; refresh and load-more use the refresh
        // layout's own indicators, which dismissLoading stops.
        showLoading(true, "拼命加载中...");
        presenter.loadInvoiceList(pageIndex);
    }

    private void initRecyclerView() {
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Change animations are off so that notifyItemChanged in the click listener redraws the
        // tapped row without the default cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        invoiceAdapter = new OrderInvoiceListAdapter();
        recyclerView.setAdapter(invoiceAdapter);
        invoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<InvoiceListInfo> data = invoiceAdapter.getData();
                InvoiceListInfo itemInfo = data.get(position);

                // Selecting marks the row object and adds it, so the list can hold rows from
                // several pages.
                if (!itemInfo.isSelect()) {
                    itemInfo.setSelect(true);
                    selectedInvoices.add(itemInfo);
                } else {
                    // Deselecting removes every entry with the same order id, which also covers an
                    // older object for that order kept from before a refresh; i is not advanced
                    // after a removal because the next entry has moved into slot i.
                    int i = 0;
                    while (i < selectedInvoices.size()) {
                        if (selectedInvoices.get(i).getOrderId().equals(itemInfo.getOrderId())) {
                            selectedInvoices.remove(i);
                            continue;
                        }
                        i++;
                    }
                    itemInfo.setSelect(false);
                }

                String text;
                // The right button label follows the selection: an empty list restores the label
                // set in initView, and a non-empty one switches to the submit label, matching the
                // branch onRightClick takes.
                if (selectedInvoices.size() == 0) {
                    text = "按月开票";
                    titleBar.setRightText(text);
                } else {
                    text = "选好开票";
                    titleBar.setRightText(text);
                }
                invoiceAdapter.notifyItemChanged(position);

            }
        });

    }

    @Override
    public void onApplyInvoiceSuccess(SubmitInvoiceResponse.DataBean data) {
        // Only a non-null result opens the edit screen; the returned amount and invoice id travel
        // as extras, with only_paper_invoice false for invoices built from picked orders.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putDouble("invoice_price", data.getInvoiceMoney());
            bundle.putString("invoice_id", data.getInvoiceId());
            bundle.putBoolean("only_paper_invoice",false);
            ActivityNavigator.startActivity(this.activity, InvoiceInfoEditActivity.class, bundle);

        }
    }

    @Override
    public void onApplyInvoiceFailed(int code, String message) {
        // Code 401 opens the re-login dialog instead of a toast; any other code only shows the
        // message.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            ToastUtils.showCenterLongToast(this.context, message);
        }
    }

    /**
     * Same as onApplyInvoiceSuccess, but passes only_paper_invoice true.
     */
    @Override
    public void showMonthInvoices(SubmitInvoiceResponse.DataBean data) {
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putDouble("invoice_price", data.getInvoiceMoney());
            bundle.putString("invoice_id", data.getInvoiceId());
            bundle.putBoolean("only_paper_invoice",true);
            ActivityNavigator.startActivity(this.activity, InvoiceInfoEditActivity.class, bundle);
        }
    }


    @Override
    public void showInvoiceList(List<InvoiceListInfo> list) {
        if (list != null && list.size() > 0) {

            // Each new row whose order id is in selectedInvoices is marked selected, so a choice
            // survives refresh and paging: pick order A, pull to refresh, and A shows checked
            // again on page 1.
            for (InvoiceListInfo response : list) {
                for (InvoiceListInfo selectedInvoice : selectedInvoices) {
                    if (response.getOrderId().equals(selectedInvoice.getOrderId())) {
                        response.setSelect(true);
                    }
                }
            }

            // Page 1 (the first load or a refresh) replaces the adapter data; higher pages append.
            if (pageIndex == 1) {
                invoiceAdapter.setNewData(list);
            } else {
                invoiceAdapter.addData(list);
            }
        } else {
            // A null or empty page during load-more keeps the existing rows and calls
            // refreshLayout.finishLoadMoreWithNoMoreData().
            if (refreshLayout.isLoading())
                refreshLayout.finishLoadMoreWithNoMoreData();
            // An empty first page clears the old rows, so a refresh that returns nothing leads to
            // the empty state below.
            if (pageIndex == 1)
                invoiceAdapter.setNewData(new ArrayList<>());
        }
        // The empty state is judged from all of the adapter's data, not just this page, so an
        // empty later page keeps the existing rows visible.
        if (invoiceAdapter.getData().size()==0){
            ViewUtils2.showIconWithTextResource(emptyImg,emptyText,R.drawable.not_data,R.string.err_text_imit);
        }else {
            ViewUtils2.hideViews(emptyImg,emptyText);
        }
    }


    @Override
    public void onMonthInvoicesFailed(int code, String message) {
        // Same split as onApplyInvoiceFailed, for the month request.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            ToastUtils.showCenterLongToast(this.context, message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onRightClick treats a null selection the same as an empty one.
        if (selectedInvoices != null) {
            selectedInvoices.clear();
            selectedInvoices = null;
        }
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(OrderInvoiceListActivity.class);
    }

    @Override
    public void onRightClick(View view) {
        // Nothing is sent when checkNetworkAvailable returns false.
        if (!checkNetworkAvailable())
            return;
        // No selection opens the month picker; otherwise every picked order goes to applyInvoice.
        if (selectedInvoices == null || selectedInvoices.size() == 0) {
            showDatePicker(OrderInvoiceListActivity.this);
        } else {
            presenter.applyInvoice(selectedInvoices);
        }

    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    /**
     * Builds the year-month key with a two-digit month: month 3 gives year + "-03" and month 11
     * gives year + "-11". The month must already be 1-based.
     */
    public  void loadInvoicesForMonth(Integer year, Integer month) {
        String  yearAndMonth = year + "-";

        if (month<10){
             yearAndMonth += "0" + month;
        }else {
             yearAndMonth += month;
        }
        presenter.loadMonthInvoices(yearAndMonth);

    }


    @Override
    public void onInvoiceListFailed(int code, String message) {

        // Undoes the load-more increment so the next load-more asks for the same page: a failed
        // page 3 sets pageIndex back to 2, and page 1 is never lowered.
        if (pageIndex > 1)
            pageIndex--;
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            showEmptyState(invoiceAdapter.getData(),code,message,emptyImg,emptyText);
        }

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ending a request also stops the pull-to-refresh and load-more animations.
        finishRefreshAndLoad(refreshLayout);
    }

    /**
     * Static, so it takes the activity as a parameter; the picked date goes back through
     * loadInvoicesForMonth.
     */
    public static void showDatePicker(OrderInvoiceListActivity activity){

        Calendar calendar = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();

        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what the dialog expects for its starting month.
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {

                Integer year = pickedYear;
                // The picker reports a zero-based month; adding 1 turns the first month into 1 for
                // loadInvoicesForMonth.
                Integer month = pickedMonth + 1;

                activity.loadInvoicesForMonth(year,month);

            }
        }, mYear, mMonth, mDay);
        DatePicker picker = dialog.getDatePicker();

//        过去一年可选
        minDate.add(Calendar.YEAR, -1);
        // The latest selectable date is one month before today, so the current month cannot be
        // picked.
        calendar.add(Calendar.MONTH, -1);
        picker.setMinDate(minDate.getTimeInMillis());
        picker.setMaxDate(calendar.getTimeInMillis());


        // hide the day column so only year and month can be picked
        ViewGroup rootView = (ViewGroup) picker.getChildAt(0);
        ViewGroup secondView = (ViewGroup) rootView.getChildAt(0);
        View day = secondView.getChildAt(2);
        day.setVisibility(View.GONE);
        dialog.show();

    }


}
