/*
 * Common base for the view holders that CollectionAdapter creates and binds. It adds nothing of
 * its own.
 */
package com.lanlalor.framework.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
