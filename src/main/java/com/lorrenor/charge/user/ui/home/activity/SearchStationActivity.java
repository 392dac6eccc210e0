/*
 * Lets the user filter a list of nearby stations by name, open a result's details or start
 * navigation to it, and see short lists of recently opened and stored history stations. The nearby
 * list comes from the "dataList" intent extra and is matched by substring in afterTextChanged.
 * Recent stations live in UserCache, most recent first and capped at five. History rows come from
 * CollectDao, queried by the user's phone. onRestart clears the query and reloads the two short
 * lists, and onDestroy releases all four lists. The AMap navigation callbacks are implemented with
 * empty bodies.
 */
package com.lorrenor.charge.user.ui.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import app.station.db.CollectDao;
import app.station.db.CollectedStation;
import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.home.adapter.SearchResultAdapter;
import com.lorrenor.charge.user.ui.home.model.BundleHomeBean;
import com.lorrenor.charge.user.ui.home.presenter.StationListPresenter;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.lorrenor.charge.user.utils.MapNavigationUtils;

import fragment.StationItemListener;

import java.util.ArrayList;
import java.util.List;

//搜索
public class SearchStationActivity extends ChargeBaseActivity implements TextWatcher, INaviInfoCallback {
    @BindView(R.id.search_edit)
    AutoCompleteTextView nameSearchEdit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private SearchResultAdapter resultAdapter;

    /**
     * Unfiltered stations from the intent. The search reads only this list.
     */
    private List<StationBean.DataBean> allStations;
    /**
     * One list instance, cleared and refilled on every text change and handed to the adapter each
     * time.
     */
    private List<StationBean.DataBean> searchResults;
    /**
     * Recently opened stations, newest first, at most five, written back to UserCache on each
     * change.
     */
    private List<StationBean.DataBean> recentStations;
    /**
     * Holds CollectedStation rows from the database. The add calls below require CollectedStation
     * to be a subtype of StationBean.DataBean.
     */
    private List<StationBean.DataBean> historyItems;
    //按用户查询本地站点记录
    private CollectDao stationHistoryManager;
    private INaviInfoCallback naviCallback;
    //数据缓存管理服务
    private UserCache userManager;

    @Override
    public StationListPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_station;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        userManager = UserCache.getInstance();
        stationHistoryManager = CollectDao.getInstance(context);
        // All four lists are created before the text watcher is attached, so afterTextChanged
        // never runs against a null list during normal use.
        allStations = new ArrayList<>();
        recentStations = new ArrayList<>();
        historyItems = new ArrayList<>();
        searchResults = new ArrayList<>();
        naviCallback = this;
        nameSearchEdit.addTextChangedListener(this);
        setupRecyclerView();
    }

    //初始化recyclerview列表控件
    private void setupRecyclerView() {
        layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        resultAdapter = new SearchResultAdapter(context);
        recyclerView.setAdapter(resultAdapter);
        //搜索结果项点击操作
        resultAdapter.setOnStationClickListener(new StationItemListener() {
            @Override
            public void onItemClicked(StationBean.DataBean bean) {
                // Opens AMap navigation from the user's cached coordinates, parsed with
                // safeParseDouble and labelled as the user's location, to the tapped station's
                // position and address.
                MapNavigationUtils.openAmap(context, NumberConvertUtils.safeParseDouble(userManager.getLat()),
                        NumberConvertUtils.safeParseDouble(userManager.getLng()), "我的位置",
                        bean.getLat(), bean.getLng(), bean.getStationAddr());
            }
            //搜索结果项点击操作
            @Override
            public void onItemActionClicked(StationBean.DataBean bean, String source) {
                //显示充电站详情页
                SearchStationActivity.this.hideKeyboard();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                ActivityNavigator.startActivity(context, DetailsFragmentActivity.class, bundle);
                // The detail screen opens in every case. Only clicks that carry a non-empty source
                // are recorded as recent.
                if (TextUtils.isEmpty(source)) {
                    return;
                }
                //避免重复，有则删除
                if (recentStations.contains(bean)) {
                    // contains and remove rely on the bean's equals. Example: with [A,B,C,D,E],
                    // opening C gives [A,B,D,E] and then [C,A,B,D,E].
                    recentStations.remove(bean);
                }
                //将当前列表项插入到列表头部
                recentStations.add(0, bean);
                //超过5条时移除列表最后一条
                while (recentStations.size() > 5) {
                    // Example: opening a new F on [A,B,C,D,E] gives [F,A,B,C,D,E], and this loop
                    // drops E.
                    recentStations.remove(recentStations.size() - 1);
                }
                // The whole capped list is stored, replacing the previous recent list in the
                // cache.
                userManager.setStations(recentStations);
            }

            @Override
            public void onItemLongClicked(StationBean.DataBean bean) {
                //充电站详情(连续的快速点击，有效的避免重开问题)
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                Bundle b = new Bundle();
                b.putSerializable("bean", bean);
                ActivityNavigator.startActivity(activity, DetailsFragmentActivity.class, b);
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //加载用户输入
        String input = s.toString().trim();
        if (!TextUtils.isEmpty(input)) {
            if (searchResults != null) {
                searchResults.clear();
            }
            for (StationBean.DataBean bean : allStations) {
                // Case-sensitive substring match that assumes every station has a name. "North"
                // matches "North Gate" but not "north gate".
                if (bean.getStationName().contains(input)) {
                    searchResults.add(bean);
                }
            }
        }
        else {
            if (searchResults != null) {
                searchResults.clear();
            }
        }
        // Runs on both branches, so the adapter is updated even when the results were just
        // cleared.
        resultAdapter.setSearchResults(searchResults);
    }

    @OnClick({R.id.cancle})
    public void cancleBackClick() {
        hideKeyboard();
        ActivityStack.getInstance().finishClass(SearchStationActivity.class);
    }

    @Override
    public void loadIntentData() {
        //加载历史和收藏数据
        loadLocalStations();
        // Without the "dataList" extra, allStations stays empty and every search returns nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BundleHomeBean b = (BundleHomeBean) bundle.getSerializable("dataList");
            if (b != null) {
                // Appended to the list created in initViews. The adapter also gets the full list
                // as its nearby section.
                allStations.addAll(b.getList());
                resultAdapter.setNearbyStations(allStations);
            }
        }
    }

    /**
     * The navigation callbacks from here down return null or do nothing, so none of them change
     * this screen.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four lists are assigned together in initViews and nulled together here, so the check
        // on searchResults covers the other three.
        if (searchResults != null) {
            searchResults.clear();
            recentStations.clear();
            historyItems.clear();
            allStations.clear();
        }
        allStations = null;
        searchResults = null;
        recentStations = null;
        historyItems = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //清空搜索框输入
        nameSearchEdit.setText("");
        if (searchResults != null) {
            searchResults.clear();
            resultAdapter.setSearchResults(searchResults);
        }
        //重新加载历史和收藏数据
        loadLocalStations();
    }

    //加载历史和收藏数据
    private void loadLocalStations() {
        if (recentStations != null) {
            recentStations.clear();
        }
        if (historyItems != null) {
            historyItems.clear();
        }
        // History is stored per user and looked up by the cached phone number. A null result
        // leaves historyItems empty.
        List<CollectedStation> his = stationHistoryManager.queryByUserId(userManager.getUserPhone());
        List<StationBean.DataBean> sta = userManager.getStations();
        if (his != null) {
            // Keeps only the first five rows. Eight rows yield indexes 0 to 4.
            if (his.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    CollectedStation station = his.get(i);
                    historyItems.add(station);
                }
            }
            else if (his.size() <= 5) {
                historyItems.addAll(his);
            }
        }
        // Same five-item cap for recent stations. getStations must return a non-null list here,
        // since it is not null-checked.
        if (sta.size() > 5) {
            for (int i = 0; i < 5; i++) {
                StationBean.DataBean recent = sta.get(i);
                recentStations.add(recent);
            }
        }
        else if (sta.size() <= 5) {
            recentStations.addAll(sta);
        }
        // Both short lists go to the adapter together, after being rebuilt from scratch.
        resultAdapter.setHistoryAndFavorites(recentStations, historyItems);
    }

    @Override
    public void onEventReceived(Object res) {
        super.onEventReceived(res);
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
    }
}
