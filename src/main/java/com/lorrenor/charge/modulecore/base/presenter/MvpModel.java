package com.lorrenor.charge.modulecore.base.presenter;

/**
 * MvpModel
 * <p>
 * 提供布局生命周期中该存在的各种触发点
 */
public interface MvpModel {
    /**
     * 销毁回调
     */
    void onDestroy();
}
