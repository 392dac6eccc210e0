// Stand-in for the UnionPay plugin's order-view constants (values unknown: left at 0).
package com.unionpay.mobile.android.views.order;

public class l_2 {
    public static int a;
    public static int b;
}
