/*
 * Runs the QR scanning screen. Codes read by the live camera arrive in onResultCallback. The
 * gallery path picks an image, crops it square into a temporary file and asks the presenter to
 * decode it, which answers through onDecodeSuccess or onDecodeFailed. loadData reads the launching
 * extras into companyCarData or rideScanCode, and these two fields choose one of three modes
 * wherever a code arrives: a plain code goes to submitQrCode, a ride scan goes to
 * submitScanContent, and a company-car code is posted on RxBus as an RxChargeEvent. Presenter
 * results then open station details, a station list or ride staff data, or show a toast.
 */
package com.lorrenor.charge.user.ui.scan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrenor.charge.modulecore.utils.DeviceUtils;
import com.lorrenor.charge.modulecore.utils.StatusBarUtils;
import com.lorrenor.charge.modulecore.utils.helper.ActivityNavigator;
import com.lorrenor.charge.modulecore.utils.helper.ActivityStack;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.modulecore.widget.titleBar.TitleBarListener;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.ChargeBaseActivity;
import com.lorrenor.charge.user.net.bean.CompanyCarItemData;
import com.lorrenor.charge.user.net.bean.QrRequestBean;
import com.lorrenor.charge.user.net.bean.ScanRideInfo;
import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.ui.home.activity.DetailsFragmentActivity;
import com.lorrenor.charge.user.ui.scan.presenter.ScanQrCapturePresenter;
import com.lorrenor.charge.user.ui.scanride.activity.ScanStaffDataActivity;
import com.lorrenor.charge.user.utils.AppInstallUtils;
import com.lorrenor.charge.user.utils.AuthDialogUtils;
import com.lorrenor.charge.user.utils.ToastUtils;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.yalantis.ucrop.UCrop;

import contract.ScanQrCaptureContract;

import event.RxChargeEvent;

import java.io.File;
import java.util.ArrayList;

public class ScanQrCaptureActivity extends ChargeBaseActivity<ScanQrCapturePresenter, ScanQrCaptureContract.View> implements ScanQrCaptureContract.View, OnCaptureCallback, TitleBarListener {
    @BindView(R.id.title_bar_view)
    TitleBar titleBar;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    private CaptureHelper captureHelper;
    /**
     * Cached from captureHelper for the flashlight toggle; cleared in onPause and released in
     * onDestroy.
     */
    private Camera camera = null;//相机类
    /**
     * Marks the gallery pick in onActivityResult; the crop step that follows is recognised by
     * UCrop.REQUEST_CROP instead.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 666;//选择了相册中的图片
    /**
     * Crop destination, kept between the two onActivityResult steps so that the decode step knows
     * which file to read.
     */
    private Uri cropUri;
    private Dialog loadingDialog = null;
    /**
     * Fixed file on external storage that receives each crop, overwriting the last one; it is
     * deleted after a decoded code is dispatched.
     */
    private String tempImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "gapsdcdt.jpg";
    /**
     * Set from the extras in loadData; a non-null value selects company-car mode.
     */
    private CompanyCarItemData.DataBean companyCarData = null;
    /**
     * A non-empty value selects ride-scan mode; when both mode fields are empty, a plain charging
     * code is expected.
     */
    private String rideScanCode = "";

    /**
     * Returns false without deleting anything when the path is missing or names a directory.
     */
    private boolean deleteTempFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback when a picked image decodes.
        vibrator.vibrate(200L);
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scan_capture_layout;
    }

    @Override
    public void onQrCodeError(int statusCode, String errMsg) {
        // A 401 status goes to the authorisation dialog helper. Any other error is shown as a
        // toast, and the presenter then loads the station list.
        if (statusCode == 401) {
            AuthDialogUtils.checkAuthError(activity, statusCode, errMsg);
        } else {
            ToastUtils.showCenterLongToast(context, errMsg);
            presenter.loadStations();
        }
    }

    @Override
    public void onDecodeSuccess(String result) {
        // All view and dialog work for the decoded image runs inside runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vibrate2();
                // Same three-way mode choice as onResultCallback; the two network-failure exits
                // return before the temp file is deleted.
                if (companyCarData == null && TextUtils.isEmpty(rideScanCode)) {
                    //检查网络可用性
                    if (!ScanQrCaptureActivity.this.checkNetworkAvailable()) {
                        dismissLoading();
                        return;
                    }
                    presenter.submitQrCode(result);
                } else {
                    if (!TextUtils.isEmpty(rideScanCode)) {
                        //检查网络可用性
                        if (!ScanQrCaptureActivity.this.checkNetworkAvailable()) {
                            dismissLoading();
                            return;
                        }
                        presenter.submitScanContent(result);
                    } else {
                        if (companyCarData != null) {
                            // Company-car mode needs no request: loading ends and the decoded text
                            // is posted on RxBus together with the company data.
                            dismissLoading();
                            RxChargeEvent chargeEvent = new RxChargeEvent(companyCarData, result);
                            RxBus.getInstance().post(chargeEvent);
                        }
                    }
                }
                // Reached in every branch except the two network-failure returns, so the cropped
                // image is removed once its content has been dispatched.
                deleteTempFile(tempImagePath);
            }
        });
    }

    @Override
    public void onDecodeFailed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Plain mode shows a toast, restarts camera decoding and then falls through to
                // finish the activity. Ride mode shows a toast, restarts and stays open. Company
                // mode skips the toast and finishes.
                if (companyCarData == null && TextUtils.isEmpty(rideScanCode)) {
                    ToastUtils.showCenterLongToast(context, "二维码识别失败");
                    if (captureHelper != null) {
                        captureHelper.restartPreviewAndDecode();
                    }
                } else {
                    if (!TextUtils.isEmpty(rideScanCode)) {
                        ToastUtils.showCenterLongToast(context, "二维码识别失败");
                        if (captureHelper != null) {
                            captureHelper.restartPreviewAndDecode();
                        }
                        return;
                    } else {
                        if (companyCarData == null) {
                            return;
                        }
                    }
                }
                ActivityStack.getInstance().finishClass(ScanQrCaptureActivity.class);
            }
        });
    }

    /**
     * Live camera path. Plain and ride modes show loading and submit the text; company mode only
     * posts the event and neither shows loading nor finishes. Every branch returns true.
     */
    @Override
    public boolean onResultCallback(String result) {
        //解码成功，回调
        if (companyCarData == null && TextUtils.isEmpty(rideScanCode)) {
            showLoading(false, "加载中...");
            presenter.submitQrCode(result);
        } else {
            if (!TextUtils.isEmpty(rideScanCode)) {
                showLoading(false, "识别中...");
                presenter.submitScanContent(result);
            } else {
                if (companyCarData != null) {
                    RxChargeEvent chargeEvent = new RxChargeEvent(companyCarData, result);
                    RxBus.getInstance().post(chargeEvent);
                }
            }
        }
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(activity, titleBar, 0.0F);
        titleBar.setTitle("扫一扫");
        viewfinderView.setLaserStyle(ViewfinderView.LaserStyle.LINE);
        captureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
        captureHelper.onCreate();
        // Codes read from the live camera are delivered to onResultCallback.
        captureHelper.setOnCaptureCallback(this::onResultCallback);
        // Decodes QR formats only, over the full screen, with vertical codes supported. Continuous
        // scanning is off, and the error paths call restartPreviewAndDecode to resume scanning.
        captureHelper.vibrate(true).fullScreenScan(true).decodeFormats(DecodeFormatManager.QR_CODE_FORMATS).supportVerticalCode(true).continuousScan(false);
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    public void showStationList(ArrayList<StationBean.DataBean> list) {
        // Hands the list to ChooseStationActivity under "list", which makes that screen skip its
        // own request.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        ActivityNavigator.startActivityWithBundle(context, ChooseStationActivity.class, bundle);
    }

    @Override
    public void onScanRideError(int statusCode, String errMsg) {
        ToastUtils.showCenterLongToast(context, errMsg);
        // A failed ride scan leaves the screen open and restarts decoding so another code can be
        // scanned.
        if (captureHelper != null) {
            captureHelper.restartPreviewAndDecode();
        }
    }

    @Override
    public void showError(int statusCode, String errMsg) {
        ToastUtils.showCenterLongToast(context, errMsg);
    }

    @OnClick(R.id.choose_qrcde_from_gallery)
    public void chooseQrcde() {
        //选择二维码
        //点击相册获取本地图片
        Intent innerIntent;
        if (AppInstallUtils.isKitKatOrLater()) {
            innerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        } else {
            innerIntent = new Intent();
            innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            innerIntent.setType("image/*");
        }
        // The picked image comes back to onActivityResult with REQUEST_CODE_CHOOSE_IMAGE.
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择要识别的图片");
        startActivityForResult(wrapperIntent, REQUEST_CODE_CHOOSE_IMAGE);
    }

    @Override
    public void showStation(StationBean.DataBean dataBean) {
        if (dataBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", dataBean);
            ActivityNavigator.startActivityWithBundle(context, DetailsFragmentActivity.class, bundle);
        }
    }

    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // company_join_id takes precedence: ride_scan is read only when no company data was
            // passed, so the two modes never apply together.
            if (bundle.getSerializable("company_join_id") != null) {
                companyCarData = (CompanyCarItemData.DataBean) bundle.getSerializable("company_join_id");
            } else {
                if (!TextUtils.isEmpty(bundle.getString("ride_scan"))) {
                    rideScanCode = bundle.getString("ride_scan");
                }
            }
        }
        //设置右上角文本
        if (TextUtils.isEmpty(rideScanCode)) {
            titleBar.setRightTitle("手动选择");
            titleBar.setRightVisible(true);
        } else {
            titleBar.setRightTitle("");
            titleBar.setRightVisible(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results and results without data are ignored in both steps.
        if (intent != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_IMAGE:
                    // Crops the gallery image to a 1:1 ratio (16:16), limited to screen width by
                    // screen width (a 1080 px wide screen gives at most 1080×1080), and writes it
                    // to tempImagePath; UCrop then reports back with REQUEST_CROP.
                    cropUri = Uri.parse("file:///" + tempImagePath);
                    UCrop.of(intent.getData(), cropUri).withAspectRatio(16, 16).withMaxResultSize(DeviceUtils.getScreenWidth(context), DeviceUtils.getScreenWidth(context)).start(ScanQrCaptureActivity.this);
                    break;
                case UCrop.REQUEST_CROP:
                    showLoading(false, "加载中...");
                    // Decoding the cropped file answers through onDecodeSuccess or onDecodeFailed.
                    presenter.decodeQrImage(context, cropUri);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cached camera and closes any open dialog before captureHelper is shut down.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        companyCarData = null;
        loadingDialog = null;
        captureHelper.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        ActivityStack.getInstance().finishClass(ScanQrCaptureActivity.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureHelper.onPause();
        // Dropping the reference makes the next flashlight tap after resume fetch the camera from
        // captureHelper again.
        camera = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts preview and decoding when the screen returns from another activity, such as a
        // details screen opened by a result.
        if (captureHelper != null) {
            captureHelper.restartPreviewAndDecode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureHelper.onResume();
    }

    @Override
    public void onRightClick(View v) { //进入选择充电站界面
        // Opens the station list without extras, so ChooseStationActivity loads stations through
        // its presenter.
        ActivityNavigator.startActivity(context, ChooseStationActivity.class);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are passed to captureHelper first and then handled as usual.
        captureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.open_flashlight)
    public void openFlashClick() {
        if (camera == null) {
            // Fetched from captureHelper and cached until onPause.
            camera = captureHelper.getCameraManager().getOpenCamera().getCamera();
        }
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // A null flash mode means the camera exposes no flash setting, so the tap does
            // nothing.
            if (parameters.getFlashMode() == null) {
                return;
            }
            // A mode ending in torch is switched off, and any other mode switches the torch on;
            // the change takes effect only through setParameters.
            if (parameters.getFlashMode().endsWith(Camera.Parameters.FLASH_MODE_TORCH)) {  // 关闪光灯
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else { // 开闪光灯
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(parameters);
        }
    }

    @Override
    public ScanQrCapturePresenter createPresenter() {
        return new ScanQrCapturePresenter(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void onQrCodeSuccess(QrRequestBean.DataBean qrBean, String qrContent) {
        // A null bean leaves the scanner as it is; otherwise the code's data opens
        // StationDetailsActivity under "qrBean".
        if (qrBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("qrBean", qrBean);
            ActivityNavigator.startActivityWithBundle(this, StationDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onScanRideSuccess(ScanRideInfo.DataBean bean, String scanContent) {
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ride_data", bean);
            ActivityNavigator.startActivityWithBundle(context, ScanStaffDataActivity.class, bundle);
        } else {
            ToastUtils.showCenterLongToast(context, scanContent);
        }
    }
}
