/*
 * Station item callbacks: click, long click, and an action click carrying its actionType.
 */
package fragment;

import com.lorrenor.charge.user.net.bean.StationBean;

public interface StationItemListener {

    void onItemClicked(StationBean.DataBean item);

    void onItemActionClicked(StationBean.DataBean item, String actionType);

    void onItemLongClicked(StationBean.DataBean item);
}
