/*
 * Holds read-only styling values for a native ad's header, body, button, call-to-action and
 * footer: background drawables, text sizes, typefaces and colour ints, each exposed through a
 * plain getter. The nested Holder builds one AdStyle in its constructor and keeps handing back
 * that same object.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Grouped by ad section. Sizes are floats, colours are packed ints, and backgrounds are
 * ColorDrawable objects that callers share rather than copies.
 */
public class AdStyle {
    private ColorDrawable headerBackground;
    private float headerSize;
    private Typeface headerFont;
    private int headerColor;
    private ColorDrawable footerBackground;
    private ColorDrawable bodyBackground;
    private float bodySize;
    private Typeface bodyFont;
    private int bodyColor;
    private ColorDrawable buttonBackground;
    private float buttonSize;
    private Typeface buttonFont;
    private int buttonColor;
    private ColorDrawable ctaBackground;
    private float ctaSize;
    private Typeface ctaFont;
    private int ctaColor;


    public ColorDrawable getHeaderBackground() {
        return headerBackground;
    }


    public float getHeaderSize() {
        return headerSize;
    }


    public Typeface getHeaderFont() {
        return headerFont;
    }


    public int getHeaderColor() {
        return headerColor;
    }


    public ColorDrawable getFooterBackground() {
        return footerBackground;
    }


    public ColorDrawable getBodyBackground() {
        return bodyBackground;
    }


    public float getBodySize() {
        return bodySize;
    }


    public Typeface getBodyFont() {
        return bodyFont;
    }


    public int getBodyColor() {
        return bodyColor;
    }


    public ColorDrawable getButtonBackground() {
        return buttonBackground;
    }


    public float getButtonSize() {
        return buttonSize;
    }


    public Typeface getButtonFont() {
        return buttonFont;
    }


    public int getButtonColor() {
        return buttonColor;
    }


    public ColorDrawable getCtaBackground() {
        return ctaBackground;
    }


    public float getCtaSize() {
        return ctaSize;
    }


    public Typeface getCtaFont() {
        return ctaFont;
    }


    public int getCtaColor() {
        return ctaColor;
    }


    /**
     * Each Holder owns its own AdStyle, so two Holders give two separate instances, while repeated
     * getInstance calls on one Holder return the same object.
     */
    public static class Holder {
        private AdStyle instance ;

        public Holder() {
            instance = new AdStyle();
        }

        public AdStyle getInstance() {
            return instance;
        }
    }

}
