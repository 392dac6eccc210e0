package com.lorrenor.charge.user.net.body;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class ResponseCity extends BaseJsonHeader implements Serializable {

}
