/*
 * Shows one charging station passed in as a Serializable "bean" extra. The screen has header
 * views, a three-tab ViewPager of terminal, detail and comment fragments, and a favourite toggle
 * on the title bar's right button. initView creates the fragments and the CollectDao and UserCache
 * references, and initData then binds the station, so bindStationData depends on initView having
 * run first. Favourites are stored through CollectDao, keyed by station id and the user's phone.
 * Later events refresh the idle counts or the favourite icon without reloading the station.
 */
package com.lorrenor.charge.user.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.station.db.CollectDao;
import event.ChangeEvent;
import event.ChargeStatusEvent;
import fragment.BackHandlerHelper;

import com.lorrenor.charge.modulecore.utils.NumberConvertUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.FragmentTabAdapter;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.home.fragment.CommentFragment;
import com.lorrenor.charge.user.ui.home.fragment.DetailsFragment;
import com.lorrenor.charge.user.ui.home.fragment.TerminalFragment;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DetailsFragmentActivity extends ChargeBaseActivity implements TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.content_img)
    ImageView contentImg;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.score_text)
    TextView scoreText;
    @BindView(R.id.tag_text)
    TextView tagText;
    @BindView(R.id.ratingbar)
    MaterialRatingBar scoreBar;
    @BindView(R.id.fast_count)
    TextView fastCountView;
    @BindView(R.id.slow_count)
    TextView slowCountView;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager pager;

    /**
     * 页面碎片集合
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 管理器
     */
    private FragmentManager fragmentManager;
    /**
     * 适配器
     */
    private FragmentTabAdapter pagerAdapter;

    /**
     * Kept as fields so bindStationData can give each one its arguments after the pager already
     * holds them.
     */
    private TerminalFragment terminalFragment;
    private DetailsFragment detailsFragment;
    private CommentFragment commentFragment;

    /**
     * Stays null when the intent has no "bean" extra, and updateCollectState then disables the
     * favourite button.
     */
    private StationBean.DataBean stationBean = null;
    private CollectDao collectRepository;
    private UserDataStore userStore;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_detail;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("充电站详情");
        titleBar.setLeftIcon(ContextCompat.getDrawable(context, R.mipmap.bar_icon_back_white));

        initFragments();
        userStore = UserCache.getInstance();
        collectRepository = CollectDao.getInstance(context);
        titleBar.setTitleBarListener(this);
    }

    /**
     * The titles follow the order of the fragments added in initFragments: terminal, details,
     * comments.
     */
    private String[] tabTitles = {"枪端列表", "场站详情", "用户评论"};

    /**
     * 初始化三个Fragment
     */
    public void initFragments() {

        // onDestroy sets the list to null, so it is recreated here if needed before the three
        // pages are added.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        terminalFragment = TerminalFragment.newInstance();
        detailsFragment = DetailsFragment.newInstance();
        commentFragment = CommentFragment.newInstance();
        fragments.add(terminalFragment);
        fragments.add(detailsFragment);
        fragments.add(commentFragment);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new FragmentTabAdapter(fragmentManager, fragments, tabTitles);
        pager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps all of them alive, so switching tabs never
        // recreates a fragment.
        pager.setOffscreenPageLimit(3);
        // Passing false for autoRefresh means the tabs are not rebuilt when the adapter's data
        // changes.
        mTabLayout.setupWithViewPager(pager, false);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();
        // Without the extra nothing is bound, and the header keeps its layout defaults.
        if (bundle != null && bundle.getSerializable("bean") != null) {
            stationBean = (StationBean.DataBean) bundle.getSerializable("bean");
            bindStationData(stationBean);
        }
    }

    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets the first chance at the back press; the default back behaviour
        // runs only when it returns false.
        if (!BackHandlerHelper.dispatchBackToActivity(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears and drops the fragment list and the station so they are not held after destroy,
        // and cancels any visible toast.
        if (fragments != null) {
            fragments.clear();
        }
        fragments = null;
        stationBean = null;
        ToastUtils.cancelToast();
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishClass(DetailsFragmentActivity.class);
    }

    @Override
    public void onRightClick(View v) {
        // A logged-out user is sent to login, and the favourite is left unchanged.
        if (!userStore.isLoggedIn()) {
            ActivityNavigator.open(context, LoginActivity.class);
        } else {
            // The button stays disabled until the delayed re-enable, so quick repeat taps cannot
            // run several inserts or deletes in a row.
            titleBar.setRightEnabled(false);
            // No stored row for this station and phone means it is not yet a favourite, so the tap
            // inserts it; otherwise the tap deletes it. The icon changes only when the insert or
            // delete reports success.
            if (collectRepository.queryByStationAndUser(stationBean.getStationId(), userStore.getUserPhone()) == null) {
                boolean result = collectRepository.insertStation(stationBean, userStore.getUserPhone());
                if (result) {
                    ToastUtils.showCenterLongToast(activity, "收藏成功");
                    titleBar.setRightIcon(ContextCompat.getDrawable(context, R.drawable.collected_img));
                } else {
                    ToastUtils.showCenterLongToast(activity, "收藏失败");
                }
            } else {
                boolean result = collectRepository.deleteByStationAndUser(stationBean.getStationId(), userStore.getUserPhone());
                if (result) {
                    titleBar.setRightIcon(ContextCompat.getDrawable(context, R.drawable.collect_img));
                    ToastUtils.showCenterLongToast(activity, "已取消收藏");
                } else {
                    ToastUtils.showCenterLongToast(activity, "取消失败");
                }
            }
            // Re-enabled 2500 ms later whether the database call succeeded or not.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    titleBar.setRightEnabled(true);
                }
            }, 2500);
        }
    }

    /**
     * 更新充电站的收藏按钮状态
     */
    private void updateCollectState() {
        // The lookup needs both the station and the user store; if either is missing the button
        // stays disabled.
        if (stationBean != null && userStore != null) {
            titleBar.setRightEnabled(true);
            if (collectRepository.queryByStationAndUser(stationBean.getStationId(), userStore.getUserPhone()) == null) {
                titleBar.setRightIcon(ContextCompat.getDrawable(context, R.drawable.collect_img));
            } else {
                titleBar.setRightIcon(ContextCompat.getDrawable(context, R.drawable.collected_img));
            }
        } else {
            titleBar.setRightEnabled(false);
        }
    }

    /**
     * 设置充电站显示数据
     */
    private void bindStationData(StationBean.DataBean stationBean) {
        updateCollectState();
        // The picture comes from the stationBean field, which initData set to this same object
        // before the call.
        ImageLoadUtils.loadRoundImageCached(context, this.stationBean.getPicUrl(), contentImg, R.drawable.station_default);
        nameText.setText(stationBean.getStationName());
        // The score is an int: a score of 4 sets the rating bar to 4.0 and the text to "4.0分".
        scoreBar.setRating(NumberConvertUtils.intToFloat(stationBean.getScore()));
        scoreText.setText(stationBean.getScore() + ".0分");
        tagText.setText(stationBean.getOperationType());
        // Tag views are added to linearLayout only when the tags string is not empty.
        if (!TextUtils.isEmpty(stationBean.getTags())) {
            ViewUtils.addTagViews(this, linearLayout, stationBean.getTags());
        }
        // For fastNum 2 and fastTotal 6 this shows "空闲2 / 总共6".
        fastCountView.setText("空闲" + stationBean.getFastNum() + " / 总共" + stationBean.getFastTotal());
        slowCountView.setText("空闲" + stationBean.getSlowNum() + " / 总共" + stationBean.getSlowTotal());
        // All three fragments share one Bundle holding station_id and distance as their arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("station_id", stationBean.getStationId());
        bundle.putDouble("distance", stationBean.getDistance());
        detailsFragment.setArguments(bundle);
        terminalFragment.setArguments(bundle);
        commentFragment.setArguments(bundle);
    }

    /**
     * 处理实时站台数量数据的变录
     */
    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        if (event instanceof ChargeStatusEvent) {
            ChargeStatusEvent chargeStatus = (ChargeStatusEvent) event;
            // The null checks skip the update if unbind has already cleared the count views. For
            // fastIdle 3 and fastTotal 8 the text is "空闲3 / 共8", a shorter label than the one
            // bindStationData writes.
            if (chargeStatus != null && fastCountView != null && slowCountView != null) {
                fastCountView.setText("空闲" + chargeStatus.getFastIdle() + " / 共" + chargeStatus.getFastTotal());
                slowCountView.setText("空闲" + chargeStatus.getSlowIdle() + " / 共" + chargeStatus.getSlowTotal());
            }
        } else if (event instanceof ChangeEvent) {
            ChangeEvent changeEvent = (ChangeEvent) event;
            // Only a ChangeEvent of type 1 re-reads the favourite state; other types are ignored.
            if (changeEvent.getType() == 1) {
                updateCollectState();
            }
        }
    }

    @Override
    public Object getStatusData() {
        return null;
    }
}
