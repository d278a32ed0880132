/*
 * Binds a PackageTime record to a coloured payment-package tile. bindViewHolder chooses a matching
 * tile drawable and circle drawable from the position, fills the month count, promotion and price,
 * and installs focus and click handlers. On focus the tile shows a shadow of the same colour and
 * the coloured circle. newHolder sizes each tile from the display ratios given to setItemSize, so
 * those ratios must be set before holders are created.
 */
package com.mimenix.cltv.setting.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PackageTime;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import java.util.Random;

import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class PackageTimeItemNewView extends VegaDataBinder<PackageTime> {
    /**
     * Fractions of the display width and height. The default of -1 makes newHolder leave the
     * layout size alone.
     */
    private float itemWidthRatio = -1, itemHeightRatio = -1;

    public PackageTimeItemNewView(PackageTime data) {
        super(data);
    }

    /**
     * Example: 0.25f with a 1920-pixel-wide display gives tiles 480 pixels wide. Only holders
     * created after this call are affected.
     */
    public void setItemSize(float itemWidthRatio, float itemHeightRatio) {
        this.itemWidthRatio = itemWidthRatio;
        this.itemHeightRatio = itemHeightRatio;
    }

    @Override
    public void bindViewHolder(final BinderViewHolder holder, final int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        if (data == null) return;

        // Fixed colours for the first four items, a random one for the rest
        int resId = R.drawable.bg_package_time_orange;
        int resBg = R.drawable.bg_payment_package_orange;
        // Every branch sets a tile drawable and a circle drawable of the same colour, so the pair
        // stays matched.
        switch (position) {
            case 0:
                resId = R.drawable.bg_package_time_orange;
                resBg = R.drawable.bg_payment_package_orange;
                break;
            case 1:
                resId = R.drawable.bg_package_time_green;
                resBg = R.drawable.bg_payment_package_green;
                break;
            case 2:
                resId = R.drawable.bg_package_time_blue;
                resBg = R.drawable.bg_payment_package_blue;
                break;
            case 3:
                resId = R.drawable.bg_package_time_red;
                resBg = R.drawable.bg_payment_package_red;
                break;
            default:
                final Integer[] drawableIds = new Integer[]{
                        R.drawable.bg_package_time_orange,
                        R.drawable.bg_package_time_green,
                        R.drawable.bg_package_time_blue,
                        R.drawable.bg_package_time_red,
                };
                // nextInt(4) yields 0 to 3, one index per entry in drawableIds. A new Random on
                // each bind means such a tile can change colour whenever it is rebound.
                int k = new Random().nextInt(4);
                resId = drawableIds[k];
                // Maps the chosen tile drawable back to the circle drawable of the same colour.
                switch (resId) {
                    case R.drawable.bg_package_time_orange:
                        resBg = R.drawable.bg_payment_package_orange;
                        break;
                    case R.drawable.bg_package_time_green:
                        resBg = R.drawable.bg_payment_package_green;
                        break;
                    case R.drawable.bg_package_time_blue:
                        resBg = R.drawable.bg_payment_package_blue;
                        break;
                    case R.drawable.bg_package_time_red:
                        resBg = R.drawable.bg_payment_package_red;
                        break;
                    default:
                }
                break;
        }

        Typeface typeface = Typeface.createFromAsset(photoHolder.getContext().getAssets(), "fonts/Quicksand-Bold.ttf");
        photoHolder.tvTitle.setTypeface(typeface);
        Typeface typefaceBold = Typeface.createFromAsset(photoHolder.getContext().getAssets(), "fonts/SanFranciscoText-Bold.ttf");
        photoHolder.tvPrice.setTypeface(typefaceBold);
        photoHolder.tvMonth.setTypeface(typefaceBold);
        photoHolder.tvPromotion.setTypeface(typefaceBold);

        // Only the number is shown: a duration of 180 gives 6, and remainder days are dropped.
        int month = data.getPackage_duration() / 30;
        photoHolder.tvTitle.setText(month + "");

        // The HTML is parsed with its original case. INVISIBLE keeps the promotion's space in the
        // layout.
        if (data.getTitle_promotion() != null && !data.getTitle_promotion().isEmpty()) {
            photoHolder.tvPromotion.setText(Html.fromHtml(data.getTitle_promotion()));
            photoHolder.tvPromotion.setVisibility(View.VISIBLE);
        } else
            photoHolder.tvPromotion.setVisibility(View.INVISIBLE);

        // A null or non-numeric price makes parseInt throw, and the raw string is shown instead.
        try {
            photoHolder.tvPrice.setText(ClTvApplication.asMoney(Integer.parseInt(data.getPrice())));
        } catch (Exception e) {
            photoHolder.tvPrice.setText(data.getPrice());
        }

        Glide.with(photoHolder.mImageView.getContext()).load(resId).into(photoHolder.mImageView);
        // circleCrop draws the circle drawable as a circle; focus then toggles this view's
        // visibility.
        Glide.with(photoHolder.getContext()).load(resBg).apply(new RequestOptions().circleCrop()).into(photoHolder.circleColor);
        // resId is reassigned above, so it is not effectively final, and the lambda needs this
        // final copy.
        final int resIdFinal = resId;
        photoHolder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                int shadowId = R.drawable.bg_package_time_orange_shadow;
                // Picks the shadow drawable matching the tile colour, with orange as the fallback.
                switch (resIdFinal) {
                    case R.drawable.bg_package_time_orange:
                        shadowId = R.drawable.bg_package_time_orange_shadow;
                        break;
                    case R.drawable.bg_package_time_green:
                        shadowId = R.drawable.bg_package_time_green_shadow;
                        break;
                    case R.drawable.bg_package_time_blue:
                        shadowId = R.drawable.bg_package_time_blue_shadow;
                        break;
                    case R.drawable.bg_package_time_red:
                        shadowId = R.drawable.bg_package_time_red_shadow;
                        break;
                    default:
                }
                Glide.with(photoHolder.getContext()).load(shadowId).into(photoHolder.ivShadow);
                photoHolder.circleColor.setVisibility(View.VISIBLE);
            } else {

                // Loading the transparent colour replaces the last shadow image instead of leaving
                // it shown.
                Glide.with(photoHolder.getContext()).load(R.color.transparent).into(photoHolder.ivShadow);
                photoHolder.circleColor.setVisibility(View.GONE);
            }

        });

        photoHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent().setAction("SELECT_PACKAGE_PAYMENT");
            intent.putExtra("position", position);
            photoHolder.itemView.getContext().sendBroadcast(intent);
        });

        if (position == 0) {
            try {
                // new Handler() needs a Looper on the calling thread, and a failure is only
                // logged. The 200 ms delay defers the focus request until after binding.
                new Handler().postDelayed(() ->
                        photoHolder.itemView.requestFocus(), 200);
            } catch (Exception e) {
                Log.e("PaymentPackageItemView", e.toString());
            }
        }
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        // Sizing runs once per holder at creation, not on every bind. A ratio applies only when it
        // and the display size are positive, and the product is truncated to int.
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(view);
        ViewGroup.LayoutParams params = photoViewHolder.itemView.getLayoutParams();
        if (itemWidthRatio > 0 && PreferenceUtil.getWidthDisplay(view.getContext()) > 0)
            params.width = (int) (PreferenceUtil.getWidthDisplay(view.getContext()) * itemWidthRatio);

        if (itemHeightRatio > 0 && PreferenceUtil.getHeightDisplay(view.getContext()) > 0)
            params.height = (int) (PreferenceUtil.getHeightDisplay(view.getContext()) * itemHeightRatio);

        return photoViewHolder;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_package_time_new;
    }

    static class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.item)
        ImageView ivShadow;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvMonth)
        TextView tvMonth;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvPromotion)
        TextView tvPromotion;

        @BindView(R.id.circleColor)
        ImageView circleColor;
        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
