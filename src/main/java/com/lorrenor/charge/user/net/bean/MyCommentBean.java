/*
 * Stores one comment entry together with the station, shop and order it belongs to, plus a list of
 * attachments. All access goes through plain getters and setters with no checks.
 */
package com.lorrenor.charge.user.net.bean;

import java.io.Serializable;
import java.util.List;

public class MyCommentBean implements Serializable {

    /**
     * commentId, stationId and commentCode are ints that read 0 when never set.
     */
    private int commentId;
    private String shopName;
    /**
     * commentTime is stored as a string with no parsing or format check.
     */
    private String commentTime;
    /**
     * replyContent stays null when never set, and getReplyContent returns that null unchanged.
     */
    private String replyContent;
    private String orderId;
    private String stationName;
    private String stationPhotoAddr;
    private int stationId;
    private int commentCode;
    private String commentContent;
    /**
     * Neither setAttachList nor getAttachList copies the list, so the caller that set it and every
     * caller that reads it share one object.
     */
    private List<String> attachList;

    public List<String> getAttachList() {
        return attachList;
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

    public String getCommentTime() {
        return commentTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationPhotoAddr() {
        return stationPhotoAddr;
    }

    public void setAttachList(List<String> attachList) {
        this.attachList = attachList;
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

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationPhotoAddr(String stationPhotoAddr) {
        this.stationPhotoAddr = stationPhotoAddr;
    }
}
