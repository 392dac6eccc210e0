package com.lorrenor.charge.modulecore.base;

/**
 * 代表一个带有加载视图的视图。
 */
public interface LoadingView<T>
{
    /**
     * 显示加载视图。
     */
    void showLoading(boolean visible, String msg);

    /**
     * 隐藏加载视图。
     */
    void dismissLoading();

    /**
     * 隐藏加载视图（dismissLoading 的别名）。
     */
    default void hideLoading() {
        dismissLoading();
    }


}
