/*
 * Layout that inflates its own progress bar, value text and caption and shows a completion
 * percentage.
 */
package com.alvania.koleston.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvania.koleston.R;

import app.util.StringResources;

public class LoadingProgressLayout extends ConstraintLayout {
    @BindView(R.id.tv_caption)
    TextView tvCaption;
    @BindView(R.id.pb_completion)
    ProgressBar progressBar;
    @BindView(R.id.tv_value)
    TextView tvProgress;

    public LoadingProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating and binding in the constructor makes the child views ready before any
        // setProgress call.
        bindViews();
    }

    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // %% prints a literal percent sign, so 45 shows as "45%". The format uses the default
        // locale, hence the lint suppression.
        tvProgress.setText(String.format("%1$d%%", progress));
        // The caption is set on every call, not just once.
        tvCaption.setText(StringResources.getString(getContext(), R.string.progress_indicator_caption));
    }

    public void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_progress_info, this, true);

        ButterKnife.bind(this);
    }
}
