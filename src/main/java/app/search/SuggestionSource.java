/*
 * Supplies suggestions for a typed constraint at a given history level.
 */
package app.search;

import java.util.Collection;

public interface SuggestionSource {

    Collection<Suggestion> getSuggestions(int historyLevel, String constraint);
}
