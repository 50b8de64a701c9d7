package com.sollaren.mobskin.device;

import android.os.Build;

/**
 * Reads only Build constants, which are fixed for a device, so the result does not change within a
 * run.
 */
public class EmulatorDetector {

    // Heuristic check for emulator builds based on common Build properties
    public static boolean isEmulator() {
        // Because && binds tighter than ||, the samsung clause matches only when the CPU ABI is
        // also x86. Any other single clause is enough on its own.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.HARDWARE.equals("goldfish")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.CPU_ABI.equals("x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.equals("google_sdk");
    }

    // Invitation codes are not accepted from emulators, like the offerwalls they gate
    public static boolean isInviteDisabled() {
        // Invites follow the emulator check directly, so any change to that check also changes who
        // can use invites.
        return isEmulator();
    }
}
