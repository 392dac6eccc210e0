/*
 * Coupon list contract. loadCoupons takes a page and a coupon type. The view has callbacks for a
 * page of coupons, empty data, loading stopped, a generic success object, and errors with code and
 * message.
 */
package couponcontract;

import com.lorrenor.charge.modulecore.base.LoadingView;
import com.lorrenor.charge.modulecore.base.presenter.MvpModel;
import com.lorrenor.charge.user.ui.mine.coupon.model.CouponInfo;

import java.util.List;

public interface CouponContract {

    interface View extends LoadingView {

        void onEmptyData();

        void onLoadStop();

        void onSuccess(Object data);

        void showCoupons(List<CouponInfo.DataBean> coupons);

        void showError(int code, String msg);
    }

    interface Presenter extends MvpModel {

        void loadCoupons(int page, int couponType);
    }
}
