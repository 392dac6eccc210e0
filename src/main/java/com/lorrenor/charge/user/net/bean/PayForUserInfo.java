/*
 * Response wrapper whose data carries three strings, token, userCode and userId. Deserialization
 * fills them by field name, so renaming a field drops its value.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class PayForUserInfo extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String token;
        private String userCode;
        private String userId;

        public String getToken() {
            return token;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserId() {
            return userId;
        }
    }
}
