/*
 * Holds one dropdown entry: a title, a subtitle, an int type and an optional icon, all fixed at
 * construction; toString yields the title.
 */
package app.search;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Suggestion {
    private String title, subtitle;
    private int type;
    private Drawable icon;
    public Suggestion(String title, String subtitle, int type, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.icon = icon;
    }

    /**
     * Keeps input order and duplicates and lowercases with the default locale; SuggestionFilter
     * uses this list for its prefix gate.
     */
    public static List<String> lowerCaseTitles(Collection<Suggestion> all) {
        List<String> lowerCaseTitles = new ArrayList<>();
        for (Suggestion s : all) lowerCaseTitles.add(s.title.toLowerCase());
        return lowerCaseTitles;
    }

    public Drawable getIcon() { return icon; }
    public String getTitle() { return title; }
    public int getType() { return type; }
    public String getSubtitle() { return subtitle; }
    @Override
    public String toString() { return title; }
}
