/*
 * Binds one PaymentPackage to a card in a focus-driven list. The card's background colour, title
 * style and logo are chosen by package id, and focus and clicks send broadcasts that carry the
 * item position. newHolder sizes each card as a fraction of the stored display size, and
 * bindViewHolder then fills the card and sets its listeners. The focus listener switches between
 * getDrawable and getDrawableFocus as focus moves. Both methods also change the visibility of the
 * holder's name, logo, title and shadow views, so they act on the holder as well as returning a
 * resource id. setItemSize has to be called before holders are created for its sizing to take
 * effect.
 */
package com.mimenix.cltv.viewmodel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.widget.VectorSupportTextView;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import java.util.Random;

import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class PaymentPackageItemNewView extends VegaDataBinder<PaymentPackage> {

    /**
     * A ratio of -1 means unset: newHolder resizes a dimension only when its ratio is above zero,
     * and otherwise keeps the layout's own size.
     */
    private float itemWidthRatio = -1;
    private float itemHeightRatio = -1;

    public PaymentPackageItemNewView(PaymentPackage packageItem) {
        super(packageItem);
    }

    /**
     * The ratios are fractions of the stored display size; for example, a width ratio of 0.2 on a
     * 1920-pixel display gives a 384-pixel card.
     */
    public void setItemSize(float widthRatio, float heightRatio) {
        this.itemWidthRatio = widthRatio;
        this.itemHeightRatio = heightRatio;
    }

    @Override
    public void bindViewHolder(final BinderViewHolder holder, final int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        // With no data, nothing is bound and no listeners are set, so a recycled view keeps
        // whatever it showed before.
        if (data != null) {

            // Besides returning the unfocused background, getDrawable hides the shadow and sets
            // the visibility of the name, logo and title for this package group.
            viewHolder.mImageView.setBackgroundResource(getDrawable(data.getId(), viewHolder));

            // Both typefaces are created from assets again on every bind.
            viewHolder.tvTitle.setTypeface(Typeface.createFromAsset(viewHolder.getContext().getAssets(), "fonts/SanFranciscoText-Regular.otf"));

            viewHolder.tvName.setTypeface(Typeface.createFromAsset(viewHolder.getContext().getAssets(), "fonts/SanFranciscoText-Bold.ttf"));

            // The name is upper-cased, the word GÓI is removed, and spaces are trimmed; for
            // example, "Gói VIP" becomes "GÓI VIP", then " VIP", then "VIP".
            viewHolder.tvName.setText(data.getName().toUpperCase().replace("GÓI", "").trim());

            // The lambdas capture the position and data of this bind, so receivers tell cards
            // apart only by the position extra.
            viewHolder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    // The FOCUS_PACKAGE_VIP broadcast reports which card now has focus, so code
                    // elsewhere can react to it by position.
                    Intent intent = new Intent()
                            .setAction("FOCUS_PACKAGE_VIP");
                    intent.putExtra("position", position);
                    viewHolder.itemView.getContext().sendBroadcast(intent);

                    // getDrawableFocus changes only the background and the shadow image, so the
                    // name, logo and title stay as getDrawable last set them.
                    viewHolder.mImageView.setBackgroundResource(getDrawableFocus(data.getId(), viewHolder));

                    AnimationUtil.scaleUp2(view, 1.08f);
                } else {
                    // Losing focus runs getDrawable again, which hides the shadow and resets the
                    // text and logo visibility. For an unknown id this picks a new random colour.
                    viewHolder.mImageView.setBackgroundResource(getDrawable(data.getId(), viewHolder));

                    AnimationUtil.scaleDown(view);
                }
            });

            viewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent()
                        .setAction("SELECT_PACKAGE_VIP");
                intent.putExtra("position", position);
                viewHolder.itemView.getContext().sendBroadcast(intent);
            });

            // Only the first card asks for focus, and it does so 200 ms after bind through the
            // current thread's Handler. The catch covers new Handler() throwing, which it does on
            // a thread with no Looper.
            if (position == 0) {
                try {
                    new Handler().postDelayed(viewHolder.itemView::requestFocus, 200);
                } catch (Exception e) {
                    Log.e("PaymentPackageItemView", e.toString());
                }
            }
        }
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        PhotoViewHolder holder = new PhotoViewHolder(view);
        // The layout params are changed in place, and no setLayoutParams call follows.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (itemWidthRatio > 0) {
            // A stored display size of zero or less leaves that dimension as the layout sets it.
            // The product is truncated by the int cast; for example, 1080 × 0.3 gives 324.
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

    /**
     * Maps groups of package ids to a background and a header style. Ids 1, 4, 7 and 10 get orange
     * with a plain title. Ids 107, 109, 111 and 113 get green, with a logo image in place of the
     * name and title. Ids 80, 81, 82 and 26 get red, with a leading icon on the title. Ids 333,
     * 368 and 369 get black with a logo image. Ids 114–117 get blue and ids 124–127 get pink, both
     * without a title. Any other id falls through to a random colour.
     */
    private int getDrawable(int id, PhotoViewHolder viewHolder) {
        viewHolder.ivShadows.setVisibility(View.GONE);
        viewHolder.ivName.setVisibility(View.INVISIBLE);
        viewHolder.tvName.setVisibility(View.VISIBLE);
        if (id == 1 || id == 4 || id == 7 || id == 10) {
            viewHolder.tvTitle.drawableCompat(0, 0, 0, 0);
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            return R.drawable.bg_payment_package_orange;
        } else if (id == 107 || id == 109 || id == 111 || id == 113) {
            viewHolder.ivName.setImageDrawable(viewHolder.ivName.getContext().getResources().getDrawable(R.drawable.ic_logo_kplus_payment));
            viewHolder.ivName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.INVISIBLE);
            viewHolder.tvTitle.setVisibility(View.INVISIBLE);
            return R.drawable.bg_payment_package_green;
        } else if (id == 80 || id == 81 || id == 82 || id == 26) {
            viewHolder.tvTitle.drawableCompat(R.drawable.ic_start_combo_payment, 0, 0, 0);
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            return R.drawable.bg_payment_package_red;
        } else if (id == 333 || id == 368 || id == 369) {
            viewHolder.ivName.setImageDrawable(viewHolder.ivName.getContext().getResources().getDrawable(R.drawable.ic_logo_hbo_go_payment));
            viewHolder.ivName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.INVISIBLE);
            viewHolder.tvTitle.setVisibility(View.INVISIBLE);
            return R.drawable.bg_payment_package_black;
        } else if (id == 114 || id == 115 || id == 116 || id == 117) {
            // The blue and pink groups keep the name text and hide the title, and they show no
            // logo.
            viewHolder.tvTitle.setVisibility(View.GONE);
            return R.drawable.bg_payment_package_blue;
        } else if (id == 124 || id == 125 || id == 126 || id == 127) {
            viewHolder.tvTitle.setVisibility(View.GONE);
            return R.drawable.bg_payment_package_pink;
        } else {
            // For ids outside every group, the colour is picked at random from five on each call,
            // so it can change between binds and on each loss of focus.
            Integer[] integers = new Integer[]{R.drawable.bg_payment_package_red, R.drawable.bg_payment_package_orange, R.drawable.bg_payment_package_pink, R.drawable.bg_payment_package_green, R.drawable.bg_payment_package_blue};
            Random random = new Random();
            return integers[random.nextInt(5)];
        }
    }

    /**
     * Returns the stroke version of the same id groups and always shows the shadow image. It
     * touches no view other than ivShadows.
     */
    private int getDrawableFocus(int id, PhotoViewHolder viewHolder) {
        viewHolder.ivShadows.setVisibility(View.VISIBLE);
        if (id == 1 || id == 4 || id == 7 || id == 10) {
            viewHolder.ivShadows.setImageDrawable(viewHolder.ivShadows.getContext().getResources().getDrawable(R.drawable.bg_payment_package_orange_shadows));
            return R.drawable.bg_payment_package_orange_stroke;
        } else if (id == 107 || id == 109 || id == 111 || id == 113) {
            viewHolder.ivShadows.setImageDrawable(viewHolder.ivShadows.getContext().getResources().getDrawable(R.drawable.bg_payment_package_green_shadows));
            return R.drawable.bg_payment_package_green_stroke;
        } else if (id == 80 || id == 81 || id == 82 || id == 26) {
            viewHolder.ivShadows.setImageDrawable(viewHolder.ivShadows.getContext().getResources().getDrawable(R.drawable.bg_payment_package_red_shadows));
            return R.drawable.bg_payment_package_red_stroke;
        } else if (id == 333 || id == 368 || id == 369) {
            viewHolder.ivShadows.setImageDrawable(viewHolder.ivShadows.getContext().getResources().getDrawable(R.drawable.bg_payment_package_black_shadows));
            return R.drawable.bg_payment_package_black_stroke;
        } else if (id == 114 || id == 115 || id == 116 || id == 117) {
            // The blue and pink groups, like the fallback, use the red shadow image.
            viewHolder.ivShadows.setImageDrawable(viewHolder.ivShadows.getContext().getResources().getDrawable(R.drawable.bg_payment_package_red_shadows));
            return R.drawable.bg_payment_package_blue_stroke;
        } else if (id == 124 || id == 125 || id == 126 || id == 127) {
            viewHolder.ivShadows.setImageDrawable(viewHolder.ivShadows.getContext().getResources().getDrawable(R.drawable.bg_payment_package_red_shadows));
            return R.drawable.bg_payment_package_pink_stroke;
        } else {
            // The random stroke here is picked independently of the colour getDrawable chose, so
            // for an unknown id the focused and unfocused colours can differ.
            Integer[] integers = new Integer[]{R.drawable.bg_payment_package_red_stroke, R.drawable.bg_payment_package_orange_stroke, R.drawable.bg_payment_package_pink_stroke, R.drawable.bg_payment_package_green_stroke, R.drawable.bg_payment_package_blue_stroke};
            viewHolder.ivShadows.setImageDrawable(viewHolder.ivShadows.getContext().getResources().getDrawable(R.drawable.bg_payment_package_red_shadows));
            Random random = new Random();
            return integers[random.nextInt(5)];
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_payment_package_new;
    }

    static class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.textView4)
        VectorSupportTextView tvTitle;

        @BindView(R.id.ivName)
        ImageView ivName;

        @BindView(R.id.ivShadows)
        ImageView ivShadows;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
