/*
 * Holds shared string and number constants: event keys, payment channel codes, charging and order
 * state codes, withdrawal stage labels, and a few mode, type and code values. Code that compares
 * these with equals sees only the text. So two constants with the same text cannot be told apart,
 * and a one-letter difference makes a different code. Several fields are not final, so any class
 * can reassign them at runtime, and every later reader sees the new value.
 */
package com.lorrenor.charge.user;

public class AppConstants {

  //扫码点击
  public static final String EVENT_SCAN_CLICK = "scan_click";

  //登录按钮点击
  public static final String EVENT_LOGIN_CLICK = "login_click";

  //退出登录按钮点击
  public static final String EVENT_OUTLOGIN_CLICK = "outlogin_click";

  //余额充值
  public static final String EVENT_TO_RECHARGE = "to_reachge";

  //充值点击
  public static final String EVENT_RECHARGE_CLICK = "recharge_click";

  //我的余额点击
  public static final String EVENT_MY_BALANCE_CLICK = "my_balance_click";

  //去充电
  public static final String EVENT_START_CHARGE_CLICK = "start_charge_click";

  //余额支付点击
  public static final String EVENT_BALANCE_PAY_CLICK = "balance_pay_click";

  //MQTT 消息
  public static final String EVENT_MQTT_MESSAGE = "mqtt_msg";

  //极光推送，自定义消息
  public static final String EVENT_JPUSH_CUSTOM = "jpush_custom";

  //极光推送，通知推送
  public static final String EVENT_JPUSH_NOTIFY = "jpush_notify";

  //银联支付结果
  public static final String EVENT_YL_RESULT = "yl_result";

  //ABC 支付
  public static final String EVENT_CHARGE_PRICE_ABC = "charge_price_abc";

  //开始充电
  public static final String EVENT_START_CHARGING = "start_charging_obj";

  //停止充电
  public static final String EVENT_STOP_CHARGING = "stop_charging";

  //解锁订单
  public static final String EVENT_UNLOCK_ORDER = "unlock_order";

  //银联支付
  public static final String EVENT_CHARGE_PRICE_YL = "charge_price_yl";

  //农行支付结果
  public static final String EVENT_NONGHANG_RESULT = "nonghang_result";

  //微信支付结果
  public static final String EVENT_WX_RESULT = "wx_result";


  //支付宝
  public static final String PAY_CHANNEL_ALIPAY = "ALIPAY";

  //微信
  public static final String PAY_CHANNEL_WECHAT = "WEICHAT";

  //ABC 微信支付
  public static final String PAY_CHANNEL_ABC_WECHAT = "ABC_WEI_PAY";

  //ABC 微信小程序支付
  public static final String PAY_CHANNEL_ABC_WECHAT_MINI = "ABC_WEI_MINIPAY";

  //ABC 支付宝支付
  public static final String PAY_CHANNEL_ABC_ALIPAY = "ABC_ALI_PAY";

  //支付宝小程序支付
  public static final String PAY_CHANNEL_ALIPAY_MINI = "ALI_MINIPAY";

  //ABC 银联支付
  public static final String PAY_CHANNEL_ABC_UNIONPAY = "ABC_UNION_PAY";

  //ABC 支付
  public static final String PAY_CHANNEL_ABC = "ABCPAY";

  //银联支付
  public static final String PAY_CHANNEL_UNIONPAY = "UNIONPAY";

  //微信小程序支付
  public static final String PAY_CHANNEL_WECHAT_MINI = "WECHAT_SMALL";

  /**
   * Payment channel with no comment of its own; as with the others, the text is what gets
   * compared, not the constant name.
   */
  public static final String PAY_CHANNEL_UNIVERSAL = "UNIVERSAL";

  /**
   * Not final, so any class can replace this key, and readers after that see the new text.
   */
  public static String UNFINISHED_APP_KEY = "un_finish_app";

  //微信 AppID
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

  public static final String DEFAULT_NAME = "DEFAULT";

  /**
   * Not final, unlike DEFAULT_NAME; it holds "-1" until some code assigns another id.
   */
  public static String DEFAULT_ID = "-1";

  /**
   * Upper-case platform name; equals is case-sensitive, so "Android" would not match it.
   */
  public static final String PLATFORM_ANDROID = "ANDROID";

  //充电状态
  // 待机
  public static final String STATE_STANDBY = "STANDBY";

  // 插枪
  public static final String STATE_PLUGGED = "PLUG";

  // 排队
  public static final String STATE_WAITING = "WAITING";
  /**
   * A second waiting state with its own text; a check against STATE_WAITING alone will not match
   * "QUEUEING".
   */
  public static final String STATE_QUEUEING = "QUEUEING";

  // 充满
  public static final String STATE_FINISHED = "FINISHED";
  /**
   * Three distinct texts sit under the full-charge heading: "FINISHED", "FULLED" and "FINISH". A
   * check that treats all of them as done must test each one.
   */
  public static final String STATE_FULL = "FULLED";
  public static final String STATE_FINISH = "FINISH";

  // 充电中
  public static final String STATE_CHARGING = "CHARGING";

  /**
   * "CHANGING" differs from "CHARGING" by one letter, so the two never compare equal.
   */
  public static final String STATE_CHANGING = "CHANGING";

  // 暂停
  public static final String STATE_PAUSE = "PAUSE";

  // 限制
  public static final String STATE_RESTRICT = "RESTRICT";

  // 车辆暂停充电
  public static final String STATE_EV_PAUSE = "EVPAUSE";

  // 控制策略暂停充电
  public static final String STATE_CTRL_PAUSE = "CTRLPAUSE";

  // 平台策略暂停充电
  public static final String STATE_PLATFORM_PAUSE = "PLATFORMPAUSE";

  // 启动中
  public static final String STATE_STARTING = "STARTING";

  // 离线
  public static final String STATE_OFFLINE = "OFFLINE";
  /**
   * Same text as STATE_OFFLINE, so any comparison by value treats the two as one state.
   */
  public static final String STATE_OFFLINE_ALT = "OFFLINE";

  public static final String STATE_SUBLANCE = "SUBLANCE";

  // 放电状态
  public static final String STATE_DISCHARGING = "DISCHARGING";

  // 故障状态
  public static final String STATE_FAULT = "FAULT";

  // 其它
  public static final String STATE_OTHER = "OTHER";
  /**
   * Order outcome states under the other heading: failed payment, time-out and refund in progress.
   */
  public static final String STATE_PAY_FAIL = "PAY_FAIL";
  public static final String STATE_TIME_OUT = "TIME_OUT";
  public static final String STATE_REFUNDING = "REFUNDING";

  public static final String STATE_REMOVE = "REMOVE";
  public static final String STATE_INIT_FAIL = "INIT_FAIL";

  /**
   * Initial, paid and "EXFINISH" states; "EXFINISH" is a separate text from every finish state
   * above.
   */
  public static final String STATE_INIT = "INIT";
  public static final String STATE_PAYED = "PAYED";
  public static final String STATE_EXFINISH = "EXFINISH";

  /**
   * Mode labels meaning pay first then refund, and return to balance; both are non-final and may
   * be reassigned.
   */
  public static String MODE_LABEL_1 = "先付后退";
  public static String MODE_LABEL_2 = "返回余额";
  /**
   * Type codes are strings, not ints, so they must be compared with equals against "1", "2" or
   * "3".
   */
  public static String TYPE_1 = "1";
  public static String TYPE_2 = "2";
  public static String TYPE_3 = "3";

  /**
   * "-1" while a payment started on the station pay screen waits for its result.
   */
  public static String payTriggerFlag = "";

  /**
   * Non-final, so its starting value of 50 can be changed at runtime for all later readers.
   */
  public static int DEFAULT_LIMIT = 50;

  //签名证书指纹
  public static final String SIGNATURE_HASH = "DC:D8:3D:3F:5E:65:7C:77:7F:99:57:99:97:2F:C7:92:FA:02:B1:33";

  //小程序 ID
  public static final String WECHAT_MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";


  /**
   * Two-digit codes from "01" to "24", zero-padded below ten, so their text order matches their
   * number order.
   */
  public static final String CODE_01 = "01";
  public static final String CODE_02 = "02";
  public static final String CODE_03 = "03";
  public static final String CODE_04 = "04";
  public static final String CODE_05 = "05";
  public static final String CODE_06 = "06";
  public static final String CODE_07 = "07";
  public static final String CODE_08 = "08";
  public static final String CODE_09 = "09";
  public static final String CODE_10 = "10";
  public static final String CODE_11 = "11";
  public static final String CODE_12 = "12";
  public static final String CODE_13 = "13";
  public static final String CODE_14 = "14";
  public static final String CODE_15 = "15";
  public static final String CODE_16 = "16";
  public static final String CODE_17 = "17";
  public static final String CODE_18 = "18";
  public static final String CODE_19 = "19";
  public static final String CODE_20 = "20";
  public static final String CODE_21 = "21";
  public static final String CODE_22 = "22";
  public static final String CODE_23 = "23";
  public static final String CODE_24 = "24";
  /**
   * Unpadded codes: CODE_4 is "4", which does not equal CODE_04 ("04"); CODE_2 and CODE_02 differ
   * in the same way.
   */
  public static final String CODE_4 = "4";
  public static final String CODE_2 = "2";
  /**
   * Levels are ints, unlike the string codes above, so they compare as plain numbers.
   */
  public static final int LEVEL_1 = 1;
  public static final int LEVEL_2 = 2;
  public static final int LEVEL_3 = 3;

  /**
   * Labels for the stages of a withdrawal, in constant order: application, acceptance, waiting for
   * review, under review, rejected, approved, success and failure.
   */
  public static final String TEXT_1 = "提现申请";
  public static final String TEXT_2 = "提现受理";
  public static final String TEXT_3 = "等待审核";
  public static final String TEXT_4 = "审核中";
  public static final String TEXT_5 = "审核不通过";
  public static final String TEXT_6 = "审核通过";
  public static final String TEXT_7 = "提现成功";
  public static final String TEXT_8 = "提现失败";

  /**
   * Zero stands for no mode, which is also the default value of an unassigned int field.
   */
  public static final int MODE_NONE = 0;

  public static final String STATION_TYPE_CDZ = "CDZ";
}
