/*
 * Displays a Facebook native ad in a full-screen dialog and owns the static nativeAd that other
 * classes share. The constructor starts a load into nativeAd when AdsManager.nativeLoadState is 0
 * or 3. The load callbacks set the state to 1 on success or 3 on error before calling the
 * registered NativeLoadListener. On creation, setupContent inflates the layout, and bindNativeAd
 * fills the ad views only if the state is already 1; otherwise it hides the container. The close
 * button only forwards to the DismissListener, and dismiss() can play a fade-and-shrink animation
 * before the real dismissal.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdDialog extends Dialog {

    public Context context;
    AdPreferences adConfig;
    /**
     * Static, so a loaded ad outlives the dialog that loaded it. AdsManager2 builds one dialog to
     * load the ad, another to show it, and destroys the ad through this field.
     */
    public static NativeAd nativeAd;
    FrameLayout adLayout;
    ImageView closeButton;
    NativeAdLayout nativeAdLayout;
    private View contentView;
    /**
     * Controls both the show animation in onStart and the hide animation in dismiss.
     */
    private boolean animateOnShow;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * Must be set before the load finishes, because both load callbacks call it without a null
     * check.
     */
    private NativeLoadListener adListener;
    private DismissListener dismissListener;

    /**
     * States 0 and 3 trigger a fresh load; other states, including 1, leave the current nativeAd
     * in place. The animations are built here so they exist before any show or dismiss.
     */
    public NativeAdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        if (AdsManager.nativeLoadState == 0 || AdsManager.nativeLoadState == 3) {
            loadNativeAd(this.context);
        }
        initAnimations();
    }

    /**
     * Fills the given layout from the shared nativeAd only when the state is 1; for any other
     * state it hides the ad container and destroys nativeAd. Exceptions from either path are
     * caught and printed.
     */
    @SuppressLint("NewApi")
    public static void bindNativeAd(Context mContext,
                                    NativeAdLayout nativeAdLayout, ViewGroup adsLayout) {

        try {
            if (AdsManager.nativeLoadState == 1) { // 1 = loaded
                adsLayout.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.VISIBLE);
                try {
                    if (nativeAd != null) {
                        // Detaches the ad from views registered by an earlier bind before it is
                        // registered to the newly inflated view.
                        nativeAd.unregisterView();
                    }
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.in_fb_netive_add_cusom, nativeAdLayout, false);
                    nativeAdLayout.addView(adView);
                    MediaView adIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, nativeAdLayout);
                    // The container is cleared before the options view is added, so repeated binds
                    // do not stack options views.
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);

                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // The whole adView is registered with the media and icon views, but only the
                    // title and call-to-action are passed as clickable views.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIcon, clickableViews);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                adsLayout.setVisibility(View.GONE);
                nativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
        setupListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startShowAnimation(animateOnShow);
    }

    private void dismissWithoutAnimation() {
        super.dismiss();
    }

    /**
     * With animation, the real dismissal happens later in the hide listener's onAnimationEnd. If
     * starting the animation throws, for example because contentView is still null before
     * onCreate, it dismisses at once.
     */
    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            try {
                contentView.startAnimation(hideAnimation);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    private void initAnimations() {
        showAnimation = createShowAnimation(getContext());
        hideAnimation = createHideAnimation(getContext());
    }

    /**
     * The dismissal is posted to contentView rather than run inside onAnimationEnd, so it happens
     * after the animation callback has returned.
     */
    private void setHideAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissWithoutAnimation();
                    }
                });
            }
        });
    }

    private void setupListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        setHideAnimationListener();
    }

    private void setupContent() {
        View layout = View.inflate(getContext(), R.layout.interstitial_d01, null);
        // setContentView must come before the decor view lookup below, so that the content frame
        // exists.
        setContentView(layout);
        setupWindowSize();
        setHideAnimationListener();

        // This is the window's content frame, the view both animations run on.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        closeButton = layout.findViewById(R.id.ImgClose);
        nativeAdLayout = layout.findViewById(R.id.native_ad_container);
        adLayout = layout.findViewById(R.id.NativeAdsInterstitalLayout);
        // The ad appears only if it loaded before this dialog was created; a load that finishes
        // later only updates the state and the listener, and is not bound here.
        bindNativeAd(context, nativeAdLayout, adLayout);
    }

    /**
     * Sizes the window to the pixel size that getDefaultDisplay().getSize reports, so the dialog
     * covers the screen.
     */
    private void setupWindowSize() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getScreenSize(getContext()).x;
        layoutParams.height = getScreenSize(getContext()).y;
        getWindow().setAttributes(layoutParams);
    }

    private void startShowAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * Replaces the static nativeAd with a new instance for the getFbNativeBigHome unit, so the
     * previous ad is no longer reachable through the field.
     */
    public void loadNativeAd(Context mContext) {
        try {
            adConfig = new AdPreferences(mContext);
            nativeAd = new NativeAd(mContext, adConfig.getFbNativeBigHome());

            NativeAdListener nativeListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // State 3 marks a failed load, so the next dialog built by the constructor
                    // retries.
                    AdsManager.nativeLoadState = 3;
                    adListener.onAdFailed();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("FB", "Add Native Loaded");
                    // State 1 lets bindNativeAd and AdsManager2's display check use this ad.
                    AdsManager.nativeLoadState = 1;
                    adListener.onAdReady();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every dismiss call, including those from AdsManager2, goes through the animation when
     * animateOnShow is true. Only dismissWithoutAnimation reaches Dialog.dismiss directly.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(animateOnShow);
    }

    /**
     * The three scale stages run one after another through their start offsets (0–135 ms, 135–240
     * ms, 240–300 ms), all about the view's centre. The fade covers only the first 90 ms.
     */
    public AnimationSet createShowAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(90);

        ScaleAnimation scaleUp = new ScaleAnimation(0.8f, 1.05f, 0.8f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(135);

        ScaleAnimation scaleBack = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleBack.setDuration(105);
        scaleBack.setStartOffset(135);

        ScaleAnimation scaleFinal = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleFinal.setDuration(60);
        scaleFinal.setStartOffset(240);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(scaleBack);
        animationSet.addAnimation(scaleFinal);
        return animationSet;
    }

    /**
     * Fades out while shrinking toward 60% about the centre, both over 150 ms. The dialog is
     * dismissed when this ends.
     */
    public AnimationSet createHideAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(150);

        ScaleAnimation scaleDown = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleDown);
        return animationSet;
    }

    public Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        return point;
    }

    public NativeAdDialog setAnimateOnShow(boolean animateOnShow) {
        this.animateOnShow = animateOnShow;
        return this;
    }

    public NativeAdDialog setAdListener(NativeLoadListener loadListener) {
        this.adListener = loadListener;
        return this;
    }

    public NativeAdDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Called from the load callbacks after nativeLoadState is updated: onAdReady after it becomes
     * 1, onAdFailed after it becomes 3.
     */
    public interface NativeLoadListener {
        void onAdReady();

        void onAdFailed();
    }

    /**
     * Invoked only by the close button. That click does not dismiss the dialog itself, so the
     * listener must call dismiss.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
