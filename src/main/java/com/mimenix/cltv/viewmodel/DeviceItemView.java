/*
 * Shows one device as a list row: the check box carries the device name and checked state, and a
 * second text shows its OS. VegaBindAdapter inflates the row layout, makes a DeviceViewHolder and
 * calls bindViewHolder. A tick copies the new state into the DeviceObject before the click event
 * is posted, so listeners read the updated object.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.DeviceObject;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

/**
 * Binds one DeviceObject as a check row; a click toggles the device's checked state and posts
 * DEVICE_CLICK with the device.
 */
public class DeviceItemView extends VegaDataBinder<DeviceObject> {

    public DeviceItemView(DeviceObject object) {
        super(object);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        viewHolder.check.setText(data.getDevice_name());
        viewHolder.os.setText(data.getOs());
        viewHolder.check.setChecked(data.isChecked());
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled itself when onClick runs, so isChecked gives the new
                // state.
                data.setChecked(viewHolder.check.isChecked());
                viewHolder.sendEvent(new ClickEvent(ClickEvent.Type.DEVICE_CLICK, data));
            }
        });
        // A device flagged as focused takes focus each time it is bound.
        if (data.isFocus()) {
            viewHolder.check.requestFocus();
        }
    }

    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new DeviceViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_device;
    }

    public class DeviceViewHolder extends VegaViewHolder {
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.os)
        TextView os;
        public DeviceViewHolder(View view) {
            super(view);
        }
    }
}
