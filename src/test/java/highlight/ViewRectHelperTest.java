/*
 * Checks under Robolectric that ViewRectHelper.getRectRelativeTo gives a view's bounds in an
 * ancestor's coordinates, using a view nested two levels deep with known layout offsets.
 */
package highlight;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRectHelperTest {

    @Test
    public void rectAddsTheOffsetsUpToTheAncestor() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout box = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        root.addView(box);
        box.addView(child);
        box.layout(5, 5, 100, 100);
        child.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        child.layout(10, 20, 40, 60);

        // The child lies at (10,20)-(40,60) inside box, whose left and top are 5, so each edge
        // shifts by 5 to give (15,25)-(45,65).
        assertEquals(new Rect(15, 25, 45, 65), ViewRectHelper.getRectRelativeTo(root, child));
    }
}
