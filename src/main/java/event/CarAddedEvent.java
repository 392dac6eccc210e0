/*
 * Immutable message pairing a CarInfo.DataBean with an int type. Both fields are set once in the
 * constructor and only read back through getters.
 */
package event;

import com.lorrenor.charge.user.net.bean.CarInfo;

/**
 * 车辆已添加
 */
public class CarAddedEvent {

    private final CarInfo.DataBean car;
    private final int type;

    public CarAddedEvent(CarInfo.DataBean car, int type) {
        this.car = car;
        this.type = type;
    }

    public CarInfo.DataBean getCar() {
        return car;
    }

    public int getType() {
        return type;
    }
}
