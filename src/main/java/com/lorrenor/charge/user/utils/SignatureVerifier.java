/*
 * Compares each signing certificate of the running package against one expected SHA-1 fingerprint.
 * isValid hashes the certificate bytes, formats them as upper-case hex pairs joined by colons, and
 * returns true on the first case-insensitive match.
 */
package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Checks that the installed package is signed with the certificate of the given SHA-1
 * fingerprint ("AA:BB:...").
 */
public class SignatureVerifier {
    private final Context context;
    private final String fingerprint;

    public SignatureVerifier(Context context, String fingerprint) {
        this.context = context;
        this.fingerprint = fingerprint;
    }

    public boolean isValid() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // A null signature list gives false, and so does any exception thrown below.
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    // A colon goes before every pair except the first, so digest bytes 0x0A, 0xFF
                    // become "0A:FF".
                    hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                if (hex.toString().equalsIgnoreCase(fingerprint)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
