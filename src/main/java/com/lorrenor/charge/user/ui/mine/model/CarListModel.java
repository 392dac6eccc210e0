/*
 * Wraps a paged car reply: BaseJsonHeader supplies the header fields, and data holds one object
 * whose records list carries CarInfo.DataBean entries.
 */
package com.lorrenor.charge.user.ui.mine.model;

import com.lorrenor.charge.user.net.bean.CarInfo;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class CarListModel extends BaseJsonHeader {

    private DataCarBean data;

    public DataCarBean getData() {
        return data;
    }

    public void setData(DataCarBean data) {
        this.data = data;
    }

    public static class DataCarBean implements Serializable {

        /**
         * The getter hands back this same list, not a copy, and it stays null until it is set.
         */
        private List<CarInfo.DataBean> records;

        public List<CarInfo.DataBean> getRecords() {
            return records;
        }

        public void setRecords(List<CarInfo.DataBean> records) {
            this.records = records;
        }

    }
}
