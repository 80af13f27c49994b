/*
 * Builds a one-line text for a ConversionsVariant: each part's weight in grams, then a total in
 * ml, then the builder name with its strengths when present.
 */
package app.conversion;

import com.alvania.koleston.data.model.realm.conversions.Conversion;
import com.alvania.koleston.data.model.realm.conversions.ConversionsVariant;

public final class ConversionSummary {

  public static final Companion Companion = new Companion();

  private final ConversionsVariant variant;
  private final String builderName;

  public ConversionSummary(ConversionsVariant variant, String builderName) {
    this.variant = variant;
    this.builderName = builderName;
  }

  private final String buildName() {
    StringBuilder builder = new StringBuilder();
    builder.append(builderName);
    if (variant.getBuilderStrengths() != null) {
      builder.append(" ");
      builder.append(variant.getBuilderStrengths());
    }
    String s = builder.toString();
    return s;
  }

  private final String buildQuantities() {
    StringBuilder builder = new StringBuilder();
    float oxWeight = 0.0F;
    int multi = 0;
    for (Conversion part : variant.getVariant()) {
      // A part's weight is quantityWeight times quantity; for example, 2.5 × 20 gives 50, written
      // as "50g + ".
      float weight = part.getQuantityWeight() * part.getQuantity().floatValue();
      oxWeight = oxWeight + weight;
      multi = Math.max(multi, part.getBuilderMultiplier().intValue());
      builder.append(NumberFormatter.formatNumber(weight));
      builder.append("g");
      builder.append(" + ");
    }
    // The weight sum is scaled by the largest multiplier. Parts of 50g and 10g with multipliers 1
    // and 2 give 60 × 2 = 120, so the text is "50g + 10g + 120ml". With no parts, multi stays 0
    // and the text is just "0ml".
    float oxProduct = oxWeight * multi;
    String string =
        builder.append(NumberFormatter.formatNumber(oxProduct)).append("ml").toString();
    return string;
  }

  private final String quantitiesText() {
    return buildQuantities();
  }

  public final String describe() {
    return quantitiesText()
        + " "
        + buildName();
  }

  public static final class Companion {
    private Companion() {}
  }
}
