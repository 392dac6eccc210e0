/*
 * Describes one recharge history row with its date, date-time text, amount, type and source
 * account. It is a standalone item, not wrapped in a BaseJsonHeader response.
 */
package com.lorrenor.charge.user.net.bean;

import java.io.Serializable;

public class ChargeHistoryItemInfo implements Serializable {
  /**
   * 日期
   */
  private String date;
  /**
   * 充值日期时间
   */
  private String dateTimeStr;
  /**
   * 充值金额
   */
  private double payPrice;
  /**
   * 充值类型
   */
  private String payType;
  /**
   * 充值账户
   */
  private String sysOrderFrom;

  public String getDate() {
    return date;
  }

  public String getDateTimeStr() {
    return dateTimeStr;
  }

  /**
   * Returns the double as stored. A sum such as 0.1 + 0.2 shows as 0.30000000000000004 unless the
   * caller rounds it for display.
   */
  public double getPayPrice() {
    return payPrice;
  }

  public String getPayType() {
    return payType;
  }

  public String getSysOrderFrom() {
    return sysOrderFrom;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setDateTimeStr(String dateTimeStr) {
    this.dateTimeStr = dateTimeStr;
  }

  public void setPayPrice(double payPrice) {
    this.payPrice = payPrice;
  }

  public void setPayType(String payType) {
    this.payType = payType;
  }

  public void setSysOrderFrom(String sysOrderFrom) {
    this.sysOrderFrom = sysOrderFrom;
  }
}
