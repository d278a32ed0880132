/*
 * Hosts the live TV screen: it sends the user to AuthActivity when no account is set, shows the
 * launching card's title and changes the title, top panel and background in response to bus
 * events. On every resume after the first, it copies MemoryShared's fragment channel list back
 * into the temp channel list. onDestroy resets the static Utils flags and positions and empties
 * the temp list.
 */
package com.mimenix.cltv.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.MenuEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.Utils;

import java.util.ArrayList;

public class LiveTvActivity extends BaseLearnBackActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;

    @BindView(R.id.topPanel)
    View topPanel;

    @BindView(R.id.img_bg)
    ImageView imgBg;

    private boolean isFirst = true;
    private Card card;

    @OnClick(R.id.main_title)
    public void backClick() {
        // Clicking the title posts a back KeyEvent on the event bus and does not finish the
        // activity directly.
        sendEvent(new KeyEvent(android.view.KeyEvent.KEYCODE_BACK, null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_tv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays true while this activity is alive and is reset in onDestroy.
        Utils.isCheckTivi = true;
        // Without an account, the user is sent to AuthActivity and this activity finishes.
        if (ClTvApplication.account == null) {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        }
        FontHelperShared.getDefault(this).setThinFont(mainTitle);

        if (getIntent().getExtras() != null) {
            card = (Card) getIntent().getExtras().getSerializable("BUNDER_CARD");
            // The card comes from the "BUNDER_CARD" extra; this line assumes it is present
            // whenever the intent has extras.
            mainTitle.setText(card.getTitle());
        }
    }

    private void updateBackground(String url) {
        Glide.with(this)
                .load(url).into(imgBg);
    }

    /**
     * The empty body means the system back press does not close this activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        FontUtil.setFontThin(mainTitle);
        super.onResume();
        // The first resume follows initView, so the restore runs only when the user returns to the
        // screen later.
        if (!isFirst) {
            MemoryShared.getDefault().setTempChannel(MemoryShared.getDefault().getTempFragmentChannel());
        }
        isFirst = false;
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof MenuEvent) {
            MenuEvent ev = (MenuEvent) event;
            // An open TV menu shows the card's title; every other MenuEvent shows the event's own
            // title and reveals the top panel.
            if (ev.getType() == MenuEvent.Type.TV && ev.isOpen()) {
                mainTitle.setText(card.getTitle());
            } else {
                mainTitle.setText(ev.getTitle());
                topPanel.setVisibility(View.VISIBLE);
            }
        }

        if (event instanceof NotifyEvent) {
            final NotifyEvent ev = (NotifyEvent) event;
            // Focusing header 0 shows the top panel, while unfocusing it or focusing any other
            // header hides it.
            if (ev != null && ev.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_0) {
                topPanel.setVisibility(View.VISIBLE);
            }
            if (ev != null && ev.getType() == NotifyEvent.Type.HEADER_MENU_UNFOCUS_0) {
                topPanel.setVisibility(View.GONE);
            }
            if (ev != null && ev.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_X) {
                topPanel.setVisibility(View.GONE);
            }
        }
        if (event instanceof ChangeBackGroundEvent) {
            final ChangeBackGroundEvent ev = (ChangeBackGroundEvent) event;
            // The event data is cast to MenuHeaderItem, and its cover URL is loaded into the
            // background with Glide.
            if (ev != null && ev.getType() == ChangeBackGroundEvent.Type.UPDATE_MENU_COVER) {
                final MenuHeaderItem item = (MenuHeaderItem) ev.getData();
                if (item != null) {
                    updateBackground(item.getCover());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.isCheckTivi = false;
        // These statics are shared with the rest of the app and are cleared so the next visit
        // starts at position zero.
        Utils.posMenu = 0;
        Utils.posChan = 0;
        MemoryShared.getDefault().setTempChannel(new ArrayList<>());
    }
}
