/*
 * Wraps account calls on AccountApi. Each public method builds a request body or a parameter map,
 * gets the API proxy from ApiHelper and applies the shared RxSchedulersHelper.io_main()
 * transformer. It then subscribes with one success and one failure handler, and these forward to
 * UserApiRequests.notifySuccess or notifyError with the caller's HttpRequestCallback. The
 * resulting Disposable is both registered with UserApiRequests.addDisposable and returned, so the
 * caller and UserApiRequests each hold it. The private onXxx helpers are used only as these
 * subscribe targets and add no logic of their own.
 */
package com.lorrenor.charge.user.net.api;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.net.bean.RegisterModel;
import com.lorrenor.charge.user.net.body.AddCarRequestBody;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.net.body.OrderAddCarRequestBody;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户账户模块Api请求
 */
public class UserRequests {

  /**
   * Sends the order-car body and token through AccountApi.createParkDiscount. The result goes to
   * onAddOrderCarSucceeded or onAddOrderCarFailed.
   */
  @SuppressWarnings("unchecked")
  public static Disposable addOrderCar(String token, OrderAddCarRequestBody body, HttpRequestCallback callback) {
    Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
        .createParkDiscount(token, body)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(baseJsonBody -> onAddOrderCarSucceeded(callback, baseJsonBody),
            throwable -> onAddOrderCarFailed(callback, throwable));

    // The Disposable exists only after subscribe has run, and subscribe is what starts the
    // request. For that reason registration has to come after it.
    UserApiRequests.addDisposable(disposable);
    return disposable;
  }

  /**
   * 登录
   */
  @SuppressWarnings("unchecked")
  public static Disposable loginUser(String tel, String password, String pushRegId, HttpRequestCallback callback) {
    // The parameter map for login is built as follows. pushTag is the device model from
    // DeviceUtils.getModel(), and version is the fixed string "v110" on every login. pushRegId is
    // passed through unchanged, and HashMap accepts it even when it is null.
    Map<String, Object> parameters = new HashMap<>();
    parameters.put("pushRegId", pushRegId);
    parameters.put("pushTag", DeviceUtils.getModel());
    parameters.put("userPwd", password);
    parameters.put("userTel", tel);
    parameters.put("version", "v110");
    Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
        .login(parameters)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(chargeUserBean -> onLoginSucceeded(callback, chargeUserBean),
            throwable -> onLoginFailed(callback, throwable));
    UserApiRequests.addDisposable(disposable);
    return disposable;
  }

  /**
   * This helper declares throws Exception because it runs inside an RxJava Consumer lambda, whose
   * accept method may throw. The same holds for every onXxx helper below.
   */
  private static void onLoginSucceeded(HttpRequestCallback callback, ChargeUserBean chargeUserBean) throws Exception {
    UserApiRequests.notifySuccess(chargeUserBean, callback);
  }

  private static void onLoginFailed(HttpRequestCallback callback, Throwable throwable) throws Exception {
    UserApiRequests.notifyError(throwable, callback);
  }

  /**
   * 注册
   */
  @SuppressWarnings("unchecked")
  public static Disposable registerUser(String tel, String password, String verifyCode, String sex, HttpRequestCallback callback) {
    // Register and reset-password build a Map<String, String>, unlike login, so only string values
    // fit here. The sex argument is sent as userSex, and the verification code is sent as smsCode.
    Map<String, String> parameters = new HashMap<>();
    parameters.put("userTel", tel);
    parameters.put("userPwd", password);
    parameters.put("userSex", sex);
    parameters.put("smsCode", verifyCode);
    Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
        .register(parameters)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(registerModel -> onRegisterSucceeded(callback, registerModel),
            throwable -> onRegisterFailed(callback, throwable));
    UserApiRequests.addDisposable(disposable);
    return disposable;
  }

  /**
   * Posts the car body with the token through saveCarInfo. The declared response type is
   * BaseJsonHeader, and that is the object passed to the callback.
   */
  public static Disposable addCar(String token, AddCarRequestBody requestBody, HttpRequestCallback requestCallback) {
    Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
        .saveCarInfo(token, requestBody)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(baseJsonBody -> onAddCarSucceeded(requestCallback, baseJsonBody),
            throwable -> onAddCarFailed(requestCallback, throwable));
    UserApiRequests.addDisposable(disposable);
    return disposable;
  }

  /**
   * Calls retrievePassword with the phone number, the new password and the SMS code. No token
   * header is sent.
   */
  public static Disposable resetPassword(String tel, String password, String verifyCode, HttpRequestCallback requestCallback) {
    Map<String, String> parameters = new HashMap<>();
    parameters.put("userTel", tel);
    parameters.put("userPwd", password);
    parameters.put("smsCode", verifyCode);

    Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
        .retrievePassword(parameters)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(baseJsonBody -> {
            onResetPasswordSucceeded(requestCallback, baseJsonBody);
        }, throwable -> onResetPasswordFailed(requestCallback, throwable));
    UserApiRequests.addDisposable(disposable);
    return disposable;
  }

  private static void onAddCarSucceeded(HttpRequestCallback requestCallback, BaseJsonHeader baseJsonBody) throws Exception {
    UserApiRequests.notifySuccess(baseJsonBody, requestCallback);
  }

  private static void onAddCarFailed(HttpRequestCallback requestCallback, Throwable throwable) throws Exception {
    UserApiRequests.notifyError(throwable, requestCallback);
  }

  private static void onResetPasswordSucceeded(HttpRequestCallback requestCallback, BaseJsonHeader baseJsonBody) throws Exception {
    UserApiRequests.notifySuccess(baseJsonBody, requestCallback);
  }

  private static void onResetPasswordFailed(HttpRequestCallback requestCallback, Throwable throwable) throws Exception {
    UserApiRequests.notifyError(throwable, requestCallback);
  }

  /**
   * Posts to a caller-supplied path through AccountApi.postUrl and hands the BaseJsonHeader
   * response to the callback.
   */
  @SuppressWarnings("unchecked")
  public static Disposable queryUserInfo(String url, String tel, HttpRequestCallback callback) {
    // The path travels as a separate argument; only the phone number goes into the map.
    Map<String, Object> params = new HashMap<>();
    params.put("userTel", tel);
    Disposable disposable = ApiHelper.getInstance().getAPIService(AccountApi.class)
        .postUrl(url, params)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(baseJsonBody -> onQueryUserSucceeded(callback, baseJsonBody),
            throwable -> onQueryUserFailed(callback, throwable));
    UserApiRequests.addDisposable(disposable);
    return disposable;
  }

  private static void onQueryUserSucceeded(HttpRequestCallback callback, BaseJsonHeader baseJsonBody) throws Exception {
    UserApiRequests.notifySuccess(baseJsonBody, callback);
  }

  private static void onQueryUserFailed(HttpRequestCallback callback, Throwable throwable) throws Exception {
    UserApiRequests.notifyError(throwable, callback);
  }

  /**
   * Like the other helpers, both order-car handlers only forward to UserApiRequests, passing the
   * result or the Throwable unchanged.
   */
  private static void onAddOrderCarSucceeded(HttpRequestCallback callback, BaseJsonHeader baseJsonBody) throws Exception {
    UserApiRequests.notifySuccess(baseJsonBody, callback);
  }

  private static void onAddOrderCarFailed(HttpRequestCallback callback, Throwable throwable) throws Exception {
    UserApiRequests.notifyError(throwable, callback);
  }

  private static void onRegisterSucceeded(HttpRequestCallback callback, RegisterModel registerModel) throws Exception {
    UserApiRequests.notifySuccess(registerModel, callback);
  }

  private static void onRegisterFailed(HttpRequestCallback callback, Throwable throwable) throws Exception {
    UserApiRequests.notifyError(throwable, callback);
  }
}
