/*
 * Shows suggestions in a dropdown and narrows them as the user types. getFilter builds a
 * SuggestionFilter over the snapshot taken at construction. Its callback clears the adapter and
 * adds the filtered entries, so each filtering pass shows only entries from that snapshot. getView
 * fills a recycled or newly inflated row from each entry.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SuggestionAdapter extends ArrayAdapter<Suggestion> {

    private ArrayList<Suggestion> suggestions;
    private ArrayList<Suggestion> allSuggestions;

    public SuggestionAdapter(Context context, ArrayList<Suggestion> suggestion) {
        super(context, 0, suggestion);
        this.suggestions = suggestion;
        // Copied so that clearing the shown list during filtering never empties the source the
        // filter searches.
        allSuggestions = new ArrayList<>(suggestion);
    }

    @Override
    public Suggestion getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call, so its lowercased title keywords reflect
        // allSuggestions at that moment.
        return new SuggestionFilter(allSuggestions, new SuggestionFilter.ResultListener() {
            @Override
            public void onResults(ArrayList<Suggestion> results) {
                clear();
                addAll(results);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Suggestion item = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_searchitem, parent, false);
        }

        View dropdownDivider = convertView.findViewById(ViewIds.view_border);
        // Rows are recycled, so the divider must be set both ways: visible only on the first row.
        if (position == 0) {
            dropdownDivider.setVisibility(View.VISIBLE);
        } else {
            dropdownDivider.setVisibility(View.GONE);
        }

        ((TextView) convertView.findViewById(ViewIds.textview_title)).setText(item.getTitle());

        ImageView i = (ImageView) convertView.findViewById(ViewIds.imageview_icon);
        if (item.getIcon() == null) {
            // Without an icon, type 0 gets the history icon and any other type gets the search
            // icon.
            if (item.getType() != 0) {
                i.setImageResource(DrawableIds.ic_search_black);
            } else {
                i.setImageResource(DrawableIds.ic_history_black);
            }
        } else {
            i.setImageDrawable(item.getIcon());
        }

        return convertView;
    }


}
