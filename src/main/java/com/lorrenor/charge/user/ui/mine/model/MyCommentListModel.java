/*
 * Wraps a comment-list reply: BaseJsonHeader supplies the code and message, and data holds one
 * object whose records list carries MyCommentBean entries.
 */
package com.lorrenor.charge.user.ui.mine.model;

import com.lorrenor.charge.user.net.bean.MyCommentBean;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class MyCommentListModel extends BaseJsonHeader {

    private CommentListDataBean data;

    public CommentListDataBean getData() {
        return data;
    }

    public void setData(CommentListDataBean data) {
        this.data = data;
    }

    public static class CommentListDataBean implements Serializable {

        /**
         * The getter returns this list itself, not a copy, and it stays null until set.
         */
        private List<MyCommentBean> records;

        public List<MyCommentBean> getRecords() {
            return records;
        }

        public void setRecords(List<MyCommentBean> records) {
            this.records = records;
        }

    }
}
