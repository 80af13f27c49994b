/*
 * Radio-style grid of option buttons. setButtons inflates one CheckableLinearLayout per
 * FilterOption into rows of columnCount, and onMeasure sizes every button from the measured width.
 * A click checks that button alone and reports its index to the listener.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvania.koleston.R;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

import filters.FilterOption;

public class FilterRadioGroup extends LinearLayout {
    /**
     * Width from the last onMeasure, which layoutButtons divides among the columns.
     */
    private int parentWidth;

    private List<LinearLayout> rows = new ArrayList<>();
    /**
     * Same order as buttons, so list position equals option index.
     */
    private List<CheckableLinearLayout> radioButtons = new ArrayList<>();

    private FilterOption[] buttons;
    private SelectionListener listener;
    private int columnCount;

    private int maxButtonWidth;

    public FilterRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void layoutButtons() {
        // Example: 7 buttons and 3 columns give 3 rows. A width of 900 then gives buttonWidth 300
        // (the width shared by a row's columns), capped by maxButtonWidth unless that is -1.
        int rowCount = (int) Math.ceil((double) buttons.length / columnCount);
        int buttonWidth = parentWidth / columnCount;
        if (maxButtonWidth != -1 && buttonWidth > maxButtonWidth) {
            buttonWidth = maxButtonWidth;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, LayoutParams.WRAP_CONTENT);

        // One LayoutParams instance is shared by all buttons, giving each the same width.
        Stream.of(radioButtons).forEach(b -> applyParams(layoutParams, b));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure, because the measured width is set only then.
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

    /**
     * Replaces the buttons: one inflated from buttonLayout (a CheckableLinearLayout with tv_name
     * and iv_img) per option, columnCount to a row, none checked. maxButtonWidth -1 means no cap.
     */
    public void setButtons(FilterOption[] buttons, int buttonLayout, int columnCount, int maxButtonWidth) {
        this.buttons = buttons;
        this.columnCount = columnCount;
        this.maxButtonWidth = maxButtonWidth;
        removeAllViews();
        rows.clear();
        radioButtons.clear();
        for (int i = 0; i < buttons.length; i++) {
            // Example: with 7 buttons and 3 columns, rows start at i = 0, 3 and 6. A columnCount
            // of 0 throws ArithmeticException here.
            if (i % columnCount == 0) {
                LinearLayout row = new LinearLayout(getContext());
                rows.add(row);
                addView(row);
            }
            LinearLayout row = rows.get(rows.size() - 1);
            CheckableLinearLayout button = (CheckableLinearLayout) LayoutInflater.from(getContext()).inflate(buttonLayout, row, false);
            // Binds the button's own @BindView fields, which its setChecked may use, so it must
            // come before setChecked(false).
            ButterKnife.bind(button);
            ((TextView) button.findViewById(R.id.tv_name)).setText(buttons[i].getName());
            ((ImageView) button.findViewById(R.id.iv_img)).setImageResource(buttons[i].getImageRes());
            button.setChecked(false);
            // Copied into a local so the lambda captures this iteration's index.
            int index = i;
            button.setOnClickListener(v -> select(index));
            radioButtons.add(button);
            row.addView(button);
        }
    }

    /**
     * Checks the button at index alone; -1 leaves none checked.
     */
    public void setCheckedIndex(int index) {
        // Any index outside the list, not just -1, leaves every button unchecked.
        for (int i = 0; i < radioButtons.size(); i++) {
            radioButtons.get(i).setChecked(i == index);
        }
    }

    private void select(int index) {
        setCheckedIndex(index);
        // setListener must be called before a button is clicked.
        listener.onSelected(index);
    }

    public interface SelectionListener {
        void onSelected(int index);
    }
}
