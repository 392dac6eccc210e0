/*
 * Tests the feedback screen: text length gates the submit button, picked photos fill the picture
 * grid and its counter, and submitting ends in the thank-you toast. The two public static helpers
 * are reusable by other tests. picked builds a picker result whose content Uris the shadow
 * resolver serves as PNG bytes. loaded polls until every grid cell has a drawable and the grid
 * shows all adapter items.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddSuggestTest {

    /** Ten characters enable sending; two picked photos are shown, compressed and counted; sending thanks the user. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void feedbackWithPhoto() throws Exception {
        AddSuggestActivity suggest = Robolectric.buildActivity(AddSuggestActivity.class).setup().get();
        EditText content = suggest.findViewById(R.id.feed_content_view);
        // Three characters keep the button disabled; the 13-character text set next enables it.
        content.setText("太短了");
        assertFalse(suggest.findViewById(R.id.sub_btn).isEnabled());
        content.setText("充电桩很好用，希望多建一些");
        assertTrue(suggest.findViewById(R.id.sub_btn).isEnabled());

        RecyclerView grid = suggest.findViewById(R.id.recycle_view);
        // Cell 0's image is the add button; clicking it starts the picker, whose intent is then
        // answered with two photos.
        grid.getChildAt(0).findViewById(R.id.imageView).performClick();
        ShadowActivity shadow = shadowOf(suggest);
        Intent pick = shadow.getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, picked(2));
        TextView count = suggest.findViewById(R.id.pic_num);
        // The counter is set asynchronously, so it is polled; the leading space is part of its
        // text.
        JobSupport.await(() -> " 2/4".equals(count.getText().toString()));
        // Two photos give three adapter items, so one cell beyond the pictures remains, the add
        // cell clicked above.
        assertEquals(3, grid.getAdapter().getItemCount());

        // The test waits for every cell to be drawn before tapping submit.
        loaded(grid);
        JobSupport.tap(suggest, R.id.sub_btn);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** Waits until Glide has filled the picture or add button of each cell of the grid. */
    public static void loaded(RecyclerView grid) throws InterruptedException {
        JobSupport.await(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // The first child of each cell is read as an ImageView; a null drawable means
                // Glide has not filled it yet, so the poll returns false and tries again.
                if (((ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)).getDrawable() == null) {
                    return false;
                }
            }
            // Non-null drawables alone are not enough: the attached child count must also reach
            // the adapter count, or cells not yet created would be skipped.
            return grid.getChildCount() == grid.getAdapter().getItemCount();
        });
    }

    /** What the system picker returns: one photo in the result's data, several in its clip data, each a content Uri the resolver serves. */
    public static Intent picked(int count) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // One 400x400 PNG is encoded once and its bytes shared by every Uri. Each supplier call
        // returns a fresh stream, so the same image can be read more than once.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent result = new Intent();
        for (int i = 0; i < count; i++) {
            // System.nanoTime keeps each Uri distinct, so two picks in one call never register the
            // same document.
            Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + System.nanoTime());
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
            // A count of 1 uses setData. For more, the first Uri creates the ClipData and the rest
            // are appended. For example, picked(2) gives a two-item clip and no data Uri.
            if (count == 1) {
                result.setData(uri);
            } else if (i == 0) {
                result.setClipData(ClipData.newRawUri(null, uri));
            } else {
                result.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        return result;
    }
}
