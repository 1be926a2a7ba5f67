/*
 * Shows the rows of one card, each an AboutItem, in a RecyclerView whose contents come from an
 * AsyncListDiffer fed by setItems. Choosing a layout, creating holders and binding are all
 * delegated to a ViewFactory keyed by each item's view type; the no-argument constructor uses a
 * DefaultViewFactory. onCreateViewHolder records the parent's context, which onBindViewHolder
 * later passes to the factory.
 */
package app.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import factories.DefaultViewFactory;
import factories.ViewFactory;
import holders.AboutViewHolder;
import items.AboutItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AboutItemAdapter extends RecyclerView.Adapter<AboutViewHolder> {
    private final AsyncListDiffer<AboutItem> differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);

    private ViewFactory viewFactory;

    private Context context;

    public static final DiffUtil.ItemCallback<AboutItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<AboutItem>() {
        @Override
        public boolean a(AboutItem oldItem, AboutItem newItem) {
            return oldItem.getKey().equals(newItem.getKey());
        }

        @Override
        public boolean b(AboutItem oldItem, AboutItem newItem) {
            return oldItem.getUuid().equals(newItem.getUuid());
           
        }
    };

    AboutItemAdapter() {
        setHasStableIds(true);
        viewFactory = new DefaultViewFactory();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public long getItemId(int position) {
        // Always return a non-negative value
        return UUID.fromString(differ.getCurrentList().get(position).getUuid())
                .getMostSignificantBits() & Long.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return differ.getCurrentList().get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(AboutViewHolder holder, int position) {
        // Uses the context stored by the last onCreateViewHolder call.
        viewFactory.bindViewHolder(getItemViewType(position), holder,
                differ.getCurrentList().get(position), context);
    }

    @Override
    public AboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        if (!(parent instanceof RecyclerView))
            throw new RuntimeException("Not bound to RecyclerView");

        int layout = viewFactory.getLayoutId(viewType);
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        v.setFocusable(true);

        return viewFactory.createViewHolder(viewType, v);
    }

    /**
     * Clones each item before submitting, as AboutCardAdapter does for cards.
     */
    public void setItems(ArrayList<AboutItem> list) {

        List<AboutItem> cloneList = new ArrayList<>();
        for (AboutItem s : list) {
            cloneList.add(s.clone());
        }

        differ.submitList(cloneList);
    }

    AboutItemAdapter(ViewFactory viewFactory) {
        setHasStableIds(true);
        this.viewFactory = viewFactory;
    }


}
