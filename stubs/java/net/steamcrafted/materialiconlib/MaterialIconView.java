/*
 * Stand-in for MaterialIconView (net.steamcrafted.materialiconlib), which no package registry
 * serves here. Own code written from the app's calls: an ImageView that setColor tints.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon view; setColor tints its image.
 */
public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setColorFilter(color);
    }
}
