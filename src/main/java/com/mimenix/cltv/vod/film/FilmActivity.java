/*
 * Hosts the film browsing screen for a selected card. It requires a signed-in account, shows the
 * card title in a header, and reacts in handleEvent to events posted by the screen's fragments.
 * Menu events switch the title between the card and the focused menu entry. Notify events show or
 * hide the top panel as header focus changes. Background events load a menu cover into the
 * backdrop with Glide. Tapping the title posts a back key event, while the system back press does
 * nothing.
 */
package com.mimenix.cltv.vod.film;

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

public class FilmActivity extends BaseLearnBackActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    private Card card;
    @BindView(R.id.topPanel)
    View topPanel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_film;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no account, the sign-in screen is started and this activity is finished.
        if (ClTvApplication.account == null) {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        }

        FontHelperShared.getDefault(this).setThinFont(mainTitle);
        if (getIntent().getExtras() != null) {
            // The card is read under the same extras key FilmFragment uses, so both work on one
            // card.
            card = (Card) getIntent().getExtras().getSerializable("BUNDER_CARD");
            mainTitle.setText(card.getTitle());
        }

    }

    @Override
    protected void onResume() {
        FontUtil.setFontThin(mainTitle);
        super.onResume();
    }

    private void updateBackground(String cover) {

        Glide.with(this)
                .load(cover)
                .into(imgBg);
    }


    @Override
    public void handleEvent(Object data) {
        if (data instanceof MenuEvent) {
            MenuEvent mainMenuEvent = (MenuEvent) data;

            // An open FILM menu restores the card title. A closed menu, or any other menu type,
            // shows the event's title and the top panel.
            if (mainMenuEvent.getType() == MenuEvent.Type.FILM && mainMenuEvent.isOpen()) {
                mainTitle.setText(card.getTitle());
            } else {
                mainTitle.setText(mainMenuEvent.getTitle());
                topPanel.setVisibility(View.VISIBLE);
            }
        }

        if (data instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) data;
            // HEADER_MENU_FOCUS_0 shows the panel; HEADER_MENU_UNFOCUS_0 and HEADER_MENU_FOCUS_X
            // hide it; other types leave it unchanged.
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_0) {

                topPanel.setVisibility(View.VISIBLE);

            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_UNFOCUS_0) {

                topPanel.setVisibility(View.GONE);
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_X) {

                topPanel.setVisibility(View.GONE);
            }
        }

        if (data instanceof ChangeBackGroundEvent) {
            ChangeBackGroundEvent event = (ChangeBackGroundEvent) data;
            if (event != null && event.getType() == ChangeBackGroundEvent.Type.UPDATE_MENU_COVER) {

                // The payload is cast to MenuHeaderItem, which matches what FilmFragment sends
                // with UPDATE_MENU_COVER.
                MenuHeaderItem item = (MenuHeaderItem) event.getData();
                if (item != null)
                    updateBackground(item.getCover());
            }
        }

        // This class handles the event first, then the base class sees every event as well.
        super.handleEvent(data);
    }

    @OnClick(R.id.main_title)
    public void backClick() {
        // 4 is the back key code
        sendEvent(new KeyEvent(android.view.KeyEvent.KEYCODE_BACK, null));
    }


    @Override
    public void onBackPressed() {
        // The system back press is ignored on this screen
    }


}
