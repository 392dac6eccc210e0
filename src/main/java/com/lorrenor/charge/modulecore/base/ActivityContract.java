package com.lorrenor.charge.modulecore.base;

import android.os.Bundle;

import b.o0_2;

public interface ActivityContract<P>
{

    /**
     * BaseAppActivity passes its onCreate bundle here, which is null on a fresh start.
     */
    int getLayoutId(@o0_2 Bundle outState);

    void initView();

    void initData(@o0_2 Bundle outState);

    P createPresenter();

    void onSuccess(int requestCode, String result);

    void onFailure();

    void onEvent(Object object);

}
