/*
 * Wraps one StationBean.DataBean, set at construction; getStation returns that same reference.
 */
package event;

import com.lorrenor.charge.user.net.bean.StationBean;

/**
 * 选中电站
 */
public class StationSelectEvent {

    private final StationBean.DataBean station;

    public StationSelectEvent(StationBean.DataBean station) {
        this.station = station;
    }

    public StationBean.DataBean getStation() {
        return station;
    }
}
