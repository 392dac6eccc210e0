/*
 * Shows the charging terminals of one station in a pull-to-refresh list and opens a charge screen
 * when a terminal is tapped, following the TerminalContract view role. loadData reads station_id
 * from the arguments and asks TerminalPresenter to load terminals. The presenter answers through
 * showTerminals or showTerminalsError, which stop the loading and refresh indicators and switch
 * between the list and the empty state. showTerminals also counts fast and slow terminals and
 * their STANDBY ones and posts the totals on RxBus as a ChargeStatusEvent. Tapping an item
 * requests a QR record, and showQrResult or showQrError ends that request.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.core.UserDataStore;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.TerminaBean;
import com.lorrenor.charge.user.ui.home.adapter.TerminalAdapter;
import com.lorrenor.charge.user.ui.home.presenter.TerminalPresenter;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.scan.activity.StationDetailsActivity;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ClickThrottle;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import homecontract.TerminalContract;

import event.ChargeStatusEvent;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.util.List;

/**
 * 首页充电桩详情Fragment
 */
public class TerminalFragment extends BaseLocationFragment<TerminalPresenter, TerminalContract.View> implements TerminalContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.empty_img)
    ImageView emptyImg;

    /**
     * Totals from the last non-empty terminal list: fast and slow terminals, and among them those
     * whose sub-state is STANDBY.
     */
    private int standbyFastCount = 0;
    private int fastCount = 0;
    private int standbySlowCount = 0;
    private int slowCount = 0;


    /**
     * Station whose terminals are listed; it stays 0 when no arguments were set.
     */
    private int stationId;

    private TerminalAdapter adapter;

    private CustomLinearLayoutManager layoutManager;


    private UserDataStore userSession;

    /**
     * 构造方法
     */
    public static TerminalFragment newInstance() {
        // Returns a fragment without arguments. A caller must attach a Bundle with an int under
        // station_id before loadData runs, or terminals are requested for station 0.
        return new TerminalFragment();
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // The empty image and text start hidden and are only shown by the load results.
        userSession = UserCache.getInstance();
        ViewUtils2.hideViews(emptyImg, emptyText);
        layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TerminalAdapter(R.layout.f_detail_terminal_item);
        recyclerView.setAdapter(adapter);


        // A pull first goes through checkNetworkAndRefresh. When that returns false the reload is
        // skipped; otherwise the same stationId is reloaded and the presenter's reply ends the
        // refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!checkNetworkAndRefresh(TerminalFragment.this.refreshLayout)) {
                    return;
                }
                presenter.loadTerminals(stationId);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ClickThrottle drops rapid repeat taps before any login or network work.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // A logged-out user is sent to LoginActivity and no request is made.
                if (!userSession.isLoggedIn()) {
                    ActivityNavigator.start(context, LoginActivity.class);
                } else {
                    if (!checkNetwork()) {
                        return;
                    }
                    // The loading dialog is dismissed by showQrResult or showQrError,
                    // whichever the request ends in.
                    showLoading(false, "加载中...");
                    // The item is read from the adapter's current data at the tapped position. Its
                    // control address, getCanIndex value and soc are the request parameters.
                    TerminaBean.DataBean bean = (TerminaBean.DataBean) TerminalFragment.this.adapter.getData().get(position);
                    presenter.requestQrCode(bean.getDeviceCtrlAddress(), bean.getCanIndex(), bean.getSoc());
                }
            }
        });
    }

    /**
     * 获取Layout ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.f_detail_term;
    }

    /**
     * 创建Presenter
     */
    @Override
    public TerminalPresenter createPresenter() {
        return new TerminalPresenter(this);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Bundle.getInt returns 0 when station_id is absent, and a null Bundle leaves stationId at
        // its previous value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            stationId = arguments.getInt("station_id");
        }

        // Without a network, the network-error image and text are shown and no request is sent;
        // pulling to refresh reloads later.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dismissLoading();
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.net_err_img, R.string.net_error_text);
            return;
        } else {
            // The dialog opened here is closed by showTerminals or showTerminalsError.
            showLoading(true, "拼命加载中...");
        }
        presenter.loadTerminals(stationId);
    }

    /**
     * 加载开始
     */
    public void onLoadStart() {

    }

    /**
     * 加载结束
     */
    @Override
    public void onLoadFinish() {

    }

    /**
     * 处理extra
     */
    @Override
    public void onExtra(Object args) {

    }

    /**
     * showEmptyState receives the list already displayed, along with the error code and message;
     * how it picks the image and text is left to the base fragment.
     */
    @Override
    public void showTerminalsError(int code, String message) {
        dismissLoading();
        finishRefreshing(refreshLayout);
        showEmptyState(adapter.getData(), code, message, emptyImg, emptyText);
    }

    @Override
    public void showTerminals(List<TerminaBean.DataBean> data) {
        dismissLoading();
        finishRefreshing(refreshLayout);
        // Counts are only recomputed and posted for a non-empty list. For a null or empty list no
        // event is sent and the fields keep the earlier totals.
        if (data != null && data.size() > 0) {
            // Resetting before the loop keeps totals from accumulating across refreshes.
            fastCount = 0;
            standbyFastCount = 0;
            slowCount = 0;
            standbySlowCount = 0;
            for (TerminaBean.DataBean terminal : data) {
                if (terminal != null) {
                    // A terminal flagged neither 快 nor 慢 is counted in no group. For example,
                    // three 快 terminals, two of them STANDBY, plus one 慢 terminal in another state
                    // give standbyFast 2, fast 3, standbySlow 0, slow 1.
                    if (terminal.getRightFlag().equals("快")) {
                        fastCount++;
                        if (terminal.getDeviceSubState().equals("STANDBY")) {
                            standbyFastCount++;
                        }
                    } else if (terminal.getRightFlag().equals("慢")) {
                        slowCount++;
                        if (terminal.getDeviceSubState().equals("STANDBY")) {
                            standbySlowCount++;
                        }
                    }
                }
            }
            //发送事件
            RxBus.getInstance().post(new ChargeStatusEvent(standbyFastCount, fastCount, standbySlowCount, slowCount));
        }
        // The empty-state check reads the adapter's list after setNewData, so it reflects what the
        // list now shows.
        adapter.setNewData(data);
        if (adapter.getData().size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
    }

    @Override
    public void showQrError(int code, String message) {
        dismissLoading();
        // Code 401 goes to AuthDialogUtils.checkAuthError; any other code shows the message as a
        // centered long toast.
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void showQrResult(QrRequestBean.DataBean obj, Double soc) {
        dismissLoading();
        // A null result only closes the dialog, with no navigation or message. soc is added only
        // when present, so the next screen may find no soc key.
        if (obj != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("qrBean", obj);
            if (soc != null) {
                bundle.putSerializable("soc", soc);
            }
            ActivityNavigator.startWithBundle(context, StationDetailsActivity.class, bundle);
        }
    }

    public void onRefreshDone() {

    }
}
