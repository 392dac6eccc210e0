/*
 * Declares access to one stored pay-for record: save it, read it whole or as its user code, user
 * id or token, and clear it.
 */
package com.lorrenor.charge.user.core;

import com.lorrenor.charge.user.net.bean.PayForUserInfo;

public interface PayForStore {

    void setPayForData(PayForUserInfo.DataBean data);

    String getPayForUserCode();

    PayForUserInfo.DataBean getPayForData();

    void clearPayForData();

    String getPayForUserId();

    String getPayForToken();
}
