/*
 * Server answer whose data is a single boolean, read with isData(); it is false when the field was
 * never set.
 */
package com.lorrenor.charge.user.ui.mine.model;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class UserLevelInfo extends BaseJsonHeader implements Serializable {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
