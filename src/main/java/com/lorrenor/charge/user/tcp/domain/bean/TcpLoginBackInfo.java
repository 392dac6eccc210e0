package com.lorrenor.charge.user.tcp.domain.bean;

/**
 * Holds one flag from the login reply, whether an order is in progress; unlike the other beans
 * here it is not Serializable.
 */
public class TcpLoginBackInfo {
    private boolean haveOrdering;
    public TcpLoginBackInfo() {
    }

    public boolean isHaveOrdering() {
        return haveOrdering;
    }

    public void setHaveOrdering(boolean haveOrdering) {
        this.haveOrdering = haveOrdering;
    }
}
