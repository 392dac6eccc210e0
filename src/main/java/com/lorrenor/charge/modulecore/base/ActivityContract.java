package com.lorrenor.charge.modulecore.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ActivityContract<P>
{

    /**
     * BaseAppActivity passes its onCreate bundle here, which is null on a fresh start.
     */
    int getLayoutId(@Nullable Bundle outState);

    void initView();

    void initData(@Nullable Bundle outState);

    P createPresenter();

    void onSuccess(int requestCode, String result);

    void onFailure();

    void onEvent(Object object);

}
