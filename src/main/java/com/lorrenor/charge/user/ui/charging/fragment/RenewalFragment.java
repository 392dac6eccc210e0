/*
 * Plays a looping frame sequence on the charging-car image, starting at the frame that matches the
 * battery state of charge. initView loads the frame resource ids from the charge_list array, and
 * initData starts the sequence at frame 0. Each BmsInfo message in onMessage builds a fresh
 * looping handler that starts at the frame for the reported SoC. A FinishInfo message clears the
 * view's animating flag, and onDestroy stops and releases the handler.
 */
package com.lorrenor.charge.user.ui.charging.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.tcp.domain.bean.BmsInfo;
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.ui.widget.MyImageFrameCustomView;
import com.lorrenor.charge.user.ui.widget.imageframelibs.ImageFrameHandler;

/**
 * 续航
 */
public class RenewalFragment extends BaseLocationFragment {
    /**
     * Start frame for initData; no shown code changes it from 0.
     */
    private int frameIndex = 0;
    @BindView(R.id.charging_car_img)
    MyImageFrameCustomView chargingCarImg;
    private ImageFrameHandler frameHandler;
    private ImageFrameHandler.ResourceHandlerBuilder handlerBuilder = null;
    private int[] resourceIds = null;

    /**
     * Sizes the array to the resource list but fills only slots 0 to 99, so charge_list needs at
     * least 100 items, one frame per SoC value. An item without a resource id yields 0.
     */
    private int[] loadResourceIds() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.charge_list);
        int[] resourceIds = new int[typedArray.length()];
        for (int i = 0; i < 100; i++) {
            resourceIds[i] = typedArray.getResourceId(i, 0);
        }
        // Returns the TypedArray to the framework for reuse; it must not be read after this call.
        typedArray.recycle();
        return resourceIds;
    }

    public static RenewalFragment newInstance() {
        RenewalFragment renewalFragment = new RenewalFragment();
        return renewalFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_renewal;
    }

    @Override
    public void initView(View view, @NonNull Bundle savedInstanceState) {
        chargingCarImg.animating = true;
        resourceIds = loadResourceIds();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onMessage(Object msg) {
        if (msg instanceof BmsInfo) {
            BmsInfo bmsInfo = (BmsInfo) msg;
            if (bmsInfo == null) {
                return;
            }
            if (bmsInfo.getSoc() == null) {
                return;
            }
            int socIndex;
            // Frames are indexed 0 to 99, so SoC 100 maps to the last frame, 99; any other value
            // is used as is, for example 42 starts at frame 42.
            if (bmsInfo.getSoc() == 100) {
                socIndex = bmsInfo.getSoc() - 1;
            } else {
                socIndex = bmsInfo.getSoc();
            }
            if (chargingCarImg == null) {
                return;
            }

            // Reloads the ids if they are gone, for example after onDestroy has set them to null.
            if (resourceIds == null) {
                resourceIds = loadResourceIds();
            }
            handlerBuilder = null;
            // 创建ImageFrameHandler对象
            handlerBuilder = (ImageFrameHandler.ResourceHandlerBuilder) new ImageFrameHandler.ResourceHandlerBuilder(getResources(), resourceIds).setLoop(true).setCacheEnabled(true).setFps(10).setStartIndex(socIndex);
            if (handlerBuilder == null) {
                return;
            }
            frameHandler = handlerBuilder.build();
            chargingCarImg.startImageFrame(frameHandler);
        } else if (msg instanceof FinishInfo) {
            chargingCarImg.animating = false;
        }
    }

    @Override
    public void initData() {
        // Same clamp as in onMessage, keeping the start index within 0 to 99.
        if (frameIndex == 100) {
            this.frameIndex = frameIndex - 1;
        }
        // 创建ImageFrameHandler对象
        handlerBuilder = (ImageFrameHandler.ResourceHandlerBuilder) new ImageFrameHandler.ResourceHandlerBuilder(getResources(), resourceIds).setLoop(true).setCacheEnabled(true).setFps(10).setStartIndex(frameIndex);

        frameHandler = handlerBuilder.build();
        chargingCarImg.startImageFrame(frameHandler);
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
        // Stops the builder before destroying the handler it built, then clears both references.
        if (handlerBuilder != null) {
            handlerBuilder.stop();
        }
        if (frameHandler != null) {
            frameHandler.destroy();
        }
        if (resourceIds != null) {
            resourceIds = null;
        }
        handlerBuilder = null;
        frameHandler = null;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

}
