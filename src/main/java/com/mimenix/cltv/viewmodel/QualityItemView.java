/*
 * Binds one quality option to a focusable button in a list row. Each bind sets the button's label
 * and position from the bound object. It also installs a click listener that posts two events on
 * the default EventBus: first a profile notification carrying the option's position, then a
 * quality click carrying the button position minus one.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.QualityObject;
import com.mimenix.cltv.widget.QualityButton;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class QualityItemView extends VegaDataBinder<QualityObject> {

    public QualityItemView(QualityObject object) {
        super(object);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        photoHolder.qualityBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickEvent clickEvent = new ClickEvent(ClickEvent.Type.QUALITY_SELECTED);
                // This is read at click time, after setPos below has run, so pos 0 sends -1 and
                // pos 3 sends 2.
                clickEvent.setPayLoad(photoHolder.qualityBtn.getPos() - 1);
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.SELECTED_PROFILE).payload(data.getPos()));
                EventBus.getDefault().post(clickEvent);
            }
        });
        String qualityStr;
        // Position 0 gets a fixed text label with no height; any other position shows the track
        // height, e.g. height 720 gives "720p".
        if(data.getPos() == 0) {
            qualityStr = "Tự động";
        } else {
            qualityStr = data.getVideoTrackQuality().getHeight() + "p";
        }
        photoHolder.qualityBtn.setQuality(qualityStr);
        photoHolder.qualityBtn.setPos(data.getPos());
        if(data.isSelected()) {
            photoHolder.qualityBtn.doFocus();
        }
    }

    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_quality;
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.btn_quality)
        QualityButton qualityBtn;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
