/*
 * Asks for external storage write permission, which Logger's file output uses, only in debug mode
 * and only when it is not already granted.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.offerwall.OfferWall;

public class PermissionHelper {

    public static void requestStoragePermission(Activity context) {
        if (OfferWall.getInstance().isDebugMode()
                && ContextCompat.checkSelfPermission(context.getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The result returns to the activity's onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1
            );
        }
    }
}
