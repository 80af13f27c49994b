/*
 * Selects which of a shade's conversion variants can be shown. A variant is kept only if every
 * conversion in it has color info in the repository, and the kept variants are wrapped together
 * with the counterpart's full name. Null means there is nothing to show, both when the shade has
 * no conversions and when every variant is filtered out.
 */
package app.usecase;

import com.alvania.koleston.data.model.conversion_guide.ConversionResults;
import com.alvania.koleston.data.model.realm.conversions.Conversion;
import com.alvania.koleston.data.model.realm.conversions.ConversionsVariant;
import com.alvania.koleston.data.model.realm.conversions.Shade;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.repository.KolestonRepository;

public final class GetOurConversionsForCounterpartShadeUseCase {

    private final KolestonRepository dataManager;

    public GetOurConversionsForCounterpartShadeUseCase(KolestonRepository dataManager) {
        this.dataManager = dataManager;
    }

    public ConversionResults getConversionsForCounterpart(Shade shade, String counterpartFullName) {
        if (shade.hasNoConversions()) return null;

        List<ConversionsVariant> filteredVariants = new ArrayList<>();
        for (ConversionsVariant variant : shade.getConversions()) {
            boolean isValidVariant = true;
            // The loop keeps checking after a miss. The outcome is the same either way, because
            // one missing color is enough to exclude the variant.
            for (Conversion conversion : variant.getVariant()) {
                if (dataManager.getColorInfo(conversion.getColorId()) == null) {
                    isValidVariant = false;
                }
            }
            if (isValidVariant) {
                filteredVariants.add(variant);
            }
        }

        if (filteredVariants.isEmpty()) return null;

        return new ConversionResults(filteredVariants, counterpartFullName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetOurConversionsForCounterpartShadeUseCase)) {
            return false;
        }
        GetOurConversionsForCounterpartShadeUseCase other = (GetOurConversionsForCounterpartShadeUseCase) o;
        // Identity depends on the repository alone, as it is the only state.
        return Objects.equals(dataManager, other.dataManager);
    }

    @Override
    public int hashCode() {
        return dataManager.hashCode();
    }

    @Override
    public String toString() {
        return "GetOurConversionsForCounterpartShadeUseCase(dataManager=" + dataManager + ")";
    }
}
