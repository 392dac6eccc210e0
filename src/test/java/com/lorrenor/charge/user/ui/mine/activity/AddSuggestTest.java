package com.lorrenor.charge.user.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddSuggestTest {

    /** Ten characters enable sending; a picked photo is compressed and counted; sending thanks the user. */
    @Test
    public void feedbackWithPhoto() throws Exception {
        AddSuggestActivity suggest = Robolectric.buildActivity(AddSuggestActivity.class).setup().get();
        EditText content = suggest.findViewById(R.id.feed_content_view);
        content.setText("太短了");
        assertFalse(suggest.findViewById(R.id.sub_btn).isEnabled());
        content.setText("充电桩很好用，希望多建一些");
        assertTrue(suggest.findViewById(R.id.sub_btn).isEnabled());

        RecyclerView grid = suggest.findViewById(R.id.recycle_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).findViewById(R.id.imageView).performClick();
        ShadowActivity shadow = shadowOf(suggest);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, picked(suggest));
        TextView count = suggest.findViewById(R.id.pic_num);
        JobSupport.await(() -> " 1/4".equals(count.getText().toString()));

        suggest.findViewById(R.id.sub_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** The result the picker returns for one photo, as Matisse puts it in its Intent. */
    public static Intent picked(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.fromFile(file)));
        return new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(file.getPath())));
    }
}
