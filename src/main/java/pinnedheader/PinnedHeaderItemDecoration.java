/*
 * Draws a sticky header over a RecyclerView whose adapter is a PinnedHeaderAdapter. On each
 * onDrawOver pass it finds the nearest header at or above the first visible child, creates and
 * binds a fresh view holder, lays the view out, and draws it at the top. When the next header
 * reaches it, the drawn header shifts upward. The position and rectangle from the last pass are
 * kept for PinnedHeaderInfo.
 */
package pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements PinnedHeaderInfo {

    private Rect headerRect = null;
    private int  pinnedPosition = -1;


    /**
     * 测量并布局header view
     */
    private void layoutHeader(View headerView, RecyclerView recyclerView) {

        // A view with no pending layout request keeps its previous measured size.
        if (!headerView.isLayoutRequested()) return;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException("PinnedHeaderItemDecoration");
        }

        // 设置给定的值
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = 0;
        int headerHeight = layoutParams.height;
        // A positive fixed height is enforced exactly. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // not positive, so they fall to UNSPECIFIED and the header takes its content height.
        if (headerHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        } else {
            // 没有指定高度就传0
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        //布局
        headerView.measure(widthMeasureSpec, heightMeasureSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    /**
     * 从position向前寻找需要pinned的view的位置，没有则返回-1
     */
    private int findPinnedPosition(int position, PinnedHeaderAdapter pinnedHeaderAdapter ) {
        int headerPosition = -1;
        // Walks backwards from position. For example, with headers at 0 and 5, position 7 yields 5
        // and position 3 yields 0. A negative start such as NO_POSITION (-1) returns -1 at once.
        while (position >= 0) {
            if (pinnedHeaderAdapter.isPinnedHeader(position)) {
                headerPosition = position;
                break;
            }
            position --;
        }
        return headerPosition;
    }

    @Override
    public int getPinnedPosition() {
        return pinnedPosition;
    }

    @Override
    public Rect getPinnedRect() {
        return headerRect;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 先走父类的处理
        super.onDrawOver(c, parent, state);
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter)) return;
        //获取第一个可以显示的view
        if (parent.getChildCount() <= 0) return;
        PinnedHeaderAdapter pinnedHeaderAdapter = (PinnedHeaderAdapter) parent.getAdapter();

        View firstVisibleView = parent.getChildAt(0);
        //判断需要显示的header的位置
        int firstPosition = parent.getChildAdapterPosition(firstVisibleView);
        pinnedPosition = findPinnedPosition(firstPosition,pinnedHeaderAdapter);
        if(pinnedPosition == -1){
            // A null rect tells PinnedHeaderInfo callers that nothing is pinned.
            headerRect = null;
            return;
        }
        //获取绑定ViewHolder
        RecyclerView.ViewHolder pinnedViewHolder = pinnedHeaderAdapter.onCreateViewHolder(parent, pinnedHeaderAdapter.getItemViewType(pinnedPosition));
        //bind数据
        pinnedHeaderAdapter.onBindViewHolder(pinnedViewHolder, pinnedPosition);
        View headerView = pinnedViewHolder.itemView;

        //将headerView布局
        layoutHeader(headerView, parent);

        /*
         * 下一个header和当前header交界处的偏移量
         */
        int nextHeaderOffset = 0;
        // Keeps the offset of the last header child whose top lies strictly between 0 and the
        // header height. For example, a header height of 60 and a header child at top 45 give an
        // offset of -15, so the pinned header is drawn 15 px higher.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (pinnedHeaderAdapter.isPinnedHeader(parent.getChildAdapterPosition(child))) {
                //不断更新偏移量，最后找到的那个pinned view的偏移量为准
                int top = parent.getChildAt(i).getTop();
                int headerHeight = headerView.getHeight();
                //下一个header顶到当前header时需要的偏移量
                //它距离父布局的顶部距离-自身高度
                if (top < headerHeight && top > 0) {
                    nextHeaderOffset = top - headerHeight;
                }
            }
        }
        // Save and restore confine the translate and clip to the header drawing, and the clip
        // keeps the header from painting below its own height.
        int saveCount = c.save();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException("PinnedHeaderItemDecoration");
        }
        c.translate(layoutParams.leftMargin, nextHeaderOffset);
        c.clipRect(0, 0, parent.getWidth(), headerView.getMeasuredHeight());
        headerView.draw(c);
        c.restoreToCount(saveCount);

        if (headerRect == null) {
            headerRect = new Rect();
        }
        // The stored height shrinks with the offset: a height of 60 with an offset of -15 gives a
        // rect 45 tall, the part still visible.
        headerRect.set(0, 0, parent.getWidth(), headerView.getMeasuredHeight() + nextHeaderOffset);
    }
}
