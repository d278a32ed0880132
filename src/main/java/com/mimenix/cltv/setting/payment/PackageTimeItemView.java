/*
 * Binds a PackageTime record to a logo tile in the payment-package list. bindViewHolder loads the
 * record's quality logo with Glide, scales the tile up on focus by a factor chosen from the record
 * id, and scales it back down on blur. It also broadcasts the position on click, focuses the first
 * tile after a delay and sets a bold title font. newHolder sizes tiles from the ratios passed to
 * setItemSize.
 */
package com.mimenix.cltv.setting.payment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.util.AnimationUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class PackageTimeItemView extends VegaDataBinder<PackageTime> {
    /**
     * Fractions of the display width and height. The default of -1 leaves the layout size
     * untouched in newHolder.
     */
    private float itemWidthRatio = -1, itemHeightRatio = -1;

    public PackageTimeItemView(PackageTime data) {
        super(data);
    }

    public void setItemSize(float itemWidthRatio, float itemHeightRatio) {
        this.itemWidthRatio = itemWidthRatio;
        this.itemHeightRatio = itemHeightRatio;
    }

    @Override
    public void bindViewHolder(final BinderViewHolder holder, final int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        Glide.with(photoHolder.mImageView.getContext()).
                load(data.getQuality_logo())
                .into(photoHolder.mImageView);

        photoHolder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The data field is read when focus arrives, not when the tile is bound.
                final PackageTime packageTime = data;
                final int id = packageTime.getId();
                // Scale factor depends on the package's logo
                switch (id) {
                    case 1:
                        AnimationUtil.scaleUp2(v, 1.15f);
                        break;

                    case 10:
                        AnimationUtil.scaleUp2(v, 1.2f);
                        break;

                    case 26:
                        AnimationUtil.scaleUp2(v, 1.15f);
                        break;

                    case 82:
                        AnimationUtil.scaleUp2(v, 1.2f);
                        break;

                    case 107:
                        AnimationUtil.scaleUp2(v, 1.15f);
                        break;

                    case 114:
                        AnimationUtil.scaleUp2(v, 1.15f);
                        break;

                    case 117:
                        AnimationUtil.scaleUp2(v, 1.215f);
                        break;

                    case 113:
                        AnimationUtil.scaleUp2(v, 1.2f);
                        break;

                    default:
                        AnimationUtil.scaleUp2(v, 1.17f);
                        break;
                }
            } else {
                // Losing focus always goes through scaleDown, whatever factor enlarged the tile.
                AnimationUtil.scaleDown(v);
            }

        });

        photoHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent().setAction("SELECT_PACKAGE_PAYMENT");
            intent.putExtra("position", position);
            photoHolder.itemView.getContext().sendBroadcast(intent);
        });

        // new Handler() needs a Looper on the calling thread, and a failure is only logged. The
        // 200 ms delay defers the focus request past binding.
        if (position == 0) {
            try {
                new Handler().postDelayed(() ->
                        photoHolder.itemView.requestFocus(), 200);
            } catch (Exception e) {
                Log.e("PaymentPackageItemView", e.toString());
            }
        }
        FontHelperShared.getDefault(photoHolder.txtTitle.getContext()).setBoldFont(photoHolder.txtTitle);
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(view);
        ViewGroup.LayoutParams params = photoViewHolder.itemView.getLayoutParams();
        // A ratio of 0.2 with a display width of 1280 gives 256 pixels. A non-positive ratio or
        // display size keeps the layout's value.
        if (itemWidthRatio > 0 && PreferenceUtil.getWidthDisplay(view.getContext()) > 0) {
            params.width = (int) (PreferenceUtil.getWidthDisplay(view.getContext()) * itemWidthRatio);
        }

        if (itemHeightRatio > 0 && PreferenceUtil.getHeightDisplay(view.getContext()) > 0) {
            params.height = (int) (PreferenceUtil.getHeightDisplay(view.getContext()) * itemHeightRatio);
        }
        return photoViewHolder;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_package_time;
    }

    static class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.item)
        View item;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_price)
        TextView txtPrice;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
