package abcpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 农行掌上银行支付
 */
public class AbcPayUtils {

    private static final String ABC_PACKAGE = "com.android.bankabc";

    public static boolean isAbcAppInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // case is returned as false.
            context.getPackageManager().getPackageInfo(ABC_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开掌上银行支付页，支付完成后回到 appId/secondAct
     */
    public static void startPay(Activity activity, String appId, String secondAct, String method, String tokenId) {
        // Each value is concatenated into the query exactly as given. appId and secondAct tell the
        // banking app where to return once payment finishes.
        Uri uri = Uri.parse("bankabc://?appID=" + appId + "&SecondAct=" + secondAct
                + "&method=" + method + "&TokenID=" + tokenId);
        // If no installed app handles the bankabc scheme, startActivity throws
        // ActivityNotFoundException, so callers can check isAbcAppInstalled first.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
