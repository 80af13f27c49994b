/*
 * Draws the title bar that every screen shares and switches its parts on and off. A ToolbarStyle
 * is built by one of its factories, adjusted with its chained setters and applied through
 * setToolbarStyle. That call sets both buttons and the title icon, then resets the title to an
 * empty text, which also hides the spinner. So showItems has to run after the style is applied, or
 * the spinner is hidden again. The two click handlers reach the hosting screen by casting the
 * view's context to the activity type each one needs.
 */
package com.alvania.koleston.custom_views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;

import java.util.List;

/**
 * The screens' title bar: a back button, the title or a spinner of titles, and a settings button.
 * Which of them show is set by a ToolbarStyle.
 */
public class CustomToolbar extends FrameLayout {
    TextView tvTitle;
    Spinner spDynamicTitle;
    View btnLeft;
    View btnSettings;

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view before bind, so its child views already exist when
        // they are looked up.
        inflate(context, R.layout.layout_custom_toolbar, this);
        ButterKnife.bind(this);
    }

    public void setToolbarStyle(ToolbarStyle style) {
        showBackButton(style.backButton);
        showSettingsButton(style.menu);
        // The icon goes to the left of the title text; 0 leaves a side without a drawable, so a
        // style without logo clears any icon set before.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(style.logo ? R.drawable.ic_wella : 0, 0, 0, 0);
        setToolbarTitle("");
    }

    public void setToolbarTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(VISIBLE);
        spDynamicTitle.setVisibility(GONE);
    }

    /**
     * The spinner takes the title's place.
     */
    public void showItems(List<String> items, int position) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDynamicTitle.setAdapter(adapter);
        spDynamicTitle.setSelection(position);
        spDynamicTitle.setVisibility(VISIBLE);
        tvTitle.setVisibility(GONE);
    }

    public void showBackButton(boolean visible) {
        btnLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showSettingsButton(boolean visible) {
        btnSettings.setVisibility(visible ? VISIBLE : GONE);
    }

    void onBtnLeftClick() {
        ((Activity) getContext()).onBackPressed();
    }

    void onBtnSettingsClick() {
        SettingsMainActivity.startWithMarketLock((BaseActivity) getContext(), false);
    }

    /**
     * What the toolbar shows: create() has the back and settings buttons, defaultStyle() neither.
     */
    public static class ToolbarStyle {
        private boolean backButton;
        private boolean logo;
        private boolean menu;

        /**
         * logo is not a constructor argument, so every factory starts with it false until
         * withLogo(true) is called.
         */
        private ToolbarStyle(boolean backButton, boolean menu) {
            this.backButton = backButton;
            this.menu = menu;
        }

        public static ToolbarStyle create() {
            return new ToolbarStyle(true, true);
        }

        /**
         * Both settings panes are on screen, so there is nothing to go back to.
         */
        public static ToolbarStyle createForMultiscreen() {
            return new ToolbarStyle(false, true);
        }

        public static ToolbarStyle defaultStyle() {
            return new ToolbarStyle(false, false);
        }

        /**
         * The with and show setters change this instance and return it, so calls chain; each
         * factory makes a new instance, so two screens never share one.
         */
        public ToolbarStyle withBackButton(boolean backButton) {
            this.backButton = backButton;
            return this;
        }

        public ToolbarStyle withLogo(boolean logo) {
            this.logo = logo;
            return this;
        }

        public ToolbarStyle showMenu(boolean menu) {
            this.menu = menu;
            return this;
        }
    }
}
