/*
 * Radio button that can take its button tint from the theme. The constructor reads the styled
 * attributes through a theme overlay, applies an explicit buttonTint at once and only records
 * useMaterialThemeColors. The theme tint is applied on attach or through the setter. The
 * theme-derived ColorStateList is built lazily from four enabled/checked rows and kept in a field.
 */
package ui.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.R;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;

public class MaterialRadioButton extends AppCompatRadioButton {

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

  /**
   * Fallback style used both when wrapping the context and when reading attributes, for values
   * that neither the XML nor the theme attribute supplies.
   */
  private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

  /**
   * Set from XML in the constructor and by the setter; onAttachedToWindow acts on it.
   */
  private boolean useMaterialThemeColors;

  /**
   * Null until getMaterialThemeColorsTintList first runs, then reused by every later call.
   */
  private ColorStateList materialThemeColorsTintList;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    // Uses the theme's radioButtonStyle attribute as the default style.
    this(context, attrs, R.attr.radioButtonStyle);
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
      int defaultColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int disabledColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
      // primaryColor is read from colorSurface and is the base that every row is layered over.
      // disabledColor, read from colorOnSurface, also tints the enabled unchecked row.
      int primaryColor = MaterialColors.getColor(this, R.attr.colorSurface);

      // MaterialColors.layer draws the second color at the given alpha over the first, so at 1f an
      // opaque colorControlActivated hides the surface entirely.
      colors[0] = MaterialColors.layer(primaryColor, defaultColor, 1f);
      colors[1] = MaterialColors.layer(primaryColor, disabledColor, 0.54f);
      colors[2] = MaterialColors.layer(primaryColor, disabledColor, 0.38f);
      colors[3] = MaterialColors.layer(primaryColor, disabledColor, 0.38f);

      materialThemeColorsTintList = new ColorStateList(states, colors);
    }

    return materialThemeColorsTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The constructor only records the flag, so the theme tint is first applied here. It is
    // applied only when CompoundButtonCompat.getButtonTintList(this) returns null.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      // A buttonTint from XML makes the tint list non-null in the constructor, so an explicit tint
      // is kept here rather than replaced.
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
      // This replaces any current tint, including one set from XML buttonTint.
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // This clears any tint, including one set from XML buttonTint.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }

  public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    // The context is wrapped with the theme overlay before super, so getContext() below returns
    // the wrapped context.
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

    // This is the wrapped context, so attributes and colors resolve against the overlay theme.
    Context context2 = getContext();

    TypedArray attributes =
        com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(
            context2, attrs, R.styleable.MaterialRadioButton, defStyleAttr, DEF_STYLE_RES);

    // An explicit buttonTint is applied right away, before any theme tint could be.
    if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          MaterialResources.getColorStateList(
              context2,
              attributes,
              R.styleable.MaterialRadioButton_buttonTint));
    }
    // Only stores the flag; no tint is applied here.
    useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

    // Every attribute read must happen before the recycle.
    attributes.recycle();
  }
}
