/*
 * Callback that receives the MineViewListItem.DataBean that was selected.
 */
package fragment;

import com.lorrenor.charge.user.ui.mine.model.MineViewListItem;

public interface MineItemListener {

    void onDataSelected(MineViewListItem.DataBean data);

}
