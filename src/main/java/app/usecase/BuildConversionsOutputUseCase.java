/*
 * Turns the conversion variants of a ConversionResults into display rows. For each variant it
 * looks up the brand of the variant's first conversion, writes a formula summary, adds one shade
 * entry per conversion from the stored color info, and sets captions. buildResults keeps its
 * argument in a field that the helpers read for the counterpart shade name, so the helpers always
 * work from the most recent call. A variant with any unknown color is dropped, and only the
 * variant at index 0 gets the leading description.
 */
package app.usecase;

import android.content.res.Resources;

import app.conversion.ConversionSummary;
import app.repository.KolestonRepository;

import com.alvania.koleston.R;
import com.alvania.koleston.data.model.conversion_guide.ConversionBrand;
import com.alvania.koleston.data.model.conversion_guide.ConversionResults;
import com.alvania.koleston.data.model.conversions.ResultWrapper;
import com.alvania.koleston.data.model.conversions.ShadeInfo;
import com.alvania.koleston.data.model.realm.ColorInfo;
import com.alvania.koleston.data.model.realm.conversions.Conversion;
import com.alvania.koleston.data.model.realm.conversions.ConversionsVariant;
import com.alvania.koleston.data.model.realm.conversions.Particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BuildConversionsOutputUseCase {

    private final Resources resources;
    private final KolestonRepository dataManager;

    /**
     * Set by each buildResults call and read by buildResult and buildDescription for the
     * counterpart shade's full name; it is null before the first call.
     */
    private ConversionResults conversions;

    public BuildConversionsOutputUseCase(KolestonRepository dataManager, Resources resources) {
        this.dataManager = dataManager;
        this.resources = resources;
    }

    public List<ResultWrapper> buildResults(ConversionResults conversions) {
        this.conversions = conversions;
        List<ResultWrapper> results = new ArrayList<>();

        // The index is needed only to flag the first variant. A variant that builds to null is
        // skipped, so the output can be shorter than the input, and if variant 0 is dropped, no
        // kept row carries the leading text.
        for (int i = 0, size = conversions.getVariants().size(); i < size; i++) {
            ConversionsVariant variant = conversions.getVariants().get(i);
            ResultWrapper result = buildResult(variant, i == 0);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    private ResultWrapper buildResult(ConversionsVariant variant, boolean isFirst) {
        // The brand is taken from the first conversion only, and its name and logo path are then
        // used for every shade in the variant.
        ConversionBrand brand = dataManager.getConversionBrand(variant.getVariant().get(0).getBrandId());

        ResultWrapper result = new ResultWrapper();
        result.setFormula(new ConversionSummary(variant, brand.getBuilderName()).describe());
        for (Conversion particle : variant.getVariant()) {
            ColorInfo shadeColor = dataManager.getColorInfo(particle.getColorId());
            // A single unknown color discards the whole variant, including the shades already
            // added to result.
            if (shadeColor == null) return null;
            ShadeInfo shadeInfo = buildShadeInfo(particle, shadeColor, brand.getLogoPath());
            result.addShade(shadeInfo);
        }

        String desc = buildDescription(brand.getName(), variant, isFirst);
        result.setCaptions(desc, conversions.getCounterpartShadeFullName());
        return result;
    }

    private ShadeInfo buildShadeInfo(Conversion conversion, ColorInfo shadeColor, String brandLocalPath) {
        ShadeInfo shadeInfo = new ShadeInfo(shadeColor);
        // The quantity is narrowed to a float for the particle.
        shadeInfo.setParticle(new Particle(conversion.getColorName(), conversion.getBrandId(), conversion.getQuantity().floatValue()));
        shadeInfo.setDimension(conversion.getDimension());
        shadeInfo.setBrandLogoLocalPath(brandLocalPath);
        return shadeInfo;
    }

    /**
     * priority is true only for variant 0: two or more conversions select the mix text and one
     * selects the single text, formatted with the counterpart name, then the brand name. Other
     * variants choose by count, formatted with the brand name only: 2 gives plus_2, 3 gives
     * plus_3, and any other count, such as 1 or 4, gives plus_1.
     */
    private String buildDescription(String brandName, ConversionsVariant variant, boolean priority) {
        int stringId;
        if (priority) {
            if (variant.getVariant().size() > 1) {
                stringId = R.string.conversion_result__mix_desc;
            } else {
                stringId = R.string.conversion_result__single_desc;
            }
            return String.format(resources.getString(stringId), conversions.getCounterpartShadeFullName(), brandName);
        }

        switch (variant.getVariant().size()) {
            case 2:
                stringId = R.string.conversion_result_and_plus_2;
                break;
            case 3:
                stringId = R.string.conversion_result_and_plus_3;
                break;
            default:
                stringId = R.string.conversion_result_and_plus_1;
        }
        return String.format(resources.getString(stringId), brandName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BuildConversionsOutputUseCase)) {
            return false;
        }
        BuildConversionsOutputUseCase other = (BuildConversionsOutputUseCase) o;
        // Only the two collaborators are compared; the conversions field is ignored, so instances
        // holding different last results still count as equal.
        return Objects.equals(dataManager, other.dataManager) && Objects.equals(resources, other.resources);
    }

    @Override
    public int hashCode() {
        // Unlike equals, which allows nulls through Objects.equals, this throws when either
        // collaborator is null.
        return dataManager.hashCode() * 31 + resources.hashCode();
    }

    @Override
    public String toString() {
        return "BuildConversionsOutputUseCase(dataManager=" + dataManager + ", resources=" + resources + ")";
    }
}
