/*
 * Builds a bottom bar of three equal-weight menu buttons for shade chart, education and
 * conversion, and turns their taps into listener callbacks. Each button is tagged with a
 * class-wide id, and onClick tells the buttons apart by that id alone. Shade and conversion taps
 * move the highlight so that exactly one of those two buttons is active, and store the selection
 * in menuState as 0 or 2 before the listener is told. Education taps only notify. setMenuState
 * changes the highlight without notifying, while notifyShadeSelected and selectShade highlight and
 * notify.
 */
package com.alvania.koleston.custom_views.bottom_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alvania.koleston.R;

import app.util.ViewIds;

import com.annimon.stream.Optional;

public class BottomMenuLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Assigned once when the class loads, so the buttons of every instance carry these same three
     * ids.
     */
    public static final int shadeButtonId = ViewIds.newViewId();
    public static final int educationButtonId = ViewIds.newViewId();
    public static final int conversionButtonId = ViewIds.newViewId();
    /**
     * Holds the last value passed to setButtonsState, which is 0 for shade or 2 for conversion. It
     * is Java's default 0 until the first selection, even though no button has been styled yet.
     */
    private int menuState;
    private MenuButtonLayout shadeButton;
    private MenuButtonLayout educationButton;
    private MenuButtonLayout conversionButton;
    /**
     * Empty until setListener is called. Every callback goes through ifPresent, so taps before
     * that only move the highlight.
     */
    private Optional<BottomMenuListener> listener = Optional.empty();

    public BottomMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButtons();
    }

    private void initButtons() {
        // The icons in these models are only the starting backgrounds. No setEnabling call happens
        // here, so no button gets its active or inactive colour and size until a state is
        // selected.
        model.ButtonModel shadeButtonModel =
                new model.ButtonModel(R.drawable.ic_bm_shade_chart_enabled,
                        R.string.bottom_menu_shade_btn);
        model.ButtonModel educationButtonModel =
                new model.ButtonModel(R.drawable.ic_book_inactive,
                        R.string.bottom_menu_education_btn);
        model.ButtonModel converationButtonModel =
                new model.ButtonModel(R.drawable.ic_bm_conversion_disabled,
                        R.string.bottom_menu_conv_btn);

        shadeButton = new MenuButtonLayout(getContext(), shadeButtonModel);
        shadeButton.setId(shadeButtonId);
        educationButton = new MenuButtonLayout(getContext(), educationButtonModel);
        educationButton.setId(educationButtonId);
        conversionButton = new MenuButtonLayout(getContext(), converationButtonModel);
        conversionButton.setId(conversionButtonId);

        // One params object is shared by all three buttons, so changing it later changes every
        // button. A weight of 1 each splits the bar's length into equal thirds.
        LayoutParams marginsForButtons = getLayoutParamsForButtons();
        shadeButton.setLayoutParams(marginsForButtons);
        educationButton.setLayoutParams(marginsForButtons);
        conversionButton.setLayoutParams(marginsForButtons);

        // The order of the addView calls fixes the on-screen order of the buttons.
        addView(shadeButton);
        addView(educationButton);
        addView(conversionButton);
        shadeButton.setOnClickListener(this);
        educationButton.setOnClickListener(this);
        conversionButton.setOnClickListener(this);
    }

    /**
     * Both callers pass exactly one true flag, which keeps a single button styled active. The
     * education button is always passed false.
     */
    private void setButtonsState(boolean shadeBtn, boolean educationBtn, boolean conversionBtn, int menuState) {
        this.menuState = menuState;
        shadeButton.setEnabling(shadeBtn);
        educationButton.setEnabling(educationBtn);
        conversionButton.setEnabling(conversionBtn);
    }

    private LayoutParams getLayoutParamsForButtons() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        return lp;
    }

    // 0 selects the shade chart, 2 the conversion; any other state leaves the buttons unchanged
    public void setMenuState(int menuState) {
        switch (menuState) {
            case 0:
                selectShadeState();
                break;
            case 2:
                selectConversionState();
                break;
        }
    }

    /**
     * Highlights the shade button first and then notifies, so the listener already sees menuState
     * 0 when it reads it.
     */
    public void notifyShadeSelected(){
        selectShadeState();
        listener.ifPresent(BottomMenuListener::onShadeClicked);
    }

    @Override
    public void onClick(View v) {
        // A view with any other id, for example a child that got its own click listener, is
        // ignored.
        int viewId = v.getId();
        if (viewId == shadeButtonId) {
            notifyShadeSelected();
        } else if (viewId == educationButtonId) {
            // No state change here: the highlight and menuState keep whatever the last shade or
            // conversion selection set.
            listener.ifPresent(BottomMenuListener::onEducationClicked);
        } else if (viewId == conversionButtonId) {
            selectConversionState();
            listener.ifPresent(BottomMenuListener::onConversionClicked);
        }
    }


    private void selectConversionState() {
        setButtonsState(false, false, true, 2);
    }

    private void selectShadeState() {
        setButtonsState(true, false, false, 0);
    }

    /**
     * Unlike setMenuState(0), this also fires onShadeClicked.
     */
    public void selectShade() {
        notifyShadeSelected();
    }

    public int getMenuState() {
        return menuState;
    }

    public void setListener(BottomMenuListener listener) {
        this.listener = Optional.of(listener);
    }

    /**
     * The callbacks carry no arguments, so an implementer that needs the current selection reads
     * getMenuState.
     */
    public interface BottomMenuListener {
        void onShadeClicked();

        void onEducationClicked();

        void onConversionClicked();

        void onEmptyEvent();
    }
}
