// Stand-in for zxing-lite DecodeFormatManager.
package com.king.zxing;

import java.util.Collection;
import java.util.Collections;

public final class DecodeFormatManager {
    /**
     * Holds the name as a string here; zxing-lite holds the BarcodeFormat.QR_CODE enum value.
     */
    public static final Collection<String> QR_CODE_FORMATS = Collections.singleton("QR_CODE");
}
