/*
 * Shows the battery state of charge as an animated progress figure, with a scrolling list of
 * pre-charge steps shown until charging starts. onMessage updates currentSoc from BmsInfo
 * readings, animates again on a successful start result, and resets currentSoc to 0 on FinishInfo;
 * each update also hides the step list. currentSoc is written back to the shared charging session
 * in onDestroy. For client type TYPE_3, initData reads it back, so a recreated fragment resumes at
 * the last value.
 */
package com.lorrenor.charge.user.ui.charging.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.core.ChargingSession;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.bean.BmsInfo;
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.tcp.domain.bean.StartResultInfo;
import com.lorrenor.charge.user.ui.widget.round.BatteryProgress;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class SocFragment extends BaseLocationFragment {
    @BindView(R.id.batter_progress)
    BatteryProgress batteryProgress;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * Last known SoC. A value of 0 means none yet, and initData then skips the animation.
     */
    private int currentSoc = 0;
    private List<String> statusMessages = null;
    /**
     * Shared session from UserCache that carries currentSoc from one fragment instance to the
     * next.
     */
    private ChargingSession chargingSession;

    @Override
    public int getLayoutId() {
        return R.layout.f_soc;
    }

    @Override
    public void initView(View view, @NonNull Bundle savedInstanceState) {
        statusMessages = new ArrayList<>();
        chargingSession = UserCache.getInstance();
    }

    public static SocFragment newInstance() {
        SocFragment socFragment = new SocFragment();
        return socFragment;
    }

    /**
     * Stores the SoC even when the views are gone, but animates only when both views are bound.
     */
    public void updateSoc(int soc) {
        this.currentSoc = soc;
        if (batteryProgress != null) {
            if (marqueeView != null) {
                marqueeView.setVisibility(View.GONE);
                batteryProgress.setCurrentNumAnim(currentSoc);
            }
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onMessage(Object msg) {
        if (msg instanceof StartResultInfo) {
            StartResultInfo resultInfo = (StartResultInfo) msg;
            // After a failed start the step list stays visible.
            if (!resultInfo.isResult()) {
                return;
            }
            if (marqueeView != null) {
                marqueeView.setVisibility(View.GONE);
            }
            if (batteryProgress == null) {
                return;
            }
            // Animates to the SoC already held, which is still 0 if no BmsInfo has arrived yet.
            batteryProgress.setCurrentNumAnim(currentSoc);
        } else if (msg instanceof BmsInfo) {
            BmsInfo bmsInfo = (BmsInfo) msg;
            if (bmsInfo == null) {
                return;
            }
            if (bmsInfo.getSoc() == null) {
                return;
            }
            currentSoc = bmsInfo.getSoc();
            if (marqueeView != null) {
                marqueeView.setVisibility(View.GONE);
            }
            if (batteryProgress == null) {
                return;
            }
            batteryProgress.setCurrentNumAnim(currentSoc);
        } else if (msg instanceof FinishInfo) {
            // Resets only the value; the progress view keeps its last figure until the next
            // update.
            currentSoc = 0;
        }
    }

    @Override
    public void initData() {
        // For TYPE_2 the progress is set to -1, and the seven pre-charge steps scroll until a
        // start result or SoC reading hides them.
        if (ChargeApplication.clientType.equals(AppConstants.TYPE_2)) {
            batteryProgress.setCurrentNum(-1);
            statusMessages.add("充电连接");
            statusMessages.add("车辆检测");
            statusMessages.add("锁枪检测");
            statusMessages.add("握手检测");
            statusMessages.add("绝缘检测");
            statusMessages.add("预充检测");
            statusMessages.add("即将充电");
            marqueeView.startWithList(statusMessages);
            marqueeView.setVisibility(View.VISIBLE);
        }
        if (ChargeApplication.clientType.equals(AppConstants.TYPE_3)) {
            currentSoc = chargingSession.getChargeStatus();
        }
        // Example: under TYPE_3, a session that stored 57 animates straight to 57 here.
        if (currentSoc != 0) {
            batteryProgress.setCurrentNumAnim(currentSoc);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the last SoC for the next instance; after a finished session this is 0 because of
        // the FinishInfo reset.
        chargingSession.setChargeStatus(currentSoc);
        if (batteryProgress != null) {
            batteryProgress.clearAnimation();
        }
        batteryProgress = null;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

}
