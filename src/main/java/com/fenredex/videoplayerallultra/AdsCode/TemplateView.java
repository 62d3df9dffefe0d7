/*
 * Builds a fixed vertical stack of icon, headline, body and call-to-action button in code, without
 * a layout file, and fills it from an AdMob UnifiedNativeAd. setNativeAd only writes the texts and
 * the icon, and setStyles only changes looks, so the two can be called in either order and called
 * again on the same view. Every style value goes through one shared helper, which applies a value
 * only when it is set.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows an AdMob native ad: icon, headline, body and call to action, stacked. setStyles changes
 * only what the AdStyle sets.
 */
public class TemplateView extends LinearLayout {
    ImageView iconView;
    TextView headlineView;
    TextView bodyView;
    Button callToActionView;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The square icon is 48 dp turned into pixels, so a density of 2.0 gives 96 × 96 px; the
        // cast drops any fraction.
        int iconSize = (int) (48 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        headlineView = new TextView(context);
        headlineView.setTextColor(Color.BLACK);
        headlineView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(headlineView);
        bodyView = new TextView(context);
        bodyView.setTextColor(Color.DKGRAY);
        addView(bodyView);
        callToActionView = new Button(context);
        addView(callToActionView);
    }

    /**
     * Header styles the headline, body the body, button and then cta the call to action, and
     * footer the background. Unset values (null, 0) are skipped.
     */
    public void setStyles(AdStyle styles) {
        if (styles.getFooterBackground() != null) {
            setBackground(styles.getFooterBackground());
        }
        style(headlineView, styles.getHeaderBackground(), styles.getHeaderSize(), styles.getHeaderFont(), styles.getHeaderColor());
        style(bodyView, styles.getBodyBackground(), styles.getBodySize(), styles.getBodyFont(), styles.getBodyColor());
        // The button values and the cta values land on the same view, and cta goes second, so
        // where both set a value the cta one wins.
        style(callToActionView, styles.getButtonBackground(), styles.getButtonSize(), styles.getButtonFont(), styles.getButtonColor());
        style(callToActionView, styles.getCtaBackground(), styles.getCtaSize(), styles.getCtaFont(), styles.getCtaColor());
    }

    /**
     * Takes a TextView so it also serves the Button, which extends TextView; the size is in sp,
     * the default unit of setTextSize(float).
     */
    private static void style(TextView view, ColorDrawable background, float size, Typeface font, int color) {
        if (background != null) {
            view.setBackground(background);
        }
        if (size > 0) {
            view.setTextSize(size);
        }
        if (font != null) {
            view.setTypeface(font);
        }
        // 0 counts as unset here, so a colour whose int value is 0 is never applied.
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon hides the view so no empty square is left; the else branch shows it again
        // when the same view is reused for an ad that has an icon.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
    }
}
