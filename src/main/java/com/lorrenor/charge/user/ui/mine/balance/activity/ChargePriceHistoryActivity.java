/*
 * Shows charge history for one year as grouped entries in a list with pinned group headers.
 * loadData reads the shop id from the intent extras and asks the presenter for the current year.
 * Pull-to-refresh repeats that request, and the title bar's right icon opens a year picker whose
 * chosen year is requested instead. The presenter answers through showChargeHistory or showError.
 * Each of these ends the loading dialog and the refresh animation before updating the list or the
 * empty-state views, and both use the adapter built in initView.
 */
package com.lorrenor.charge.user.ui.mine.balance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.timepick.OptionPicker;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.net.bean.ChargeHistoryItemInfo;
import com.lorrenor.charge.user.ui.mine.balance.adapter.ChargeHistoryAdapter;
import com.lorrenor.charge.user.ui.mine.balance.expand.ExpandableGroup;
import com.lorrenor.charge.user.ui.mine.balance.presenter.ChargeHistoryPresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tuacy.pinnedheader.PinnedHeaderRecyclerView;

import contract.ChargeHistoryContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChargePriceHistoryActivity extends ChargeBaseActivity<ChargeHistoryPresenter, ChargeHistoryContract.ChargeHistoryViewContract> implements
        ChargeHistoryContract.ChargeHistoryViewContract, TitleBarListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    PinnedHeaderRecyclerView recyclerView;
    private ChargeHistoryAdapter adapter;
    private CustomLinearLayoutManager layoutManager;

    /**
     * Grouped entries currently shown. The same list instance is handed to the adapter and is
     * refilled in place on each response rather than replaced.
     */
    private List<ExpandableGroup<String, ChargeHistoryItemInfo>> historyItems = null;
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_img)
    ImageView emptyImg;

    /**
     * Shop whose history is requested. It stays 1 unless the launching intent carries extras; a
     * bundle without a shop_id key makes getInt return 0.
     */
    private int shopId = 1;


    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge_history_layout;
    }

    /**
     * There is no paging: each response holds a whole year, so it replaces every entry shown
     * before.
     */
    @Override
    public void showChargeHistory(List<ExpandableGroup<String, ChargeHistoryItemInfo>> items) {
        hideLoading();
        finishRefreshAndLoad(refreshLayout);
        // Guards against a null list in case no list exists yet; initView normally creates it
        // first.
        if (historyItems == null) historyItems = new ArrayList<>();
        historyItems.clear();
        historyItems.addAll(items);
        adapter.setData(historyItems);
        // An empty year shows the no-data icon and text. Any entries hide them again, so a later
        // non-empty year clears an earlier empty state.
        if (historyItems == null || historyItems.size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("充值记录");
        titleBar.setRightIcon(ContextCompat.getDrawable(context, R.drawable.year_icon));
        ViewUtils2.hideViews(emptyImg, emptyText);
        // Load-more stays off because one request returns the whole year; only pull-to-refresh is
        // active.
        refreshLayout.setEnableLoadMore(false);
        if (historyItems == null) historyItems = new ArrayList<>();
        layoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Works with the PinnedHeaderRecyclerView so group headers stay pinned while scrolling.
        recyclerView.addItemDecoration(new pinnedheader.PinnedHeaderItemDecoration());
        adapter = new ChargeHistoryAdapter();
        recyclerView.setAdapter(adapter);
        titleBar.setOnTitleBarListener(this);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // When the network check fails, the request is skipped.
                if (!checkNetworkAndFinishRefresh(ChargePriceHistoryActivity.this.refreshLayout)) {
                    return;
                }
                // Refresh always asks for the current calendar year as a decimal string, even when
                // another year was picked earlier.
                String currentYear = "" + Calendar.getInstance().get(Calendar.YEAR);
                presenter.loadChargeHistory(currentYear, shopId);
            }
        });
    }

    @Override
    public ChargeHistoryPresenter createPresenter() {
        return new ChargeHistoryPresenter(this);
    }

    @Override
    public void showError(int errCode, String errorMsg) {
        hideLoading();
        finishRefreshAndLoad(refreshLayout);
        // Code 401 means the login has expired and opens the re-login dialog. Any other code goes
        // to the shared empty-state handling, which receives the entries still held.
        if (errCode != 401) {
            showEmptyState(historyItems, errCode, errorMsg, emptyImg, emptyText);
        } else {
            //  登录失效，提示重新登录
            AuthDialogUtils.showReLoginDialog(activity, errorMsg);
        }

    }

    @Override
    public void loadData() {
        // Must run before the request so the shop id from the intent is used, not the default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getInt("shop_id");
        }
        // The dialog opened here is closed by showChargeHistory or showError.
        showLoading(true, "拼命加载中...");
        String currentYear = "" + Calendar.getInstance().get(Calendar.YEAR);
        presenter.loadChargeHistory(currentYear, shopId);
    }

    @Override
    public void onLeftClick(View view) {
        // Closes this screen through the shared ActivityStack.
        ActivityStack.getInstance().finishClass(ChargePriceHistoryActivity.class);
    }

    @Override
    public void onRightClick(View view) {
        // Year choices come from DateTimeUtils. Index 1 is preselected and the wheel cycles
        // around.
        OptionPicker optionPick = new OptionPicker(this, DateTimeUtils.getYearOptions());
        optionPick.setRoundCorner(false);
        optionPick.setScreenAlpha(0f);
        optionPick.setDivider(ContextCompat.getColor(context, R.color.mainColor), 40);
        optionPick.setSelectedIndex(1);
        optionPick.setCycle(true);
        optionPick.setDividerColor(ContextCompat.getColor(context, R.color.textColor));
        optionPick.setWheelColor(ContextCompat.getColor(context, R.color.mainColor));
        optionPick.setTextSize(14);
        optionPick.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The picked text is sent unchanged as the year, together with the shop id read in
                // loadData.
                presenter.loadChargeHistory(item, shopId);
            }
        });

        optionPick.show();
    }

    @Override
    public void onEventReceived(Object type) {
        super.onEventReceived(type);
    }
}
