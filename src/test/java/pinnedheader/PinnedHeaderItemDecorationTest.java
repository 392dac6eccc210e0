/*
 * Checks under Robolectric that PinnedHeaderItemDecoration pins the header of the section at the
 * top of a RecyclerView, and that the next header pushes it up. A 200 by 150 list of ten 50 px
 * rows is laid out, scrolled and drawn over a bitmap canvas. After each draw, the decoration's
 * pinned position and rectangle are read.
 */
package pinnedheader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinnedHeaderItemDecorationTest {

    /** Ten rows of 50 px; rows 0 and 5 are section headers. */
    static class SectionAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
        @Override
        public boolean isPinnedHeader(int position) {
            return position % 5 == 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }

    @Test
    public void headerOfTheTopSectionIsPinnedAndPushedUpByTheNext() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new SectionAdapter());
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration();
        list.addItemDecoration(decoration);
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 150);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));

        // Rows start at 0, 50, …, 450, so after 220 px row 4 of section 0 is at the top and row 5
        // starts at 250 - 220.
        list.scrollBy(0, 220);
        // The getters report what the last onDrawOver computed, so it is called directly after
        // each scroll.
        decoration.onDrawOver(canvas, list, new RecyclerView.State());
        assertEquals(0, decoration.getPinnedPosition());
        // the next header, 30 px from the top, pushes the pinned one up by 20 px
        assertEquals(30, decoration.getPinnedRect().height());

        // At 320 px row 6 is at the top, in section 5. No header follows it, so the pinned header
        // keeps its full 50 px.
        list.scrollBy(0, 100);
        decoration.onDrawOver(canvas, list, new RecyclerView.State());
        assertEquals(5, decoration.getPinnedPosition());
        assertEquals(50, decoration.getPinnedRect().height());
    }
}
