/*
 * Filters the country code adapter each time the query text changes and when it is submitted,
 * building a fresh CountryCodeFilter every time. Returning false leaves the SearchView's default
 * handling in place.
 */
package app.support.ui;

import android.widget.SearchView;

import app.editor.adapter.CountryCodeAdapter;
import app.editor.filter.CountryCodeFilter;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final CountryCodeAdapter adapter;

    public SearchQueryListener(CountryCodeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        new CountryCodeFilter(this.adapter).filter(query);
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        new CountryCodeFilter(this.adapter).filter(newText);
        return false;
    }
}
