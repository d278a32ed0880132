/*
 * Binds a PaymentPackage to a simpler card that shows the package's logo image, loaded by Glide
 * with rounded corners. newHolder sizes the card from the stored display size and the ratios given
 * through setItemSize. bindViewHolder then loads the image and sets the focus and click listeners.
 * Focus turns the card background white and scales the card up, and losing focus makes it
 * transparent and scales it down. A click sends a SELECT_PACKAGE_VIP broadcast that carries the
 * item position, and this card sends no focus broadcast.
 */
package com.mimenix.cltv.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.widget.RoundedCornersTransformation;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class PaymentPackageItemView extends VegaDataBinder<PaymentPackage> {

    /**
     * A ratio of -1 means unset, so newHolder keeps the layout's size for that dimension.
     */
    private float itemWidthRatio = -1;
    private float itemHeightRatio = -1;

    public PaymentPackageItemView(PaymentPackage packageItem) {
        super(packageItem);
    }

    public void setItemSize(float widthRatio, float heightRatio) {
        this.itemWidthRatio = widthRatio;
        this.itemHeightRatio = heightRatio;
    }

    @Override
    public void bindViewHolder(final BinderViewHolder holder, final int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        // Glide loads getQuanlityLogo() asynchronously into mImageView, passing it through a
        // RoundedCornersTransformation with arguments 25 and 0 on all corners.
        Glide.with(viewHolder.mImageView.getContext())
                .load(data.getQuanlityLogo())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(viewHolder.mImageView.getContext(), 25, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(viewHolder.mImageView);
        // Only the card background colour and the scale change with focus; the image stays the
        // same.
        viewHolder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                viewHolder.item.setCardBackgroundColor(viewHolder.getContext().getResources().getColor(R.color.white));
                AnimationUtil.scaleUp1(view);
            } else {
                viewHolder.item.setCardBackgroundColor(viewHolder.getContext().getResources().getColor(R.color.transparent));
                AnimationUtil.scaleDown(view);
            }
        });

        // Receivers find out which package was chosen only from the position extra captured at
        // this bind.
        viewHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent()
                    .setAction("SELECT_PACKAGE_VIP");
            intent.putExtra("position", position);
            viewHolder.itemView.getContext().sendBroadcast(intent);
        });

        // Only the first card requests focus, 200 ms after bind. The catch covers new Handler()
        // throwing on a thread without a Looper.
        if (position == 0) {
            try {
                new Handler().postDelayed(viewHolder.itemView::requestFocus, 200);
            } catch (Exception e) {
                Log.e("PaymentPackageItemView", e.toString());
            }
        }
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        PhotoViewHolder holder = new PhotoViewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // This uses the same rule as the newer card: a ratio above zero and a positive stored
        // display size. For example, 1280 × 0.25 sets the width to 320 pixels, truncated by the
        // int cast.
        if (itemWidthRatio > 0) {
            if (PreferenceUtil.getWidthDisplay(view.getContext()) > 0) {
                layoutParams.width = (int) (PreferenceUtil.getWidthDisplay(view.getContext()) * itemWidthRatio);
            }
        }

        if (itemHeightRatio > 0) {
            if (PreferenceUtil.getHeightDisplay(view.getContext()) > 0) {
                layoutParams.height = (int) (PreferenceUtil.getHeightDisplay(view.getContext()) * itemHeightRatio);
            }
        }

        return holder;
    }

    @Override
    public int getLayoutResource() {
        // This layout must hold views with the thumb and item ids, because the binding class looks
        // both of them up.
        return R.layout.item_payment_packagex;
    }

    static class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.item)
        CardView item;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
