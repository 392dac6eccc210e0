/*
 * Server answer whose data wraps a list of invoice history records.
 */
package com.lorrenor.charge.user.ui.mine.model;

import com.lorrenor.charge.user.net.bean.InvoiceHistoryInfo;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class InvoiceHistoryModel extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Page wrapper; getRecords() returns the stored list itself, which is null when the answer
     * held no records.
     */
    public static class DataBean implements Serializable {

        private List<InvoiceHistoryInfo> records;

        public List<InvoiceHistoryInfo> getRecords() {
            return records;
        }
    }
}
