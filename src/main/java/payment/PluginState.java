/*
 * Holds the mutable state of one payment plugin session as public fields with no accessors:
 * strings, JSON objects and arrays, flags and counters with fixed defaults. A group of static
 * flags and the static itemList are shared by all instances. The constructor resets most of them,
 * so building a new instance clears what an earlier one left in them. getChannelType turns the
 * pluginHelper's a value into the channel string "1" or "2".
 */
package payment;

import com.unionpay.mobile.android.views.order.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PluginState {
    /**
     * Defaults mix empty strings and null. Payload, orderId and title start as "", while
     * errorMessage, sessionId and token start as null, so checks must match each field's default.
     */
    public String version = "1.9";
    public String payload = "";
    public boolean enabled = true;
    public String orderId = "";
    public String orderNo = "";
    public boolean hasError = false;
    public String errorMessage = null;
    public JSONArray dataArray = null;
    public JSONObject dataObject = null;
    public JSONObject configObject = null;
    public String sessionId = null;
    public String token = null;
    public String merchantId = null;
    public String userName = "";
    public String userPhone = "";
    public HashMap<String, String> extraMap = null;
    /**
     * The constructor gives itemsCache an empty list, while itemCache below stays null until
     * something assigns it.
     */
    public List<Item2> itemsCache = null;
    public String callbackUrl = null;
    public String returnUrl = null;
    public JSONArray historyArray = null;
    public String tradeNo = null;
    public JSONObject responseObject = null;
    public JSONObject resultObject = null;
    public JSONObject extraObject = null;
    public String statusCode = null;
    public JSONArray listArray = null;
    public String title = "";
    public String description = "";
    public JSONObject paramObject = null;
    public JSONArray detailArray = null;
    public String price = "";
    public boolean flagF = false;
    public JSONObject cardObject = null;
    public JSONArray cardArray = null;
    /**
     * Created with each instance, so getChannelType finds it non-null unless the public field is
     * later set to null.
     */
    public com.unionpay.mobile.android.plugin.c_2 pluginHelper = new com.unionpay.mobile.android.plugin.c_2();
    public boolean flagJ = false;
    public boolean flagK = false;
    public boolean flagL = false;
    /**
     * amount starts as the string "0", while price starts empty.
     */
    public String amount = "0";
    public int count = 0;
    public String currency = "";
    public String bankName = null;
    public String bankCode = null;
    public String remark = "";
    public String cardType = "";
    public JSONArray bankArray = null;
    public boolean flagU = false;
    public String phone = null;
    public String email = null;
    public JSONArray rowArray = null;
    public JSONObject rowObject = null;
    public JSONObject pageObject = null;
    public JSONObject itemObject = null;
    public List<Item2> itemCache = null;
    public JSONArray itemArray = null;
    public JSONArray orderArray = null;
    public String date = null;
    public String time = "";
    public String location = "";
    public int level = 0;
    public String lang = "";
    public String region = "";
    public String country = "";
    public JSONObject headerObject = null;
    public JSONObject footerObject = null;
    public String pageToken = null;
    public int pageIndex = 0;
    public String pageSize = "";
    public String nextUrl = null;
    public String prevUrl = null;
    public String shareUrl = null;
    public String imageUrl = null;
    public JSONObject optionsObject = null;
    public JSONObject settingsObject = null;
    public boolean flagW0 = false;
    public boolean flagX0 = false;
    public boolean flagY0 = false;
    public boolean flagZ0 = false;
    public boolean flagA0 = false;
    public boolean flagB0 = false;
    public boolean flagC0 = false;
    public JSONObject metaObject = null;
    public String nonce = null;
    public String signature = null;
    public String channel = null;
    public String scene = null;
    public String source = null;
    public String target = null;
    public boolean flagK0 = false;
    public int retryCount = 0;
    public int maxRetry = 0;
    /**
     * Both timeout bounds copy l_2's static a and b values when the instance is created; later
     * changes to those values do not reach existing instances.
     */
    public int minTimeout = l_2.a;
    public int maxTimeout = l_2.b;
    public String appId = null;
    public String appKey = null;
    public String appSecret = null;
    public JSONObject requestObject = null;
    public boolean flagT0 = false;
    public String errorCode = null;
    public String errorDesc = null;
    public String warnMessage = null;
    public boolean flagX0b = false;
    public int widthValue = 0;
    public int heightValue = 0;
    public int sizeValue = 0;
    public String localPath = null;
    public String remotePath = null;
    public String fileName = null;
    public String mimeType = null;
    public String encoding = null;
    public String suffix = "";
    public String version2 = null;
    public String build = null;
    public boolean flagJ1 = false;
    public Item2 currentItem = null;
    public String prefix = "";
    /**
     * Static and shared across instances. The constructor sets flagM1, flagN1, flagR1, flagS1 and
     * flagT1 to false but leaves flagO1 and flagQ1 as they were.
     */
    public static boolean flagM1;
    public static boolean flagN1;
    public static boolean flagO1;
    public static boolean flagQ1;
    public static boolean flagR1;
    public static boolean flagS1;
    public static boolean flagT1;
    public static List<ItemDetails> itemList;

    public PluginState() {
        super();
        itemsCache = new ArrayList<Item2>(1);
        // itemList is replaced, not cleared, so any other code still holding the old list keeps
        // its entries while the new instance sees an empty one.
        itemList = new ArrayList<ItemDetails>(1);
        flagR1 = false;
        flagS1 = false;
        flagT1 = false;
        flagM1 = false;
        flagN1 = false;
        suffix = "";
    }

    /**
     * Example: a helper whose a is 3 gives "2"; an a of 1 or 4, or a null helper, gives "1".
     */
    public final String getChannelType() {
        int type;
        if (pluginHelper != null) {
            type = pluginHelper.a;
            if (type == 2 || type == 3 || type == 5) {
                return "2";
            }
        }
        return "1";
    }
}
