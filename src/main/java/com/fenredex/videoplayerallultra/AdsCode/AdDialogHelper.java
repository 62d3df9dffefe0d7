/*
 * Rotates through AdsManager.adList with full-screen VideoInterstitialDialog instances, advancing
 * the shared AdsManager.currentIndex each time one closes. showPromoDialogOnce reaches
 * showPromoWithCallback, which builds, wires and shows a dialog the user cannot dismiss by
 * touching outside or by a plain cancel. Its close listener and its back-key handler both run the
 * same sequence: clear the static dialogShowing flag, dismiss, run the caller's callback, advance
 * the index, then call showPromoDialog. showPromoDialog is guarded by that flag, so a call does
 * nothing while the flag is true.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fenredex.videoplayerallultra.R;

public class AdDialogHelper {

    /**
     * Static, so it is shared by every caller in the process; showPromoDialog sets it and only the
     * two exit handlers in showPromoWithCallback clear it.
     */
    private static boolean dialogShowing = false;

    /**
     * The flag is set before the dialog is constructed, so every later call returns at once until
     * one of the exit handlers clears it.
     */
    static void showPromoDialog(Context mContext) {
        if (!dialogShowing) {
            dialogShowing = true;
            try {
                VideoInterstitialDialog dialog = new VideoInterstitialDialog(mContext, R.style.interstitial_full_screen_theme);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setDismissOnExit(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the string "false" and an empty callback, so closing the dialog only clears the flag
     * and advances the rotation.
     */
    public static void showPromoDialogOnce(Context mContext) {
        showPromoWithCallback(mContext, "false", new SimpleCallback() {
            @Override
            public void onComplete() {

            }
        });
    }

    private static void showPromoWithCallback(Context mContext, String callbackStr, SimpleCallback onClose) {
        try {
            VideoInterstitialDialog dialog = new VideoInterstitialDialog(mContext, R.style.interstitial_full_screen_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDismissOnExit(false);
            dialog.setCancelable(false);
            dialog.setCloseListener(new VideoInterstitialDialog.VideoCloseListener() {
                        @Override
                        public void onClose() {
                            dialogShowing = false;
                            dialog.dismiss();
                            // The caller's callback runs before currentIndex moves, so it still
                            // sees the index of the ad that just closed.
                            onClose.onComplete();
                            // Advances currentIndex cyclically: from the last index it wraps to 0, so
                            // with size 3 it goes 0, 1, 2, 0. With an empty list, size - 1 is -1,
                            // so the index keeps incrementing.
                            if (AdsManager.currentIndex == (AdsManager.adList.size() - 1)) {
                                AdsManager.currentIndex = 0;
                                showPromoDialog(mContext);
                            } else {
                                AdsManager.currentIndex++;
                                showPromoDialog(mContext);
                            }
                        }
                    });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Back closes the dialog only when countdownFinished is set. Because the
                    // dialog is not cancelable, back otherwise does nothing.
                    if (keyCode == KeyEvent.KEYCODE_BACK && AdsManager.countdownFinished) {
                        // A single press delivers both ACTION_DOWN and ACTION_UP, so acting only
                        // on ACTION_UP runs the close sequence once per press.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialogShowing = false;
                            dialog.dismiss();
                            onClose.onComplete();
                            if (AdsManager.currentIndex == (AdsManager.adList.size() - 1)) {
                                AdsManager.currentIndex = 0;
                                showPromoDialog(mContext);
                            } else {
                                AdsManager.currentIndex++;
                                showPromoDialog(mContext);
                            }
                        }
                    }
                    // Returns false even after closing, so the key event is never reported as
                    // consumed.
                    return false;
                }
            });

            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
