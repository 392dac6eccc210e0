/*
 * Immutable pair of a CompanyCarItemData.DataBean and a plate number string, both set in the
 * constructor. The plate is held separately from the bean.
 */
package event;

import com.lorrenor.charge.user.net.bean.CompanyCarItemData;

/**
 * 扫码加入企业车辆充电
 */
public class RxChargeEvent {

    private final CompanyCarItemData.DataBean bean;
    private final String plateNo;

    public RxChargeEvent(CompanyCarItemData.DataBean bean, String plateNo) {
        this.bean = bean;
        this.plateNo = plateNo;
    }

    public CompanyCarItemData.DataBean getBean() {
        return bean;
    }

    public String getPlateNo() {
        return plateNo;
    }
}
