/*
 * Models the login response that UserRequests.loginUser passes to its callback. It holds the
 * BaseJsonHeader fields plus a DataBean with a token, ids, profile strings and two flags.
 */
package com.lorrenor.charge.user.net.bean;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class ChargeUserBean extends BaseJsonHeader implements Serializable {
  private DataBean data;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  /**
   * This class is static nested and Serializable, so the whole bean can go through Java
   * serialization, provided BaseJsonHeader allows it too.
   */
  public static class DataBean implements Serializable {
    /**
     * 是否为管理员
     */
    private boolean adminUser;
    /**
     * Both flags are primitive booleans, so an unset flag reads false, never null.
     */
    private boolean bigChild;
    /**
     * The token and every identity or profile field are Strings kept exactly as received. Any
     * field that is never set stays null.
     */
    private String token;
    private String userAvatar;
    private String userCode;
    private String userId;
    private String userNickName;
    private String userTel;

    public String getToken() {
      return token;
    }

    public String getUserAvatar() {
      return userAvatar;
    }

    public String getUserCode() {
      return userCode;
    }

    public String getUserId() {
      return userId;
    }

    public String getUserNickName() {
      return userNickName;
    }

    public String getUserTel() {
      return userTel;
    }

    public boolean isAdminUser() {
      return adminUser;
    }

    public boolean isBigChild() {
      return bigChild;
    }

    public void setAdminUser(boolean adminUser) {
      this.adminUser = adminUser;
    }

    public void setBigChild(boolean bigChild) {
      this.bigChild = bigChild;
    }

    public void setToken(String token) {
      this.token = token;
    }

    public void setUserAvatar(String userAvatar) {
      this.userAvatar = userAvatar;
    }

    public void setUserCode(String userCode) {
      this.userCode = userCode;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
      this.userNickName = userNickName;
    }

    public void setUserTel(String userTel) {
      this.userTel = userTel;
    }
  }
}
