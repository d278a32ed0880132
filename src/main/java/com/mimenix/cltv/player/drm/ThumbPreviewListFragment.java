/*
 * Shows a horizontal strip of thumbnail previews for seeking. A LOAD_VIDEO_THUMB_PREVIEW event
 * starts a background fetch of the stream's WebVTT file into the cache, named by the Base64 form
 * of its URL, and parses it into cues. A second task then fetches each distinct sprite sheet,
 * registers the sheets with SpriteSheetManager and builds the list items. VOD_REW_FFW events find
 * the cue that covers the seek time, rebuild the list with that item selected and scroll to it.
 * subVttList is written on a background thread and read on the main thread, and currentPos carries
 * the selected index between calls.
 */
package com.mimenix.cltv.player.drm;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.ThumbPreviewObject;
import com.mimenix.cltv.player.util.StringUtil;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.widget.CenterLockListener;
import com.mimenix.webvttparser.SpriteSheetManager;
import com.mimenix.webvttparser.SubVtt;
import com.mimenix.webvttparser.WebVttParser;
import com.vn.fa.adapter.multipleviewtype.CircularAdapter;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ThumbPreviewListFragment extends BaseFragment {
    @BindView(R.id.list) RecyclerViewWrapper mRecycler;
    @BindView(R.id.center_indicator) TextView mCenterIndicator;
    private CircularAdapter mAdapter;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private List<SubVtt> subVttList;

    @Override protected int getLayoutId() {
        return R.layout.fragment_thumb_preview;
    }

    /**
     * The strip is given no data here; items appear only after both download tasks have finished.
     */
    @Override protected void initView(Bundle savedInstanceState) {
        mRecycler.addItemDecoration(new ThumbPaddingItemDecoration());
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);

    }

    /**
     * currentPos is the index of the cue chosen by the last seek event, and loadDataToview marks
     * that item as selected.
     */
    private int currentPos, currentFocusPos;

    /**
     * Builds a new item list on each call, with one item per cue, and records each item's index
     * and the total count.
     */
    private void loadDataToview() {
        if (subVttList == null) return;
        List<IViewBinder>mData = new ArrayList<>();
        int count = 0;
        for (SubVtt subVtt : subVttList) {
            ThumbPreviewObject thumbPreviewObject = new ThumbPreviewObject();
            thumbPreviewObject.setSubVtt(subVtt);
            thumbPreviewObject.setPos(count);
            thumbPreviewObject.setSizeList(subVttList.size());
            thumbPreviewObject.setSelected(false);
            mData.add(thumbPreviewObject);
            count++;
        }
        // The bounds check keeps a stale currentPos from failing after a shorter cue list is
        // loaded.
        if (currentPos < mData.size()) ((ThumbPreviewObject)mData.get(currentPos)).setSelected(true);
        // The adapter is created and attached only once; later calls clear and refill it.
        if (mAdapter == null) {
            mAdapter = new CircularAdapter();
            mAdapter.addAllDataObject(mData);
            mRecycler.setAdapter(mAdapter);
        } else {
            mAdapter.clear();
            mAdapter.addAllDataObject(mData);
        }

        int itemWidth = (int) getResources().getDimension(R.dimen.thumb_preview_item_size_width);
        // Removing the previous listener keeps a single layout listener on the indicator across
        // repeated calls.
        if (mLayoutListener != null) mCenterIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCenterIndicator == null) return;
                int centerX = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                // Side padding lets the first and last items reach the indicator's center; e.g.
                // indicator left 500 and right 700 give centerX 600, and an item width of 200
                // gives padding 500.
                int mPadding = centerX - (itemWidth / 2);
                mRecycler.getRecyclerView().setPadding(mPadding, 0, mPadding, 0);

                mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(centerX));
            }
        };
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);


    }

    /**
     * The first stage of the pipeline: it gets and parses the cue file, then starts the sprite
     * sheet stage.
     */
    public class DownloadWebVttFile extends AsyncTask<String , Void ,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                String url = strings[0];
                // A cached file is reused without a fresh request.
                if (!checkFileExist(StringUtil.getBase64(url))) {
                    download(url);

                }
                File webVttFile = new File(getActivity().getCacheDir(), StringUtil.getBase64(url));
                subVttList = WebVttParser.parse(getActivity(), webVttFile.getAbsolutePath());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A detached fragment or a missing cue list is reported as having no previews; an
            // empty list reports nothing and starts no download.
            if (!isAdded() || subVttList == null) {
                sendEvent(new NotifyEvent(NotifyEvent.Type.NO_THUMB_PREVIEW));
            } else if (subVttList != null && subVttList.size() > 0) {
                List<String> listUrlDl = new ArrayList<>();
                for (SubVtt subVtt : subVttList) {
                    // Removes duplicate sprite sheet URLs while keeping the order they were first
                    // seen, so cues that share a sheet cause one download.
                    if (!listUrlDl.contains(subVtt.getSpriteSheetUrl())) {
                        listUrlDl.add(subVtt.getSpriteSheetUrl());
                    }
                }
                DownloadSpriteSheet downloadSpriteSheet = new DownloadSpriteSheet(listUrlDl);
                downloadSpriteSheet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * The URLs come from the constructor, and the varargs of doInBackground are unused because the
     * task is started with no parameters.
     */
    public class DownloadSpriteSheet extends AsyncTask<String , Void ,Void> {
        private List<String> urls;
        public DownloadSpriteSheet(List<String> urls) {
            this.urls = urls;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            for (String surl : urls) {
                try {
                    // Each URL is handled on its own, so a failure on one sheet does not stop the
                    // rest.
                    if (surl == null) continue;
                    if (!checkFileExist(StringUtil.getBase64(surl))) {
                        download(surl);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Runs on the main thread and registers each sheet that is present in the cache,
                // whether it was just downloaded or fetched earlier.
                for (String surl : urls) {
                    if (checkFileExist(StringUtil.getBase64(surl))) {
                        File spriteSheet = getExternalFile(StringUtil.getBase64(surl));
                        SpriteSheetManager.getDefault(getActivity()).put(spriteSheet.getAbsolutePath());
                    }
                }
                if (isAdded()) loadDataToview();
            } catch (Exception ex) {
                Log.e("DownloadSpriteSheet", "Lỗi onPostExecute");
            }
            super.onPostExecute(aVoid);
        }
    }

    @Override public void handleEvent(Object payLoad) {
        super.handleEvent(payLoad);
        if (payLoad instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) payLoad;
            if (dataEvent != null && dataEvent.getType() == DataEvent.Type.LOAD_VIDEO_THUMB_PREVIEW) {
                StreamingData streamingData = (StreamingData) dataEvent.getData();
                if (streamingData != null) {
                    String url = streamingData.getUrl_sprite();
                    DownloadWebVttFile downloadWebVttFile = new DownloadWebVttFile();
                    downloadWebVttFile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                }
            }
        }
        if (payLoad instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) payLoad;
            if (event.getType() == NotifyEvent.Type.VOD_REW_FFW) {
                if (subVttList == null || subVttList.size() == 0) return;
                // The payload is divided by 1,000,000 before it is compared with cue timestamps;
                // e.g. 65,000,000 gives 65, which matches a cue spanning 60 to 70.
                long time = (long) event.getPayLoad() / 1000000;
                currentPos = getCurrentPos(time);
                loadDataToview();
                // The scroll is posted 100 ms later so the refilled adapter has time to lay out,
                // and isAdded skips it if the fragment was detached in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded())
                            mRecycler.getRecyclerView().getLayoutManager().scrollToPosition(currentPos);
                    }
                }, 100);
                MemoryShared.getDefault().setThumbFirstFocus(true);
            }
        }
    }

    /**
     * Returns the index of the first cue whose inclusive start to end range contains the time, and
     * 0 when none does, so times outside every cue select the first thumbnail.
     */
    private int getCurrentPos(long secondIndex) {
        int pos = 0;
        for (SubVtt subVtt : subVttList) {
            if (subVtt.getStartTimeStamp() <= secondIndex && secondIndex <= subVtt.getEndTimeStamp()) {
                return pos;
            }
            pos++;
        }
        return 0;
    }

    /**
     * Any exception, such as no attached activity, is treated as the file being absent.
     */
    private boolean checkFileExist(String fileName) {
        try {
            File f = new File(getActivity().getCacheDir(), fileName);
            if (f.exists()) {
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }
    /**
     * Downloads url into the cache file that getExternalFile names. A download that fails midway
     * leaves no file behind, since checkFileExist takes any existing file as complete.
     */
    private void download(String url) throws IOException {
        File out = null;
        boolean done = false;
        try (InputStream is = new URL(url).openStream()) {
            out = getExternalFile(StringUtil.getBase64(url));
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // Copies the stream in chunks of up to 1024 bytes and writes only the count that
                // each read returned.
                byte data[] = new byte[1024];
                int count;
                while ((count = is.read(data)) != -1) {
                    fos.write(data, 0, count);
                }
            }
            // done is set only after the output stream closes, so a failure during write or close
            // still removes the file.
            done = true;
        } finally {
            if (!done && out != null) out.delete();
        }
    }

    /**
     * Returns the cache file for the name, creating it empty if it does not exist, or null if that
     * fails.
     */
    public File getExternalFile(String fileName) {
        try {
            File f = new File(getActivity().getCacheDir(), fileName);
            if (f.exists()) {
                return f;
            }
            f.createNewFile();
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public class ThumbPaddingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding_2x);
            outRect.left = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding);
            outRect.bottom = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding_2x);
        }
    }
}
