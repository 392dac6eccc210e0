/*
 * Checks the three ways the scan screen reaches a gun: decoded camera text, an unknown code and a
 * gallery picture. open() logs in, builds the screen and drains the activities it started, so
 * next() returns only what a scan result starts. scan() feeds text straight into the screen's
 * CaptureHelper, skipping the camera. The gallery test draws a real QR image with ZXing and
 * java.awt, then answers the pick step and the crop step the screen starts.
 */
package com.lorrenor.charge.user.ui.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import backend.Backend;

import com.king.zxing.CaptureHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.QrRequestBean;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 18: the camera's decoded text, or a gallery picture's, opens the gun's page; an unknown code offers the stations near by. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCaptureTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static ScanQrCaptureActivity open() throws Exception {
        JobSupport.logIn("13900009001");
        ScanQrCaptureActivity scan = Robolectric.buildActivity(ScanQrCaptureActivity.class).setup().get();
        while (shadowOf(scan).getNextStartedActivity() != null) ;
        return scan;
    }

    private static Intent next(ScanQrCaptureActivity scan) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the array keeps the first non-null
        // Intent the lambda polls.
        JobSupport.await(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Intent scan(String text) throws Exception {
        ScanQrCaptureActivity scan = open();
        ((CaptureHelper) ReflectionHelpers.getField(scan, "captureHelper")).onResult(text);
        return next(scan);
    }

    @Test
    public void scannedGunOpensItsPage() throws Exception {
        Intent next = scan("1010-1");
        assertEquals(StationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The qrBean extra is the DataBean Backend returned for "1010-1", carried in serialized
        // form.
        assertEquals("1号桩A枪", ((QrRequestBean.DataBean) next.getSerializableExtra("qrBean")).getTitle());
    }

    @Test
    public void unknownCodeToastsAndListsNearStations() throws Exception {
        // Backend knows no gun "9999-9", so the screen toasts and lists nearby stations instead.
        Intent next = scan("9999-9");
        assertEquals("无效的充电桩二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(ChooseStationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void galleryPictureIsCroppedAndDecoded() throws Exception {
        ScanQrCaptureActivity scan = open();
        BitMatrix m = new QRCodeWriter().encode("1010-2", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // m.get(x, y) takes column then row; set modules are painted black and the rest white.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File png = new File(Environment.getExternalStorageDirectory(), "gapsdcdt.jpg");
        // The directory under shadow external storage may not exist yet, and ImageIO.write needs
        // it.
        png.getParentFile().mkdirs();
        ImageIO.write(img, "png", png);
        scan.findViewById(R.id.choose_qrcde_from_gallery).performClick();
        // The first started activity is the picture pick; it is answered with the file's URI.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The screen then starts a second activity, the crop step; an OK result with an empty
        // Intent lets it decode the file.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // The picture encodes "1010-2", so a canIndex of "2" shows the decoded text reached
        // Backend.
        assertEquals("2", ((QrRequestBean.DataBean) next(scan).getSerializableExtra("qrBean")).getCanIndex());
    }
}
