/*
 * Covers adding and deleting a car plate. One test types a plate on AddCarActivity's plate
 * keyboard and saves it. It then sees the already open MyCarActivity list reload with one row and
 * deletes that row through the long-press dialog. The other test checks that a short plate gets a
 * field error on save. clickKey finds a keyboard key by its label among the window's touchable
 * views.
 */
package com.lorrenor.charge.user.ui.mine.activity.car;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCarJobTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A plate typed on the plate keyboard is saved, the list reloads with it, and a long press deletes it. */
    @Test
    public void addWithPlateKeyboardThenDeleteOnLongPress() throws Exception {
        JobSupport.logIn("13900012001");
        // The list is built before the add screen, so it is already open when the save happens and
        // must reload by itself to reach one row.
        MyCarActivity list = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        EditText plate = add.findViewById(R.id.car_num_edit);
        // onTouch is called directly with a null event to open the plate keyboard, without
        // dispatching a real touch.
        add.onTouch(plate, null);
        // Eight keys, a province, two letters and five digits, which the assertion below expects
        // joined in order.
        for (String key : new String[]{"浙", "A", "D", "1", "2", "3", "4", "5"}) {
            clickKey(add, key);
        }
        assertEquals("浙AD12345", plate.getText().toString());
        add.findViewById(R.id.save).performClick();
        JobSupport.await(() -> rows.getAdapter().getItemCount() == 1);

        rows.measure(0, 0);
        // Measure and layout are needed for getChildAt(0) to return a row to long-press.
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.sure_btn).performClick();
        JobSupport.await(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** A plate shorter than 7 characters is refused before any request. */
    @Test
    public void shortPlateIsRefused() {
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        EditText plate = add.findViewById(R.id.car_num_edit);
        // The plate has five characters, so the length check refuses it.
        plate.setText("浙A123");
        add.findViewById(R.id.save).performClick();
        // Idling runs anything the click posted, so an error set that way is visible to the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请绑定绿牌车", plate.getError().toString());
    }

    private static void clickKey(AddCarActivity add, String key) {
        // The first touchable TextView whose text equals the label is clicked; if two keys share a
        // label, the one earlier in getTouchables order wins.
        for (View v : add.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && key.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        // Failing here names the missing key, instead of failing later on the whole plate text.
        throw new AssertionError("no key " + key);
    }
}
