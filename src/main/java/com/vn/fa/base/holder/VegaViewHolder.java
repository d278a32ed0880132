package com.vn.fa.base.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * A holder whose @BindView fields are bound to the item view's children when it is made.
 */
public class VegaViewHolder extends BinderViewHolder {

    public VegaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Posts the event to the EventBus subscribers (the screens).
     */
    public void sendEvent(Object message) {
        if (message == null) {
            throw new IllegalArgumentException("Object message can not be null");
        }
        EventBus.getDefault().post(message);
    }
}
