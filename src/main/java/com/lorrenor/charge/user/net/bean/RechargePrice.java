/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.lorrenor.charge.user.net.bean;


import java.io.Serializable;

public class RechargePrice implements Serializable {

}
