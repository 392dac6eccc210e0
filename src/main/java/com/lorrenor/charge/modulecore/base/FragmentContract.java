package com.lorrenor.charge.modulecore.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public interface FragmentContract<P>
{

    /**
     * fragment视图ID
     */
    int getFragmentLayoutId();


    /**
     * 初始化UI控件相关
     */
    void initView();


    /**
     * 初始化监听
     */
    void initListener();


    P createPresenter();


    /**
     * 请求成功
     */
    void onSuccess(int requestCode,String result);


    /**
     * 请求失败
     */
    void onFailure();


    void  onEvent(Object object);

    void onFinish();


    /**
     * Mirrors the fragment callback. savedInstanceState is null when no state was saved.
     */
    void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    /**
     * 每次界面展示时回调这个方法
     */
    void onViewVisible();

}
