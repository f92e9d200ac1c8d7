// Stand-in for SVProgressHUD (com.bigkoo:svprogresshud), which no registry serves: the members this
// app calls. The status text shows for a moment over the screen as a toast, then the dismiss
// listener is called.
package com.bigkoo.svprogresshud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class SVProgressHUD {

    /** How long a status stays on screen before the HUD counts as dismissed. */
    private static final long SHOW_MILLIS = 2000;

    public interface OnDismissListener {
        void onDismiss(SVProgressHUD hud);
    }

    private final Context context;
    private OnDismissListener onDismissListener;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void showErrorWithStatus(String status) {
        // Error, success and info all show the same plain toast, where SVProgressHUD shows a
        // different icon for each.
        show(status);
    }

    public void showSuccessWithStatus(String status) {
        show(status);
    }

    public void showInfoWithStatus(String status) {
        show(status);
    }

    private void show(String status) {
        Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }, SHOW_MILLIS);
    }
}
