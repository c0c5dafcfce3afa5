/*
 * A base RecyclerView adapter that inflates one card layout per item, binds it and wires item
 * clicks. Subclasses supply the card layout, build the holder from the inflated card and fill it
 * for each item. onCreateViewHolder inflates the card, then hands it to createHolder.
 * onBindViewHolder reads the item, calls bindHolder, then sets a click listener that passes the
 * item, holder and position to the registered listener, if there is one.
 */
package com.lanlalor.framework.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.framework.holders.Holder;

import java.util.List;

/**
 * Shows a list in cards of getCardViewResource(). changeDataSet swaps the list shown; the lists
 * handed in are never modified.
 */
public abstract class CollectionAdapter<T, H extends Holder> extends RecyclerView.Adapter<H> {

    private final Context context;
    private List<T> dataSet;
    /**
     * May be null, and then clicks do nothing. The field is read when the click happens, so a
     * listener set after binding still takes effect.
     */
    private OnItemClickListener<T, H> onItemClickListener;

    public CollectionAdapter(Context context, List<T> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    protected abstract void bindHolder(T item, H holder, int position);

    protected abstract H createHolder(View cardView, int viewType);

    protected abstract int getCardViewResource();

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener<T, H> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void changeDataSet(List<T> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(getCardViewResource(), parent, false);
        return createHolder(cardView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        T item = dataSet.get(position);
        bindHolder(item, holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so changeDataSet(null) shows no rows instead of failing
        // here.
        return dataSet == null ? 0 : dataSet.size();
    }

    public interface OnItemClickListener<T, H> {
        void onItemClick(T item, H holder, int position);
    }
}
