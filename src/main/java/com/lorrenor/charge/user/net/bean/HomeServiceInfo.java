/*
 * Response holding a list of services, each a set of strings filled by deserialization through
 * matching field names. compareTo lets the list be sorted by serviceCode.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class HomeServiceInfo extends BaseJsonHeader implements Serializable {

    /**
     * Null when the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable, Comparable<DataBean> {

        private String serviceCode;
        private String serviceNam;
        private String serviceIcon;
        private String serviceUrl;
        private String serviceAppendixMain;

        public String getServiceCode() {
            return serviceCode;
        }

        public String getServiceNam() {
            return serviceNam;
        }

        public String getServiceIcon() {
            return serviceIcon;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public String getServiceAppendixMain() {
            return serviceAppendixMain;
        }

        /**
         * 按服务编码排序
         */
        @Override
        public int compareTo(DataBean other) {
            // String.valueOf turns a null code into the text "null", so nulls sort among the other
            // codes instead of throwing. Ordering goes character by character, so "A10" comes
            // before "A9".
            return String.valueOf(serviceCode).compareTo(String.valueOf(other.serviceCode));
        }
    }
}
