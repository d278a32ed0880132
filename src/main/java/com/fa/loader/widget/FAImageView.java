package com.fa.loader.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * An ImageView that loads its image from a URL with Glide.
 */
public class FAImageView extends ImageView {
    private boolean centerCrop;

    public FAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Images loaded from now on are cropped to fill the view.
     */
    public FAImageView centerCrop() {
        centerCrop = true;
        return this;
    }

    public void loadImage(String url) {
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.into(this);
    }
}
