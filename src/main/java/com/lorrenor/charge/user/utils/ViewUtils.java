/*
 * Static helpers for the app's forms and text display; no instance state is kept, and phoneLength
 * and passwordPattern are the shared values the validators read. The validators read an EditText's
 * trimmed text and set its error message. findPhoneNumber and findUrl supply the matches that
 * highlightPhoneAndLinks turns into blue clickable spans. Other methods install input filters,
 * size hints, paint gradients, build tag rows and map payment, weekday and order-status codes to
 * display strings. Methods that touch views belong on the UI thread, as Android requires.
 */
package com.lorrenor.charge.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorrenor.charge.user.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fragment.PhoneClickableSpan;

public class ViewUtils {
    /**
     * Exact length that validatePhoneEdit and validatePhoneInput require; no digit check is made.
     */
    private static int phoneLength = 11;

    /**
     * Allows only letters, digits and underscore, 6 to 12 characters, matched against the whole
     * string.
     */
    public static String passwordPattern = "^[a-zA-Z_0-9]{6,12}$";

    /**
     * 验证密码
     *
     * @param passwordInput
     * @return
     */
    public static boolean validatePassword(TextInputEditText passwordInput) {
        // Checks run in order so the most specific message wins: "abc" fails on length, while
        // "abc-def" passes length and fails on characters.
        String password = passwordInput.getText().toString().trim();
        String errorMsg = "";
        if (TextUtils.isEmpty(password)) {
            errorMsg = "密码不能为空";
        } else if (password.length() < 6 || password.length() > 12) {
            errorMsg = "密码长度只允许在6-12位";
        } else if (!password.matches(passwordPattern)) {
            errorMsg = "密码只允许输入数字、字母、下划线";
        } else {
            return true;
        }
        passwordInput.setError(errorMsg);
        return false;
    }

    /**
     * 验证验证码
     *
     * @param codeInput
     * @return
     */
    public static boolean validateVerifyCode(TextInputEditText codeInput) {
        // Only emptiness is checked, after trimming; the code's content and length aren't checked.
        String password = codeInput.getText().toString().trim();
        String errorMsg = "";
        if (TextUtils.isEmpty(password)) {
            errorMsg = "验证码不能为空";
        } else {
            return true;
        }
        codeInput.setError(errorMsg);
        return false;
    }

    /**
     * 在末尾补0，直到达到指定长度
     *
     * @param value     原始值
     * @param postCount 拼接长度
     * @return 拼接后结果
     */
    public static String padWithZeros(String value, int postCount) {
        // Null or empty input gives "" rather than a string of zeros.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Zeros go on the right: "12" with postCount 4 becomes "1200"; if the value is already
        // that long or longer, it comes back unchanged.
        while (value.length() < postCount) {
            value = new StringBuffer().append(value).append("0").toString();
        }
        return value;
    }

    /**
     * base64编码，url encode 编码
     *
     * @param unencodePransactionId
     * @return
     */
    public static String urlEncodeBase64(String unencodePransactionId) {
        String transactionId = "";
        try {
            // Base64 output can contain +, / and =, which URL encoding turns into %2B, %2F and %3D
            // so the value survives in a query string.
            String base64EncodeTransactionId = Base64.encodeToString(
                    unencodePransactionId.getBytes(), Base64.DEFAULT);
            transactionId = URLEncoder.encode(base64EncodeTransactionId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Stays "" if encoding throws.
        return transactionId;
    }

    /**
     * 设置tabLayout下指示器的颜色
     *
     * @param tabLayout
     */
    public static void setTabIndicatorColor(TabLayout tabLayout) {
        Class<?> tablayout = TabLayout.class;
        Field tabStrip = null;
        try {
            // Reaches the private "mTabStrip" field by reflection and calls its
            // setSelectedIndicatorColor with white; if the field or method isn't found, the
            // exception is printed and the indicator keeps its current colour.
            tabStrip = tablayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            Object ll_tab = tabStrip.get(tabLayout);
            Method method = null;
            method = ll_tab.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            method.setAccessible(true);
            method.invoke(ll_tab, Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示或者隐藏密码
     *
     * @param passwordShown
     */
    public static boolean togglePasswordVisibility(boolean passwordShown, ImageView imageView, TextInputEditText passwordInput) {
        String password = passwordInput.getText().toString();
        TransformationMethod method;
        // Flips the shown state: selecting the ImageView switches its drawable state, and the
        // transformation shows or masks the text.
        if (!passwordShown) {
            passwordShown = true;
            imageView.setSelected(true);
            method = HideReturnsTransformationMethod.getInstance();
        } else {
            passwordShown = false;
            imageView.setSelected(false);
            method = PasswordTransformationMethod.getInstance();
        }
        passwordInput.setTransformationMethod(method);
        // Puts the cursor back at the end of the text after the transformation is swapped.
        passwordInput.setSelection(password.length());
        // The boolean argument is passed by value, so the caller must keep this return value as
        // the new state.
        return passwordShown;
    }

    /**
     * Maps a payment-method label plus the current tab to a channel code. For example, the second
     * label with tab 1 gives "9" and with tab 2 gives "ALIPAY". The first and fourth labels ignore
     * the tab. Any other label, or another tab for the two tab-dependent labels, gives "".
     */
    public static String getPayChannelCode(int currentPaymentTab, String payMethod) {
        if (payMethod.equals("微信")) {
            return "WEPAY";
        } else if (payMethod.equals("支付宝")) {
            if (currentPaymentTab == 1) {
                return "9";
            } else if (currentPaymentTab == 2) {
                return "ALIPAY";
            }
        } else if (payMethod.equals("银联")) {
            if (currentPaymentTab == 1) {
                return "6";
            } else if (currentPaymentTab == 2) {
                return "UNIONPAY";
            }
        } else if (payMethod.equals("农行掌银")) {
            return "A";
        }
        return "";
    }

    /**
     * @param id
     */
    public static String getWeekTitle(Integer id) {
        String title = "活动日充电专属好礼";
        // Null and -1 both give the activity-day title; 0 is Sunday through 6 Saturday, and any
        // other value gives "".
        if (id == null) {
            return title;
        }
        switch (id) {
            case -1:
                title = "活动日充电专属好礼";
                break;
            case 0:
                title = "周日充电专属好礼";
                break;
            case 1:
                title = "周一充电专属好礼";
                break;
            case 2:
                title = "周二充电专属好礼";
                break;
            case 3:
                title = "周三充电专属好礼";
                break;
            case 4:
                title = "周四充电专属好礼";
                break;
            case 5:
                title = "周五充电专属好礼";
                break;
            case 6:
                title = "周六充电专属好礼";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * 构建一个颜色渐变的 SpannableStringBuilder
     *
     * @param context    context
     * @param text       要渐变的文本
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     * @param isVertical 是否是纵向
     * @return 带有渐变色的 SpannableStringBuilder
     */
    public static SpannableStringBuilder buildGradientText(Context context, String text,
                                                           int startColor, int endColor, boolean isVertical) {
        // startColor and endColor are colour resource ids resolved through the context; the span
        // covers the whole text.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        GradientTextSpan span = new GradientTextSpan(
                ContextCompat.getColor(context, startColor),
                ContextCompat.getColor(context, endColor),
                isVertical);
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 判断是否为车牌号
     *
     * @param plateNumber
     * @return
     */
    public static boolean isPlateNumber(final String plateNumber) {
        // Null or empty is rejected before the regex runs.
        if (TextUtils.isEmpty(plateNumber)) {
            return false;
        }
        String express = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}(([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))" +
                "|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1})";
        Pattern pattern = Pattern.compile(express);
        return pattern.matcher(plateNumber).matches();
    }


    /**
     * 判断是否包含web地址
     *
     * @param text
     * @return
     */
    public static boolean containsUrl(String text) {
        String regex = "((https?|ftp|file):\\/\\/[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(text);
        // find() succeeds on a match anywhere in the text, not only on a whole-string match.
        return m.find();
    }

    /**
     * 判读是否包含手机号
     *
     * @param text
     * @return
     */
    public static boolean containsPhoneNumber(String text) {
        // The three alternatives cover 11-digit mobile numbers starting with 1, 400-xxx-xxxx
        // service numbers, and hyphenated landlines written as 3+8 or 4+7 digits.
        String formsPlatePattern = "([1][3,4,5,6,7,8,9][0-9]{9})|(400-[0-9]{3}-[0-9]{4})|(\\d{3}-\\d{8}|\\d{4}-\\d{7})"; // 手机号
        Pattern pattern = Pattern.compile(formsPlatePattern);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    public static String formatMoney(double actualPay) {
        // Uses the default locale, so 12.5 becomes "12.50", with the locale's decimal separator.
        return String.format("%.2f", actualPay);
    }

    public static int toIntOrZero(Double value) {
        if (value == null) {
            return 0;
        }
        // intValue truncates toward zero: 3.9 gives 3, and -3.9 gives -3.
        return value.intValue();
    }

    public static void setEditHint(Context context, EditText editText, int resStringId) {
        SpannableString spannableString = new SpannableString(context.getString(resStringId));
        // The true flag means the size is 15 dip, not pixels; the span covers the whole hint.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(textSize, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }

    public static void setInputHint(Context context, TextInputEditText editText, int resStringId) {
        SpannableString spannableString = new SpannableString(context.getString(resStringId));
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(textSize, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }

    //限制特殊字符
    public static void installSymbolFilter(EditText editText) {
        // setFilters replaces any filters the field already had, including a length limit.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    // 作用于EditText，限制特殊字符录入
                    Pattern symbol = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        // The whole inserted chunk is tested, so pasting "ab#c" drops all four
                        // characters; returning null keeps the input as typed.
                        Matcher emojiMatcher = symbol.matcher(source.toString());
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return null;
                    }
                }
        });
    }

    //限制输入表情，最多150个字符
    public static void installEmojiFilter(EditText editText) {
        // A null field is ignored instead of throwing.
        if (editText == null) {
            return;
        }
        // Like installSymbolFilter, this replaces existing filters; the pattern filter rejects any
        // insertion containing a matching character, and LengthFilter then caps the field at 150
        // characters.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            // 作用于EditText，限制输入表情
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(150)});
    }

    /**
     * highlightStart and highlightEnd must lie within originalText, or setSpan throws.
     */
    public static SpannableStringBuilder highlightPhoneAndLinks(Activity activity,
                                                                Context context, String originalText,
                                                                int highlightStart, int highlightEnd,
                                                                int colorResource) {
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, colorResource));
        builder.setSpan(span, highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // findPhoneNumber returns the last match, but indexOf finds the first occurrence of that
        // string, so the span goes on its first appearance. The span is blue, and a
        // PhoneClickableSpan is laid over the same range.
        String phoneNumber = findPhoneNumber(originalText);
        if (!TextUtils.isEmpty(phoneNumber)) {
            int start = originalText.indexOf(phoneNumber);
            int end = start + phoneNumber.length();
            ForegroundColorSpan spanPhone = new ForegroundColorSpan(Color.BLUE);
            builder.setSpan(spanPhone, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            PhoneClickableSpan phoneSpan = new PhoneClickableSpan(context, activity, phoneNumber);
            builder.setSpan(phoneSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // URLs get the same blue colour and PhoneClickableSpan treatment as phone numbers, using
        // the last URL found.
        String url = findUrl(originalText);
        if (!TextUtils.isEmpty(url)) {
            int start = originalText.indexOf(url);
            int end = start + url.length();
            ForegroundColorSpan spanPhone = new ForegroundColorSpan(Color.BLUE);
            builder.setSpan(spanPhone, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            PhoneClickableSpan phoneSpan = new PhoneClickableSpan(context, activity, url);
            builder.setSpan(phoneSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static void setGradientTextColor(Context context, TextView textView, int startColorId, int endColorId) {
        // A vertical gradient from y=0 to the text size in pixels; CLAMP carries the end colours
        // past that band. With a 48px text size, the colour change spans the top 48px.
        LinearGradient textLg = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                ContextCompat.getColor(context, startColorId),
                ContextCompat.getColor(context, endColorId),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textLg);
        // The shader changes the paint only, so the view is invalidated to redraw.
        textView.invalidate();
    }

    //根据订单状态获取当前状态
    public static String getOrderStatusText(String orderStatus) {
        String orderStatusText = "";
        // orderStatus must be non-null. Order matters: INIT_FAIL is tested before the
        // contains("INIT") branch, or it would show "未支付". Any status containing REMOVE shows
        // "删除". Unlisted statuses give "".
        if (orderStatus.equals("OTHER"))
            orderStatusText = "订单异常";
        else if (orderStatus.equals("PAY_FAIL"))
            orderStatusText = "支付失败";
        else if (orderStatus.equals("TIME_OUT"))
            orderStatusText = "订单超时";
        else if (orderStatus.equals("REFUNDING"))
            orderStatusText = "退款";
        else if (orderStatus.contains("REMOVE"))
            orderStatusText = "删除";
        else if (orderStatus.equals("INIT_FAIL"))
            orderStatusText = "失败";
        else if (orderStatus.contains("INIT"))
            orderStatusText = "未支付";
        else if (orderStatus.equals("PAYED"))
            orderStatusText = "充电中";
        else if (orderStatus.equals("FINISH") || orderStatus.equals("EXFINISH"))
            orderStatusText = "完成";
        else if (orderStatus.equals("OFFLINE"))
            orderStatusText = "结算中";
        return orderStatusText;
    }


    public static String findPhoneNumber(String text) {
        String formsPlatePattern = "([1][3,4,5,6,7,8,9][0-9]{9})|(400-[0-9]{3}-[0-9]{4})|(\\d{3}-\\d{8}|\\d{4}-\\d{7})"; // 手机号
        Pattern pattern = Pattern.compile(formsPlatePattern);

        Matcher matcher = pattern.matcher(text);
        String phoneNumber = "";
        // Each find() overwrites the result, so the last match wins. For "400-123-4567 or
        // 010-12345678" it returns "010-12345678"; with no match it returns "".
        while (matcher.find()) {
            phoneNumber = matcher.group();
        }
        return phoneNumber;
    }

    /**
     * 最多显示 {@param maxLength} 个字符，多余字符使用省略号代替
     * @param value       - 字符串
     * @param maxLength - 允许的最大长度
     * @return - 处理后字符串
     */
    public static String ellipsize(String value, int maxLength) {
        // Null, empty and short values are returned as is; otherwise the first maxLength
        // characters get "..." added, so "abcdef" with 4 gives "abcd...".
        return TextUtils.isEmpty(value) || value.length() <= maxLength ? value : value.substring(0, maxLength) + "...";
    }

    public static String findUrl(String text) {
        String regex = "((https?|ftp|file):\\/\\/[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
        Pattern p = Pattern.compile(regex);

        Matcher matcher = p.matcher(text);
        String url = "";
        // As in findPhoneNumber, the last match is kept and "" means none.
        while (matcher.find()) {
            url = matcher.group();
        }
        return url;
    }

    public static void addTagViews(Context context, LinearLayout layout, String tagString) {
        // split drops trailing empty strings, so "a;b;" makes two tags. "a;;b" makes an empty
        // middle tag, and "" makes one empty tag.
        String[] tagArray = tagString.split(";");

        // Clearing first lets repeated calls replace the tags instead of adding to them.
        layout.removeAllViews();
        for (String tag : tagArray) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(par);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();

            textView.setText(tag);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // This sp call comes last, so it sets the size that is used.
            textView.setTextSize(10);
            // Margins and padding are raw pixels, not dip.
            lp.setMargins(0, 0, 16, 0);
            textView.setLayoutParams(lp);
            textView.setPadding(6, 2, 6, 2);
            textView.setBackgroundResource(R.drawable.gray_tag_background);
            textView.setTextColor(ContextCompat.getColor(context, R.color.tag_text_color));
            layout.addView(textView);
        }
    }

    public static void addTagLabels(Context context, LinearLayout layout, String tagString) {
        // Same steps as addTagViews: split on ";", clear the layout, then add one grey 10sp tag
        // per entry.
        String[] tagArray = tagString.split(";");

        layout.removeAllViews();
        for (String tag : tagArray) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(par);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();

            textView.setText(tag);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            textView.setTextSize(10);
            lp.setMargins(0, 0, 16, 0);
            textView.setLayoutParams(lp);
            textView.setPadding(6, 2, 6, 2);
            textView.setBackgroundResource(R.drawable.gray_tag_background);
            textView.setTextColor(ContextCompat.getColor(context, R.color.tag_text_color));
            layout.addView(textView);
        }
    }

    public static boolean validatePhoneEdit(EditText textInput) {
        String phoneInput = textInput.getText().toString().trim();
        String errorMsg = "";
        // Only the trimmed length is checked against phoneLength, so any 11 characters pass.
        if (TextUtils.isEmpty(phoneInput)) {
            errorMsg = "手机号码不能为空";
        } else if (phoneInput.length() != phoneLength) {
            errorMsg = "请输入正确的手机号码";
        } else {
            // A passing check clears any earlier error on the field.
            textInput.setError(null);
            return true;
        }
        textInput.setError(errorMsg);

        return false;
    }

    /**
     * Same checks as validatePhoneEdit, for a TextInputEditText.
     */
    public static boolean validatePhoneInput(TextInputEditText textInput) {
        String phoneInput = textInput.getText().toString().trim();
        String errorMsg = "";
        if (TextUtils.isEmpty(phoneInput)) {
            errorMsg = "手机号码不能为空";
        } else if (phoneInput.length() != phoneLength) {
            errorMsg = "请输入正确的手机号码";
        } else {
            textInput.setError(null);
            return true;
        }
        textInput.setError(errorMsg);

        return false;
    }
}
