/*
 * Shows the user's cars in a paged list with pull-to-refresh. The title bar's right action opens
 * AddCarActivity, and a long press deletes a car after a confirm dialog. pageIndex is shared
 * state: initData, refresh and a type-1 CarAddedEvent reset it to 1, load-more raises it, and
 * showCarError steps it back. showCars reads it to decide between replacing and appending rows.
 * Pages are requested through presenter.onCarDeleted(page) and deletions through
 * presenter.onCarEdited(position, car); showCarDeleted then removes the row.
 */
package com.lorrenor.charge.user.ui.mine.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.dialog.ConfirmDialog;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.net.bean.CarInfo;
import com.lorrenor.charge.user.ui.mine.adapter.MyCarAdapter;
import com.lorrenor.charge.user.ui.mine.presenter.MyCarPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.contract.CarInfoContract;
import event.CarAddedEvent;

import java.util.List;

public class MyCarActivity extends ChargeBaseActivity<MyCarPresenter, CarInfoContract.CarInfoView> implements CarInfoContract.CarInfoView, TitleBarListener {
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
     * 1-based number of the last page requested. It never drops below 1.
     */
    private int pageIndex = 1;

    private MyCarAdapter adapter;
    private CustomLinearLayoutManager layoutManager;

    @Override
    public void onLeftClick(View view) {
        ActivityStack.getInstance().finishClass(MyCarActivity.class);
    }

    @Override
    public void onRightClick(View view) {
        ActivityNavigator.startActivity(context, AddCarActivity.class);
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        // Type 1 is posted by AddCarActivity.showCarInfo after a successful add, so the list
        // reloads from page 1 to show the new car.
        if (event instanceof CarAddedEvent) {
            if (((CarAddedEvent) event).getType() == 1) {
                pageIndex = 1;
                presenter.onCarDeleted(pageIndex);
            }
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Closing the loading dialog also stops any running refresh or load-more animation.
        finishRefreshAndLoad(refreshLayout);
    }

    /*
     * 初始化 list，绑定adapter，长按删除车辆
     */
    private void initList() {

        layoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyCarAdapter(R.layout.activity_my_car_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // position is captured by the dialog callback and later comes back through
                // showCarDeleted to remove that row.
                CarInfo.DataBean carInfo = (CarInfo.DataBean) MyCarActivity.this.adapter.getData().get(position);
                if (carInfo != null) {
                    ConfirmDialog.getInstance().show(activity, "", "确定删除车牌号为:" + carInfo.getCarNo() + "的车？", "", "删除", new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            showLoading(false, "数据提交中...");
                            presenter.onCarEdited(position, carInfo);
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    public void showCarError(final int code, String errorMsg) {
        // A failed load-more steps back, so the next attempt asks for the same page; for example,
        // a failure on page 3 leaves pageIndex at 2.
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (code != 401) {
            showEmptyState(adapter.getData(), code, errorMsg, emptyImg, emptyText);
        } else {
            AuthDialogUtils.checkAuthError(activity, code, errorMsg);
        }
    }

    /**
     * 填充数据,成功时调用此函数
     */
    @Override
    public void showCars(List<CarInfo.DataBean> data) {
        // Page 1 always replaces the list, even with null or empty data, which clears it. Later
        // pages are appended only when they are non-empty. For example, page 1 with 5 cars
        // followed by an empty page 2 keeps the 5 rows and marks the footer as having no more
        // data.
        if (pageIndex == 1) {
            adapter.setNewData(data);
        }
        if (data != null && data.size() > 0) {
            if (pageIndex > 1) {
                adapter.addData(data);
            }
        } else {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // The empty state depends on the total rows in the adapter, not only on this page.
        if (adapter.getData().size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
    }

    @Override
    public void showCarDeleted(int position) {
        // Removes the row at the long-pressed position, then redraws the whole list.
        adapter.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.getData().size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
    }

    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        return R.layout.title_and_recycler_white_public_layout;
    }

    @Override
    public MyCarPresenter createPresenter() {
        return new MyCarPresenter(this);
    }

    @Override
    public void initData() {

        // Loads the first page as soon as data setup runs, with a non-cancelable loading dialog.
        showLoading(true, "拼命加载中...");
        pageIndex = 1;
        presenter.onCarDeleted(pageIndex);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without a network connection the refresh or load is finished and pageIndex is
                // left unchanged.
                if (!checkNetworkAndFinishRefresh(MyCarActivity.this.refreshLayout)) return;
                pageIndex++;
                presenter.onCarDeleted(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!checkNetworkAndFinishRefresh(MyCarActivity.this.refreshLayout)) return;
                // Clears the no-more-data state so load-more works again after a refresh.
                refreshLayout.resetNoMoreData();
                pageIndex = 1;
                presenter.onCarDeleted(pageIndex);
            }
        });
    }

    @Override
    public void showCarUpdateError(int code, String errorMsg) {
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, errorMsg);
        } else {
            ToastUtils.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        titleBar.setTitle("我的车辆");
        titleBar.setRightText("添加");
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white));
        // The empty icon and text stay hidden until the first load result decides whether to show
        // them.
        ViewUtils2.hideViews(emptyImg, emptyText);
        initList();
        titleBar.setOnTitleBarListener(this);
    }
}
