/*
 * Lists the invoice history page by page, with pull-to-refresh and load-more, and opens
 * InvoiceDetailtActivity for a tapped row. initData shows a loading dialog and requests page 1.
 * Refresh resets to page 1, and load-more increases currentPage before calling
 * presenter.requestPage. The presenter answers with showInvoices, which replaces the list on page
 * 1 and appends on later pages, or with showFailure, which moves currentPage back one page. The
 * empty image and text show whenever the adapter holds no rows.
 */
package com.lorrenor.charge.user.ui.mine.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import app.contract.InvoiceHistoryContract;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.net.bean.InvoiceHistoryInfo;
import com.lorrenor.charge.user.ui.mine.adapter.InvoiceHistoryAdapter;
import com.lorrenor.charge.user.ui.mine.presenter.InvoiceHistoryPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

public class InvoiceHistoryActivity extends ChargeBaseActivity<InvoiceHistoryPresenter, InvoiceHistoryContract.InvoiceHistoryView> implements InvoiceHistoryContract.InvoiceHistoryView, TitleBarListener {

    @BindView(R.id.title_bar_view) TitleBar titleBar;
    @BindView(R.id.empty_img) ImageView emptyImg;
    @BindView(R.id.empty_text) TextView emptyText;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view) RecyclerView recyclerView;

    private CustomLinearLayoutManager layoutManager;
    private InvoiceHistoryAdapter adapter;
    /**
     * Counts from 1. It is raised before a load-more request and lowered again if that request
     * fails.
     */
    private int currentPage = 1; //当前页码

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.title_and_recycler_white_public_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("开票历史");
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white));
        titleBar.setListener(this);

        // The empty-state views stay hidden until a response arrives.
        ViewUtils2.hideViews(emptyImg, emptyText);
        layoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InvoiceHistoryAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showFailure(int tag, String msg) {
        // Undoes the increment from onLoadMore, so a retry asks for the same page. For example, if
        // page 3 fails, currentPage drops back to 2 and the next load-more asks for 3 again. Page
        // 1 is never lowered to 0.
        if (currentPage > 1) {
            currentPage--;
        }
        // A 401 goes to the auth check. Other errors pass the current adapter rows to the base
        // class's showEmptyState.
        if (tag == 401) {
            AuthDialogUtils.checkAuthError(activity, tag, msg);
        } else {
            showEmptyState(adapter.getData(), tag, msg, emptyImg, emptyText);
        }
    }

    @Override
    public void showInvoices(List<InvoiceHistoryInfo> data) {
        // A null or empty page marks "no more data" only when it came from load-more. The adapter
        // rows are left unchanged.
        if (data == null || data.size() <= 0) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // currentPage decides whether the rows are replaced (page 1) or appended.
            if (currentPage == 1) {
                //刷新
                adapter.setNewData(data);
            } else {
                //加载
                adapter.addData(data);
            }
        }

        // The empty-state check uses all rows the adapter holds, not just the page that arrived.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            ViewUtils2.hideViews(emptyImg, emptyText);
        } else {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        }
    }

    @Override
    public InvoiceHistoryPresenter createPresenter() {
        return new InvoiceHistoryPresenter(this);
    }

    @Override
    public void initData() {
        showLoading(true, "拼命加载中...");
        currentPage = 1;
        presenter.requestPage(currentPage);

        //刷新和加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if (!checkNetworkAndFinishRefresh(refreshLayout)) {
                    return;
                }
                // Clears a no-more-data flag left by an earlier empty page, so load-more works
                // again after a refresh.
                refreshLayout.resetNoMoreData();
                currentPage = 1;
                presenter.requestPage(currentPage);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (!checkNetworkAndFinishRefresh(refreshLayout)) {
                    return;
                }
                // Raised before the request. showFailure lowers it again if the request fails.
                currentPage++;
                presenter.requestPage(currentPage);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a network connection, a toast is shown and the detail screen is not
                // opened.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showCenterLongToast(context, "网络异常，请检查网络是否可用");
                    return;
                }
                Bundle bundle = new Bundle();
                // Reads the activity's adapter field, since the callback parameter has the same
                // name. The row is passed as a Serializable under "bean", the key
                // InvoiceDetailtActivity.initData reads.
                InvoiceHistoryInfo item = (InvoiceHistoryInfo) InvoiceHistoryActivity.this.adapter.getData().get(position);
                bundle.putSerializable("bean", item);
                ActivityNavigator.startActivity(context, InvoiceDetailtActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View view) {
        // The back button closes this screen through ActivityStack.
        ActivityStack.getInstance().finishClass(InvoiceHistoryActivity.class);
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Whenever the loading dialog is dismissed, the refresh and load-more indicators are
        // finished as well.
        finishRefreshAndLoad(refreshLayout);
    }
}
