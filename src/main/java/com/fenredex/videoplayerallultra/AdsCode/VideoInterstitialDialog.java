/*
 * Shows a full-window video promo for the adList entry at AdsManager.currentIndex. The constructor
 * resolves the video through the caching HTTP proxy, onCreate inflates a portrait or landscape
 * layout based on the entry's video ratio, and bindContent starts playback, fills in the app
 * details and starts a skip countdown. When the countdown ends it sets
 * AdsManager.countdownFinished and reveals the close control, which only notifies the
 * VideoCloseListener. The download controls, the video and the after-video panel all open the
 * entry's download link. Many views and the video path are static, so every instance shares them.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import com.bumptech.glide.Glide;
import com.fenredex.videoplayerallultra.KxApp;
import com.fenredex.videoplayerallultra.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VideoInterstitialDialog extends Dialog implements CacheListener {

    public Context context;
    ImageView logoView, afterLogoView;
    CardView closeCard;
    RelativeLayout afterLayout;
    /**
     * Defaults to false, which skips both the entrance and the exit animation.
     */
    private boolean dismissOnExit;

    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;
    private VideoCloseListener closeListener;
    private View rootView;
    View dialogView;
    RelativeLayout closeLayout;

    /**
     * These static fields are reassigned by each onCreate, or by the constructor for videoPath, so
     * they point at the most recently created dialog.
     */
    public static VideoView videoView;
    public static String videoPath;
    public static CardView downloadCard, afterDownloadCard;
    public static TextView appNameView, descriptionView, afterAppNameView, rateView;
    public static ProgressBar progressBar;
    public static TextView timerView, nameView, usersView, downloadsView;

    /**
     * Resolves the video path now, so AdsManager.currentIndex must already name a valid adList
     * entry when the dialog is constructed.
     */
    public VideoInterstitialDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        loadVideo(context, AdsManager.currentIndex);

        enterAnimation = createEnterAnimation(getContext());
        exitAnimation = createExitAnimation(getContext());

    }


    /**
     * Makes the window as large as the default display, in pixels.
     */
    private void setupWindowSize() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getScreenSize(getContext()).x;
        layoutParams.height = getScreenSize(getContext()).y;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Calls Dialog.dismiss directly and bypasses the override, so the end of the exit animation
     * does not start another exit animation.
     */
    private void dismissNow() {
        super.dismiss();
    }

    /**
     * When true, the exit animation plays and the listener closes the dialog when it ends. If
     * rootView is still null because onCreate has not run, the call throws and the dialog closes
     * at once.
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

    private void startCountdown() {
        // Back waits for this promo's own countdown.
        AdsManager.countdownFinished = false;

        // Countdown length is (videoSkipTime + 1) × 1000 ms, for example "5" gives 6000 ms. It
        // ticks every 100 ms. A non-numeric value makes parseInt throw.
        int countDownTime = (Integer.parseInt(AdsManager.adList.get(AdsManager.currentIndex).getVideoSkipTime()) + 1) * 1000;
        // In portrait the ticks only update the timer digits, so the close control appears in
        // onFinish. In landscape, the tick that shows "00" cancels the timer and reveals the
        // control itself, and onFinish then does not run.
        CountDownTimer countDownTimer = new CountDownTimer(countDownTime, 100) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

                // The ratio is read again from adList on every tick, so currentIndex must stay on
                // this entry while the timer runs.
                if (AdsManager.adList.get(AdsManager.currentIndex).getVideoRatio().equalsIgnoreCase("portrait")) {
                    timerView.setText(formatSeconds(millisUntilFinished));
                } else {
                    timerView.setText(formatSeconds(millisUntilFinished) + " seconds remaining ");
                    // "00" matches once less than a second remains.
                    if (formatSeconds(millisUntilFinished).equalsIgnoreCase("00")) {
                        cancel();
                        AdsManager.countdownFinished = true;
                        progressBar.setVisibility(View.GONE);
                        timerView.setVisibility(View.GONE);

                        if (AdsManager.adList.get(AdsManager.currentIndex).getVideoRatio().equalsIgnoreCase("portrait")) {
                            closeCard.setVisibility(View.VISIBLE);

                        } else {

                            // Widens the close area from R.dimen.width to R.dimen.new_width over
                            // 500 ms with an accelerate-decelerate curve. getDimension returns
                            // pixels, which are truncated to int.
                            ValueAnimator valueAnimator = ValueAnimator.ofInt((int) context.getResources().getDimension(R.dimen.width), (int) context.getResources().getDimension(R.dimen.new_width))
                                    .setDuration(500);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    Integer value = (Integer) animation.getAnimatedValue();
                                    closeLayout.getLayoutParams().width = value;
                                    closeLayout.requestLayout();
                                }
                            });
                            AnimatorSet set = new AnimatorSet();
                            set.play(valueAnimator);
                            set.setInterpolator(new AccelerateDecelerateInterpolator());
                            set.start();

                            // Only after the widening ends does the area turn transparent and the
                            // close card appear.
                            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    closeLayout.setBackgroundColor(context.getColor(R.color.transparent));
                                    closeCard.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }

                // Progress is counted in tenths of a second, for example 3450 ms left gives 34.
                progressBar.setProgress((int) (millisUntilFinished / 100));
            }

            @Override
            public void onFinish() {

                // In landscape this runs only if no earlier tick showed "00". In portrait it is
                // the only place the close card appears.
                AdsManager.countdownFinished = true;
                progressBar.setVisibility(View.GONE);
                timerView.setVisibility(View.GONE);

                // Portrait shows the close card straight away, while landscape widens the close
                // area first, the same way as the tick branch.
                if (AdsManager.adList.get(AdsManager.currentIndex).getVideoRatio().equalsIgnoreCase("portrait")) {
                    closeCard.setVisibility(View.VISIBLE);

                } else {

                    ValueAnimator valueAnimator = ValueAnimator.ofInt((int) context.getResources().getDimension(R.dimen.width), (int) context.getResources().getDimension(R.dimen.new_width))
                            .setDuration(500);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            closeLayout.getLayoutParams().width = value;
                            closeLayout.requestLayout();
                        }
                    });
                    AnimatorSet set = new AnimatorSet();
                    set.play(valueAnimator);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    set.start();

                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            closeLayout.setBackgroundColor(context.getColor(R.color.transparent));
                            closeCard.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        };
        countDownTimer.start().start();
    }

    // Whole seconds of the remaining time, at least two digits, for example 65300 ms gives "65".
    private String formatSeconds(long timeInMillis) {
        return String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
        );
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

    /**
     * Runs only when dismissOnExit is true, matching the exit animation.
     */
    private void startEnterAnimation(boolean startEnterAnimation) {
        if (startEnterAnimation) {
            rootView.startAnimation(enterAnimation);
        }
    }

    /**
     * Needs every view field from onCreate. The countdown and playback start together, and
     * playback uses the static videoPath set by loadVideo. The c parameter is used only for the
     * fade-in at completion, while Glide uses the context field.
     */
    public void bindContent(Context c) {

        startCountdown();
        videoView.setVideoPath(videoPath);
        videoView.start();

        rateView.setText(AdsManager.adList.get(AdsManager.currentIndex).getAppRating());
        // The same logo URL feeds both the main logo and the logo on the after-video panel.
        Glide.with(context).load(AdsManager.adList.get(AdsManager.currentIndex).getAppLogo()).into(logoView);
        Glide.with(context).load(AdsManager.adList.get(AdsManager.currentIndex).getAppLogo()).into(afterLogoView);

        appNameView.setText(AdsManager.adList.get(AdsManager.currentIndex).getAppName());
        appNameView.setSelected(true);

        // findViewById returns null when the inflated layout has no txtName, so this block runs
        // only for a layout that has that view.
        if(nameView != null) {
            nameView.setText(AdsManager.adList.get(AdsManager.currentIndex).getAppName());
            nameView.setSelected(true);
            // The count must parse as an int, or parseInt throws. A nonzero count is grouped with
            // the default locale's separator and gets a "+", so "12000" becomes "12,000+" and "0"
            // stays "0".
            if (Integer.parseInt(AdsManager.adList.get(AdsManager.currentIndex).getReviewUser()) != 0) {
                usersView.setText(String.format("%,d", Long.parseLong(AdsManager.adList.get(AdsManager.currentIndex).getReviewUser())) + "+");
            } else {
                usersView.setText(String.format("%,d", Long.parseLong(AdsManager.adList.get(AdsManager.currentIndex).getReviewUser())));
            }

            // Downloads follow the same rule as the review count, for example "500000" becomes
            // "500,000+".
            if (Integer.parseInt(AdsManager.adList.get(AdsManager.currentIndex).getDownloads()) != 0) {
                downloadsView.setText(String.format("%,d", Long.parseLong(AdsManager.adList.get(AdsManager.currentIndex).getDownloads())) + "+");
            } else {
                downloadsView.setText(String.format("%,d", Long.parseLong(AdsManager.adList.get(AdsManager.currentIndex).getDownloads())));
            }
        }

        afterAppNameView.setText(AdsManager.adList.get(AdsManager.currentIndex).getAppName());


        descriptionView.setText(AdsManager.adList.get(AdsManager.currentIndex).getAppDescription());

        // When playback ends, the after-video panel is made visible and fades in with the fade_in
        // animation.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                afterLayout.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(c, R.anim.fade_in);
                afterLayout.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        afterLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }

    @Override
    public void dismiss() {
        dismissWithAnimation(dismissOnExit);
    }


    /**
     * Fades in over 90 ms while three centred scale steps run back to back: 0.80 to 1.05 from 0 to
     * 135 ms, 1.05 to 0.95 from 135 to 240 ms, and 0.95 to 1 from 240 to 300 ms.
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
     * Fades out and shrinks to 60% around the centre, both over 150 ms.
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
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("attach", "yes");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A ratio of "portrait", in any letter case, selects the portrait layout, and any other
        // value selects the landscape one. Landscape then also drives the animated reveal in the
        // countdown.
        if (AdsManager.adList.get(AdsManager.currentIndex).getVideoRatio().equalsIgnoreCase("portrait")) {
            dialogView = View.inflate(getContext(), R.layout.video_intertitial_dialog, null);
        } else {
            dialogView = View.inflate(getContext(), R.layout.video_landscap_intertitial_dialog, null);
        }
        // Content must be set before views are found and before the decor view's content is looked
        // up.
        setContentView(dialogView);

        setupWindowSize();
        attachExitListener();

        rootView = getWindow().getDecorView().findViewById(android.R.id.content);

        closeCard = dialogView.findViewById(R.id.ImgClose);
        logoView = dialogView.findViewById(R.id.imgLogo);
        videoView = dialogView.findViewById(R.id.videoView);
        downloadCard = dialogView.findViewById(R.id.llDownload);
        appNameView = dialogView.findViewById(R.id.txtAppName);
        nameView = dialogView.findViewById(R.id.txtName);
        descriptionView = dialogView.findViewById(R.id.txtDescription);
        rateView = dialogView.findViewById(R.id.txtRate);
        progressBar = dialogView.findViewById(R.id.progressBarCircle);
        afterLayout = dialogView.findViewById(R.id.rlAfter);
        afterLogoView = dialogView.findViewById(R.id.imgAfterLogo);
        afterDownloadCard = dialogView.findViewById(R.id.llAfterDownload);
        afterAppNameView = dialogView.findViewById(R.id.txtAfterAppName);
        closeLayout = dialogView.findViewById(R.id.rlClose);
        timerView = dialogView.findViewById(R.id.tv_timer);
        usersView = dialogView.findViewById(R.id.txtUsers);
        downloadsView = dialogView.findViewById(R.id.txtDownload);

        // Called only after every view field is assigned, because bindContent and the countdown it
        // starts both use them.
        bindContent(context);

        // The close card only reports the close. Dismissing the dialog is up to the
        // VideoCloseListener, and the tap does nothing when no listener is set.
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        // Each download tap opens the entry's link with ACTION_VIEW and shows the after-video
        // panel at once. The link is read from adList at tap time.
        downloadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AdsManager.adList.get(AdsManager.currentIndex).getAppDownloadLink()));
                context.startActivity(intent);
                afterLayout.setVisibility(View.VISIBLE);
            }
        });
        afterDownloadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AdsManager.adList.get(AdsManager.currentIndex).getAppDownloadLink()));
                context.startActivity(intent);
                afterLayout.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the video opens the same link and shows the panel one second later, through a
        // Handler on the looper of the thread running onCreate.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AdsManager.adList.get(AdsManager.currentIndex).getAppDownloadLink()));
                context.startActivity(intent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        afterLayout.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        });

        // Tapping the panel only reopens the link, since the panel is already visible.
        afterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AdsManager.adList.get(AdsManager.currentIndex).getAppDownloadLink()));
                context.startActivity(intent);
            }
        });
        attachExitListener();

    }

    @Override
    protected void onStart() {
        super.onStart();
        startEnterAnimation(dismissOnExit);
        Log.e("onStart", "yes");
    }

    /**
     * The setters return this so they can be chained before show().
     */
    public VideoInterstitialDialog setDismissOnExit(boolean dismissOnExit) {
        this.dismissOnExit = dismissOnExit;
        return this;
    }

    public VideoInterstitialDialog setCloseListener(VideoCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public interface VideoCloseListener {
        void onClose();
    }

    /**
     * Registers this dialog as a cache listener for the entry's video URL and stores the proxy's
     * local URL in the static videoPath. bindContent later plays that path, so playback goes
     * through the HttpProxyCacheServer from KxApp.
     */
    public void loadVideo(Context context, int index) {

        HttpProxyCacheServer proxy = KxApp.getProxy(context);
        proxy.registerCacheListener(this, AdsManager.adList.get(index).getVideoUrl());
        videoPath = proxy.getProxyUrl(AdsManager.adList.get(index).getVideoUrl());
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }
}
