/*
 * Shows a list of charging stations to pick from. The list comes either from a "list" extra handed
 * over by the launching intent or, when the intent has no extras, from the presenter via
 * loadPage(1), which answers through showStations or showError. The intentExtras field, set in
 * loadData, decides between these two sources, and the pull-to-refresh listener checks it so that
 * a handed-over list is never replaced by a request. Tapping a row opens the station's details,
 * tapping its navigation icon opens Amap routing from the user's cached position, and every
 * dismissLoading also ends the refresh animation.
 */
package com.lorrenor.charge.user.ui.scan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.core.AppSettings;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.home.activity.DetailsFragmentActivity;
import com.lorrenor.charge.user.ui.scan.adapter.ChooseStationAdapter;
import com.lorrenor.charge.user.ui.scan.presenter.ChooseStationPresenter;
import com.lorrenor.charge.user.utils.MapNavigationUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract.ChooseStationContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every INaviInfoCallback method here has an empty body, so navigation events change nothing on
 * this screen; the title bar's left button closes it.
 */
public class ChooseStationActivity extends ChargeBaseActivity<ChooseStationPresenter, ChooseStationContract.View> implements ChooseStationContract.View, TitleBarListener, INaviInfoCallback {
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
    private CustomLinearLayoutManager layoutManager;
    /**
     * Cached user settings from UserCache; its latitude and longitude strings become the start
     * point of the Amap route.
     */
    private AppSettings userCore;
    private ChooseStationAdapter adapter;
    /**
     * Null until loadData reads the intent extras; a non-null value means the list came from the
     * caller, and refresh must not reload it.
     */
    private Bundle intentExtras = null;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.title_and_recycler_white_public_layout;
    }

    /**
     * Presenter callback. A non-empty list replaces the adapter data and hides the placeholder. A
     * null or empty list shows the no-data icon and text and leaves whatever the adapter already
     * held.
     */
    @Override
    public void showStations(ArrayList<StationBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            ViewUtils2.hideViews(emptyImg, emptyText);
            adapter.setNewData(list);
        } else {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("选择充电站");
        userCore = UserCache.getInstance();
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white));
        ViewUtils2.hideViews(emptyImg, emptyText);
        // Only pull-to-refresh is used and the list is always requested as page 1, so load-more is
        // turned off.
        refreshLayout.setEnableLoadMore(false);
        // This loading indicator is closed by dismissLoading, which also finishes the refresh
        // layout.
        showLoading(true, "拼命加载中...");
        layoutManager = new CustomLinearLayoutManager(this, 1, false);
        adapter = new ChooseStationAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        titleBar.setOnTitleBarListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.navi_img:
                    case R.id.navi_layout:
                        // Both the icon and its surrounding layout start navigation. The row's
                        // bean supplies the destination coordinates and address, and the user's
                        // cached lat/lng strings are converted to doubles for the start point.
                        StationBean.DataBean dataBean = (StationBean.DataBean) adapter.getData().get(position);
                        String text = "我的位置";
                        MapNavigationUtils.openAmap(context, NumberConvertUtils.toDouble(userCore.getLat()), NumberConvertUtils.toDouble(userCore.getLng()), text, dataBean.getLat(), dataBean.getLng(), dataBean.getStationAddr());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the item through the activity's adapter field, not the listener parameter,
                // and casts it to Serializable; DetailsFragmentActivity receives it under "bean",
                // the same key ScanQrCaptureActivity.showStation uses.
                bundle.putSerializable("bean", (Serializable) ChooseStationActivity.this.adapter.getItem(position));
                ActivityNavigator.startActivityWithBundle(activity, DetailsFragmentActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Stops here when the network check fails, passing refreshLayout so the check can
                // end the refresh.
                if (!checkNetworkAndFinishRefresh(refreshLayout)) {
                    return;
                }
                // 列表由上个页面传入时不再请求
                if (intentExtras != null) {
                    finishRefreshAndLoad(refreshLayout);
                    return;
                }
                // With no handed-over list, a refresh requests the first page again.
                presenter.loadPage(1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ChooseStationPresenter createPresenter() {
        return new ChooseStationPresenter(this);
    }

    @Override
    public void showError(int statusCode, String errMsg) {
        // Passes the current adapter data so the shared empty-state handling can take the list's
        // contents into account when showing the error.
        showEmptyState(adapter.getData(), statusCode, errMsg, emptyImg, emptyText);
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void loadData() {
        // ScanQrCaptureActivity.showStationList puts the list under "list"; its title-bar button
        // starts this screen through ActivityNavigator.startActivity without a bundle.
        intentExtras = this.getIntent().getExtras();
        if (intentExtras != null) {
            // No request is made in this branch, so the loading from initView ends at once; the
            // adapter used below must already exist from initView.
            dismissLoading();
            ArrayList<StationBean.DataBean> dataBeans = (ArrayList<StationBean.DataBean>) intentExtras.getSerializable("list");
            if (dataBeans != null && dataBeans.size() > 0) {
                ViewUtils2.hideViews(emptyImg, emptyText);
                adapter.setNewData(dataBeans);
            } else {
                ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
            }
            return;
        }
        // No extras: page 1 is requested from the presenter, whose result arrives in showStations
        // or showError.
        presenter.loadPage(1);
    }


    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLeftClick(View v) {
        // Finishes through ActivityStack by naming this class rather than calling finish()
        // directly.
        ActivityStack.getInstance().finishClass(ChooseStationActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Also closes the refresh header, so the end of any load, from the presenter or from the
     * passed-in list, stops the pull-to-refresh animation.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        finishRefreshAndLoad(refreshLayout);
    }
}
