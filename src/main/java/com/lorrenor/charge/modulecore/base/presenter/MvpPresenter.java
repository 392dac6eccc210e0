package com.lorrenor.charge.modulecore.base.presenter;

import com.lorrenor.charge.modulecore.base.LoadingView;

/**
 * MvpPresenter
 * <p>
 * 提供布局生命周期中该存在的各种触发点
 */
public interface MvpPresenter<V extends LoadingView> {

    /**
     * 与View层建立联系
     *
     * @param view View层
     */
    void attachView2(V view);

    /**
     * 销毁与View层的联系
     */
    void detachView();

    /**
     * 布局层初始化时回调，用于数据初始化
     */
    void start();

    /**
     * 销毁回调
     */
    void onDestroy();
}
