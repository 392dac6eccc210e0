package com.lorrenor.charge.user.net.api;

import com.lorrenor.charge.user.net.bean.AppVersion;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.net.bean.CheckShowAddCarInfo;
import com.lorrenor.charge.user.net.bean.PayForUserInfo;
import com.lorrenor.charge.user.net.bean.RegisterModel;
import com.lorrenor.charge.user.net.body.AddCarRequestBody;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;
import com.lorrenor.charge.user.net.body.OrderAddCarRequestBody;
import com.lorrenor.charge.user.ui.home.model.NoticeInfo;
import com.lorrenor.charge.user.ui.mine.model.UserLevelInfo;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import upload.ImageUploadBean;
import upload.UploadResponse;

public interface AccountApi {
    /**
     * 注册接口
     *
     * @param map 参数
     * @return {@link RegisterModel}
     */
    @POST("user/account/register")
    Observable<RegisterModel> register(@Body Map<String, String> map);

    /**
     * 登录接口
     *
     * @param map 参数
     * @return {@link ChargeUserBean}
     */
    @POST("user/account/login")
    Observable<ChargeUserBean> login(@Body Map<String, Object> map);

    /**
     * 短信登录
     *
     * @param map 参数
     * @return {@link PayForUserInfo}
     */
    @POST("user/account/sms/login")
    Observable<PayForUserInfo> loginBySms(@Body Map<String, Object> map);

    /**
     * 短信登录验证码
     */
    @POST("user/account/login/send/sms")
    Observable<BaseJsonHeader> sendLoginSms(@Body Map<String, Object> map);

    /**
     * 退出登录
     *
     * @param token token
     * @return {@link BaseJsonHeader}
     */
    @POST("user/account/logout")
    Observable<BaseJsonHeader> logout(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 发送退出登录的验证码
     *
     * @param token token
     * @param params params
     * @return {@link BaseJsonHeader}
     */
    @POST("user/account/logout/send/sms")
    Observable<BaseJsonHeader> sendLogoutSms(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * App版本更新接口
     *
     * @param map 参数
     * @return {@link AppVersion}
     */
    @POST("user/boot/version")
    Observable<AppVersion> getAppVersion(@Body Map<String, String> map);

    /***
     *
     * @param token token
     * @param body 请求体
     * @return {@link BaseJsonHeader}
     */
    @POST("user/car/info/save")
    Observable<BaseJsonHeader> saveCarInfo(@Header("X-Token") String token, @Body AddCarRequestBody body);


    /***
     *
     * @param token token
     * @param body 请求体
     * @return {@link BaseJsonHeader}
     */
    @POST("order/park/create/discount")
    Observable<BaseJsonHeader> createParkDiscount(@Header("X-Token") String token, @Body OrderAddCarRequestBody body);

    /**
     * 上传头像
     *
     * @param params 参数
     * @return {@link ImageUploadBean}
     */
    @POST("user/account/upload/avatar1")
    Observable<ImageUploadBean> uploadAvatar(@Header("X-Token") String token, @Body Map<String, String> params);

    /**
     * 修改密码
     *
     * @param params 参数
     */
    @POST("user/account/update/pwd1")
    Observable<BaseJsonHeader> updatePassword(@HeaderMap() Map<String, String> params, @Body Map<String, String> map);

    /**
     * 找回密码
     *
     * @param params 参数
     */
    @POST("user/account/retriever")
    Observable<BaseJsonHeader> retrievePassword(@Body Map<String, String> params);

    /**
     * 用户个人信息校验
     *
     * @param params 参数
     */
    @POST("user/account/user/personal/check")
    Observable<UserLevelInfo> checkPersonalLevel(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 修改昵称
     *
     * @param token  token
     * @param params 参数
     * @return {@link BaseJsonHeader}
     */
    @POST("user/account/update/nick/name1")
    Observable<BaseJsonHeader> updateNickName(@Header("X-Token") String token, @Body Map<String, Object> params);

    /**
     * 检查是否显示添加车辆
     *
     * @param token token
     * @param url   参数
     * @return {@link CheckShowAddCarInfo}
     */
    @POST("order/park/eject")
    Observable<CheckShowAddCarInfo> ejectParkingCar(@Header("X-Token") String token, @Body Map<String, String> url);


    /**
     * 上传图片
     *
     * @param path 上传地址
     * @param file 图片
     * @return {@link UploadResponse}
     */
    @Multipart
    @POST
    Observable<UploadResponse> uploadMultipartFile(@Url String path,
                                                   @PartMap Map<String, String> params,
                                                   @Part MultipartBody.Part file);

    /**
     * Each element of the list is sent as a separate part. An empty list sends only the PartMap
     * fields.
     */
    @Multipart
    @POST
    Observable<UploadResponse> uploadMultipartList(@Url String path,
                                                   @PartMap Map<String, String> params,
                                                   @Part List<MultipartBody.Part> file);

    /**
     * 上传多张图片
     *
     * @param path 上传地址
     * @return {@link UploadResponse}
     */
    @Multipart
    @POST
    Observable<UploadResponse> uploadMultipartParts(@Url String path,
                                                    @PartMap Map<String, String> params,
                                                    @Part MultipartBody.Part file1,
                                                    @Part MultipartBody.Part file2,
                                                    @Part MultipartBody.Part file3,
                                                    @Part MultipartBody.Part file4);

    /**
     * Each map entry becomes one part named by its key, with the RequestBody as its content.
     */
    @Multipart
    @POST
    Observable<UploadResponse> uploadMultipartFileMap(@Url String path,
                                                      @PartMap Map<String, String> params,
                                                      @PartMap Map<String, RequestBody> file_map);

    /**
     * The address comes entirely from url. An absolute URL replaces the base URL; a relative one
     * resolves against it.
     */
    @POST()
    Observable<BaseJsonHeader> postUrl(@Url String url, @Body Map<String, Object> map);

    /**
     * Takes neither a token nor a body.
     */
    @POST("user/notice/info/get/notice/info")
    Observable<NoticeInfo> getNoticeInfo();
}
