/*
 * Dexter multi-permission listener that ignores the final report and, whenever a rationale would
 * be shown, continues the request at once.
 */
package app.callbacks;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Listener for the dashboard's notification permission request; the answer needs no follow-up.
 */
public final class PermissionsListener implements MultiplePermissionsListener {

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without showing any rationale lets the request go on straight to the
        // permission prompt.
        token.continuePermissionRequest();
    }
}
