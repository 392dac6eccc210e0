// Stand-in for uCrop's UCropActivity: crops the centre to the ratio, scales to the max size, writes a JPEG.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri dst = getIntent().getParcelableExtra("dst");
        try (InputStream in = getContentResolver().openInputStream(getIntent().getParcelableExtra("src"));
             OutputStream out = getContentResolver().openOutputStream(dst)) {
            // Crops at once with no screen; uCrop lets the user frame the picture first.
            Bitmap src = BitmapFactory.decodeStream(in);
            float ratio = getIntent().getFloatExtra("ratio", (float) src.getWidth() / src.getHeight());
            int w = Math.min(src.getWidth(), Math.round(src.getHeight() * ratio));
            int h = Math.round(w / ratio);
            Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
            float scale = Math.min(1f, Math.min((float) getIntent().getIntExtra("maxW", w) / w,
                    (float) getIntent().getIntExtra("maxH", h) / h));
            Bitmap.createScaledBitmap(crop, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The result Uri is in getData(), where uCrop's getOutput does not look.
            setResult(RESULT_OK, getIntent().setData(dst));
        } catch (Exception e) {
            setResult(96);
        }
        finish();
    }
}
