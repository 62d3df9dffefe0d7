/*
 * Shows theme colour swatches and marks the one whose id matches the stored theme with a visible
 * green check. The constructor reads the saved theme id from SettingsStore. A tap makes that theme
 * the selected one, redraws every swatch and saves the new id. Selection is kept by theme id, not
 * by list position.
 */
package com.fenredex.videoplayerallultra.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.customizeUI.ThemeUtil;
import com.fenredex.videoplayerallultra.kxUtil.SettingsStore;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    Activity activity;
    ArrayList<ThemeUtil> themes = new ArrayList<>();
    SettingsStore themeSettings;
    /**
     * Holds a ThemeUtil id, compared with getId() on each bind; 0 until the constructor loads the
     * saved value.
     */
    int selectedTheme = 0;

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        protected MaterialIconView checkIcon;
        View itemView;
        protected RelativeLayout rootLayout;

        public ThemeViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
            this.checkIcon = (MaterialIconView) view.findViewById(R.id.btn_choice);
        }
    }

    public ThemeAdapter(Activity activity) {
        this.activity = activity;
        this.themeSettings = new SettingsStore(activity);
        this.selectedTheme = this.themeSettings.getThemeId();
    }

    /**
     * Null becomes an empty list. Both paths end with notifyDataSetChanged, so every swatch is
     * rebound.
     */
    public void setThemes(ArrayList<ThemeUtil> newThemes) {
        if (newThemes == null) {
            newThemes = new ArrayList<>();
        }
        // copied first, since the adapter's own list may be passed in
        ArrayList<ThemeUtil> copy = new ArrayList<>(newThemes);
        if (this.themes.size() != 0) {
            this.themes.clear();
            this.themes.addAll(copy);
            notifyDataSetChanged();
            return;
        }
        this.themes.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder themeViewHolder, int i) {
        final ThemeUtil themeUtil = this.themes.get(i);
        // getColor() supplies a colour resource id, which ContextCompat resolves to a colour value
        // for this activity.
        themeViewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(this.activity, themeUtil.getColor()));
        themeViewHolder.checkIcon.setColor(themeUtil.getId() == this.selectedTheme ? Color.GREEN : Color.WHITE);
        // The icon is hidden but keeps its space, so swatches keep the same size.
        themeViewHolder.checkIcon.setVisibility(themeUtil.getId() == this.selectedTheme ? View.VISIBLE : View.INVISIBLE);

        themeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ThemeAdapter.this.selectedTheme = themeUtil.getId();
                // Passing the adapter's own list works because setThemes copies it before
                // clearing. The full rebind moves the check mark from the old swatch to the new
                // one, and the id is saved after the redraw.
                ThemeAdapter.this.setThemes(ThemeAdapter.this.themes);
                ThemeAdapter.this.themeSettings.setThemeId(themeUtil.getId());
            }
        });
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_choice_item, null));
    }
}
