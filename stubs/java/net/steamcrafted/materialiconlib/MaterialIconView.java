/*
 * Stand-in for MaterialIconView (net.steamcrafted.materialiconlib), which no package registry
 * serves here. Own code written from the app's calls: an ImageView showing a plain circle.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon view. Without an image of its own it shows a grey circle; setColor tints it.
 */
public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context) {
        this(context, null);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            circle.setIntrinsicWidth(size);
            circle.setIntrinsicHeight(size);
            circle.getPaint().setColor(Color.GRAY);
            setImageDrawable(circle);
        }
    }

    public void setColor(int color) {
        setColorFilter(color);
    }
}
