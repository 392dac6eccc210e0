/*
 * Response wrapper whose data holds one int, eject; deserialization leaves it 0 when the key is
 * missing.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class CheckShowAddCarInfo extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int eject;

        public int getEject() {
            return eject;
        }
    }
}
