/*
 * Models a list of comments returned with the BaseJsonHeader fields. Each DataBean is one comment
 * with its author fields, content, time, reply text, order id and a list of attached
 * CommentPictureBean items. Values are kept exactly as received, and no sorting, or nesting by
 * commentPid, is done here.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

/**
 * 评论Bean
 */
public class CommentBean extends BaseJsonHeader implements Serializable {

    /**
     * getData returns this list itself, so edits made through it change the bean. The list is null
     * until it is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * This class is static nested and Serializable. Java serialization of a DataBean also writes
     * each CommentPictureBean in cmtattachList, which works because that class is Serializable as
     * well.
     */
    public static class DataBean implements Serializable {

        /**
         * commentCode, commentId, commentPid and commentType are primitive ints. Each reads 0
         * until it is set, so a stored 0 cannot be told apart from a missing value.
         */
        private int commentCode;
        private String commentContent;
        private int commentId;
        private int commentPid;
        /**
         * commentTime is a raw string, so ordering comments by time requires parsing it first.
         */
        private String commentTime;
        private int commentType;
        private String orderId;
        private String replyContent;
        private String userAvatar;
        private String userId;
        private String userNickName;
        /**
         * cmtattachList is null, not an empty list, when no pictures were set, so check it for
         * null before iterating.
         */
        private List<CommentPictureBean> cmtattachList;

        public List<CommentPictureBean> getCmtattachList() {
            return cmtattachList;
        }

        public int getCommentCode() {
            return commentCode;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getCommentId() {
            return commentId;
        }

        public int getCommentPid() {
            return commentPid;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getCommentType() {
            return commentType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setCmtattachList(List<CommentPictureBean> cmtattachList) {
            this.cmtattachList = cmtattachList;
        }

        public void setCommentCode(int commentCode) {
            this.commentCode = commentCode;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setCommentPid(int commentPid) {
            this.commentPid = commentPid;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

    }
}
