/*
 * Serves the main screen by calling the server through UserApiRequests and sending results to the
 * view contract. checkVersion compares the server's version with the installed one. It then shows
 * a forced or an optional update, or falls through to loadPersonalFm, which shows an overdue
 * dialog when the balance is negative. loadLastOrder copies the last order into the shared
 * UserCache singleton before handing it to the view. downloadUpdate drives a progress dialog from
 * the update library's download callbacks. Requests are registered with addDisposable from the
 * base presenter.
 */
package com.lorrenor.charge.user.ui.main.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.receiver.NetWorkStateReceiver;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.UserApiRequests;
import com.lorrenor.charge.user.net.bean.AppVersion;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;
import com.lorrenor.charge.user.net.bean.ShareInfo;
import com.lorrenor.charge.user.net.bean.UserOrderLast;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.utils.LoadingDialogUtils;
import com.lorrenor.charge.user.utils.SharedPrefsStore;
import com.lorrenor.charge.user.utils.UpdateConstants;
import com.lorrenor.charge.user.utils.UpdateHttpImpl;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashSet;

import maincontract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.MainPresenterContract, MainContract.MainViewContract> implements MainContract.MainPresenterContract {

    /**
     * Singleton session store, read for request credentials and written with the last order's
     * details.
     */
    private UserCache userSession;

    public MainPresenter(MainContract.MainViewContract view) {
        super(view);
        userSession = UserCache.getInstance();
    }

    /**
     * 如果用户登录了，那么判断是否有欠款
     */
    @Override
    public void loadPersonalFm() {
        // Logged-out users trigger no request and no dialog.
        if (!userSession.isLoggedIn()) return;

        addDisposable(UserApiRequests.getUserInfo(userSession.getAvatar(), userSession.getUserPhone(), new HttpRequestCallback<PersonalFmBean>() {
            @Override
            public void requestSuccess(PersonalFmBean t) {
                if (t.getCode() == 200) {
                    PersonalFmBean.DataBean dataBean = t.getData();
                    // Only a negative used price, for example -5.0, opens the dialog; zero, a
                    // positive value or missing data shows nothing.
                    if (dataBean != null && dataBean.getUsedPrice() < 0) {
                        view.showOverdueOrderDialog(dataBean);
                    }
                }
            }
            // Failures are ignored, so a network error just means no overdue dialog.
            @Override
            public void requestError(ApiException ex) {
            }
        }));
    }

    /**
     * 加载最后一个订单信息
     */
    @Override
    public void loadLastOrder() {
        if (!userSession.isLoggedIn()) return;

        // This call sends the user code, not the user id used for personal info.
        addDisposable(UserApiRequests.getLastOrder(userSession.getAvatar(), userSession.getToken(), new HttpRequestCallback<UserOrderLast>() {
            @Override
            public void requestSuccess(UserOrderLast bean) {
                if (bean.getCode() == 200) {

                    UserOrderLast.DataBean dataBean = bean.getData();
                    // Without order data the cache is left as it was and the view gets no update.
                    if (dataBean == null) return;

                    String orderId = dataBean.getOrderId();
                    String canIndex = dataBean.getCanIndex();
                    String title = dataBean.getTitle();
                    String deviceCtrlAddress = dataBean.getDeviceCtrlAddress();
                    // Empty or null fields leave the previously cached value in place rather than
                    // clearing it.
                    if (!TextUtils.isEmpty(orderId)) {
                        userSession.setOrderNo(orderId);
                    }
                    if (!TextUtils.isEmpty(canIndex)) {
                        userSession.setStationId(canIndex);
                    }
                    if (!TextUtils.isEmpty(title)) {
                        userSession.setPileId(title);
                    }
                    if (!TextUtils.isEmpty(deviceCtrlAddress)) {
                        userSession.setGunNo(dataBean.getDeviceCtrlAddress());
                    }

                    double countFap = dataBean.getCountFap();
                    double countPrice = dataBean.getPrice(); // 价钱
                    Double soc = dataBean.getSoc();
                    int countTime = dataBean.getCountTime();

                    // Power and money are always overwritten, including with zero.
                    userSession.setPower(countFap);
                    userSession.setMoney(countPrice);
                    // A null state of charge keeps the old status; otherwise it is truncated, so
                    // 87.6 is stored as 87.
                    if (soc != null) {
                        userSession.setChargeStatus(soc.intValue());
                    }

                    // The order time is converted from seconds to milliseconds in int arithmetic,
                    // for example 90 becomes 90000, and then widened to long when stored.
                    countTime = countTime * 1000;
                    // 要存入的是毫秒
                    userSession.setStartTime(Long.parseLong(String.valueOf(countTime)));

                    // The cache is updated before the view receives the bean.
                    view.showLastOrder(dataBean);
                }
            }

            @Override
            public void requestError(ApiException ex) {
            }
        }));
    }

    /**
     * 下载更新
     */
    @Override
    public void downloadUpdate(Activity activity, String downloadUrl) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setApkFileUrl(downloadUrl);
        // The activity must be a MainActivity whose appVersion and its data are already loaded, or
        // the cast or the calls that follow will throw.
        updateAppBean.setNewVersion(((MainActivity) activity).appVersion.getData().getVersionsCode());
        updateAppBean.setTargetPath(UpdateConstants.TARGET_PATH);
        updateAppBean.setHttpManager(new UpdateHttpImpl());

        UpdateAppManager.download(BaseApplication.getContext(), updateAppBean, new DownloadService.DownloadCallback() {
            @Override
            public void onError(String error) {
                LoadingDialogUtils.dismissProgress();
            }

            @Override
            public void onStart() {
                LoadingDialogUtils.showProgress(activity, "版本更新中", false);
            }

            @Override
            public void onProgress(float progress, long total) {
                // progress is a fraction, so 0.456 becomes 46 on the dialog.
                LoadingDialogUtils.setProgressValue(Math.round(progress * 100));
            }

            @Override
            public void setMax(long total) {
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File apkFile) {
                return false;
            }

            @Override
            public boolean onFinish(File apkFile) {
                // Records that an update was installed before the dialog is closed.
                SharedPrefsStore.markUpdated(BaseApplication.getContext());
                LoadingDialogUtils.dismissProgress();
                return true;
            }
        });
    }

    @Override
    public void checkVersion() {
        addDisposable(UserApiRequests.getAppVersion(new HttpRequestCallback<AppVersion>() {
            @Override
            public void requestSuccess(AppVersion bean) {
                // Any code other than 200 ends the flow here, without the overdue check.
                if (bean.getCode() == 200) {
                    AppVersion.DataBean data = bean.getData();
                    // Missing version data skips the comparison and goes straight to the overdue
                    // check.
                    if (null == data) {
                        loadPersonalFm();
                        return;
                    }
                    // 获取当前的版本名称
                    String version = DeviceUtils.getVersionName(BaseApplication.getContext());
                    // Dots are stripped and the rest is parsed as one integer, so "1.2.3" becomes
                    // 123; a name with non-digit characters makes parseInt throw.
                    version = version.replace(".", "");
                    int versionL = Integer.parseInt(version);

                    ShareInfo appShare = data.getAppShare();
                    if (null != appShare) {
                        // Share info is cached whenever it is present, whether or not an update
                        // follows.
                        userSession.setShareInfo(appShare);
                    }

                    // 判断版本
                    String versionCode = data.getVersionsCode();
                    // 服务器版本
                    int versionCodeL = TextUtils.isEmpty(versionCode) ? 0 : Integer.parseInt(versionCode.replace(".", ""));
                    // An empty server code counts as 0 and never triggers an update. For example,
                    // server "1.3.0" (130) against installed 123 shows an update, while an equal
                    // or lower code runs the overdue check instead.
                    if (!TextUtils.isEmpty(versionCode) && versionCodeL > versionL) {
                        String versionsType = data.getVersionsType();
                        // When an update exists but its type is empty, no dialog is shown and the
                        // overdue check is not run either.
                        if (!TextUtils.isEmpty(versionsType)) {
                            // 强制升级
                            if (versionsType.equals("强制更新")) {
                                // Only the exact forced-update label opens the forced dialog with
                                // the download URL; any other non-empty type opens the optional
                                // dialog with 0.
                                view.showForceUpdate(bean, data.getDownloadUrl());
                            } else {
                                view.showUpdateDialog(bean, 0);
                            }
                        }
                    } else loadPersonalFm();
                }
            }

            @Override
            public void requestError(ApiException e) {
                // A failed version request still runs the overdue check.
                loadPersonalFm();
            }
        }));
    }

    /**
     * 释放相关的网络资源
     */
    @Override
    public void releaseNetworkReceiver() {
        // Releases the shared network state receiver singleton.
        NetWorkStateReceiver.getInstance().release();
        HashSet<Object> objects = new HashSet<>();
        objects.add(DeviceUtils.getDeviceTag());
    }

    @Override
    public void start() {

    }

}
