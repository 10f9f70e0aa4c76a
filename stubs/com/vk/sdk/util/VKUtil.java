// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.math.BigInteger;
import java.security.MessageDigest;

public class VKUtil {
    /** The SHA-1 of each of the package's signatures, in hex; null for an unknown package. */
    public static String[] getCertificateFingerprint(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            String[] fingerprints = new String[signatures == null ? 0 : signatures.length];
            for (int i = 0; i < fingerprints.length; i++)
                fingerprints[i] = String.format("%040X", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(signatures[i].toByteArray())));
            return fingerprints;
        } catch (Exception e) {
            return null;
        }
    }
}
