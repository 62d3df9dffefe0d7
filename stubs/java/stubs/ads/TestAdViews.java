/*
 * Part of the stand-ins for Google Mobile Ads and Facebook Audience Network, which no package
 * registry serves here: the plain views that a filled ad shows.
 */
package stubs.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The "Test ad" label of a filled banner, and the plain full-screen dialog a shown ad is.
 */
public final class TestAdViews {
    private TestAdViews() {
    }

    public static TextView label(Context context) {
        TextView text = new TextView(context);
        text.setText("Test ad");
        text.setGravity(Gravity.CENTER);
        return text;
    }

    /**
     * Shows the ad as a full-screen dialog; tapping it or back closes it.
     */
    public static void showFullScreen(Context context, DialogInterface.OnShowListener onShow,
                                      DialogInterface.OnDismissListener onDismiss) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = label(context);
        text.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnShowListener(onShow);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }
}
