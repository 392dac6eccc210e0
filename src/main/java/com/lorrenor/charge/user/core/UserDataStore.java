/*
 * Declares the store for the current user: an init step, identity and contact fields, the token,
 * profile and charge-user beans, car and card details, and a station list. It also answers whether
 * the user is logged in, bound or a member. clearUser and clearCache are separate operations, and
 * what each removes is left to the implementation.
 */
package com.lorrenor.charge.user.core;

import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.StationBean;

import java.util.List;

public interface UserDataStore {
    void init();
    String getUserId();
    void setUserId(String userId);
    boolean isBound();
    void setPersonalInfo(PersonalFmBean.DataBean dataBean);
    PersonalFmBean.DataBean getPersonalInfo();
    String getUserName();
    void setUserPhone(String phone);
    String getUserPhone();
    void setUserName(String name);
    void setChargeUser(ChargeUserBean.DataBean dataBean);
    ChargeUserBean.DataBean getChargeUser();
    void setToken(String token);
    String getToken();
    void clearUser();
    void clearCache();
    boolean isLoggedIn();
    String getAvatar();
    void setAvatar(String avatar);
    boolean isMember();
    String getCarType();
    void setCarType(String carType);
    String getCardNo();
    void setCardNo(String cardNo);
    void setStations(List<StationBean.DataBean> stations);
    List<StationBean.DataBean> getStations();
}
