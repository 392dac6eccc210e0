/*
 * Shows a paged list of the user's coupons inside a SmartRefreshLayout, fetched through
 * CouponPresenter with the fixed second argument 1. The first request comes from loadData, and
 * later ones come from pull-to-refresh (page 1 again) and load-more (the next page). pageNo is the
 * state these requests share with showCoupons, which replaces rows on page 1 and appends them on
 * later pages. The adapter only exists after onViewCreated, so results must not reach showCoupons
 * or showError before then.
 */
package com.lorrenor.charge.user.ui.mine.coupon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.ui.mine.coupon.adapter.CouponAdapter;
import com.lorrenor.charge.user.ui.mine.coupon.model.CouponInfo;
import com.lorrenor.charge.user.ui.mine.coupon.presenter.CouponPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import couponcontract.CouponContract;

import java.util.List;

public class NoUsedCouponFragment extends BaseLocationFragment<CouponPresenter, CouponContract.View> implements CouponContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;

    private CouponAdapter adapter;



    /**
     * Builds a vertical list backed by a CouponAdapter that uses the f_coupon_no_use_item_layout
     * rows.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(
                new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new CouponAdapter(R.layout.f_coupon_no_use_item_layout);
        recyclerView.setAdapter(adapter);
    }

    public void onLoadStart() {

    }

    @Override
    public void onLoadStop() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_recycler_gray_bg;
    }

    /**
     * 实例化
     */
    public static NoUsedCouponFragment newInstance() {
        return new NoUsedCouponFragment();
    }

    /** 分页参数 */
    private int pageNo = 1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 设置空视图布局为隐藏
        ViewUtils2.hideViews(emptyImg, emptyText);
        initRecyclerView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If the check fails, the handler returns before pageNo changes and sends nothing.
                if (!checkNetworkAndRefresh(NoUsedCouponFragment.this.refreshLayout)) {
                    return;
                }
                ++pageNo;
                presenter.loadCoupons(pageNo, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!checkNetworkAndRefresh(NoUsedCouponFragment.this.refreshLayout)) {
                    return;
                }
                // Undoes the finished state that an empty load-more page leaves, so that paging
                // can continue after the refresh.
                refreshLayout.resetNoMoreData();
                pageNo = 1;
                presenter.loadCoupons(pageNo, 1);
            }
        });
    }

    @Override
    public void showCoupons(List<CouponInfo.DataBean> coupons) {
        // Rows are replaced only when pageNo is 1 and appended for later pages. An empty or null
        // result received while loading more switches the footer to no-more-data.
        if (coupons != null && coupons.size() > 0) {
            if (pageNo == 1) {
                adapter.setNewData(coupons);
            } else {
                adapter.addData(coupons);
            }
        } else {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // 判断集合是否为空 如果为空 则显示空视图
        if (adapter.getData().size() == 0) {
            // The empty view depends on all the rows held, not on this page alone, so earlier rows
            // stay visible after an empty later page.
            ViewUtils2.showIconWithTextResource(
                    emptyImg,
                    emptyText,
                    R.drawable.not_data,
                    R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);

        }
    }

    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void loadData() {
        // Requests the page held in pageNo, which is 1 at first. With no network it calls
        // onNetworkError to end the refresh animation, shows the network-error image and returns
        // without a request.
        showLoading(false, "拼命加载中...");
        if (!checkNetwork()) {
            onNetworkError();
            // 显示View重新加载
            ViewUtils2.showIconWithTextResource(
                    emptyImg,
                    emptyText,
                    R.drawable.net_err_img,
                    R.string.net_error_text);
            return;
        }
        presenter.loadCoupons(pageNo, 1);
    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
        finishRefreshing(refreshLayout);

    }

    /**
     * Extends the base hideLoading by finishing the refresh layout, so neither the header nor the
     * footer keeps animating.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        finishRefreshing(refreshLayout);
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void showError(int code, String msg) {
        // A 401 code leads to the re-login dialog. Every other code goes to showEmptyState with
        // the current rows, the code and the message.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, msg);
        } else {
            showEmptyState(adapter.getData(), code, msg, emptyImg, emptyText);
        }
    }
}
