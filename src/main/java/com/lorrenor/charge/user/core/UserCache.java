/*
 * Persists the signed-in user, the current charging session, app-wide settings and pay-for data in
 * one MMKV store, through a lazily created singleton. init() must run before any other call, since
 * it opens the store that every method reads and writes. Objects are saved as JSON strings via
 * JsonHelper and parsed again on each get, so no value is held in memory. Charging-session keys
 * are prefixed with the stored user bean's userId (from getUserPhone), which keeps each user's
 * session apart, while settings keys are global. Setters of a single user or QR field load the
 * whole record, change that one field and write it back.
 */
package com.lorrenor.charge.user.core;

import android.content.Context;
import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.AppConstants;
import com.lorrenor.charge.user.ChargeApplication;
import com.lorrenor.charge.user.core.model.ChargingQrData;
import com.lorrenor.charge.user.net.bean.AppConfigInfo;
import com.lorrenor.charge.user.net.bean.BannerInfo;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.net.bean.HomeServiceInfo;
import com.lorrenor.charge.user.net.bean.PayForUserInfo;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.ShareInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.bean.WelcomeAdvBean;
import com.lorrenor.charge.user.tcp.SocketManager;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 用户数据缓存
 */
public class UserCache implements UserDataStore, AppSettings, ChargingSession, PayForStore, Serializable {

    private String TAG = UserCache.class.getSimpleName();

    /**
     * Null until init() runs, and every other method dereferences it.
     */
    private MMKV mmkv;
    /**
     * Captured once, when the singleton is built, from BaseApplication.getAppContext(); init()
     * uses it to find the store's directory.
     */
    private Context context = BaseApplication.getAppContext();
    /**
     * Key for the welcome ad's local path, written by setWelcomeAdvPath and read by getWelAdvPath.
     */
    private static final String WEL_ADV_PATH = "weladvpath";

    /**
     * Holder-class idiom: the instance is built on the first call, and JVM class initialization
     * makes that happen only once.
     */
    public static UserCache getInstance() {
        return UserCache.SingletonHolder.INSTANCE;
    }

    /**
     * Reads the global "order_id" key that setOrderNo writes, not the QR record.
     */
    @Override
    public String getPileId() {
        return mmkv.decodeString("order_id", "");
    }

    /**
     * Returns the stored bean's userId field, the one setUserPhone writes; this value also
     * prefixes every per-user session key, and this method returns "" only when getChargeUser
     * returns null.
     */
    @Override
    public String getUserPhone() {
        ChargeUserBean.DataBean bean = getChargeUser();
        if (bean == null) {
            return "";
        }
        return bean.getUserId();
    }

    /**
     * Stored as one JSON array under "bann_info", which getBannerInfos parses back.
     */
    @Override
    public void setBannerInfos(List<BannerInfo.DataBean> bannerInfos) {
        mmkv.remove("bann_info");
        mmkv.encode("bann_info", JsonHelper.toJson(bannerInfos));
    }

    /**
     * Returns a fresh ArrayList on every path: empty when "history" is missing or parses to null,
     * otherwise a copy of the parsed entries, so callers may change it without touching storage.
     */
    @Override
    public List<StationBean.DataBean> getStations() {
        String json = mmkv.decodeString("history");
        List<StationBean.DataBean> stations = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return stations;
        }

        // The TypeToken keeps the generic element type, so Gson builds StationBean.DataBean items
        // rather than plain maps.
        Type type = new TypeToken<List<StationBean.DataBean>>() {
        }.getType();

        if ((List<StationBean.DataBean>) JsonHelper.fromJson(json, type) == null) {
            return stations;
        }

        stations.addAll((Collection<? extends StationBean.DataBean>) JsonHelper.fromJson(json, type));

        return stations;
    }

    @Override
    public void setBannerImageUrls(List<String> bannerImageUrls) {
        mmkv.remove("bann_img_url");
        mmkv.encode("bann_img_url", JsonHelper.toJson(bannerImageUrls));
    }

    /**
     * True only when the stored bean's userId, the field setUserPhone writes, is non-empty.
     */
    @Override
    public boolean isLoggedIn() {
        ChargeUserBean.DataBean data = getChargeUser();
        if (data == null) {
            return false;
        }

        return !TextUtils.isEmpty(data.getUserId());
    }

    /**
     * Reads the bean's bigChild flag, and is false when no bean is returned.
     */
    @Override
    public boolean isBound() {
        ChargeUserBean.DataBean data = getChargeUser();
        if (data == null) {
            return false;
        }

        return data.isBigChild();
    }

    @Override
    public void setShareInfo(ShareInfo info) {
        mmkv.encode("share_info", JsonHelper.toJson(info));
    }

    /**
     * Returns the QR record's deviceCtrlAddress, the field setGunNo writes.
     */
    @Override
    public String getGunNo() {
        ChargingQrData qrData = getQrData();
        if (qrData == null) {
            return "";
        }
        return qrData.getDeviceCtrlAddress();
    }

    @Override
    public void setHomeServices(List<HomeServiceInfo.DataBean> homeServices) {
        mmkv.remove("app_home_service");
        mmkv.encode("app_home_service", JsonHelper.toJson(homeServices));
    }

    @Override
    public void setProvider(String provider) {
        mmkv.encode("provider", provider);
    }

    /**
     * The token is the bean's userCode field, the one setUserId writes.
     */
    @Override
    public String getToken() {
        ChargeUserBean.DataBean data = getChargeUser();
        if (data == null) {
            return "";
        }
        return data.getUserCode();
    }

    /**
     * Returns the QR record's title, the field setPileId writes.
     */
    @Override
    public String getStationName() {
        ChargingQrData qrData = getQrData();
        if (qrData == null) {
            return "";
        }
        return qrData.getTitle();
    }

    /**
     * The key is the user prefix plus "charging_price": with userId "u1" the value lands under
     * "u1charging_price", and getMoney reads that same key.
     */
    @Override
    public void setMoney(double money) {
        String key = getUserPhone() + "charging_price";
        mmkv.encode(key, money);
    }

    /**
     * The key includes the app's version name, so a flag set under one version reads false after
     * an upgrade until setGspsdFlag runs again.
     */
    @Override
    public boolean hasGspsdFlag() {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        String key = "gspsd" + versionName;
        return mmkv.decodeBool(key, false);
    }

    @Override
    public int getMsgCenterCount() {
        return mmkv.getInt("msg_center_count", 0);
    }

    /**
     * Reads the global "phone" key, which setChargeUser refreshes from the bean's userTel on each
     * save and clearCache removes.
     */
    @Override
    public String getUserId() {
        return mmkv.decodeString("phone", "");
    }

    /**
     * Stored under the "pwd" key, which setUserName writes and clearCache removes.
     */
    @Override
    public String getUserName() {
        return mmkv.decodeString("pwd", "");
    }

    /**
     * Null when nothing was saved; otherwise a new object is parsed from JSON on each call.
     */
    @Override
    public WelcomeAdvBean.DataBean getWelcomeAdv() {
        String json = mmkv.decodeString("welcome_adv_bean");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonHelper.fromJson(json, WelcomeAdvBean.DataBean.class);
    }

    @Override
    public PersonalFmBean.DataBean getPersonalInfo() {
        String json = mmkv.decodeString("personal");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonHelper.fromJson(json, PersonalFmBean.DataBean.class);
    }

    /**
     * Falls back to a fixed latitude string when setLat has never run; getLng does the same for
     * longitude.
     */
    @Override
    public String getLat() {
        return mmkv.decodeString("lat", "26.624804");
    }

    /**
     * Writes into the bean's userCode field, so getToken returns this value afterwards.
     */
    @Override
    public void setUserId(String userId) {
        ChargeUserBean.DataBean bean = getChargeUser();
        if (bean == null) {
            bean = new ChargeUserBean.DataBean();
        }
        bean.setUserCode(userId);

        setChargeUser(bean);
    }

    /**
     * Writes under a key equal to the app's version name; a non-empty value makes isFirstRun
     * return false for this version.
     */
    @Override
    public void setDeviceSetting(String isOsSettingOpen) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        mmkv.encode(versionName, isOsSettingOpen);
    }

    /**
     * Stored in the bean's userAvatar field, which getCardNo returns.
     */
    @Override
    public void setToken(String token) {
        ChargeUserBean.DataBean bean = getChargeUser();
        if (bean == null) {
            bean = new ChargeUserBean.DataBean();
        }
        bean.setUserAvatar(token);
        setChargeUser(bean);
    }

    @Override
    public String getCdzVersion() {
        return mmkv.decodeString("cdz_version", "");
    }

    /**
     * Per-user key "<userId>charging_soc"; getChargeStatus reads it with a default of 0, and
     * clearSession sets it to 0.
     */
    @Override
    public void setChargeStatus(int status) {
        String key = getUserPhone() + "charging_soc";
        mmkv.encode(key, status);
    }

    /**
     * Zeroes status, money, power and start time under the current user's prefix; the QR record
     * under "charging_data" is left as it is.
     */
    @Override
    public void clearSession() {
        setChargeStatus(0);
        setMoney(0);
        setPower(0);
        setStartTime(0);
    }

    /**
     * The value goes into the QR record's title field, which getStationName reads back, and the
     * whole record is saved again under the current user's key.
     */
    @Override
    public void setPileId(String orderNo) {
        ChargingQrData qrData = getQrData();
        if (qrData == null) {
            qrData = new ChargingQrData();
        }

        qrData.setTitle(orderNo);
        setQrData(qrData);
    }

    @Override
    public void setWelcomeAdv(WelcomeAdvBean.DataBean bean) {
        mmkv.encode("welcome_adv_bean", JsonHelper.toJson(bean));
    }

    /**
     * Per-user key "<userId>charging_time", which getStartTime reads.
     */
    @Override
    public void setStartTime(long startTime) {
        String key = getUserPhone() + "charging_time";
        mmkv.encode(key, startTime);
    }

    /**
     * True while nothing non-empty is stored under the current version name; only setDeviceSetting
     * writes that key, so each new app version starts as a first run.
     */
    @Override
    public boolean isFirstRun() {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        String lastRunVersion = mmkv.decodeString(versionName, "");
        if (TextUtils.isEmpty(lastRunVersion)) {
            return true;
        }
        return false;
    }

    @Override
    public void setWelcomeAdvPath(String advPath) {
        mmkv.encode(WEL_ADV_PATH, advPath);
    }

    /**
     * Sets the bean's userId, which is the prefix of every per-user session key; after a change,
     * session values saved under the old prefix are no longer read.
     */
    @Override
    public void setUserPhone(String phone) {
        ChargeUserBean.DataBean data = getChargeUser();
        if (data == null) {
            data = new ChargeUserBean.DataBean();
        }
        data.setUserId(phone);
        setChargeUser(data);
    }

    /**
     * Same pattern as getStations: a fresh list, empty when "bann_info" is missing or parses to
     * null.
     */
    @Override
    public List<BannerInfo.DataBean> getBannerInfos() {
        String json = mmkv.decodeString("bann_info");
        List<BannerInfo.DataBean> bannerInfos = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return bannerInfos;
        }

        Type type = new TypeToken<List<BannerInfo.DataBean>>() {
        }.getType();

        if ((List<BannerInfo.DataBean>) JsonHelper.fromJson(json, type) == null) {
            return bannerInfos;
        }

        bannerInfos.addAll((Collection<? extends BannerInfo.DataBean>) JsonHelper.fromJson(json, type));

        return bannerInfos;
    }

    @Override
    public void setLat(String lat) {
        mmkv.encode("lat", lat);
    }

    /**
     * The whole record is stored as JSON under "pay_for_data", and each pay-for getter parses it
     * again.
     */
    @Override
    public void setPayForData(PayForUserInfo.DataBean data) {
        mmkv.encode("pay_for_data", JsonHelper.toJson(data));
    }

    @Override
    public long getStartTime() {
        String key = getUserPhone() + "charging_time";
        return mmkv.decodeLong(key);
    }

    /**
     * Returns the bean's token field, the one setCarType writes.
     */
    @Override
    public String getAvatar() {
        ChargeUserBean.DataBean data = getChargeUser();
        if (data == null) {
            return "";
        }
        return data.getToken();
    }

    @Override
    public String getProvider() {
        return mmkv.decodeString("provider", "");
    }

    @Override
    public int getChargeStatus() {
        String key = getUserPhone() + "charging_soc";
        return mmkv.decodeInt(key, 0);
    }

    @Override
    public String getAdCode() {
        return mmkv.decodeString("ad_code", "");
    }


    /**
     * Empty string when no pay-for data is stored, otherwise the record's userCode.
     */
    @Override
    public String getPayForUserCode() {
        PayForUserInfo.DataBean data = getPayForData();
        if (data == null) {
            return "";
        }

        return data.getUserCode();
    }

    @Override
    public PayForUserInfo.DataBean getPayForData() {
        String json = mmkv.decodeString("pay_for_data");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonHelper.fromJson(json, PayForUserInfo.DataBean.class);
    }

    @Override
    public long getAdvTime() {
        return mmkv.decodeLong("adv_time", 0);
    }

    @Override
    public void clearPayForData() {
        mmkv.remove("pay_for_data");
    }

    @Override
    public String getLng() {
        return mmkv.decodeString("lng", "106.672354");
    }

    /**
     * Sets the bean's userTel and the "phone" key; setChargeUser then writes "phone" again from
     * userTel, so getUserId returns this value.
     */
    @Override
    public void setAvatar(String avatar) {
        ChargeUserBean.DataBean bean = getChargeUser();
        if (bean == null) {
            bean = new ChargeUserBean.DataBean();
        }
        bean.setUserTel(avatar);

        mmkv.encode("phone", avatar);
        setChargeUser(bean);
    }

    /**
     * Logs out: resets the static app key and client type, zeroes the session, removes the user
     * bean and pay-for data, sets the socket reconnect count to 1 and closes the socket. Other
     * keys, such as "phone" and "pwd", stay.
     */
    @Override
    public void clearUser() {
        AppConstants.UNFINISHED_APP_KEY = "login_out";
        ChargeApplication.clientType = AppConstants.TYPE_1;
        // clearSession() builds its keys from getUserPhone(), so it runs while the user bean is
        // still stored.
        clearSession();
        mmkv.remove("userBean");
        clearPayForData();
        SocketManager.connectTimeCount = 1;
        SocketManager.getInstance().close();
    }

    @Override
    public ShareInfo getShareInfo() {
        String json = mmkv.decodeString("share_info");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return JsonHelper.fromJson(json, ShareInfo.class);
    }

    @Override
    public void setLocaAdd(String locadd) {
        mmkv.encode("loca_add", locadd);
    }

    /**
     * Per-user key "<userId>charging_fap", defaulting to 0.
     */
    @Override
    public double getPower() {
        String key = getUserPhone() + "charging_fap";
        return mmkv.decodeDouble(key, 0);
    }

    /**
     * Writes the global "order_id" key, which getPileId returns; getOrderNo reads the QR record
     * instead.
     */
    @Override
    public void setOrderNo(String orderNo) {
        mmkv.encode("order_id", orderNo);
    }

    @Override
    public void setUserName(String name) {
        mmkv.encode("pwd", name);
    }

    /**
     * Returns the bean's userAvatar, the field setToken writes.
     */
    @Override
    public String getCardNo() {
        ChargeUserBean.DataBean data = getChargeUser();
        if (data == null) {
            return "";
        }
        return data.getUserAvatar();
    }

    /**
     * Returns the QR record's deviceCode, the field setStationName writes.
     */
    @Override
    public String getStationId() {
        ChargingQrData qrData = getQrData();
        if (qrData == null) {
            return "";
        }
        return qrData.getDeviceCode();
    }

    /**
     * Returns the QR record's canIndex, the field setStationId writes.
     */
    @Override
    public String getOrderNo() {
        ChargingQrData qrData = getQrData();
        if (qrData == null) {
            return "";
        }
        return qrData.getCanIndex();
    }

    /**
     * Stored in the bean's userNickName field, which getCarType returns.
     */
    @Override
    public void setCardNo(String cardNo) {
        ChargeUserBean.DataBean bean = getChargeUser();
        if (bean == null) {
            bean = new ChargeUserBean.DataBean();
        }
        bean.setUserNickName(cardNo);
        setChargeUser(bean);
    }

    @Override
    public AppConfigInfo.DataBean getAppConfig() {
        String json = mmkv.decodeString("app_config");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonHelper.fromJson(json, AppConfigInfo.DataBean.class);
    }

    /**
     * Points MMKV at a "cdz_user" folder under the app's files directory and opens the default
     * instance; it must run before any get or set, because mmkv is null until then.
     */
    @Override
    public void init() {
        MMKV.initialize(context, context.getFilesDir().getAbsolutePath() + "/cdz_user");
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * The full list replaces the previous history.
     */
    @Override
    public void setStations(List<StationBean.DataBean> stations) {
        mmkv.encode("history", JsonHelper.toJson(stations));
    }

    @Override
    public void setLng(String lng) {
        mmkv.encode("lng", lng);
    }

    @Override
    public List<HomeServiceInfo.DataBean> getHomeServices() {
        String json = mmkv.decodeString("app_home_service");
        List<HomeServiceInfo.DataBean> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return dataList;
        }

        Type type = new TypeToken<List<HomeServiceInfo.DataBean>>() {
        }.getType();
        if ((List<HomeServiceInfo.DataBean>) JsonHelper.fromJson(json, type) == null) {
            return dataList;
        }

        dataList.addAll((Collection<? extends HomeServiceInfo.DataBean>) JsonHelper.fromJson(json, type));
        return dataList;
    }

    @Override
    public double getMoney() {
        String key = getUserPhone() + "charging_price";
        return mmkv.decodeDouble(key, 0);
    }

    /**
     * Stored in the QR record's canIndex field, which getOrderNo returns.
     */
    @Override
    public void setStationId(String stationName) {
        ChargingQrData qrData = getQrData();
        if (qrData == null) {
            qrData = new ChargingQrData();
        }

        qrData.setCanIndex(stationName);

        setQrData(qrData);
    }

    @Override
    public String getWelAdvPath() {
        return mmkv.decodeString(WEL_ADV_PATH, "");
    }

    @Override
    public String getCarNo() {
        return mmkv.decodeString("car_no", "");
    }

    /**
     * Reads the bean's adminUser flag, and is false when no bean is returned.
     */
    @Override
    public boolean isMember() {
        ChargeUserBean.DataBean bean = getChargeUser();
        if (bean == null) {
            return false;
        }

        return bean.isAdminUser();
    }

    /**
     * A fresh list, empty when "bann_img_url" is missing or parses to null.
     */
    @Override
    public List<String> getBannerImageUrls() {
        String json = mmkv.decodeString("bann_img_url");
        List<String> bannerInfos = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return bannerInfos;
        }

        Type type = new TypeToken<List<String>>() {
        }.getType();

        if ((List<String>) JsonHelper.fromJson(json, type) == null) {
            return bannerInfos;
        }

        bannerInfos.addAll((Collection<? extends String>) JsonHelper.fromJson(json, type));

        return bannerInfos;
    }

    /**
     * Returns a new empty record when nothing is saved under "<userId>charging_data", so the QR
     * setters can patch one field onto it and save it.
     */
    @Override
    public ChargingQrData getQrData() {
        String key = getUserPhone() + "charging_data";
        String json = mmkv.decodeString(key);
        if (TextUtils.isEmpty(json)) {
            return new ChargingQrData();
        }
        return JsonHelper.fromJson(json, ChargingQrData.class);
    }

    /**
     * Returns the bean's userNickName, the field setCardNo writes.
     */
    @Override
    public String getCarType() {
        ChargeUserBean.DataBean bean = getChargeUser();
        if (bean == null) {
            return "";
        }
        return bean.getUserNickName();
    }

    @Override
    public void setAdvTime(long advTime) {
        mmkv.encode("adv_time", advTime);
    }

    /**
     * Stored in the bean's token field, which getAvatar returns.
     */
    @Override
    public void setCarType(String carType) {
        ChargeUserBean.DataBean bean = getChargeUser();
        if (bean == null) {
            bean = new ChargeUserBean.DataBean();
        }
        bean.setToken(carType);
        setChargeUser(bean);
    }

    @Override
    public String getPayForUserId() {
        PayForUserInfo.DataBean data = getPayForData();
        if (data == null) {
            return "";
        }
        return data.getUserId();
    }

    @Override
    public void setCdzVersion(String cdzVersion) {
        mmkv.encode("cdz_version", cdzVersion);
    }

    @Override
    public void setPersonalInfo(PersonalFmBean.DataBean pBean) {
        mmkv.encode("personal", JsonHelper.toJson(pBean));
    }

    /**
     * Sets deviceCtrlAddress on the current user's QR record and saves the record.
     */
    @Override
    public void setGunNo(String qr_code) {
        ChargingQrData qrData = getQrData();
        if (qrData == null) {
            qrData = new ChargingQrData("", "", "", "");
        }

        qrData.setDeviceCtrlAddress(qr_code);

        setQrData(qrData);
    }

    @Override
    public void setCarNo(String userCount) {
        mmkv.encode("car_no", userCount);
    }

    @Override
    public void setBannerTitleUrls(List<String> bannerTitleUrls) {
        mmkv.remove("bann_title_url");
        mmkv.encode("bann_title_url", JsonHelper.toJson(bannerTitleUrls));
    }

    /**
     * The key depends on getUserPhone() at call time, so the user must be set before the QR record
     * is saved.
     */
    @Override
    public void setQrData(ChargingQrData qrData) {
        String key = getUserPhone() + "charging_data";
        mmkv.encode(key, JsonHelper.toJson(qrData));
    }

    @Override
    public void setAppConfig(AppConfigInfo.DataBean config) {
        mmkv.encode("app_config", JsonHelper.toJson(config));
    }

    /**
     * Writes two keys: "phone" from the bean's userTel, then the bean itself as JSON under
     * "userBean". A null argument throws before either write.
     */
    @Override
    public void setChargeUser(ChargeUserBean.DataBean data) {
        mmkv.encode("phone", data.getUserTel());
        mmkv.encode("userBean", JsonHelper.toJson(data));
    }

    /**
     * This zeroes the session, then removes the user bean, "pwd", "personal" and "phone". Pay-for
     * data is kept, unlike in clearUser(). The socket is closed and its reconnect count is set
     * back to 1.
     */
    @Override
    public void clearCache() {
        AppConstants.UNFINISHED_APP_KEY = "login_out";
        ChargeApplication.clientType = AppConstants.TYPE_1;
        clearSession();
        // Keys outside this list, such as "history", the banner lists and location, survive.
        String[] keys = new String[]{"userBean", "pwd", "personal", "phone"};
        mmkv.removeValuesForKeys(keys);

        SocketManager.connectTimeCount = 1;
        SocketManager.getInstance().close();
    }

    /**
     * A fresh list, empty when "bann_title_url" is missing or parses to null.
     */
    @Override
    public List<String> getBannerTitleUrls() {
        String json = mmkv.decodeString("bann_title_url");
        List<String> bannerInfos = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return bannerInfos;
        }

        Type type = new TypeToken<List<String>>() {
        }.getType();

        if ((List<String>) JsonHelper.fromJson(json, type) == null) {
            return bannerInfos;
        }

        bannerInfos.addAll((Collection<? extends String>) JsonHelper.fromJson(json, type));

        return bannerInfos;
    }

    /**
     * Stored in the QR record's deviceCode field, which getStationId returns.
     */
    @Override
    public void setStationName(String bcode) {
        ChargingQrData qrData = getQrData();
        if (qrData == null) {
            qrData = new ChargingQrData();
        }

        qrData.setDeviceCode(bcode);

        setQrData(qrData);
    }

    /**
     * Empty string when no pay-for data is stored, otherwise the record's token.
     */
    @Override
    public String getPayForToken() {
        PayForUserInfo.DataBean data = getPayForData();
        if (data == null) {
            return "";
        }

        return data.getToken();
    }

    @Override
    public void setAdCode(String adcode) {
        mmkv.encode("ad_code", adcode);
    }

    @Override
    public String getLocaAdd() {
        return mmkv.decodeString("loca_add", "");
    }

    /**
     * getMsgCenterCount reads this back through the SharedPreferences-style getInt, with a default
     * of 0.
     */
    @Override
    public void setMsgCenterCount(int count) {
        mmkv.encode("msg_center_count", count);
    }

    @Override
    public void setPower(double power) {
        String key = getUserPhone() + "charging_fap";
        mmkv.encode(key, power);
    }

    /**
     * Returns a new empty bean when "userBean" is absent; each call parses a new copy, so changes
     * reach storage only through setChargeUser.
     */
    @Override
    public ChargeUserBean.DataBean getChargeUser() {
        String json = mmkv.decodeString("userBean");
        if (TextUtils.isEmpty(json)) {
            return new ChargeUserBean.DataBean();
        }
        return JsonHelper.fromJson(json, ChargeUserBean.DataBean.class);
    }

    /**
     * The key is "gspsd" plus the current version name, matching the key hasGspsdFlag reads.
     */
    @Override
    public void setGspsdFlag(boolean flag) {
        String key = "gspsd" + DeviceUtils.getVersionName(BaseApplication.getAppContext());
        mmkv.encode(key, flag);
    }

    private static class SingletonHolder {
        private static final UserCache INSTANCE = new UserCache();
    }
}
