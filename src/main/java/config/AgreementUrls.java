/*
 * Resolves every address once, at class load, through ServerConfig, which reads its properties
 * file on first use.
 */
package config;

/**
 * 服务器地址与协议页面地址
 */
public class AgreementUrls {

    public static final String baseUrl = ServerConfig.get("baseUrl");
    public static final String payBaseUrl = ServerConfig.get("payBaseUrl");
    public static final String chargeBaseUrl = ServerConfig.get("chargeBaseUrl");
    public static final String host = ServerConfig.get("tcpHost");
    /**
     * Throws NumberFormatException during class load if tcpPort is missing or not a number.
     */
    public static final int port = Integer.parseInt(ServerConfig.get("tcpPort"));

    /**
     * Built by plain concatenation, so baseUrl must end with a slash.
     */
    public static final String USER_AGREEMENT_URL = baseUrl + "h5/user_agreement.html";
    public static final String PRIVACY_POLICY_URL = baseUrl + "h5/privacy_policy.html";
    public static final String SDK_INFO_URL = baseUrl + "h5/sdk_info.html";
    public static final String SMS_URL = baseUrl + "h5/account_cancel.html";
    public static final String REPORT_URL = baseUrl + "h5/report.html";
}
