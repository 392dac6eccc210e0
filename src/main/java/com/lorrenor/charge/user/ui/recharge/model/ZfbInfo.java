/*
 * Server answer carrying only the inherited code and message, with no data.
 */
package com.lorrenor.charge.user.ui.recharge.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class ZfbInfo extends BaseJsonHeader implements Serializable {

}
