/*
 * Carries a list of terminal status records in a data field, on top of the BaseJsonHeader fields.
 * Each record keeps deviceCtrlAddress, canIndex, deviceSubState, rightFlag and four text lines,
 * topLine through thirdLine, as strings, plus a boxed soc value.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class TerminaBean extends BaseJsonHeader implements Serializable{


    /**
     * Null until setData is called, and getData returns the list by reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * Held as a String rather than a boolean, so callers compare its text instead of testing
         * it directly.
         */
        private String rightFlag;
        private String secondLine;
        /**
         * Boxed Double rather than double, so it stays null when no value was set. Unboxing getSoc
         * into a double then throws NullPointerException, so check it for null first.
         */
        private Double soc;
        private String deviceCtrlAddress;
        private String topLine;
        /**
         * canIndex and deviceCtrlAddress are strings here, as in UserOrderLast.DataBean, so values
         * from both records can be compared with equals without conversion.
         */
        private String canIndex;
        private String deviceSubState;
        private String firstLine;
        private String thirdLine;

        public String getCanIndex() {
            return canIndex;
        }

        public String getDeviceCtrlAddress() {
            return deviceCtrlAddress;
        }

        public String getDeviceSubState() {
            return deviceSubState;
        }

        public String getFirstLine() {
            return firstLine;
        }

        public String getRightFlag() {
            return rightFlag;
        }

        public String getSecondLine() {
            return secondLine;
        }

        public Double getSoc() {
            return soc;
        }

        public String getThirdLine() {
            return thirdLine;
        }

        public String getTopLine() {
            return topLine;
        }

        public void setCanIndex(String canIndex) {
            this.canIndex = canIndex;
        }

        public void setDeviceCtrlAddress(String deviceCtrlAddress) {
            this.deviceCtrlAddress = deviceCtrlAddress;
        }

        public void setDeviceSubState(String deviceSubState) {
            this.deviceSubState = deviceSubState;
        }

        public void setFirstLine(String firstLine) {
            this.firstLine = firstLine;
        }

        public void setRightFlag(String rightFlag) {
            this.rightFlag = rightFlag;
        }

        public void setSecondLine(String secondLine) {
            this.secondLine = secondLine;
        }

        public void setSoc(Double soc) {
            this.soc = soc;
        }

        public void setThirdLine(String thirdLine) {
            this.thirdLine = thirdLine;
        }

        public void setTopLine(String topLine) {
            this.topLine = topLine;
        }
    }
}
