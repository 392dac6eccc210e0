/*
 * Payment answer whose data holds a pair of strings named urlKey and urlValue.
 */
package com.lorrenor.charge.user.ui.recharge.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class UnionPayInfo extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Either string is null if the answer omitted it; check getData() for null first.
     */
    public static class DataBean implements Serializable {

        private String urlKey;
        private String urlValue;

        public String getUrlKey() {
            return urlKey;
        }

        public String getUrlValue() {
            return urlValue;
        }
    }
}
