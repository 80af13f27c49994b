package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import w1.e_2;

import filters.FilterOption;

public class FilterRadioGroup extends LinearLayout {
    private int parentWidth;

    private List<LinearLayout> rows = new ArrayList<>();
    private List<CheckableLinearLayout> radioButtons = new ArrayList<>();

    private FilterOption[] buttons;
    private SelectionListener listener;
    private int columnCount;

    private int maxButtonWidth;

    public FilterRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void layoutButtons() {
        // Example: 7 buttons and 3 columns give 3 rows. A width of 900 then gives buttonWidth 300,
        // capped by maxButtonWidth unless that is -1. An empty buttons array makes rowCount 0, and
        // the division throws.
        int rowCount = (int) Math.ceil((double) buttons.length / columnCount);
        int buttonWidth = parentWidth / rowCount;
        if (maxButtonWidth != -1 && buttonWidth > maxButtonWidth) {
            buttonWidth = maxButtonWidth;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, LayoutParams.WRAP_CONTENT);

        // A single LayoutParams instance is shared by every button.
        e_2.j(radioButtons).g(b -> applyParams(layoutParams, b));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so this pass's width is used. Nothing is laid out until
        // buttons is set.
        parentWidth = getMeasuredWidth();
        if (buttons != null) {
            layoutButtons();
        }
    }

    private static void applyParams(LayoutParams layoutParams, CheckableLinearLayout button) {
        button.setLayoutParams(layoutParams);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {

    }
}
