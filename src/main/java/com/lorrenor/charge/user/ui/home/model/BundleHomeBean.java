/*
 * Holds a station list in a Serializable wrapper; the constructor stores the given list by
 * reference and getList returns that same list.
 */
package com.lorrenor.charge.user.ui.home.model;

import com.lorrenor.charge.user.net.bean.StationBean;

import java.io.Serializable;
import java.util.List;

public class BundleHomeBean implements Serializable {
    private List<StationBean.DataBean> list;

    public BundleHomeBean(List<StationBean.DataBean> list) {
        this.list = list;
    }

    public List<StationBean.DataBean> getList() {
        return list;
    }
}
