/*
 * Storage contract for cached brands, countries, per-country colors, filters and the user's
 * selected color ids. Lookups that may find nothing return Optional, while the list getters return
 * the stored entries directly. Save methods take network response models and persist them for
 * later loads.
 */
package app.repository;

import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.WellaBrand;
import com.alvania.koleston.data.model.realm.CachedFilter;
import com.alvania.koleston.data.model.realm.ColorInfo;

import java.util.List;

import com.annimon.stream.Optional;

public interface BrandRepository {

	Optional<WellaBrand> loadBrand(String id);

	void saveSelectedColors(List<String> colorIds);

	void saveCountryColors(CountryColorsResponse colors, String countryCode);

	List<String> getSelectedColorIds();

	List<CountryResponse> getCountries();

	ColorInfo getColorInfo(String colorId);

	Optional<CountryColorsResponse> loadCountryColors(String countryCode);

	Optional<List<CachedFilter>> loadFilters(String brandId);

	List<WellaBrand> getBrands();

	void saveCountries(List<CountryResponse> countryResponses);
}
