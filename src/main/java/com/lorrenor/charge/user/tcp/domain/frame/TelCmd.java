/*
 * Maps numeric command codes to enum constants through a lookup table filled once when the class
 * loads; the dispatcher calls getInstance with an unsigned code to pick a handler, and an unknown
 * code gives null.
 */
package com.lorrenor.charge.user.tcp.domain.frame;

import com.google.common.collect.Maps;

import java.util.Map;

public enum TelCmd {

    XC0(0xC0),

    X00(0x00),

    X01(0x01),

    X02(0x02),

    X03(0x03),

    X04(0x04),

    X05(0x05),

    XA5(0xA5),

    X06(0x06),

    XA6(0xA6),

    XA0(0xA0),

    XA1(0xA1),

    XA4(0xA4),

    XB0(0xB0),
    XB1(0xB1),


    X07(0x07),
    X08(0x08),

    XA7(0xA7),
    XA8(0xA8),

    X09(0x09);

    private static final Map<Integer, TelCmd> idMap = Maps.newHashMap();


    static {
        final TelCmd[] tasks = values();
        for (TelCmd task : tasks) {
            // A second constant with the same code makes class loading fail instead of letting it
            // replace the first in the table.
            if (idMap.put(task.getCmdId(), task) != null) {
                throw new IllegalArgumentException("duplicate ID: " + task.getCmdId());
            }
        }
    }

    private int cmdId;

    TelCmd(int cmdId) {
        this.cmdId = cmdId;
    }

    public static TelCmd getInstance(int value) {
        return idMap.get(value);
    }

    public TelCmd getCmdEnum(Integer cmdId) {
        return idMap.get(cmdId);
    }

    public Integer getCmdId() {
        return this.cmdId;
    }

}
