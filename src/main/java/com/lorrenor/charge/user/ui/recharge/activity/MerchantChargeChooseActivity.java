/*
 * Shows the user's balance with each merchant and the total, loaded through
 * presenter.loadCardBalance on start and on pull-to-refresh. showBalances and showError update the
 * list, the totals and the empty-state views. Tapping a card builds a RechargeBundleInfo from that
 * merchant and opens either the balance center or the recharge price list under the "info" key.
 * onOffsetChanged fades colour masks and swaps between the large and small headers as the app bar
 * collapses.
 */
package com.lorrenor.charge.user.ui.recharge.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.ui.mine.balance.activity.BalanceCenterActivity;
import com.lorrenor.charge.user.ui.recharge.adapter.CardBalanceAdapter;
import com.lorrenor.charge.user.ui.recharge.model.CardBalanceInfo;
import com.lorrenor.charge.user.ui.recharge.model.RechargeBundleInfo;
import com.lorrenor.charge.user.ui.recharge.presenter.MerchantChargeChoosePresenter;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.recharge.mvp.CardBalanceContract;
import fragment.CardClickListener;
import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantChargeChooseActivity extends ChargeBaseActivity<MerchantChargeChoosePresenter, CardBalanceContract.CardBalanceView> implements CardBalanceContract.CardBalanceView, TitleBarListener, AppBarLayout.OnOffsetChangedListener {

    private CardBalanceAdapter balanceAdapter;

    @BindView(R.id.merchan_title_toolbar_small)
    View merchan_title_toolbar_small;

    @BindView(R.id.include_toolbar_title)
    View include_toolbar_title;

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;

    @BindView(R.id.title_bar_view_2)
    TitleBar titleBar2;

    @BindView(R.id.abl_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.v_title_big_mask)
    View v_title_big_mask;
    @BindView(R.id.v_toolbar_small_mask)
    View v_toolbar_small_mask;
    @BindView(R.id.v_toolbar_title_mask)
    View v_toolbar_title_mask;

    @BindView(R.id.top_price_text)
    TextView topPriceText;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.empty_img)
    ImageView emptyImg;

    @BindView(R.id.empty_text)
    TextView emptyText;


    /**
     * Cleared and refilled in place by showBalances. Click positions index this list, so it must
     * keep the same order as the cards given to the adapter.
     */
    private List<CardBalanceInfo.DataBean> balanceList = new ArrayList<>();

    private void initRecyclerView() {
        balanceAdapter = new CardBalanceAdapter(context);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(balanceAdapter);
        balanceAdapter.setOnItemClickListener(new CardClickListener() {
            @Override
            public void onBalanceClick(int keys) {
                // keys is used as an index into balanceList, the same list handed to the adapter
                // in showBalances, so both must keep the same order.
                CardBalanceInfo.DataBean dataBean = balanceList.get(keys);

                if (dataBean != null) {
                    Bundle bundle = new Bundle();

                    // Both click paths send the same shop id, code, name and used amount; only the
                    // target screen differs.
                    RechargeBundleInfo rechargeBundleInfo = new RechargeBundleInfo(dataBean.getShopId(), dataBean.getShopCode(), dataBean.getShopName(),dataBean.getUsedPrice());

                    bundle.putSerializable("info", rechargeBundleInfo);

                    ActivityNavigator.startActivity(context, BalanceCenterActivity.class, bundle);
                }
            }

            @Override
            public void onRechargeClick(int keys) {
                CardBalanceInfo.DataBean dataBean = balanceList.get(keys);

                if(dataBean != null){
                    Bundle bundle = new Bundle();

                    RechargeBundleInfo rechargeBundleInfo = new RechargeBundleInfo(dataBean.getShopId(), dataBean.getShopCode(), dataBean.getShopName(),dataBean.getUsedPrice());

                    bundle.putSerializable("info",rechargeBundleInfo);

                    ActivityNavigator.startActivity(context, PriceReChargeListActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getLayoutId(@NonNull Bundle savedInstanceState) {
        return R.layout.merchant_charge_choose_layout;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        titleBar.setTitle("账户余额");
        // Totals show zero until showBalances or showError supplies them.
        titleBar2.setTitle("总余额：￥0.00元");
        topPriceText.setText("￥0.00元");

        initRecyclerView();

        // Empty-state views stay hidden until a result or a network failure shows them.
        ViewUtils2.hideViews(emptyImg,emptyText);

        // Only pull-to-refresh is enabled; the whole list comes back in one request.
        smartRefreshLayout.setEnableLoadMore(false);

        titleBar.setOnTitleBarListener(this);
        titleBar2.setOnTitleBarListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        recyclerView.setNestedScrollingEnabled(false);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When the network check fails, no request is sent.
                if (!checkNetworkAndFinishRefresh(smartRefreshLayout)) {
                    return;
                }
                presenter.loadCardBalance();
            }
        });
    }

    @Override
    public MerchantChargeChoosePresenter createPresenter() {
        return new MerchantChargeChoosePresenter(this);
    }

    @Override
    public void showError(int code, String msg) {
        // A 401 only opens the re-login dialog. Other errors reset both totals to zero and hand
        // balanceList to the shared empty-state display.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, msg);
        } else {
            topPriceText.setText("￥0.00元");
            titleBar2.setTitle("总余额：￥0.00元");
            showEmptyState(balanceList,code, msg,emptyImg,emptyText);
        }
    }

    @Override
    public void showBalances(List<CardBalanceInfo.DataBean> data, double totalBalance) {
        // This override also ends the refresh animation, so a pull-to-refresh finishes when the
        // data arrives.
        dismissLoading();

        balanceList.clear();

        if (data != null) {
            balanceList.addAll(data);
        }

        // A null or empty result clears the cards and shows the no-data image.
        if (data == null || data.size() == 0) {
            balanceAdapter.setCards(balanceList);
            ViewUtils2.showIconWithTextResource(emptyImg,emptyText,R.drawable.not_data, R.string.err_text_imit);
        } else {
            // The header and the collapsed title always show the same formatted total.
            topPriceText.setText("￥" + ViewUtils.formatMoney(totalBalance) + "元");
            titleBar2.setTitle("总余额：￥" + ViewUtils.formatMoney(totalBalance) + "元");
            balanceAdapter.setCards(balanceList);

            ViewUtils2.hideViews(emptyImg,emptyText);
        }
    }

    @Override
    public void initData() {
        // 检查网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dismissLoading();
            ViewUtils2.showIconWithTextResource(emptyImg,emptyText, R.drawable.net_err_img, R.string.net_error_text);
            return;
        }

        showLoading(false, "加载中...");

        presenter.loadCardBalance();  // 发起刷新

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishActivity(MerchantChargeChooseActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    //appbar
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset goes negative as the bar collapses, so its absolute value is the distance
        // scrolled.
        int absVerticalOffset = Math.abs(verticalOffset);
        int total = appBarLayout.getTotalScrollRange();

        //背景透明度变化
        int bigMask = Color.argb(Math.min(absVerticalOffset, 255), Color.red(ContextCompat.getColor(context,R.color.mainColor)), Color.green(ContextCompat.getColor(context,R.color.mainColor)), Color.blue(ContextCompat.getColor(context,R.color.mainColor)));
        // The title mask darkens twice as fast: 100 px gives alpha 200, and from 128 px on it is
        // fully opaque.
        int smallTitleMask = Color.argb(Math.min(absVerticalOffset*2, 255), Color.red(ContextCompat.getColor(context,R.color.mainColor)), Color.green(ContextCompat.getColor(context,R.color.mainColor)), Color.blue(ContextCompat.getColor(context,R.color.mainColor)));
        // The small toolbar mask fades out as the bar collapses: 150 px gives (200 − 150) × 2 =
        // 100, and from 200 px on the alpha is 0.
        int warningSmall = 200 - absVerticalOffset;
        if (warningSmall < 0) {
            warningSmall = 0;
        }
        int smallMask = Color.argb(Math.min(warningSmall*2, 255), Color.red(ContextCompat.getColor(context,R.color.mainColor)), Color.green(ContextCompat.getColor(context,R.color.mainColor)), Color.blue(ContextCompat.getColor(context,R.color.mainColor)));
        //透明到不透明切换
        if(absVerticalOffset<=(total/2)){
            include_toolbar_title.setVisibility(View.VISIBLE);
            merchan_title_toolbar_small.setVisibility(View.GONE);
            v_toolbar_title_mask.setBackgroundColor(smallTitleMask);
        }else{
            include_toolbar_title.setVisibility(View.GONE);
            merchan_title_toolbar_small.setVisibility(View.VISIBLE);
            v_toolbar_small_mask.setBackgroundColor(smallMask);
        }
        v_title_big_mask.setBackgroundColor(bigMask);
    }

    @Override
    public void dismissLoading() {
        // Every end of loading also stops the refresh and load-more indicators.
        super.dismissLoading();
        finishRefreshAndLoad(smartRefreshLayout);
    }


}
