// Stand-in for the UnionPay plugin's pay-mode holder.
package com.unionpay.mobile.android.plugin;

public class c_2 {
    public int a;
}
