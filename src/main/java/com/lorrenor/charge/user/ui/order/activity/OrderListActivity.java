/*
 * Shows the user's charging orders as a paged, pull-to-refresh list and opens a detail screen for
 * a tapped order. initView picks the row layout and the title bar's right action from whether the
 * session is bound. initData then asks the presenter for page 1 once the network and login checks
 * pass. The presenter answers through showOrderList or showError, and both read the shared
 * pageIndex to decide whether to replace the list, append to it or roll back. Refresh, load-more,
 * a ChangeEvent of type 1, and charge start or finish events all make the same presenter call,
 * with the page either reset or advanced.
 */
package com.lorrenor.charge.user.ui.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.OrderListInfo;
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.tcp.domain.bean.StartResultInfo;
import com.lorrenor.charge.user.ui.order.adapter.OrderListAdapter;
import com.lorrenor.charge.user.ui.order.presenter.OrderListPresenter;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract.OrderListContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import event.ChangeEvent;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends ChargeBaseActivity<OrderListPresenter, OrderListContract.View>  implements OrderListContract.View, TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.empty_img)
    ImageView emptyImg;

    /**
     * 1-based page of the last request. A result for page 1 replaces the list, and any greater
     * page appends.
     */
    private int pageIndex = 1;

    private OrderListAdapter adapter;
    private UserDataStore userSessionManager;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.title_and_recycler_gray_public_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitleText("全部订单");
        ViewUtils2.hideViews(emptyImg, emptyText);
        // Must be assigned before setupList, which reads isBound.
        userSessionManager = UserCache.getInstance();
        setupList();
        titleBar.setOnTitleBarListener(this);
    }


    private void setupList() {
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Bound sessions use f_order_item2 rows and hide the right action. Others use f_order_item
        // and show the right action, which onRightClick turns into opening the invoice list.
        if (userSessionManager.isBound()){
            adapter = new OrderListAdapter(R.layout.f_order_item2);
            titleBar.setRightText("");
            titleBar.setRightVisible(false);
        }else {
            adapter = new OrderListAdapter(R.layout.f_order_item);
            titleBar.setRightText("开票");
            titleBar.setRightVisible(true);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is read before the throttle check. Only when ClickThrottle does not
                // report a fast click is it put serialized under "info" and passed to
                // OrderItemDetailActivity.
                OrderListInfo.DataBean info = OrderListActivity.this.adapter.getItem(position);
                if (!ClickThrottle.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", info);
                    ActivityNavigator.startActivityWithBundle(activity, OrderItemDetailActivity.class, bundle);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // When the network check fails the request is skipped and pageIndex is left as it
                // was.
                if(!checkNetworkAndFinishRefresh(refreshLayout))return;
                pageIndex = 1;
                presenter.loadOrderList(pageIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                if(!checkNetworkAndFinishRefresh(refreshLayout))return;
                // Advanced before the request. A failed page is rolled back in showError, so the
                // next load-more asks for it again.
                pageIndex++;
                presenter.loadOrderList(pageIndex);
            }
        });
    }

    public static OrderListActivity newInstance() {
        return new OrderListActivity();
    }

    @Override
    public void showOrderList(List<OrderListInfo.DataBean> orderList) {
        // A null or empty first page clears the adapter data. A later one changes none.
        if (orderList != null && orderList.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(orderList);
            } else {
                adapter.addData(orderList);
            }
        } else if (pageIndex == 1) {
            adapter.setNewData(new ArrayList<OrderListInfo.DataBean>());
        } else {
            // A later page that comes back empty sets the no-more-data state only while a
            // load-more is in progress. For example, an empty page 3 keeps pages 1 and 2 and marks
            // the list finished.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // The empty state follows the adapter's total data, not this page. So an empty page 3
        // after full pages 1 and 2 still hides the empty views.
        if(adapter.getData().size() == 0){
            ViewUtils2.showIconWithTextResource(emptyImg,emptyText, R.drawable.not_data, R.string.err_text_imit);
        }else {
            ViewUtils2.hideViews(emptyImg,emptyText);
        }

    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void showError(int code, String msg) {
        // Undoes the increment from onLoadMore. For example, if page 3 fails, pageIndex returns to
        // 2 and the next load-more asks for 3 again. Page 1 is never reduced to 0.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // A 401 still rolls back the page but skips the empty-state display.
        if(code == 401) {
            return;
        }
        showEmptyState(adapter.getData(),code,msg,emptyImg,emptyText);
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishClass(OrderListActivity.class);
    }

    @Override
    public void onRightClick(View v) {
        ActivityNavigator.startActivity(context, OrderInvoiceListActivity.class);
    }

    @Override
    public void initData() {
        // Offline shows the network error image and text and makes no request.
        if(!NetworkUtils.isNetworkConnected(context)) {
            ViewUtils2.showIconWithTextResource(emptyImg,emptyText, R.drawable.net_err_img, R.string.net_error_text);
            return;
        }

        // When not logged in, neither the loading indicator nor a request is started.
        if(!userSessionManager.isLoggedIn())return;
        showLoading(true, "拼命加载中...");
        presenter.loadOrderList(pageIndex);
    }

    // Reloads the first page when the list mode changes or a charge starts or finishes
    @Override
    public void onEventReceived(Object event) {
        if (event instanceof ChangeEvent) {
            ChangeEvent changeEvent = (ChangeEvent) event;
            switch (changeEvent.getType()){
                case 1:
                    // Rebuilds the adapter and title bar action from the current bound state, then
                    // loads page 1 into the new adapter.
                    setupList();
                    pageIndex = 1;
                    presenter.loadOrderList(pageIndex);
                    break;
            }
        }else if (event instanceof StartResultInfo || event instanceof FinishInfo){
            // Charge start and finish results reset to page 1 without rebuilding the adapter.
            pageIndex = 1;
            presenter.loadOrderList(pageIndex);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Each time loading ends, the refresh layout is also passed to finishRefreshAndLoad, which
        // covers both pull-to-refresh and load-more.
        finishRefreshAndLoad(refreshLayout);
    }


}
