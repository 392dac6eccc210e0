/*
 * Adapter base that marks which positions are pinned headers. Its header create and bind helpers
 * reuse onCreateViewHolder and onBindViewHolder, so headers are built like ordinary items.
 */
package pinnedheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedHeader(int position);

    public void bindHeaderViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }
}
