package ui.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.r_2;
import androidx.core.widget.c_2;

import color.ThemeColors;

import res.Attributes;
import res.Styleables;
import res.Styles;

import theme.ThemeOverlays;

import typed.TypedArrays;

public class MaterialButton extends r_2 {

  /**
   * Row order matters: colors[i] in getMaterialThemeColorsTintList belongs to row i. A negative
   * entry means that state must be absent.
   */
  private static final int[][] ENABLED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  private static final int DEF_STYLE_RES = Styles.defaultWidget;

  private boolean useMaterialThemeColors;

  private ColorStateList materialThemeColorsTintList;

  public MaterialButton(Context context, AttributeSet attrs) {
    this(context, attrs, Attributes.widgetStyle);
  }

  /**
   * Built once and cached, so theme changes after the first call are not reflected. The
   * enabled+checked row gets accentColor at 1f over surfaceColor. Enabled+unchecked gets
   * contentColor at 0.54f. Both disabled rows get contentColor at 0.38f.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeColorsTintList == null) {
      int[][] states = ENABLED_STATES;
      int[] colors = new int[states.length];
      int defaultColor = ThemeColors.getColor(this, Attributes.accentColor);
      int disabledColor = ThemeColors.getColor(this, Attributes.contentColor);
      int primaryColor = ThemeColors.getColor(this, Attributes.surfaceColor);

      colors[0] = ThemeColors.layer(primaryColor, defaultColor, 1f);
      colors[1] = ThemeColors.layer(primaryColor, disabledColor, 0.54f);
      colors[2] = ThemeColors.layer(primaryColor, disabledColor, 0.38f);
      colors[3] = ThemeColors.layer(primaryColor, disabledColor, 0.38f);

      materialThemeColorsTintList = new ColorStateList(states, colors);
    }

    return materialThemeColorsTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The constructor only records the flag, so the theme tint is first applied here. It is
    // applied only when c_2.b(this) returns null.
    if (useMaterialThemeColors && c_2.b(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether the widget should use a tint derived from the current theme colors. If {@code
   * false}, this will remove the tint.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      c_2.c(this, getMaterialThemeColorsTintList());
    } else {
      c_2.c(this, null);
    }
  }

  public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
    // The context is wrapped with the theme overlay before super, so getContext() below returns
    // the wrapped context.
    super(ThemeOverlays.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

    Context context2 = getContext();

    TypedArray attributes =
        com.google.android.material.internal.j_2.h(
            context2, attrs, Styleables.widget, defStyleAttr, DEF_STYLE_RES);

    if (attributes.hasValue(Styleables.widget_tint)) {
      c_2.c(
          this,
          TypedArrays.getColorStateList(
              context2,
              attributes,
              Styleables.widget_tint));
    }
    // Only stores the flag; no tint is applied here.
    useMaterialThemeColors = attributes.getBoolean(Styleables.widget_useMaterialThemeColors, false);

    // Every attribute read must happen before the recycle.
    attributes.recycle();
  }
}
