/*
 * Binds one sprite sheet thumbnail and its start time to a list row. Focusing a row scales it up
 * and posts its cue data on the event bus, and clicking posts a play event with the same data. The
 * image is cut from a sprite sheet bitmap, which must already be cached in a file named from the
 * Base64 form of the sheet URL.
 */
package com.mimenix.cltv.player.drm;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.ThumbPreviewObject;
import com.mimenix.cltv.player.util.StringUtil;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.webvttparser.FileUtil;
import com.mimenix.webvttparser.SpriteSheetManager;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ThumbPreviewItemView extends VegaDataBinder<ThumbPreviewObject> {

	public ThumbPreviewItemView(ThumbPreviewObject data) {
		super(data);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.item_thumb_preview;
	}

	@Override
	public BinderViewHolder newHolder(View view) {
		return new PhotoViewHolder(view);
	}

	@Override
	public void bindViewHolder(BinderViewHolder holder, int position) {
		PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
		photoViewHolder.mItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					AnimationUtil.scaleUpX(v);
					EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.THUMB_PREVIEW_ITEM_FOCUS).payload(data.getSubVtt()));
				} else {
					AnimationUtil.scaleDown(v);
				}
			}
		});
		if (data.getSubVtt().getStartTime() != null) {
			// Drops the zero fraction of the seconds, so 00:01:05.000 becomes 00:01:05; a null
			// start time leaves the text as it was.
			photoViewHolder.txtTime.setText(data.getSubVtt().getStartTime().replace(".000", ""));
		}
		FontHelperShared.getDefault(photoViewHolder.txtTime.getContext()).setRegularFont(photoViewHolder.txtTime);
		// A selected row takes focus as it binds, and shared memory records that a thumbnail has
		// received first focus.
		if (data.isSelected()) {
			photoViewHolder.mItem.requestFocus();
			MemoryShared.getDefault().setThumbFirstFocus(true);
		}
		photoViewHolder.mItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAY_THUMB_PREVIEW_CLICK, data.getSubVtt()));
			}
		});

		// Crop this thumbnail out of the cached sprite sheet
		File file = FileUtil.getExternalFile(photoViewHolder.mItem.getContext(), StringUtil.getBase64(data.getSubVtt().getSpriteSheetUrl()));
		// With no file for this sheet, the row gets no new image.
		if (file == null) {
			return;
		}
		Bitmap bitmap = SpriteSheetManager.getDefault(photoViewHolder.mItem.getContext()).get(file.getAbsolutePath());
		if (bitmap != null) {
			Bitmap resizedBitmap = null;
			try {
				// The crop rectangle comes from the cue. If it falls outside the sheet,
				// createBitmap throws, the error is logged and the image view is left unchanged.
				resizedBitmap = Bitmap.createBitmap(bitmap, data.getSubVtt().getX(), data.getSubVtt().getY(),
						data.getSubVtt().getW(), data.getSubVtt().getH());
			} catch (Exception e) {
				Log.e("ThumbPreviewItemView", e.toString());
			}
			if (resizedBitmap != null) {
				photoViewHolder.mImageView.setImageBitmap(resizedBitmap);
			}
		}

	}

	static class PhotoViewHolder extends VegaViewHolder {

		@BindView(R.id.photo)
		ImageView mImageView;
		@BindView(R.id.item)
		View mItem;

		@BindView(R.id.txt_time)
		TextView txtTime;

		public PhotoViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * Offsets the position by ten million, so position 5 gives 10000005.
	 */
	private int generateId(int position) {
		return position + 10000000;
	}
}
