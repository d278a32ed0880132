/*
 * The holder base that every DataBinder's newHolder returns; it adds nothing to
 * RecyclerView.ViewHolder.
 */
package com.vn.fa.adapter.multipleviewtype;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BinderViewHolder extends RecyclerView.ViewHolder {

    public BinderViewHolder(View itemView) {
        super(itemView);
    }
}
