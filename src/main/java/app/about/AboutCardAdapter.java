/*
 * Shows a list of AboutCard objects in a RecyclerView, where each card holds its own nested list.
 * setItems clones the cards and hands them to an AsyncListDiffer, which compares them through
 * DIFF_CALLBACK; getItemCount, getItemId and onBindViewHolder all read the differ's current list.
 * onCreateViewHolder stores the parent's context before building a CardViewHolder, and the
 * holder's constructor and nested-adapter setup read that stored context. Binding styles the card
 * and its title, then installs either the card's own nested adapter or an AboutItemAdapter that
 * uses the one RecycledViewPool this adapter creates.
 */
package app.about;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import resources.R;

import cards.AboutCard;
import factories.ViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AboutCardAdapter extends RecyclerView.Adapter<AboutCardAdapter.CardViewHolder> {
    /**
     * Holds the list that every position lookup reads; setItems is the only code here that
     * replaces it.
     */
    private final AsyncListDiffer<AboutCard> differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);

    public static final DiffUtil.ItemCallback<AboutCard> DIFF_CALLBACK = new DiffUtil.ItemCallback<AboutCard>() {
        @Override
        public boolean a(AboutCard oldItem, AboutCard newItem) {
            boolean equals = oldItem.toString().equals(newItem.toString());

            if (oldItem.getItems().size() != newItem.getItems().size()) {
                return false;
            } else {
                for (int i = 0; i < oldItem.getItems().size(); i++) {
                    if (!oldItem.getItems().get(i).getKey().equals(newItem.getItems().get(i).getKey())) {
                        return false;
                    }
                }
            }

            return equals;
        }

        @Override
        public boolean b(AboutCard oldItem, AboutCard newItem) {
            return oldItem.getUuid().equals(newItem.getUuid());
        }
    };

    /**
     * One pool per adapter, handed to every holder, so the nested AboutItemAdapter lists of
     * different cards can reuse each other's row views.
     */
    private RecyclerView.RecycledViewPool sharedViewPool;

    private ViewFactory viewFactory;

    private Context context;

    public AboutCardAdapter(ViewFactory viewFactory) {
        setHasStableIds(true);
        this.viewFactory = viewFactory;
        sharedViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public long getItemId(int position) {
        // Always return a non-negative value
        return UUID.fromString(differ.getCurrentList().get(position).getUuid()).getMostSignificantBits() & Long.MAX_VALUE;
    }

    /**
     * Wraps one inflated card layout; its nested RecyclerView keeps whichever adapter
     * setNestedAdapter or ensureAdapter last installed.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        final View card;
        final RecyclerView recyclerView;
        final TextView title;
        RecyclerView.Adapter nestedAdapter;
        final RecyclerView.RecycledViewPool sharedPool;
        // The looks of the card and title before any card was bound, for cards that set none.
        final ColorStateList defaultCardColor;
        final ColorStateList defaultTitleColors;

        CardViewHolder(View v, RecyclerView.RecycledViewPool sharedPool) {
            super(v);
            this.sharedPool = sharedPool;
            this.card = v.findViewById(R.id.mal_list_card);
            this.title = v.findViewById(R.id.mal_list_card_title);
            this.recyclerView = v.findViewById(R.id.mal_card_recyclerview);
            // Captured before any bind changes the views, so a card whose color is 0 can be reset
            // after reuse; null when the card view is not a CardView.
            this.defaultCardColor = card instanceof CardView ? ((CardView) card).getCardBackgroundColor() : null;
            this.defaultTitleColors = title.getTextColors();

            // Reads the outer adapter's context field, which onCreateViewHolder sets just before
            // calling this constructor.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            this.recyclerView.setNestedScrollingEnabled(false);
        }

        public void setNestedAdapter(RecyclerView.Adapter nestedAdapter) {
            // A new adapter replaces the current one only when none is set or the new one is not
            // an instance of the current adapter's class; a same-class adapter leaves the existing
            // one in place.
            if(this.nestedAdapter == null || !this.nestedAdapter.getClass().isInstance(nestedAdapter)) {
                this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                this.recyclerView.setRecycledViewPool(null); //set to default
                this.nestedAdapter = nestedAdapter;
                this.recyclerView.setAdapter(nestedAdapter);
            }
        }

        public void ensureAdapter() {
            // Builds an AboutItemAdapter only when the current nested adapter is of another type,
            // so rebinding keeps the adapter and lets its differ compare the new items against the
            // old ones.
            if (!(this.nestedAdapter instanceof AboutItemAdapter)) {
                this.nestedAdapter = new AboutItemAdapter(viewFactory);
                this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                this.recyclerView.setRecycledViewPool(sharedPool);
                this.recyclerView.setAdapter(nestedAdapter);
            }
        }
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        final int textColor;

        final AboutCard item = differ.getCurrentList().get(position);
        final View card = holder.card;

        if (card instanceof CardView) {
            final CardView cardView = (CardView) card;
            int bgColor = item.getBackgroundColor();
            // A background of 0 means unset, so the holder's captured color is restored and a
            // recycled card does not keep the previous card's color.
            if (bgColor != 0) {
                cardView.setCardBackgroundColor(bgColor);
            } else {
                cardView.setCardBackgroundColor(holder.defaultCardColor);
            }
        }

        CharSequence title = item.getTitle();
        int titleRes = item.getTitleRes();

        // Reset first because a recycled holder may have been hidden by an earlier card that had
        // no title.
        holder.title.setVisibility(View.VISIBLE);

        // Text takes precedence over the resource id; with neither (null and 0) the title is
        // hidden.
        if (title != null) {
            holder.title.setText(title);
        } else if (titleRes != 0) {
            holder.title.setText(titleRes);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        textColor = item.getTextColor();

        // A hidden title gets no color change.
        if (holder.title.getVisibility() == View.VISIBLE) {
            if (textColor != 0) {
                holder.title.setTextColor(textColor);
            } else {
                holder.title.setTextColor(holder.defaultTitleColors);
            }
        }


        final View mCard = holder.card;
        if (mCard instanceof MaterialCardView) {
            MaterialCardView cardView = (MaterialCardView) holder.card;
            // Both stroke and elevation are set on every bind so a recycled card loses the
            // previous card's style; the dimensions come through the context stored in
            // onCreateViewHolder.
            if (item.isOutlined()) {
                cardView.setStrokeWidth((int) context.getResources().getDimension(R.dimen.mal_stroke_width));
                cardView.setCardElevation(0.0f);
            } else {
                cardView.setStrokeWidth(0);
                cardView.setCardElevation(context.getResources().getDimension(R.dimen.mal_card_elevation));
            }

        }

        if (item.getNestedAdapter() != null) {
            holder.setNestedAdapter(item.getNestedAdapter());
        } else {
            // ensureAdapter leaves nestedAdapter as an AboutItemAdapter, so the cast below holds.
            holder.ensureAdapter();

            ((AboutItemAdapter) holder.nestedAdapter).setItems(item.getItems());
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the holder constructor and for the dimension lookups in onBindViewHolder.
        context = parent.getContext();

        // Any parent other than a RecyclerView is rejected with a RuntimeException.
        if (!(parent instanceof RecyclerView))
            throw new RuntimeException("Not bound to RecyclerView");

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mal_material_about_list_card, parent, false);
        v.setFocusable(true);

        return new CardViewHolder(v, sharedViewPool);
    }

    /**
     * Submits clones rather than the caller's objects, so the differ compares against the cards as
     * they were at submission; an empty list clears the adapter.
     */
    public void setItems(ArrayList<AboutCard> list) {
        List<AboutCard> cloneList = new ArrayList<>();
        for (AboutCard s : list) {
            cloneList.add(s.clone());
        }

        differ.submitList(cloneList);
    }
}
