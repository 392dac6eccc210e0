/*
 * Declares the app-wide settings kept across launches: home service and banner lists, share info,
 * app config, location fields, the welcome ad and its local path, and assorted counters and flags,
 * mostly as getter and setter pairs. UserCache implements it on top of one MMKV store, and these
 * keys carry no user prefix, so the values are shared by every user of the device.
 */
package com.lorrenor.charge.user.core;

import com.lorrenor.charge.user.net.bean.AppConfigInfo;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.ShareInfo;
import com.lorrenor.charge.user.net.bean.WelcomeAdvBean;

import java.util.List;

public interface AppSettings {
    List<HomeServiceInfo.DataBean> getHomeServices();

    void setLng(String lng);

    AppConfigInfo.DataBean getAppConfig();

    void setAppConfig(AppConfigInfo.DataBean config);

    void setLocaAdd(String locadd);

    ShareInfo getShareInfo();

    List<String> getBannerTitleUrls();

    String getLng();

    long getAdvTime();

    String getAdCode();

    String getProvider();

    String getCarNo();

    int getMsgCenterCount();

    boolean hasGspsdFlag();

    void setShareInfo(ShareInfo info);

    void setHomeServices(List<HomeServiceInfo.DataBean> dataList);

    void setBannerImageUrls(List<String> imgs);

    void setAdCode(String adcode);

    /**
     * In UserCache the value is stored under a key equal to the app's version name, the same key
     * isFirstRun reads.
     */
    void setDeviceSetting(String isOsSettingOpen);

    void setLat(String lat);

    void setProvider(String data);

    void setAdvTime(long advTime);

    void setGspsdFlag(boolean flag);

    void setMsgCenterCount(int count);

    String getLocaAdd();

    String getLat();

    void setCarNo(String userCount);


    void setBannerTitleUrls(List<String> titleUrls);

    List<BannerInfo.DataBean> getBannerInfos();

    List<String> getBannerImageUrls();

    void setWelcomeAdvPath(String localPath);

    void setWelcomeAdv(WelcomeAdvBean.DataBean advBean);

    WelcomeAdvBean.DataBean getWelcomeAdv();

    void setCdzVersion(String version);

    String getCdzVersion();

    void setBannerInfos(List<BannerInfo.DataBean> dataList);

    /**
     * True until setDeviceSetting stores a non-empty value for the current app version.
     */
    boolean isFirstRun();


    String getWelAdvPath();


}
