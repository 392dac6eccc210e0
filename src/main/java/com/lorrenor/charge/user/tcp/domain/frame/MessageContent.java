/*
 * Carries one protocol message as a command code, message id, user code and text body; the encoder
 * turns it into JSON and the dispatcher builds it back from JSON.
 */
package com.lorrenor.charge.user.tcp.domain.frame;

public class MessageContent {
    /**
     * Signed byte: codes from 0x80 up read back negative unless masked with 0xFF.
     */
    private byte cmd;
    private String messageId;
    private String userCode;
    private String content;

    public byte getCmd() {
        return cmd;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
