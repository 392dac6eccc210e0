/*
 * Wraps a list of home service entries in a Serializable holder; the constructor and setData store
 * the given list by reference, and getData returns that same list.
 */
package com.lorrenor.charge.user.ui.home.model;

import com.lorrenor.charge.user.net.bean.HomeServiceInfo;

import java.io.Serializable;
import java.util.List;

public class HomeServiceBundleBean implements Serializable {
    private List<HomeServiceInfo.DataBean> data;

    public HomeServiceBundleBean(List<HomeServiceInfo.DataBean> data) {
        this.data = data;
    }

    public List<HomeServiceInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<HomeServiceInfo.DataBean> data) {
        this.data = data;
    }
}
