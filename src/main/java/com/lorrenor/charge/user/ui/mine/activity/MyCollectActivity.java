/*
 * Shows the current user's collected stations, read from a local database, in a list, with an
 * empty-state image and text when there are none. initView wires the title bar, turns off
 * load-more, gets UserCache and the CollectDao, and installs the adapter. loadData then fills the
 * adapter from the DAO using the user's phone and attaches the click listeners, and onRestart
 * repeats only the fill. Tapping a navigation child view opens AMap routing from the user's cached
 * position to the station, and tapping a row opens DetailsFragmentActivity with that item. No
 * presenter is created, and the navigation callbacks do nothing.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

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
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.home.activity.DetailsFragmentActivity;
import com.lorrenor.charge.user.ui.mine.adapter.MyCollectAdapter;
import com.lorrenor.charge.user.utils.MapNavigationUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import app.station.db.CollectDao;
import app.station.db.CollectedStation;

public class MyCollectActivity extends ChargeBaseActivity implements TitleBarListener, INaviInfoCallback {


    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.empty_img)
    ImageView emptyImg;

    /**
     * Created in initView and dereferenced without a null check by loadData, onRestart and
     * updateEmptyView, so those must not run before initView.
     */
    private MyCollectAdapter adapter;
    private UserCache userSession;
    /**
     * Local store of collected stations; both queries in this class look rows up by the phone
     * value from UserCache.
     */
    private CollectDao collectRepository;
    private CustomLinearLayoutManager layoutManager;

    @Override
    public Object createPresenter() {
        // There is no presenter; the list comes straight from CollectDao.
        return null;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.title_and_recycler_white_public_layout;
    }


    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        // The back arrow closes this screen through the shared ActivityStack rather than by
        // calling finish here.
        ActivityStack.getInstance().finishClass(MyCollectActivity.class);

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
        // When the DAO is missing, the adapter keeps whatever data it already holds, but the empty
        // view is still recomputed from it.
        if (collectRepository != null) {
            List<CollectedStation> allCollectBeans = collectRepository.queryByUserId(userSession.getUserPhone());
            adapter.setNewData(allCollectBeans);
        }

        updateEmptyView();

        // Listeners are attached here rather than in initView, and each loadData call sets them
        // again; onRestart only refreshes the data and leaves these listeners in place.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Both the navigation icon and its surrounding layout start navigation; clicks on
                // other child views are ignored.
                if (id == R.id.navi_img || id == R.id.navi_layout) {
                    StationBean.DataBean data = (StationBean.DataBean) adapter.getData().get(position);

                    // The origin is the user's cached latitude and longitude, parsed from strings
                    // with safeParseDouble. The destination uses the station's own coordinates and
                    // takes its address as the label.
                    MapNavigationUtils.openAmap(context, NumberConvertUtils.safeParseDouble(userSession.getLat()),
                            NumberConvertUtils.safeParseDouble(userSession.getLng()), "我的位置", data.getLat(), data.getLng(), data.getStationAddr());
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StationBean.DataBean stationBean = MyCollectActivity.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The tapped item is passed under the key "bean" for the details screen to read.
                bundle.putSerializable("bean", stationBean);
                ActivityNavigator.startActivity(context, DetailsFragmentActivity.class, bundle);
            }
        });

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("我的收藏");
        titleBar.setLeftDrawable(ContextCompat.getDrawable(context, com.lorrenor.charge.user.R.mipmap.bar_icon_back_white));
        // The whole collection is read in one query, so load-more has nothing to fetch and is
        // switched off.
        smartRefreshLayout.setEnableLoadMore(false);
        titleBar.setOnTitleBarListener(this);

        userSession = UserCache.getInstance();
        collectRepository = CollectDao.getInstance(context);


        layoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MyCollectAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back to this stopped screen. It re-reads the collection so the
        // list matches what is stored now.
        if (collectRepository != null) {
            List<CollectedStation> allCollectBeans = collectRepository.queryByUserId(userSession.getUserPhone());
            adapter.setNewData(allCollectBeans);
        }
        updateEmptyView();
    }

    // 根据列表数据切换空数据视图的显示
    private void updateEmptyView() {
        // A null list and an empty list both count as no data.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            emptyImg.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
    }

    /**
     * Every navigation callback from here on has an empty body; the interface is implemented
     * without acting on route, location or voice events.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int naviType) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onReCalculateRoute(int type) {

    }

    @Override
    public void onExitPage(int pageType) {

    }

    @Override
    public void onStrategyChanged(int strategy) {

    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {

    }

    @Override
    public void onMapTypeChanged(int mapType) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onNaviDirectionChanged(int direction) {

    }

    @Override
    public void onDayAndNightModeChanged(int mode) {

    }

    @Override
    public void onBroadcastModeChanged(int mode) {

    }

    @Override
    public void onStopSpeaking() {

    }
}
