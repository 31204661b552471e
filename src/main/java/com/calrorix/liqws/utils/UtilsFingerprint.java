/*
 * Checks whether fingerprint login can be used on this device, and opens the system lock-screen
 * credential prompt for MainActivity. Both public methods return early below Android M. isFinger
 * caches a positive result in UtilsSP under "CANFINGER".
 */
package com.calrorix.liqws.utils;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;

public class UtilsFingerprint implements LQConstants {
    FingerprintManager fingerprintManager;//安全相关管理的类
    KeyguardManager mKeyManager;
    private MainActivity mainActivity;
    private UtilsSP utilsSP;

    public UtilsFingerprint(MainActivity mainActivity) {
        // Both system services are fetched once and shared by the two methods.
        fingerprintManager = (FingerprintManager) mainActivity.getSystemService(Context.FINGERPRINT_SERVICE);
        mKeyManager = (KeyguardManager) mainActivity.getSystemService(Context.KEYGUARD_SERVICE);
        this.mainActivity = mainActivity;
        utilsSP = UtilsSP.getInstance();
    }

    /**
     * 判断是否支持Fingerprint 指纹
     */
    public boolean isFinger() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // Once a full check has passed, the stored flag lets later calls skip the permission and hardware
        // checks, but the lock screen and enrolled fingerprints are still checked; a false result is never stored.
        if (!utilsSP.getBooleanData("CANFINGER")) {
            // The permission check and the hardware check are skipped once "CANFINGER" has been
            // stored.
            if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            }
        }
        // Fingerprints require a secure lock screen, so a device without a PIN, pattern or
        // password returns false.
        if (!mKeyManager.isKeyguardSecure()) {
            return false;
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {//判断是否保持了一个或多个指纹
            return false;
        } else {
            utilsSP.setBooleanData("CANFINGER",true);
            return true;
        }
    }

    public void showAuthenticationScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Create the Confirm Credentials screen.
        String finger_pwd = mainActivity.getString(R.string.finger_pwd);
        String finger_prompt = mainActivity.getString(R.string.finger_prompt);
        // Android returns null here when no secure lock screen is set, and in that case nothing is
        // started.
        Intent intent = mKeyManager.createConfirmDeviceCredentialIntent(finger_pwd, finger_prompt);
        if (intent != null) {
            // The result comes back to MainActivity's onActivityResult with request code 1007.
            mainActivity.startActivityForResult(intent, 1007);
        }
    }
}
