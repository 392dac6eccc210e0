/*
 * Immutable pair of an int type and a RegisterModel.DataBean, set once in the constructor and read
 * through getters.
 */
package event;

import com.lorrenor.charge.user.net.bean.RegisterModel;

/**
 * 注册送优惠券
 */
public class CouponEvent2 {

    private final int type;
    private final RegisterModel.DataBean data;

    public CouponEvent2(int type, RegisterModel.DataBean data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public RegisterModel.DataBean getData() {
        return data;
    }
}
