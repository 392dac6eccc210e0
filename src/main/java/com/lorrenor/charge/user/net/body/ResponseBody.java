/*
 * Server answer whose data part is untyped, so callers must cast or convert getData() themselves.
 */
package com.lorrenor.charge.user.net.body;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class ResponseBody extends BaseJsonHeader implements Serializable {

    private Object data;

    public Object getData() {
        return data;
    }
}
