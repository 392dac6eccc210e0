/*
 * Carries one record in a data field, on top of the BaseJsonHeader fields: a boot title, logo URL,
 * goto URL, begin and end strings and a time length. Values pass through the setters and getters
 * unchanged.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class WelcomeAdvBean extends BaseJsonHeader implements Serializable {


    /**
     * Null until setData is called, so readers must check it first.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * bootEnd and bootBegin are unparsed strings, so any time-window check on them is left to
         * the caller.
         */
        private String bootEnd;
        private String gotoUrl;
        /**
         * A long that reads 0 when unset, and this class does not fix its unit.
         */
        private long bootTimeLength;
        private String bootTitle;
        private String bootBegin;
        private String bootLogoUrl;

        public String getBootBegin() {
            return bootBegin;
        }

        public String getBootEnd() {
            return bootEnd;
        }

        public String getBootLogoUrl() {
            return bootLogoUrl;
        }

        public long getBootTimeLength() {
            return bootTimeLength;
        }

        public String getBootTitle() {
            return bootTitle;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setBootBegin(String bootBegin) {
            this.bootBegin = bootBegin;
        }

        public void setBootEnd(String bootEnd) {
            this.bootEnd = bootEnd;
        }

        public void setBootLogoUrl(String bootLogoUrl) {
            this.bootLogoUrl = bootLogoUrl;
        }

        public void setBootTimeLength(long bootTimeLength) {
            this.bootTimeLength = bootTimeLength;
        }

        public void setBootTitle(String bootTitle) {
            this.bootTitle = bootTitle;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }
    }
}
