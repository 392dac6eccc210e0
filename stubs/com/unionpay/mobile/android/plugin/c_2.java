package com.unionpay.mobile.android.plugin;

/**
 * Stand-in for the UnionPay plugin's pay-mode holder.
 */
public class c_2 {
    public int a;
}
