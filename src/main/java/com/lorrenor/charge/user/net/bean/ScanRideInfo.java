/*
 * Response wrapper whose data carries a workId, a name and a tel.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class ScanRideInfo extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Integer rather than int, so a missing workId reads as null, not 0; unboxing it without a
         * check throws.
         */
        private Integer workId;
        private String name;
        private String tel;

        public Integer getWorkId() {
            return workId;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }
}
