/*
 * Shows the user's company cars in a pull-to-refresh list, filters them by plate as the user
 * types, and starts or stops charging for each car through the presenter. allCarList keeps the
 * last server list; the search reads it and every state update writes to it. filteredList is
 * refilled on each edit and is shown while a search is active. Tapping an idle car opens the QR
 * scanner with that car. The scan result later comes back as an RxChargeEvent, and the presenter's
 * reply to it sets the car's orderId. Tapping a charging car goes to the presenter, and after a
 * confirm dialog the car is passed back; each reply then updates the matching car in allCarList
 * and redraws the full list.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.widget.dialog.ConfirmDialog;
import com.lorrenor.charge.modulecore.widget.dialog.DialogCallback;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.net.bean.CheckStartInfo;
import com.lorrenor.charge.user.net.bean.CompanyCarItemData;
import com.lorrenor.charge.user.ui.mine.adapter.CompanyCarListAdapter;
import com.lorrenor.charge.user.ui.mine.presenter.CompanyCarPresenter;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.lorrenor.charge.user.utils.ViewUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import event.RxChargeEvent;

import app.contract.CarSelectContract;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.lorrenor.charge.modulecore.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own TextWatcher for the search box. The presenter gets this instance in
 * createPresenter and answers through the CarSelectView methods below, which touch views and so
 * must run on the main thread.
 */
public class CompanyCarActivity extends ChargeBaseActivity<CompanyCarPresenter, CarSelectContract.CarSelectView> implements CarSelectContract.CarSelectView, TextWatcher {

    @BindView(R.id.search_edit) AutoCompleteTextView searchEdit;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view) RecyclerView recyclerView;
    @BindView(R.id.empty_text) TextView emptyText;
    @BindView(R.id.empty_img) ImageView emptyImg;

    private CustomLinearLayoutManager layoutManager;
    private CompanyCarListAdapter adapter;
    /**
     * Holds the current search hits. These are references to the same objects held in allCarList,
     * so a change made through a hit also shows in the full list.
     */
    private List<CompanyCarItemData.DataBean> filteredList;
    /**
     * Holds the last list from the server. Search, taps and state updates all read from it, and
     * onDestroy sets it to null.
     */
    private List<CompanyCarItemData.DataBean> allCarList;

    @Override
    public CompanyCarPresenter createPresenter() {
        return new CompanyCarPresenter(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_company_car_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // 隐藏空状态视图
        ViewUtils2.hideViews(emptyImg, emptyText);
        // Only pull-to-refresh is used. The whole car list is fetched by presenter.onRefresh, with
        // no paging.
        refreshLayout.setEnableLoadMore(false);
        searchEdit.addTextChangedListener(this);

        filteredList = new ArrayList<>();
        allCarList = new ArrayList<>();
        layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CompanyCarListAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When this check returns false, the gesture ends without sending a request.
                if (!checkNetworkAndFinishRefresh(CompanyCarActivity.this.refreshLayout)) {
                    return;
                }
                CompanyCarActivity.this.presenter.onRefresh();
            }
        });

        // The position points into filteredList while the adapter shows it, and into allCarList
        // otherwise, matching whichever list the adapter was last given.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            hideKeyboard();
            CompanyCarItemData.DataBean serachbean = null;
            // Uses a reference comparison. The adapter only holds filteredList itself after
            // afterTextChanged has passed it in for a non-empty query, so any other list means no
            // search is active.
            if (filteredList != null && filteredList.size() > 0 && adapter.getData() == filteredList) {
                serachbean = filteredList.get(position);
            }

            // Both branches below read allCarList, so a tap on an empty list does nothing.
            if (allCarList == null || allCarList.size() == 0) {
                return;
            }

            // 找不到对应的车辆时沿用搜索结果中的数据
            CompanyCarItemData.DataBean bean = serachbean;
            if (serachbean != null) {
                for (int i = 0; i < allCarList.size(); i++) {
                    // Maps the search hit back to the full list by user id. The first car with
                    // that id is taken; if none matches, the hit itself is used.
                    if (serachbean.getUserId().equals(allCarList.get(i).getUserId())) {
                        bean = allCarList.get(i);
                        break;
                    }
                }
            } else {
                // With no search active, the position is used directly as an index into
                // allCarList.
                bean = allCarList.get(position);
            }

            if (bean == null) {
                return;
            }

            // An orderId with no charging flag means a start is already pending, so a second tap
            // is refused with a toast.
            if (!TextUtils.isEmpty(bean.getOrderId()) && !bean.isHasCharging()) {
                ToastUtils.showCenterLongToast(context, "车辆正在启动中，不可再次点击！");
                return;
            }

            bean.setSearchNum(0);

            // A charging car goes to the presenter, whose answer arrives in showCarStart. An idle
            // car goes to the scanner instead.
            if (bean.isHasCharging()) {
                this.presenter.onCarChosen(bean);
            } else {
                Bundle bundle = new Bundle();
                // The scanner gets the whole car under this key. A later RxChargeEvent brings a
                // car and a plate back to onEventReceived.
                bundle.putSerializable("company_join_id", bean);
                ActivityNavigator.startActivity(context, ScanQrCaptureActivity.class, bundle);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String inputText = editable.toString();
        if (this.filteredList != null) {
            this.filteredList.clear();
        }

        // An empty box restores the full list. Otherwise the list is rebuilt from allCarList on
        // every keystroke.
        if (!TextUtils.isEmpty(editable)) {
            for (CompanyCarItemData.DataBean carInfo : this.allCarList) {
                if (carInfo == null) continue;
                // 实时搜索：只要车牌包含输入内容就添加
                String carNo = carInfo.getCarNo();
                if (TextUtils.isEmpty(carNo)) continue;
                // This is a case-sensitive substring match. For example, "A1" matches plate
                // "XA123" but not "xa123", and cars with no plate are skipped.
                if (carNo.contains(inputText)) {
                    this.filteredList.add(carInfo);
                }
            }
            // 根据筛选结果显示或隐藏空状态
            if (this.filteredList.size() == 0) {
                ViewUtils2.showIconWithText(emptyImg, emptyText, R.mipmap.cp_icon_empty, "没有找到，换一个车牌号试试！");
            } else {
                ViewUtils2.hideViews(emptyImg, emptyText);
            }
            // Passes filteredList itself, not a copy, which is what the reference check in the tap
            // listener relies on.
            adapter.setNewData(this.filteredList);
        } else {
            // 输入为空时，显示全部数据或空状态
            if (this.allCarList != null && this.allCarList.size() != 0) {
                ViewUtils2.hideViews(emptyImg, emptyText);
            } else {
                ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
            }
            // If allCarList is empty, the empty icon is shown and the adapter still gets the empty
            // list.
            adapter.setNewData(this.allCarList);
        }
    }

    @OnClick({R.id.back_linear, R.id.back_img})
    public void backClick() {
        ActivityStack.getInstance().finishClass(CompanyCarActivity.class);
    }

    @OnClick(R.id.cancle_btn)
    public void cancleClick() {
        hideKeyboard();
        // Nothing happens when the box is already blank, so taps on an idle cancel button are
        // ignored.
        String s = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // setText fires afterTextChanged, which already restores the full list. The steps below
        // then repeat that work.
        searchEdit.setText("");
        filteredList.clear();
        if (this.allCarList != null && this.allCarList.size() > 0) {
            ViewUtils2.hideViews(emptyImg, emptyText);
            adapter.setNewData(this.allCarList);
        } else {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere on the screen hides the keyboard before normal dispatch.
        hideKeyboard();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void loadData() {
        // When offline, the network error state is shown and no request is sent. The lists keep
        // whatever they held.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.net_err_img, R.string.net_error_text);
            return;
        }
        // The spinner is closed in dismissLoading, which also ends any refresh animation.
        showLoading(true, "拼命加载中...");
        presenter.onRefresh();
    }

    @Override
    public void showCarList(List<CompanyCarItemData.DataBean> companyCarList) {
        if (allCarList == null) {
            allCarList = new ArrayList<>();
        }
        // Copies the references into a separate list, so a later clear of allCarList leaves the
        // presenter's list untouched.
        allCarList.clear();
        if (companyCarList != null && companyCarList.size() > 0) {
            allCarList.addAll(companyCarList);
        }
        // The adapter shows the incoming list object, and the empty state is chosen from what the
        // adapter then holds.
        adapter.setNewData(companyCarList);

        if (adapter.getData().size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        } else {
            ViewUtils2.hideViews(emptyImg, emptyText);
        }
    }

    @Override
    public void showCarStart(CompanyCarItemData.DataBean bean, CheckStartInfo.DataBean data) {
        // A null result only shows a toast, and the car's state is left as it was.
        if (data == null) {
            ToastUtils.showCenterLongToast(context, "停止失败");
            return;
        }
        // A stop is offered only when the server still reports the car as charging; otherwise
        // nothing happens.
        if (data.isHasCharging()) {
            ConfirmDialog.getInstance().show(activity, "", "确定结束充电？", "", "", new DialogCallback() {
                @Override
                public void onConfirm() {
                    presenter.onCheckStart(data, bean);
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    @Override
    public void showStartFailure(int code, String message) {
        // A 401 code opens a re-login dialog; any other code shows the server message as a toast.
        // The other failure callbacks below follow the same rule.
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void showCheckStart(CompanyCarItemData.DataBean bean, CheckStartInfo.DataBean data) {
        // A missing result is recorded as a failure and resets the car to not charging, with state
        // of charge 0 and an empty orderId.
        if (bean == null || data == null) {
            FileLogger.error("企业车辆列表", "启动失败");
            updateCarState(bean.getUserId(), false, 0, "", bean.getCarNo());
        } else {
            FileLogger.error("企业车辆列表", "启动成功");
            updateCarState(bean.getUserId(), data.isHasCharging(), data.getCurrentSoc(), data.getOrderId(), bean.getCarNo());
        }
    }

    @Override
    public void showCarFailure(int code, String message) {
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void showQrFailure(int code, String message) {
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void showStopFailure(int code, String message) {
        // Shares the 401 / toast handling in showFailure.
        showFailure(code, message);
    }

    @Override
    public void showFailure(int code, String message) {
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
    }

    @Override
    public void showPlateResult(String orderId, CompanyCarItemData.DataBean carItemData) {
        if (allCarList == null || allCarList.size() == 0) {
            return;
        }
        for (CompanyCarItemData.DataBean carItem : allCarList) {
            // Matches on both user id and plate, and stops at the first hit. The orderId set here
            // is what makes a later tap report that a start is pending.
            if (carItem.getUserId().equals(carItemData.getUserId())
                    && carItem.getCarNo().equals(carItemData.getCarNo())) {
                carItem.setOrderId(orderId);
                break;
            }
        }
        // Redraws from allCarList, so a typed filter stops being applied to the shown list.
        adapter.setNewData(allCarList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRemoveFailure(int code, String message) {
        if (code == 401) {
            AuthDialogUtils.showReLoginDialog(activity, message);
        } else {
            ToastUtils.showCenterLongToast(context, message);
        }
        // After a failed removal, the empty state is shown again if the list is empty.
        if (adapter.getData().size() == 0) {
            ViewUtils2.showIconWithTextResource(emptyImg, emptyText, R.drawable.not_data, R.string.err_text_imit);
        }
    }

    @Override
    public void showCarRemoved(CompanyCarItemData.DataBean data) {
        FileLogger.error("企业车辆列表", "停止成功");
        // A successful stop clears the car back to not charging, with state of charge 0 and no
        // order.
        updateCarState(data.getUserId(), false, 0, "", data.getCarNo());
    }

    /**
     * Finds the first car whose user id and plate both match, overwrites its charge flag, state of
     * charge and orderId, then shows the full list again. It does nothing when the list is null or
     * empty.
     */
    private void updateCarState(String userId, boolean isCharging, double soc, String orderId, String plateNo) {
        if (allCarList == null || allCarList.size() == 0) {
            return;
        }
        for (CompanyCarItemData.DataBean carInfo : allCarList) {
            if (carInfo.getUserId().equals(userId) && plateNo.equals(carInfo.getCarNo())) {
                carInfo.setHasCharging(isCharging);
                carInfo.setCurrentSoc(soc);
                carInfo.setOrderId(orderId);
                break;
            }
        }
        adapter.setNewData(allCarList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (filteredList != null) {
            filteredList.clear();
            filteredList = null;
        }
        if (allCarList != null) {
            allCarList.clear();
            allCarList = null;
        }
    }

    @Override
    public void onEventReceived(Object event) {
        super.onEventReceived(event);
        if (event instanceof RxChargeEvent) {
            // The scanner screen is closed first, even when the event carries no car or no plate.
            ActivityStack.getInstance().finishClass(ScanQrCaptureActivity.class);
            RxChargeEvent rxChargeEvent = (RxChargeEvent) event;
            CompanyCarItemData.DataBean bean = rxChargeEvent.getBean();
            if (bean == null) return;
            String plateNo = rxChargeEvent.getPlateNo();
            if (TextUtils.isEmpty(plateNo)) return;
            // The presenter's answer comes back through showPlateResult with the new orderId.
            this.presenter.onPlateBound(plateNo, bean);
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends the pull-to-refresh animation along with the loading dialog.
        finishRefreshAndLoad(refreshLayout);
    }
}
