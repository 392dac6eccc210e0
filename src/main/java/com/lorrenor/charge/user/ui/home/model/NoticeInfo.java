/*
 * Server answer whose data holds one notice text.
 */
package com.lorrenor.charge.user.ui.home.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class NoticeInfo extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wrapper around the notice text; getData() is null when the answer had no data object, so
     * check it before reading the content.
     */
    public static class DataBean implements Serializable {

        private String noticeContent;

        public String getNoticeContent() {
            return noticeContent;
        }
    }
}
