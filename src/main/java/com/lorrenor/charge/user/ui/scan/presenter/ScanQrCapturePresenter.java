/*
 * Drives the QR scan screen. It decodes a QR code from a picked image, sends scanned content or a
 * QR code to the charge service, and loads nearby stations. Decoding runs on a plain background
 * thread. Each network call goes through the io_main transformer and addDisposable and has a
 * private pair of handlers, one for the response and one for the thrown error. Every handler hides
 * the loading indicator before calling the view, and only code 200 counts as success.
 */
package com.lorrenor.charge.user.ui.scan.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorrenor.charge.modulecore.base.BaseApplication;
import com.lorrenor.charge.modulecore.base.presenter.BasePresenter;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RxSchedulersHelper;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.modulecore.utils.FilePathUtils;
import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.ScanRideInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.net.body.RequestPageBody;
import com.lorrenor.charge.user.net.body.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import contract.ScanQrCaptureContract;
import qrcode.QrCodeDecoder;

public class ScanQrCapturePresenter extends BasePresenter<ScanQrCaptureContract.Presenter, ScanQrCaptureContract.View> implements ScanQrCaptureContract.Presenter {

    /**
     * Singleton cache that supplies the user's phone, the avatar value and the location for
     * requests.
     */
    private UserCache userStore = UserCache.getInstance();

    public ScanQrCapturePresenter(ScanQrCaptureContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void decodeQrImage(Context context, Uri uri) {
        // The content URI is resolved to a file path on the calling thread, and only the decoding
        // moves to the new thread.
        final String filePath= FilePathUtils.getPath(context,uri);
        new Thread(new Runnable() {
            public void run() {
                // The view callbacks in this block run on this worker thread, not the main thread.
                // An empty path, an empty decode result and any exception all lead to
                // onDecodeFailed.
                try{
                    //解码图片上的二维码
                    if(TextUtils.isEmpty(filePath)){
                        view.onDecodeFailed();
                        return ;
                    }
                    String decodeResult = QrCodeDecoder.decodeFromPath(filePath);
                    if(!TextUtils.isEmpty(decodeResult)){
                        view.onDecodeSuccess(decodeResult);
                    }else{
                        view.onDecodeFailed();
                    }
                }catch (Exception e1){
                    view.onDecodeFailed();
                }
            }
        }).start();
    }

    @Override
    public void submitScanContent(String qrStr) {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("content", qrStr);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getScanRideQrCode(paramMap)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info -> handleScanRideResponse(info),e -> handleScanRideError(e)));
    }

    private void handleScanRideResponse(ScanRideInfo info) throws Exception {
        view.hideLoading();
        int code = info.getCode();
        // A 200 passes the ride data and the server message to the view. Any other code goes to
        // onScanRideError with that message.
        if (code == 200) {

            ScanRideInfo.DataBean data=info.getData();
            view.onScanRideSuccess(data,info.getMessage());
        }else{
            view.onScanRideError(code,info.getMessage());
        }
    }

    private void handleScanRideError(Throwable t) throws Exception {
        view.hideLoading();
        // ApiException.handle turns the raw throwable into a code and a message, so a thrown
        // failure reaches the same onScanRideError callback used for non-200 codes.
        ApiException e = ApiException.handle(t);
        view.onScanRideError(e.getCode(),e.getMessage());
    }

    @Override
    public void submitQrCode(String qrStr) {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("qrCode", qrStr);
        paramMap.put("appFlag", "andnroid");
        // The user id sent is the cached phone number. The cached avatar value and the constant
        // "1" are passed to getQrCode next to the map.
        paramMap.put("userId", userStore.getUserPhone());

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getQrCode(userStore.getAvatar(),"1",paramMap)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info -> handleQrResponse(info),e -> handleQrError(e)));
    }

    private void handleQrResponse(QrRequestBean info) throws Exception {
        view.hideLoading();
        int code = info.getCode();
        // On 200 the QR data and message go to onQrCodeSuccess. Other codes and thrown errors both
        // end in onQrCodeError.
        if (code == 200) {

            QrRequestBean.DataBean data=info.getData();

            view.onQrCodeSuccess(data,info.getMessage());
        }else{
            view.onQrCodeError(code,info.getMessage());
        }
    }

    private void handleQrError(Throwable t) throws Exception {
        view.hideLoading();
        ApiException e = ApiException.handle(t);
        view.onQrCodeError(e.getCode(),e.getMessage());
    }

    @Override
    public void loadStations() {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("deviceNo", DeviceUtils.getDeviceId(BaseApplication.getContext()));
        // Here the cached city code and coordinates are sent without padWithZeros, and the page is
        // fixed at index 1 with size 10.
        paramMap.put("cityCode", userStore.getAdCode());
        paramMap.put("lng", userStore.getLng());
        paramMap.put("lat", userStore.getLat());

        RequestPageBody bean=new RequestPageBody();
        bean.setIndex(1);
        bean.setSize(10);
        bean.setData(paramMap);

        addDisposable(ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getAutoNearStations(bean)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(info -> handleStationListResponse(info),e -> handleStationListError(e)));
    }
    private void handleStationListResponse(ResponseBody info) throws Exception {

        int code = info.getCode();
        view.hideLoading();
        // The data field is turned back into a JSON string so it can be read with org.json,
        // because its shape depends on the type field.
        String data= JsonHelper.toJson(info.getData());
        if(code==200 && !TextUtils.isEmpty(data)){

            JSONObject jsonObject = new JSONObject(data);
            int type=jsonObject.getInt("type");

            // Type 1 means data holds one station: {"type":1,"data":{...}} goes to showStation.
            // Any other type reads data as an array, so {"type":2,"data":[a,b]} yields a two-item
            // list for showStationList.
            if(type==1)
            {
                JSONObject detalObject=jsonObject.getJSONObject("data");

                if(detalObject!=null){
                    StationBean.DataBean item=(StationBean.DataBean) JsonHelper.fromJson(detalObject.toString(),StationBean.DataBean.class);
                    view.showStation(item);
                }
            }else{


                JSONArray array=jsonObject.getJSONArray("data");
                if(array!=null){
                    ArrayList<StationBean.DataBean> list=new ArrayList<>();
                    for (int i=0;i<array.length();i++){
                        JSONObject jsonObject2=array.getJSONObject(i);
                        StationBean.DataBean item=(StationBean.DataBean)JsonHelper.fromJson(jsonObject2.toString(),StationBean.DataBean.class);
                        // Null results from JsonHelper are skipped, so the list can be shorter
                        // than the array.
                        if(item!=null){
                            list.add(item);
                        }
                    }
                    view.showStationList(list);
                }
            }
        }else{
            // A non-200 code or empty data ends here with the server message.
            view.showError(code,info.getMessage());
        }
    }
    private void handleStationListError(Throwable t) throws Exception {
        view.hideLoading();
        ApiException e = ApiException.handle(t);
        view.showError(e.getCode(),e.getMessage());
    }
}
