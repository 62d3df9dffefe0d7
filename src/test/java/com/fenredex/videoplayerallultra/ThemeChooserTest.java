/*
 * Checks the theme chooser opened from MainActivity's menu. Tapping a row moves the single check
 * mark to it, and the dialog's positive button keeps the choice. A new MainActivity then paints
 * its action bar in the chosen colour and opens the chooser with that row still checked.
 */
package com.fenredex.videoplayerallultra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ThemeChooserTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Choosing a theme moves the check; it is kept when MainActivity opens again, whose bar takes its colour. */
    @Test
    public void chosenThemeIsCheckedKeptAndColoursTheBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView themes = openChooser(activity);
        assertEquals(0, checkedRow(themes));
        themes.getChildAt(2).performClick();
        TestSupport.idle();
        // Row 2 is the row that, once confirmed, gives the theme_green bar colour checked below.
        assertEquals(2, checkedRow(themes));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The action bar container has no public getter for its background, so the private
        // mBackground field is read by reflection and expected to be a ColorDrawable.
        Object bar = ReflectionHelpers.getField(again.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(ContextCompat.getColor(again, R.color.theme_green), ((ColorDrawable) bar).getColor());
        assertEquals(2, checkedRow(openChooser(again)));
    }

    private static RecyclerView openChooser(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_theme);
        TestSupport.idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerThemes);
    }

    /**
     * Returns the index of the only row whose btn_choice is visible, -1 when none is visible, and
     * -2 when more than one is. For example, rows 0 and 2 visible gives 0 and then -2.
     */
    private static int checkedRow(RecyclerView themes) {
        int checked = -1;
        for (int i = 0; i < themes.getChildCount(); i++) {
            if (themes.getChildAt(i).findViewById(R.id.btn_choice).getVisibility() == View.VISIBLE) {
                checked = checked == -1 ? i : -2;
            }
        }
        return checked;
    }
}
