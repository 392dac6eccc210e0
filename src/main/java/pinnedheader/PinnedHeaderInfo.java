package pinnedheader;

import android.graphics.Rect;

/**
 * Exposes the position and screen area of the currently pinned header.
 */
public interface PinnedHeaderInfo {

    /**
     * 返回当前需要显示的header的位置，没有则为-1
     */
    int  getPinnedPosition();

    /**
     * 获取header所占的区域
     */
    Rect getPinnedRect();

}
