/*
 * Shows the user's messages in a list that loads one page per request, with pull-to-refresh for
 * page 1 and load-more for later pages. The presenter answers requestCode through showSmsList or
 * showSmsFailure. Those two callbacks read pageIndex to decide whether to replace or append data
 * and whether to step the page back.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.ui.home.model.UserSms;
import com.lorrenor.charge.user.ui.mine.adapter.MessageCenterAdapter;
import com.lorrenor.charge.user.ui.mine.presenter.MessageCenterPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import event.RxRefreshEvent;

import app.contract.SmsContract;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Paged message list. pageIndex is the last page requested that has not failed, starting at 1.
 */
public class MessageCenterActivity extends ChargeBaseActivity<MessageCenterPresenter, SmsContract.SmsView> implements SmsContract.SmsView, TitleBarListener {

    @BindView(R.id.title_bar_view) TitleBar titleBar;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view) RecyclerView recyclerView;
    @BindView(R.id.empty_img) ImageView emptyImg;
    @BindView(R.id.empty_text) TextView emptyText;

    private MessageCenterAdapter adapter;
    private int pageIndex = 1;

    @Override
    public MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.title_and_recycler_white_public_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // 设置标题
        titleBar.setTitle("消息中心");
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white);
        titleBar.setLeftIcon(drawable);
        
        // 隐藏空视图
        ViewUtils2.hideViews(emptyImg, emptyText);
        
        // 初始化RecyclerView和Adapter
        setupRecyclerView();
        
        // 设置监听器
        titleBar.setOnTitleBarListener(this);
        
        // Both callbacks check the network first and end the gesture without a request when
        // offline.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!checkNetworkAndFinishRefresh(MessageCenterActivity.this.refreshLayout)) {
                    return;
                }
                // Advances the page before the request; showSmsFailure steps it back if the
                // request fails.
                pageIndex++;
                presenter.requestCode(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!checkNetworkAndFinishRefresh(MessageCenterActivity.this.refreshLayout)) {
                    return;
                }
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                refreshLayout.resetNoMoreData();
                pageIndex = 1;
                presenter.requestCode(pageIndex);
            }
        });
    }
    
    /**
     * 初始化RecyclerView和Adapter的逻辑
     */
    private void setupRecyclerView() {
        // The layout manager is only used here, so it is a local and not a field.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageCenterAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts an RxRefreshEvent on every call, before the network check, so listeners get it even
     * when offline. It then requests the current pageIndex, which is 1 on first open.
     */
    @Override
    public void loadData() {
        // 通过RxBus发送事件
        RxBus.getInstance().post(new RxRefreshEvent(-1, null));
        if (!checkNetworkAvailable()) {
            // 显示网络错误
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.net_err_img, R.string.net_error_text);
            return;
        }
        showLoading(true, "拼命加载中...");
        presenter.requestCode(pageIndex);
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public void onLeftClick(View v) {
        // 结束当前页面
        ActivityStack.getInstance().finishClass(MessageCenterActivity.class);
    }

    @Override
    public void onRightClick(View v) {
        // 右侧按钮点击事件
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        finishRefreshAndLoad(refreshLayout);
    }

    @Override
    public void showSmsList(List<UserSms.DataBean> smsList) {
        // 如果是第一页，替换数据
        if (pageIndex == 1) {
            // On page 1 the data is always replaced, even with an empty or null list, so a refresh
            // clears old messages.
            adapter.setNewData(smsList);
        }
        
        // 如果有新数据，添加到适配器
        if (smsList != null && smsList.size() > 0) {
            // 如果不是第一页，添加到现有数据
            if (pageIndex > 1) {
                // On later pages, new items are appended. For example, if page 3 returns 10
                // messages, they follow the 20 already shown.
                adapter.addData(smsList);
            }
        } else {
            // 没有新数据
            if (refreshLayout.isLoading()) {
                // When load-more returns nothing, the footer switches to no more data. pageIndex
                // keeps the value that returned nothing.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        
        // 检查整体数据是否为空
        if (adapter.getData().size() == 0) {
            // The empty state depends on the total shown, not on this page, so an empty later page
            // leaves earlier messages in place.
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
    }

    @Override
    public void showSmsFailure(int code, String message) {
        // 加载更多失败时回退页码，下次重新请求该页
        if (pageIndex > 1) {
            // For example, if load-more moves the page from 2 to 3 and that request fails, the
            // page goes back to 2, so the next load-more asks for page 3 again.
            pageIndex--;
        }
        // 检查是否是认证错误，如果是则处理
        if (code == 401) {
            // Auth errors go to the re-login check. Other errors let the base class choose an
            // empty or error state from the data currently shown.
            AuthDialogUtils.checkAuthError(activity, code, message);
        } else {
            // 使用父类提供的方法处理空状态显示
            showEmptyState(adapter.getData(), code, message, emptyImg, emptyText);
        }
    }
}
