/*
 * Server answer whose data wraps a list of invoice list records.
 */
package com.lorrenor.charge.user.ui.order.model;

import com.lorrenor.charge.user.net.bean.InvoiceListInfo;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class InvoiceListModel extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Page wrapper; getRecords() returns the stored list itself, which is null when the answer
     * held no records.
     */
    public static class DataBean implements Serializable {

        private List<InvoiceListInfo> records;

        public List<InvoiceListInfo> getRecords() {
            return records;
        }
    }
}
