/*
 * Shows a shop's refund history as a paged list that grows with load-more and resets with
 * pull-to-refresh. pageIndex is the state shared by the gesture callbacks, loadData,
 * showRefundHistory and showError. Each request asks for the page that pageIndex holds. The
 * response replaces the list on page 1 or appends a later page, and a failure steps the index
 * back. The overridden hideLoading also stops both refresh animations whenever the loading dialog
 * is dismissed.
 */
package com.lorrenor.charge.user.ui.mine.balance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.net.bean.RefundHistoryInfo;
import com.lorrenor.charge.user.ui.mine.balance.adapter.RefundHistoryAdapter;
import com.lorrenor.charge.user.ui.mine.balance.presenter.RefundHistoryPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract.RefundHistoryContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class RefundHistoryActivity extends ChargeBaseActivity<RefundHistoryPresenter, RefundHistoryContract.RefundHistoryViewContract>
        implements RefundHistoryContract.RefundHistoryViewContract, TitleBarListener {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_img)
    ImageView emptyImg;

    private RefundHistoryAdapter adapter;
    private CustomLinearLayoutManager layoutManager;

    /**
     * Page last requested, counting from 1. It is incremented before a load-more request and reset
     * to 1 by refresh.
     */
    private int pageIndex = 1;
    /**
     * Stays 1 without intent extras; a bundle lacking shop_id gives 0.
     */
    private int shopId = 1;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.title_and_recycler_gray_public_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("退款记录");
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white));
        ViewUtils2.hideViews(emptyImg,emptyText);
        layoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RefundHistoryAdapter();
        recyclerView.setAdapter(adapter);
        titleBar.setOnTitleBarListener(this);
        // Both gestures first check the network and skip the request when the check fails.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (!checkNetworkAndFinishRefresh(refreshLayout)) {
                    return;
                }
                // Example: after pages 1 and 2 are shown, load-more requests page 3.
                pageIndex += 1;
                presenter.loadRefundHistory(pageIndex, shopId);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (!checkNetworkAndFinishRefresh(refreshLayout)) {
                    return;
                }
                // Refresh restarts at page 1 so the response replaces the list instead of
                // appending.
                pageIndex = 1;
                presenter.loadRefundHistory(pageIndex, shopId);
            }
        });
    }

    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getInt("shop_id");
        }
        showLoading(true, "拼命加载中...");
        presenter.loadRefundHistory(pageIndex, shopId);
    }

    @Override
    public void showRefundHistory(List<RefundHistoryInfo.DataBean> data) {
        // An empty page ends the list. On page 1 it replaces the adapter data, and during
        // load-more the footer switches to no-more-data so further load-more stops.
        if (data == null || data.size() <= 0) {
            if (pageIndex == 1) adapter.setNewData(data);
            if (refreshLayout.isLoading()) refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Page 1 replaces everything, so a refresh drops older pages; later pages append.
            if (pageIndex == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
        }
        // The empty state depends on everything the adapter holds, not on this page alone.
        if (adapter.getData().size() == 0 || adapter.getData() == null) {
            ViewUtils2.showIconWithTextResource(emptyImg,emptyText,R.drawable.not_data,R.string.err_text_imit);
        }else {
            ViewUtils2.hideViews(emptyImg,emptyText);
        }
    }

    @Override
    public RefundHistoryPresenter createPresenter() {
        return new RefundHistoryPresenter(this);
    }

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(RefundHistoryActivity.class);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void hideLoading() {
        // Also finishes pull-to-refresh and load-more, so every path that dismisses the loading
        // dialog stops the gestures too.
        super.hideLoading();
        finishRefreshAndLoad(refreshLayout);
    }

    @Override
    public void showError(int errCode, String errorMsg) {
        // Steps back after a failed load-more so the same page is asked for next time. Example: a
        // failure on page 3 leaves 2, and the next load-more requests 3 again. Page 1 is never
        // decremented.
        if (pageIndex > 1) pageIndex -= 1;
        // Code 401 opens the re-login dialog. Other codes pass the entries already shown to the
        // shared empty-state handling.
        if (errCode != 401) {
            showEmptyState(adapter.getData(), errCode, errorMsg, emptyImg, emptyText);
        } else {
            //  登录失效，提示重新登录
            AuthDialogUtils.showReLoginDialog(activity, errorMsg);
        }
    }

    @Override
    public void onEventReceived(Object type) {
        super.onEventReceived(type);
    }
}
