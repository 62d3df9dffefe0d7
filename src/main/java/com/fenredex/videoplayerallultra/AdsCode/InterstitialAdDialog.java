/*
 * Builds a full-window dialog that promotes one app from AppRegistry.secondaryAppList and chooses
 * which one through the static adIndex. Each constructor call toggles adIndex, so successive
 * dialogs alternate between the first two entries when the list has more than one. onCreate
 * inflates the dialog layout, sizes the window to the display and passes the ad container to
 * populateAd, which fires the static ShowCallback and inflates the ad card. setupContent must run
 * before setupClickListeners because it finds the close button. The dismissOnExit flag decides
 * both the entrance played in onStart and whether dismiss fades out before closing.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.facebook.ads.NativeAdLayout;

public class InterstitialAdDialog extends Dialog {

    /**
     * Shared by all instances: updateAdIndex writes it and populateAd reads it, so the app shown
     * is the one picked by the most recent constructor call.
     */
    public static int adIndex = 0;
    /**
     * Static so that the static populateAd can reach it, which means setShowCallback on any
     * instance replaces it for all dialogs.
     */
    public static ShowCallback showCallback;
    public Context context;
    ImageView closeButton;
    FrameLayout adContainerLayout;
    /**
     * Defaults to false, which skips both the entrance and the exit animation.
     */
    private boolean dismissOnExit;
    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;
    private CloseListener closeListener;
    /**
     * The window's content view, set in setupContent. Both animations run on it, and the exit
     * listener posts the final dismissal through it.
     */
    private View rootView;
    NativeAdLayout nativeAdLayout;

    public InterstitialAdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        updateAdIndex(this.context);
        initAnimations();
    }

    @SuppressLint("NewApi")
    public static void populateAd(final Context context, NativeAdLayout nativeAdLayout, ViewGroup native_ads_holder) {
        try {
            showCallback.onShow();
            // The native ad layout is hidden, and the promo card goes into native_ads_holder
            // instead.
            nativeAdLayout.setVisibility(View.GONE);
            final Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            View adView = inflater.inflate(R.layout.sdk_full_screen_ads, null);
            ImageView ad_media = adView.findViewById(R.id.native_ad_media);
            ImageView ad_icon = adView.findViewById(R.id.native_ad_icon);
            TextView tv_headline = adView.findViewById(R.id.native_ad_title);
            TextView tv_desc = adView.findViewById(R.id.native_ad_social_context);

            // The bundled banner drawable is shown until Glide finishes loading the promo image.
            Glide.with(activity).
                    load(AppRegistry.secondaryAppList.
                            get(adIndex).getPromoBanner()).
                    placeholder(R.drawable.banner)
                    .into(ad_media);
            Glide.with(activity).load(AppRegistry.secondaryAppList.get(adIndex).getLogo()).into(ad_icon);
            tv_headline.setText(AppRegistry.secondaryAppList.get(adIndex).getAppName());
            tv_desc.setText(AppRegistry.secondaryAppList.get(adIndex).getShortDescription());

            View ctaButton = adView.findViewById(R.id.native_ad_call_to_action);
            // Taken now, so a dialog built later cannot change which app the button opens.
            String id = AppRegistry.secondaryAppList.get(adIndex).getPackageName();
            ctaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the store listing through a market: URI. This runs at click time,
                    // outside populateAd's try block.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                }
            });

            native_ads_holder.setVisibility(View.VISIBLE);
            // Clearing first keeps a single card in the holder if populateAd runs on it again.
            native_ads_holder.removeAllViews();
            native_ads_holder.addView(adView);

        } catch (Exception exception
        ) {
            exception.printStackTrace();
        }


    }

    /**
     * Calls Dialog.dismiss directly and bypasses the override, so the end of the exit animation
     * does not start another exit animation.
     */
    private void dismissNow() {
        super.dismiss();
    }

    /**
     * When true, the exit animation plays and the listener from attachExitListener closes the
     * dialog when it ends. If rootView is still null because onCreate has not run, the call throws
     * and the dialog closes at once.
     */
    private void dismissWithAnimation(boolean dismissWithAnimation) {
        if (dismissWithAnimation) {

            try {
                rootView.startAnimation(exitAnimation);
            } catch (Exception exception) {
                super.dismiss();
            }
        } else
            super.dismiss();
    }

    private void initAnimations() {
        enterAnimation = createEnterAnimation(getContext());
        exitAnimation = createExitAnimation(getContext());
    }

    private void attachExitListener() {
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting moves the real dismissal out of the animation callback and onto a later
                // pass of the view's message queue.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissNow();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setupClickListeners() {
        // The button only reports the close. Closing the dialog is up to the CloseListener, and
        // the tap does nothing when no listener is set.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        attachExitListener();
    }

    private void setupContent() {
        @SuppressLint("InflateParams")
        View customView = View.inflate(getContext(), R.layout.interstitial_d01, null);
        // Content must be set before the window's content view is looked up further down.
        setContentView(customView);

        setupWindowSize();
        attachExitListener();

        rootView = getWindow().getDecorView().findViewById(android.R.id.content);

        closeButton = customView.findViewById(R.id.ImgClose);
        nativeAdLayout = customView.findViewById(R.id.native_ad_container);
        adContainerLayout = customView.findViewById(R.id.NativeAdsInterstitalLayout);

        // Uses the adIndex chosen when this dialog was constructed.
        populateAd(context, nativeAdLayout, adContainerLayout);

    }

    private void setupWindowSize() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Each call to getScreenSize reads the default display again, and the window takes its
        // full width and height.
        layoutParams.width = getScreenSize(getContext()).x;
        layoutParams.height = getScreenSize(getContext()).y;
        getWindow().setAttributes(layoutParams);
    }

    private void startEnterAnimation(boolean startEnterAnimation) {
        if (startEnterAnimation) {
            rootView.startAnimation(enterAnimation);
        }
    }

    // Uses the only app when there is one, otherwise alternates between the first two.
    public void updateAdIndex(Context context) {
        // With one entry the index is always 0. With two or more it goes 1, 0, 1, … across calls,
        // starting at 1 because adIndex starts at 0. An empty list also toggles, and the lookup in
        // populateAd then throws and is caught there.
        if (AppRegistry.secondaryAppList.size() == 1) {
            adIndex = (AppRegistry.secondaryAppList.size() - 1);
        } else {
            if (adIndex == 0) {
                adIndex += 1;
            } else {
                adIndex = 0;
            }
        }
    }

    @Override
    public void dismiss() {
        dismissWithAnimation(dismissOnExit);
    }


    /**
     * Fades in over the first 90 ms while three scale steps around the centre run back to back.
     * They go 0.80 to 1.05 from 0 to 135 ms, 1.05 to 0.95 from 135 to 240 ms, and 0.95 to 1 from
     * 240 to 300 ms. Each start offset is the sum of the earlier durations.
     */
    public AnimationSet createEnterAnimation(Context context) {

        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        alphaAnimation.setDuration(90);
        animationSet.addAnimation(alphaAnimation);

        ScaleAnimation scaleAnimationn1 = new ScaleAnimation(0.80F, 1.05F, 0.80F, 1.05F, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimationn1.setDuration(135);
        animationSet.addAnimation(scaleAnimationn1);

        ScaleAnimation scaleAnimationn2 = new ScaleAnimation(1.05F, 0.95F, 1.05F, 0.95F, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimationn2.setDuration(105);
        scaleAnimationn2.setStartOffset(135);
        animationSet.addAnimation(scaleAnimationn2);

        ScaleAnimation scaleAnimationn3 = new ScaleAnimation(0.95F, 1F, 0.95F, 1F, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimationn3.setDuration(60);
        scaleAnimationn3.setStartOffset(240);
        animationSet.addAnimation(scaleAnimationn3);

        return animationSet;
    }

    /**
     * Fades out and shrinks to 60% around the centre, both over 150 ms, so the dialog closes about
     * 150 ms after dismiss is called.
     */
    public AnimationSet createExitAnimation(Context context) {

        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);

        ScaleAnimation scaleAnimationn1 = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimationn1.setDuration(150);
        animationSet.addAnimation(scaleAnimationn1);

        return animationSet;
    }

    /**
     * Display size in pixels as reported by Display.getSize for the default display.
     */
    public Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);

        return point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
        setupClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The entrance uses the same flag as the exit, so the two are always on or off together.
        startEnterAnimation(dismissOnExit);

    }

    /**
     * The setters return this so they can be chained before show().
     */
    public InterstitialAdDialog setDismissOnExit(boolean dismissOnExit) {
        this.dismissOnExit = dismissOnExit;
        return this;
    }

    /**
     * Writes the static field, so the callback applies to every dialog and not just this one.
     */
    public InterstitialAdDialog setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
        return this;
    }

    public InterstitialAdDialog setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ShowCallback {
        void onShow();
    }

}
