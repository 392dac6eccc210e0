/*
 * Holds the two values used for the TCP login: a jwt token and a device code.
 */
package com.lorrenor.charge.user.tcp.domain.bean;

public class TcpLoginInfo {

    private String jwtToken;
    private String deviceCode;

    /**
     * The only constructor takes both values, so creating an instance always requires them; the
     * setters can replace either later.
     */
    public TcpLoginInfo(String jwtToken, String deviceCode) {
        this.jwtToken = jwtToken;
        this.deviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
