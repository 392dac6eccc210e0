/*
 * Holds the response of the coupon list request made by CouponPresenter, whose code and message
 * come from the inherited header type. The payload is a list of DataBean entries, one per coupon.
 * CouponPresenter checks the code and, when it is 200, passes the list unchanged to the view.
 */
package com.lorrenor.charge.user.ui.mine.coupon.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class CouponInfo extends BaseJsonHeader implements Serializable {

	/**
	 * Coupon entries of the response, handed as-is to showCoupons; stays null if the response
	 * carries none, and nothing here replaces that with an empty list.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * One coupon held by the user: its name, amounts, state text, shop and validity window, all
	 * kept exactly as received.
	 */
	public class DataBean implements Serializable{

		private String couponName;
		/**
		 * Both amounts are boxed Doubles, so an absent value stays null rather than 0.0, and
		 * callers must check before unboxing.
		 */
		private Double couponPrice;
		private Double couponReachPrice;
		private String couponState;
		private String shopName;
		private String userCouponBeginDt;
		private String userCouponEndDt;
		/**
		 * Primitive int, so a missing id reads as 0 rather than null.
		 */
		private int userCouponId;

		public String getCouponName() {
			return couponName;
		}

		public Double getCouponPrice() {
			return couponPrice;
		}

		public Double getCouponReachPrice() {
			return couponReachPrice;
		}

		public String getCouponState() {
			return couponState;
		}

		public String getShopName() {
			return shopName;
		}

		public String getUserCouponBeginDt() {
			return userCouponBeginDt;
		}

		public String getUserCouponEndDt() {
			return userCouponEndDt;
		}

		public int getUserCouponId() {
			return userCouponId;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		public void setCouponPrice(Double couponPrice) {
			this.couponPrice = couponPrice;
		}

		public void setCouponReachPrice(Double couponReachPrice) {
			this.couponReachPrice = couponReachPrice;
		}

		public void setCouponState(String couponState) {
			this.couponState = couponState;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		public void setUserCouponBeginDt(String userCouponBeginDt) {
			this.userCouponBeginDt = userCouponBeginDt;
		}

		public void setUserCouponEndDt(String userCouponEndDt) {
			this.userCouponEndDt = userCouponEndDt;
		}

		public void setUserCouponId(int userCouponId) {
			this.userCouponId = userCouponId;
		}
	}
}
