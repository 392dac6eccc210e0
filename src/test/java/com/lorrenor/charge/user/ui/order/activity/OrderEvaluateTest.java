/*
 * Robolectric tests of OrderEvaluateActivity, which is opened with only an order_id extra. One
 * test sets three stars, a text and one photo returned from the picker. It submits with
 * JobSupport.tap, then reads the newest comment back through ChargeServiceApi to check the star
 * count, the attachment and the uploaded image's width. The other test checks that text made blank
 * again disables submit. Backend is stopped after each test.
 */
package com.lorrenor.charge.user.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.MyCommentBean;
import com.lorrenor.charge.user.ui.mine.activity.AddSuggestTest;
import com.lorrenor.charge.user.ui.widget.RatingBarView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static OrderEvaluateActivity open(String orderId) {
        // The activity gets nothing but order_id. The blank-text test passes an id that it never
        // submits with.
        return Robolectric.buildActivity(OrderEvaluateActivity.class, new Intent().putExtra("order_id", orderId)).setup().get();
    }

    /** Three stars, a text and one picked photo: the photo is compressed, uploaded and stored with the comment. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void evaluationWithPhotoIsStored() throws Exception {
        // The qualifiers fix a 360x640 dp screen at xxhdpi for this test, so the photo grid is
        // laid out at a known size.
        OrderEvaluateActivity evaluate = open(OrderListTest.chargedOrder("13900010011"));
        ((RatingBarView) evaluate.findViewById(R.id.ratingbar)).setStar(3);
        ((EditText) evaluate.findViewById(R.id.content_view)).setText("充电很快");
        // Clicking the image in row 0 of the photo grid starts the picker.
        OrderListTest.row(evaluate.findViewById(R.id.recycle_view), 0).findViewById(R.id.imageView).performClick();

        // The picker intent is answered directly with one picked photo.
        shadowOf(evaluate).receiveResult(shadowOf(evaluate).getNextStartedActivity(), Activity.RESULT_OK,
                AddSuggestTest.picked(1));
        // The counter shows one photo of at most four.
        assertEquals("（1/4）", ((TextView) evaluate.findViewById(R.id.pic_num_text)).getText().toString());

        AddSuggestTest.loaded(evaluate.findViewById(R.id.recycle_view));
        JobSupport.tap(evaluate, R.id.sub_btn);
        JobSupport.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest comment comes first in the records, so index 0 is the one just posted.
        MyCommentBean comment = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getCommentList(UserCache.getInstance().getAvatar(), new HashMap<>()).blockingFirst().getData().getRecords().get(0);
        // Three stars are stored as a comment code of 3.
        assertEquals(3, comment.getCommentCode());
        assertEquals(1, comment.getAttachList().size());
        try (InputStream served = new URL(comment.getAttachList().get(0)).openStream()) {
            assertEquals(400, BitmapFactory.decodeStream(served).getWidth()); // the picked photo, as uploaded
        }
    }

    /** A text blanked again disables the submit button. */
    @Test
    public void blankTextCannotBeSubmitted() {
        OrderEvaluateActivity evaluate = open("CD1");
        EditText text = evaluate.findViewById(R.id.content_view);
        // The text is first made non-blank and then blank, so the assertion shows the button
        // returning to disabled, not merely starting that way.
        text.setText("好");
        text.setText("   ");
        assertFalse(evaluate.findViewById(R.id.sub_btn).isEnabled());
    }
}
