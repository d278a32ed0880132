/*
 * Shows the detail screen of a program by using a full-screen background image and reacting to
 * events from elsewhere in the app. When the view is set up it clears the shared sound and
 * subtitle configs. A cover event loads the program's cover into the background. A
 * content-not-found event puts an error fragment into the content frame. Each resume broadcasts a
 * refresh request, and destroying the screen resets the shared detail-menu focus id to 0.
 */
package com.mimenix.cltv.vod.program.detail;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.vod.err.ContentNotFoundFragment;

public class ProgramDetailActivity extends BaseLearnBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_detail;
    }

    @Override
    protected boolean isDisableLongPress() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Both configs on the shared sound/sub object are set to null whenever this activity
        // initialises its view, so nothing selected on an earlier screen is still held here.
        MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(null);
        MemoryShared.getDefault().getSoundSubConFigObject().setSubConfig(null);
    }

    @BindView(R.id.img_bg)
    ImageView imgBg;

    /**
     * Glide fetches the cover URL and fills imgBg with it; the only caller is the cover branch of
     * handleEvent.
     */
    private void updateBackground(String cover){
        Glide.with(this).load(cover).into(imgBg);
    }

    @Override
    public void handleEvent(Object object) {
        // The base class sees every event first, before this screen's own branches run.
        super.handleEvent(object);

        if (object instanceof ChangeBackGroundEvent) {
            ChangeBackGroundEvent event = (ChangeBackGroundEvent) object;
            // Only cover updates are handled here; a null Program payload leaves the current
            // background as it is.
            if (event.getType() ==  ChangeBackGroundEvent.Type.UPDATE_PROGRAM_COVER) {
                Program film = (Program) event.getData();
                if (film != null) {
                    updateBackground(film.getCover());
                }
            }
        }

        if(object instanceof DataEvent){
            DataEvent dataEvent = (DataEvent) object;
            if(dataEvent.getType() == DataEvent.Type.CONTENT_NOT_FOUND){
                ContentNotFoundFragment contentNotFoundFragment = new ContentNotFoundFragment();
                Bundle bundle = new Bundle();
                // The message may be null, because the fragment sends null when the response
                // object itself is missing.
                bundle.putString("MESSAGE_ERROR", (String) dataEvent.getData());
                showFragment(contentNotFoundFragment, bundle, R.id.content_frame);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is sent on every resume, including the first one. The fragment's handler reloads
        // only when it already holds a program, so on first entry nothing happens.
        sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_FILM_DETAIL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(0);
    }
}
