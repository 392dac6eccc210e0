/*
 * Immutable pair of an int type and a CouponTcpInfo, set in the constructor. The info object is
 * kept by reference, not copied.
 */
package event;

import com.lorrenor.charge.user.tcp.domain.bean.CouponTcpInfo;

/**
 * 优惠券推送
 */
public class CouponEvent {

    private final int type;
    private final CouponTcpInfo couponInfo;

    public CouponEvent(int type, CouponTcpInfo couponInfo) {
        this.type = type;
        this.couponInfo = couponInfo;
    }

    public int getType() {
        return type;
    }

    public CouponTcpInfo getCouponInfo() {
        return couponInfo;
    }
}
