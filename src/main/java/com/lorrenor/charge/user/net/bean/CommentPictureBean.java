/*
 * Describes one picture attached to a comment, with an int commentId, an int commentatcIdx, a
 * commentatcPath string and an insertDt string.
 */
package com.lorrenor.charge.user.net.bean;

import java.io.Serializable;

public class CommentPictureBean implements Serializable {

    private int commentId;
    /**
     * commentatcIdx reads 0 until it is set. Nothing here re-sorts cmtattachList by this value.
     */
    private int commentatcIdx;
    private String commentatcPath;
    private String insertDt;

    public int getCommentId() {
        return commentId;
    }

    public int getCommentatcIdx() {
        return commentatcIdx;
    }

    public String getCommentatcPath() {
        return commentatcPath;
    }

    public String getInsertDt() {
        return insertDt;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentatcIdx(int commentatcIdx) {
        this.commentatcIdx = commentatcIdx;
    }

    public void setCommentatcPath(String commentatcPath) {
        this.commentatcPath = commentatcPath;
    }

    public void setInsertDt(String insertDt) {
        this.insertDt = insertDt;
    }


}
