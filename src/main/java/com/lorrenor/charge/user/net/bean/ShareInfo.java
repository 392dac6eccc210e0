/*
 * Share content read from a response (a title, a description and a link), exposed through getters
 * only.
 */
package com.lorrenor.charge.user.net.bean;


import java.io.Serializable;

public class ShareInfo implements Serializable {

    private String title;
    private String desc;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
