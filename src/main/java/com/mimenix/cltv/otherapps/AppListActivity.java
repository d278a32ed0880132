/*
 * Shows a titled list of applications whose title, top panel and background follow menu events. It
 * reads a Card and a game flag from the launch intent. handleEvent then switches the title and
 * panel visibility on menu and header-focus events, and loads a new cover image when the menu
 * cover changes, before passing each event to the base class. A user without an account is sent to
 * the auth screen.
 */
package com.mimenix.cltv.otherapps;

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
import com.mimenix.cltv.util.FontUtil;

public class AppListActivity extends BaseLearnBackActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.topPanel)
    View topPanel;
    /**
     * Comes from the "BUNDER_CARD" extra and stays null if that extra is absent, in which case
     * title updates that depend on it are skipped.
     */
    private Card card;

    /**
     * Set from the "GAME_APPLICATION" extra, default false; when true, focusing the first header
     * item replaces the title with a fixed label.
     */
    private boolean isGame = false;

    /**
     * A click on the title is routed as a back key event through sendEvent, so it reaches the
     * key-event handling instead of onBackPressed, which does nothing here.
     */
    @OnClick(R.id.main_title)
    public void backClick() {
        // 4 is the back key code
        sendEvent(new KeyEvent(android.view.KeyEvent.KEYCODE_BACK,null));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no account, the auth screen is started and this activity finishes; the lines below
        // still run in this call.
        if (ClTvApplication.account == null) {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        }
        FontHelperShared.getDefault(this).setThinFont(mainTitle);
        if (getIntent().getExtras() != null) {
            card = (Card) getIntent().getExtras().getSerializable("BUNDER_CARD");
            isGame = getIntent().getExtras().getBoolean("GAME_APPLICATION", false);
            if (card != null) mainTitle.setText(card.getTitle());
        }
    }

    @Override
    protected void onResume() {
        // The thin font is applied again on every resume, on top of the one set in initView.
        FontUtil.setFontThin(mainTitle);
        super.onResume();
    }

    /**
     * Glide loads the cover URL asynchronously into the background view, with the request tied to
     * this activity's lifecycle.
     */
    private void updateBackground(String url) {
        Glide.with(this).load(url).into(imgBg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apk_application_list;
    }


    @Override
    public void handleEvent(Object event) {
        if (event instanceof MenuEvent) {
            MenuEvent menuEvent = (MenuEvent) event;
            // A SHOW event with the menu open restores the card's title. Any other menu event,
            // including SHOW with the menu closed, shows the event's own title and reveals the top
            // panel.
            if (menuEvent.getType() == MenuEvent.Type.SHOW && menuEvent.isOpen()) {
                if (card != null) mainTitle.setText(card.getTitle());
            } else {
                mainTitle.setText(menuEvent.getTitle());
                topPanel.setVisibility(View.VISIBLE);
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            // Focus on header item 0 shows the top panel and unfocus hides it; FOCUS_X below also
            // hides it.
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_0) {
                topPanel.setVisibility(View.VISIBLE);
                if (isGame)
                    mainTitle.setText("Ứng dụng");
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_UNFOCUS_0) {
                topPanel.setVisibility(View.GONE);
            }
        }

        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_X) {
                topPanel.setVisibility(View.GONE);
            }
        }
        if (event instanceof ChangeBackGroundEvent) {
            ChangeBackGroundEvent changeMenuCoverEvent = (ChangeBackGroundEvent) event;
            if (changeMenuCoverEvent != null && changeMenuCoverEvent.getType() == ChangeBackGroundEvent.Type.UPDATE_MENU_COVER) {
                // The event data is cast to MenuHeaderItem, so UPDATE_MENU_COVER events must carry
                // one; a null item leaves the background unchanged.
                MenuHeaderItem menuHeaderItem = (MenuHeaderItem) changeMenuCoverEvent.getData();
                if (menuHeaderItem != null) {
                    updateBackground(menuHeaderItem.getCover());
                }
            }
        }
        // The base class sees every event after this screen's own handling.
        super.handleEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on this screen
    }

}
