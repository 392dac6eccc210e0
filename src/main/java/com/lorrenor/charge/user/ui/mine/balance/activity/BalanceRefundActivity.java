/*
 * Lists the refundable orders for one shop, shows their total, and lets the user pick up to five
 * to submit. shopId comes from the "shop_id" extra, and presenter.loadRefunds is called with it
 * from initData and again from onRestart. The presenter answers through showRefundList, showError,
 * showRefundError and showRefundSuccess. Selection state is kept twice: as the isSelect flag on
 * each row bean, and as order ids in selectedRefundIds, which the item click handler keeps in
 * step. A successful submission posts a RefundEvent and opens the refund history for the same
 * shop.
 */
package com.lorrenor.charge.user.ui.mine.balance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.utils.ArithmeticUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.ui.mine.balance.adapter.BalanceRefundAdapter;
import com.lorrenor.charge.user.ui.mine.balance.presenter.BalanceRefundPresenter;
import com.lorrenor.charge.user.ui.mine.model.BalanceRefundModel;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

import contract.BalanceRefundContract;

import event.RefundEvent;

public class BalanceRefundActivity extends ChargeBaseActivity<BalanceRefundPresenter, BalanceRefundContract.BalanceRefundView> implements BalanceRefundContract.BalanceRefundView, TitleBarListener {

    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.refund_price_text)
    TextView priceText;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;

    private BalanceRefundAdapter adapter;
    private CustomLinearLayoutManager layoutManager;
    /**
     * Created in initView. It holds at most five distinct refund order ids, matching the rows
     * flagged as selected.
     */
    private List<String> selectedRefundIds = null;
    /**
     * Recomputed only when a non-empty list arrives; an empty list resets the displayed text but
     * not this field.
     */
    private double totalRefund = 0;

    /**
     * Stays -1 without extras. With extras but no "shop_id" key, Bundle.getInt gives 0.
     */
    private int shopId = -1;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_balance_refund_layout;
    }

    @Override
    public BalanceRefundPresenter createPresenter() {
        return new BalanceRefundPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("申请退款");
        // The empty state stays hidden until a load reports no data or an error.
        ViewUtils2.hideViews(emptyImg, emptyText);
        selectedRefundIds = new ArrayList<>();
        layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BalanceRefundAdapter();
        recyclerView.setAdapter(adapter);
        // A tap deselects a selected row. It selects an unselected row only while fewer than five
        // ids are held, so the limit is checked on adding and never blocks removal.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BalanceRefundModel.DataBean> data = adapter.getData();
                BalanceRefundModel.DataBean bean = data.get(position);

                String id = bean.getRefundOrderId();

                if (bean.isSelect()) { // 移除
                    bean.setSelect(false);
                    selectedRefundIds.remove(id);
                } else { // 选中
                    // For example, with five ids already held, a sixth tap shows the limit toast
                    // and leaves that row unselected.
                    if (null != selectedRefundIds
                            && 5 <= selectedRefundIds.size()) {
                        ToastUtils.showCenterLongToast(context, "最多选择5笔退款");
                        return;
                    }
                    bean.setSelect(true);
                    // The contains check stops a duplicate id from being added.
                    if (selectedRefundIds.contains(id)) {
                        // nothing do
                    } else {
                        selectedRefundIds.add(id);
                    }
                }
                // A full dataset refresh redraws every row's selected state.
                adapter.notifyDataSetChanged();
            }
        });
        titleBar.setTitleBarListener(this);
    }

    /**
     * A load failure shows a zero total and the empty-state image, so stale figures do not remain
     * on screen.
     */
    @Override
    public void showError(int code, String message) {
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
            return;
        }
        ToastUtils.showCenterLongToast(context, message);
        priceText.setText(ViewUtils.formatMoney(0));
        ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
    }

    /**
     * Used for submission failures, so the current list and selection are left untouched. A 401
     * code is delegated to checkAuthError.
     */
    @Override
    public void showRefundError(int code, String message) {
        if (code == 401) {
            AuthDialogUtils.checkAuthError(activity, code, message);
            return;
        }
        ToastUtils.showCenterLongToast(context, message);
    }

    /**
     * On returning, the list is reloaded and the ids are cleared, so a selection made on the old
     * list cannot be submitted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.loadRefunds(shopId);
        if (null != selectedRefundIds) {
            selectedRefundIds.clear();
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            shopId = bundle.getInt("shop_id");
        }
        showLoading(true, "拼命加载中...");
        presenter.loadRefunds(shopId);
    }

    @Override
    public void showRefundList(List<BalanceRefundModel.DataBean> models) {
        if (null != models
                && 0 < models.size()) {
            // The total restarts from 0 and adds each row's refundable money with
            // ArithmeticUtils.add2.
            totalRefund = 0;
            for (BalanceRefundModel.DataBean model : models) {
                totalRefund = ArithmeticUtils.add2(totalRefund, model.getRefundableMoney());
            }
            priceText.setText(ViewUtils.formatMoney(totalRefund));
        }
        adapter.setNewData(models);
        // Checking the adapter's data after setNewData covers both a null and an empty list, and
        // in either case shows zero and the empty state.
        if (null == adapter.getData()
                || 0 == adapter.getData().size()) {
            priceText.setText(ViewUtils.formatMoney(0));
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishClass(BalanceRefundActivity.class);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onEventReceived(Object object) {
        super.onEventReceived(object);
    }

    /**
     * A RefundEvent makes BalanceCenterActivity reload its balance. This activity stays open
     * beneath the history screen.
     */
    @Override
    public void showRefundSuccess() {
        ToastUtils.showCenterLongToast(context, "申请提交成功");
        // 发送通知
        RefundEvent eventBus = new RefundEvent(1);
        RxBus.getInstance().post(eventBus);
        // 跳转到退款列表
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        ActivityNavigator.startWithBundle(
                context,
                RefundHistoryActivity.class,
                bundle);
    }

    @OnClick({R.id.submit_refund_btn})
    public void onSubmitInfo() {
        // Submission is refused until at least one row is selected.
        if (null == selectedRefundIds
                || 0 == selectedRefundIds.size()) {
            ToastUtils.showCenterLongToast(context, "至少选择一项");
            return;
        }
        showLoading(false, "提交中...");
        presenter.submitRefund(selectedRefundIds, shopId);
    }
}
