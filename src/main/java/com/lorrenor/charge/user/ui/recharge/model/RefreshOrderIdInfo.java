/*
 * Server answer whose data is a plain string, returned as is by getData().
 */
package com.lorrenor.charge.user.ui.recharge.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class RefreshOrderIdInfo extends BaseJsonHeader implements Serializable {

    private String data;

    public String getData() {
        return data;
    }
}
