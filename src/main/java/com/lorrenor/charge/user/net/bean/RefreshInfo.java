/*
 * Response wrapper whose data carries a state, a message and pricing values. Its seven fields
 * share names and types with the settable fields of QrRequestBean.DataBean, so one can be copied
 * onto the other. Here all the fields are read-only, and they default to null, 0 or false when
 * absent.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class RefreshInfo extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String state;
        private String msg;
        private int returnType;
        private double userPrice;
        private boolean haveFree;
        private int orderOffline;
        private int priceOffline;

        public String getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }

        public int getReturnType() {
            return returnType;
        }

        public double getUserPrice() {
            return userPrice;
        }

        public boolean isHaveFree() {
            return haveFree;
        }

        public int getOrderOffline() {
            return orderOffline;
        }

        public int getPriceOffline() {
            return priceOffline;
        }
    }
}
