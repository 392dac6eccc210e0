/*
 * Limits an amount field to 7 integer digits and 2 decimal digits with one dot, judging each edit
 * from the current text dest and the incoming source. Returning null keeps the edit, "" rejects
 * it, and a shorter sequence keeps only that prefix, so pastes are trimmed rather than refused.
 */
package com.lorrenor.charge.user.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框输入规则限制类
 */

public class DecimalInputFilter implements InputFilter {

    private final static int MAX_TOTAL_LENGTH = 10;
    private final static int INTEGER_DIGITS = 7;
    private final static int DECIMAL_DIGITS = 2;

    /**
     * Cap used when dest has no digits after a dot: 7 while dest has no dot, 10 once it ends in a
     * dot; it is rewritten on each such call.
     */
    private int currentMaxLength = INTEGER_DIGITS;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions arrive as an empty source and are always kept.
        if ("".equals(source.toString())) return null;

        // A dot that stays in dest outside the replaced range leaves no room for another dot.
        int dot = dest.toString().indexOf(".");
        if (dot != -1 && (dot < dstart || dot >= dend) && source.toString().indexOf(".") != -1) {
            return "";
        }

        String dValue = dest.toString();
        // A lone "." would split into an empty array and match no case, so it is treated as "0."
        // to reach the one-part branch.
        if (dValue.substring(0).equals(".")) dValue = "0" + dValue;
        String[] splitArray = dValue.split("\\.");
        // One part means no dot or a trailing dot, since split drops trailing empty strings; two
        // parts mean digits after the dot or a leading dot.
        switch (splitArray.length) {
            case 1:
                if (dValue.indexOf(".") != -1) {
                    currentMaxLength = MAX_TOTAL_LENGTH;
                } else {
                    currentMaxLength = INTEGER_DIGITS;
                }
                if (source.length() > 1) {
                    String[] valueArray = source.toString().split("\\.");
                    switch (valueArray.length) {
                        case 1:
                            // Pasting onto the end after a dot keeps two characters, e.g. dest
                            // "5." plus "123" gives "5.12".
                            if (dValue.indexOf(".") != -1 && dstart == dest.length() && source.length() > DECIMAL_DIGITS) {
                                return source.subSequence(0, DECIMAL_DIGITS);
                            }
                            // E.g. dest "12345" with a cap of 7 and "678" appended: 5 + 3 = 8 > 7,
                            // so only "67" is kept.
                            if ((source.length() + dest.length() - (dend - dstart)) > currentMaxLength) {
                                return source.subSequence(0, currentMaxLength - dest.length() + (dend - dstart));
                            }
                            break;
                        case 2:
                            // A pasted value containing a dot is rebuilt from trimmed parts when
                            // it goes at the end, e.g. dest "12" plus "34567.891" gives
                            // "34567.89"; anywhere else only its integer part is inserted.
                            if (dstart == dest.length()) {
                                String x = "";
                                String y = "";
                                if ((valueArray[0].length() + dest.length()) > INTEGER_DIGITS) {
                                    x = "" + valueArray[0].subSequence(0, INTEGER_DIGITS - dest.length());
                                } else {
                                    x = "" + valueArray[0];
                                }
                                if (valueArray[1].length() > DECIMAL_DIGITS) {
                                    y = valueArray[1].substring(0, DECIMAL_DIGITS);
                                } else {
                                    y = valueArray[1];
                                }

                                return x + "." + y;
                            } else {
                                String x = "";
                                if ((valueArray[0].length() + dest.length()) > INTEGER_DIGITS) {
                                    x = "" + valueArray[0].subSequence(0, INTEGER_DIGITS - dest.length());
                                } else {
                                    x = "" + valueArray[0];
                                }

                                return x;
                            }
                    }
                }

                // Rejects further digits once the integer part is full, but still lets a lone dot
                // through so decimals can start.
                if (splitArray[0].length() - (dend - dstart) >= currentMaxLength && !".".equals(source.toString())) {
                    return "";
                }
                break;
            case 2:
                String k = splitArray[0];
                String v = splitArray[1];
                // Edits at or before the dot count against the integer part and later ones against
                // the decimals; e.g. decimals "5" plus "67" keeps only "6".
                if (dstart <= dValue.indexOf(".")) {
                    if (k.length() >= INTEGER_DIGITS) {
                        return "";
                    } else {
                        if ((source.length() + k.length()) >= INTEGER_DIGITS) {
                            return source.subSequence(0, INTEGER_DIGITS - k.length());
                        }
                    }
                } else {
                    if (v.length() >= DECIMAL_DIGITS) {
                        return "";
                    } else {
                        if ((source.length() + v.length()) >= DECIMAL_DIGITS) {
                            return source.subSequence(0, DECIMAL_DIGITS - v.length());
                        }
                    }
                }
                break;
        }

        return null;
    }


}
