/*
 * Matches suggestions against typed text on Filter's worker thread and hands the result list to a
 * listener on the UI thread. A cheap gate runs first: the text must be non-blank and either start
 * with a colon or be a prefix of some lowercased title. Text that passes then keeps each
 * suggestion whose title or subtitle starts with it, ignoring case.
 */
package app.search;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class SuggestionFilter extends Filter {

    interface ResultListener {
        void onResults(ArrayList<Suggestion> results);
    }

    private ArrayList<Suggestion> suggestions;
    private List<String> keywords;
    private ResultListener listener;

    SuggestionFilter(ArrayList<Suggestion> availableSuggestions, ResultListener resultListener) {
        suggestions = availableSuggestions;
        keywords = Suggestion.lowerCaseTitles(availableSuggestions);
        listener = resultListener;
    }

    private boolean matchesPrefix(String typed) {
        for (String keyword : keywords) { if (keyword.startsWith(typed.toLowerCase())) return true; }

        return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Example: with the title "Maps" and the subtitle "navigation", typing "nav" fails the
        // gate, because only titles are checked there, and yields nothing.
        if (constraint == null || constraint.toString().trim().equals("") || !(constraint.toString().startsWith(":") || matchesPrefix(constraint.toString()))) return new FilterResults();

        ArrayList<Suggestion> collectedSuggestions = new ArrayList<>();

        for (Suggestion suggestion : suggestions) {
            if (suggestion.getSubtitle().toLowerCase().startsWith(constraint.toString().toLowerCase())
                    || suggestion.getTitle().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                collectedSuggestions.add(suggestion);
        }

        FilterResults filteredSuggestions = new FilterResults();
        filteredSuggestions.values = collectedSuggestions;
        filteredSuggestions.count = collectedSuggestions.size();

        return filteredSuggestions;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // An empty FilterResults has count 0, so a rejected query still sends an empty list and
        // the adapter clears.
        if (results != null && results.count > 0) {
            ArrayList<Suggestion> filteredSuggestions = (ArrayList<Suggestion>) results.values;
            listener.onResults(filteredSuggestions);
        } else {
            listener.onResults(new ArrayList<Suggestion>());
        }
    }
}
