/*
 * Binds one KolCategory as a titled row that holds its own horizontal list of clips. Each bind
 * shows the category name and sets up the inner RecyclerView with a horizontal layout and a fresh
 * adapter filled with the clips. It also keeps at most one padding decoration on that list, and
 * only the row at position zero gets it.
 */
package com.mimenix.cltv.vod.kol.detail.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.KolCategory;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import java.util.List;

public class KolCategoryViewHolder extends VegaDataBinder<KolCategory> {
    public KolCategoryViewHolder(KolCategory data) {
        super(data);
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(BinderViewHolder binderViewHolder, int position) {
        itemViewHolder holder = (itemViewHolder) binderViewHolder;
        // A new adapter is made on every bind, so clips from an earlier category bound to a
        // recycled holder are not carried over.
        VegaBindAdapter adapterParent = new VegaBindAdapter();
        holder.tvKolCategoryTitle.setText(data.getName());
        holder.rvKolVideoCategory.setScrollBarSize(0);
        holder.rvKolVideoCategory.setVerticalScrollBarEnabled(false);
        holder.rvKolVideoCategory.setVerticalScrollBarEnabled(false);
        holder.rvKolVideoCategory.setNestedScrollingEnabled(false);
        holder.rvKolVideoCategory.setLayoutManager(new LinearLayoutManager(holder.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Null or empty clips leave the adapter empty, which gives a title with no cards.
        if (data.getClips() != null && !data.getClips().isEmpty()){
            adapterParent.addAllDataObject((List) data.getClips());
        }
        // Walks from the last index down, so removing an entry does not shift the ones still to be
        // checked. Without this loop, each rebind of a recycled holder would add another padding
        // decoration.
        for (int i = holder.rvKolVideoCategory.getItemDecorationCount() - 1; i >= 0; i--) {
            if (holder.rvKolVideoCategory.getItemDecorationAt(i) instanceof TvPaddingItemDecoration) {
                holder.rvKolVideoCategory.removeItemDecorationAt(i);
            }
        }
        if (position == 0){
            holder.rvKolVideoCategory.addItemDecoration(new TvPaddingItemDecoration());
        }
        holder.rvKolVideoCategory.setAdapter(adapterParent);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_kol_category;
    }

    class itemViewHolder extends VegaViewHolder {
        @BindView(R.id.tvKolCategoryTitle)
        TextView tvKolCategoryTitle;
        @BindView(R.id.rvKolVideoCategory)
        RecyclerView rvKolVideoCategory;

        public itemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
