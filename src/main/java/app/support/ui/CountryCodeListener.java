package app.support.ui;

import com.privevel.support.model.CountryCodeData;

/**
 * Called with the country code entry that was selected.
 */
public interface CountryCodeListener {
    void onCountrySelected(CountryCodeData countryCodeData);
}
