/*
 * Binds one PackageTime record to a payment-package tile. bindViewHolder casts the holder from
 * newHolder to PhotoViewHolder, fills its title, price and promotion views, and wires up focus and
 * click handling. On focus the tile switches between a default and a focused background and is
 * scaled. A click broadcasts the tile's position, and the first tile takes focus shortly after
 * binding.
 */
package com.mimenix.cltv.setting.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.util.AnimationUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class PackageTimeItemNew2View extends VegaDataBinder<PackageTime> {

    public PackageTimeItemNew2View(PackageTime data) {
        super(data);
    }

    @Override
    public void bindViewHolder(final BinderViewHolder holder, final int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // A null record returns before anything is set, so a reused holder keeps its earlier views
        // and listeners.
        if (data == null) return;

        // The default background is set on every bind, so a reused holder does not keep the
        // focused drawable of an earlier item.
        int resId = R.drawable.bg_package_time_new_default;
        photoHolder.mImageView.setImageDrawable(photoHolder.mImageView.getContext().getResources().getDrawable(resId));

        Typeface typeface = Typeface.createFromAsset(photoHolder.getContext().getAssets(), "fonts/SanFranciscoText-Regular.otf");
        photoHolder.textView7.setTypeface(typeface);
        Typeface typefaceBold = Typeface.createFromAsset(photoHolder.getContext().getAssets(), "fonts/SanFranciscoText-Bold.ttf");
        photoHolder.tvTitle.setTypeface(typefaceBold);
        photoHolder.tvPrice.setTypeface(typefaceBold);
        photoHolder.tvPromotion.setTypeface(typefaceBold);

        // Integer division by 30: 90 gives 3, 45 gives 1, and anything under 30 gives 0.
        int month = data.getPackage_duration() / 30;
        photoHolder.tvTitle.setText(month + " Tháng");

        // The promotion text is lowercased and then parsed as HTML. INVISIBLE keeps its space in
        // the layout when there is no promotion.
        if (data.getTitle_promotion() != null && !data.getTitle_promotion().isEmpty()) {
            photoHolder.tvPromotion.setText(Html.fromHtml(data.getTitle_promotion().toLowerCase()));
            photoHolder.tvPromotion.setVisibility(View.VISIBLE);
        }else photoHolder.tvPromotion.setVisibility(View.INVISIBLE);

        // parseInt throws on a null or non-numeric price, and the raw string is shown instead.
        try {
            photoHolder.tvPrice.setText(ClTvApplication.asMoney(Integer.parseInt(data.getPrice())));
        } catch (Exception e) {
            photoHolder.tvPrice.setText(data.getPrice());
        }

        photoHolder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                photoHolder.mImageView.setImageDrawable(photoHolder.mImageView.getContext().getResources().getDrawable(R.drawable.bg_package_time_new_focus));
                AnimationUtil.scaleUp1(v);
            } else {
                photoHolder.mImageView.setImageDrawable(photoHolder.mImageView.getContext().getResources().getDrawable(R.drawable.bg_package_time_new_default));

                AnimationUtil.scaleDown(v);
            }

        });

        photoHolder.itemView.setOnClickListener(v -> {
            // position is captured at bind time, so the broadcast carries the index from the
            // tile's last bind.
            Intent intent = new Intent().setAction("SELECT_PACKAGE_PAYMENT");
            intent.putExtra("position", position);
            photoHolder.itemView.getContext().sendBroadcast(intent);
        });

        // new Handler() attaches to the calling thread's Looper and throws if that thread has
        // none; the exception is only logged.
        if (position == 0) {
            try {
                new Handler().postDelayed(() ->
                        photoHolder.itemView.requestFocus(), 200);
            } catch (Exception e) {
                Log.e("PaymentPackageItemView", e.toString());
            }
        }
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_package_time_new2;
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.textView7)
        TextView textView7;

        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvPromotion)
        TextView tvPromotion;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
