/*
 * Shows one program category: its title comes from the `Card` in the intent extras, with a
 * background image and a top panel. Events arriving through `handleEvent` set the title, show or
 * hide the panel and load a new background, and then go on to the base class. Clicking the title
 * posts a back `KeyEvent` instead of closing the screen. The system back press is ignored.
 */
package com.mimenix.cltv.vod.program;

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

public class ProgramActivity extends BaseLearnBackActivity {
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.topPanel)
    View topPanel;
    private Card card;

    @OnClick(R.id.main_title)
    public void backClick() {
        // Posts the same `KeyEvent` type with back key code that `ProgramFragment.handleEvent`
        // reacts to, so the title works as an in-app back button.
        sendEvent(new KeyEvent(android.view.KeyEvent.KEYCODE_BACK, null));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without an account the sign-in screen is opened and this one finished. `finish()` does
        // not return from the method, so the font and title steps below still run.
        if (ClTvApplication.account == null) {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        }
        FontHelperShared.getDefault(this).setThinFont(mainTitle);
        if (getIntent().getExtras() != null) {
            // The card is read under the key `BUNDER_CARD`, which `ProgramFragment` also reads
            // from this activity's intent. With no extras or no card, the title keeps its layout
            // text.
            card = (Card) getIntent().getExtras().getSerializable("BUNDER_CARD");
            if (card != null) {
                mainTitle.setText(card.getTitle());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program;
    }

    @Override
    protected void onResume() {
        // The thin font is applied again on every resume, before `super.onResume()`.
        FontUtil.setFontThin(mainTitle);
        super.onResume();
    }

    /**
     * Glide loads the URL straight into `imgBg`. No placeholder is set, so the previous image
     * stays until the new one arrives.
     */
    private void updateBackground(final String url) {
        Glide.with(this)
                .load(url)
                .into(imgBg);
    }


    @Override
    public void handleEvent(Object o) {
        if (o instanceof MenuEvent) {
            MenuEvent menuEvent = (MenuEvent) o;
            // Only a `SHOW` event with `isOpen()` true restores the card title. Any other menu
            // event (closed, or another type) shows the event's own title and makes the top panel
            // visible. For example, `ProgramFragment` sends `SHOW` with open false when the
            // headers hide, so the title becomes the current sub-menu name.
            if (menuEvent.getType() == MenuEvent.Type.SHOW && menuEvent.isOpen()) {
                if (card != null) mainTitle.setText(card.getTitle());
            } else {
                mainTitle.setText(menuEvent.getTitle());
                topPanel.setVisibility(View.VISIBLE);
            }
        }

        if (o instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) o;

            // Focus on the first header shows the panel. Losing that focus, or focusing any other
            // header, hides it.
            if (event != null && event.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_0) {
                topPanel.setVisibility(View.VISIBLE);
            }
            if (event != null && event.getType() == NotifyEvent.Type.HEADER_MENU_UNFOCUS_0) {
                topPanel.setVisibility(View.GONE);
            }
            if (event != null && event.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_X) {
                topPanel.setVisibility(View.GONE);
            }
        }

        if (o instanceof ChangeBackGroundEvent) {
            ChangeBackGroundEvent event = (ChangeBackGroundEvent) o;
            // Only cover updates are handled here, and the event data must be a `MenuHeaderItem`
            // whose cover is used as the image URL.
            if (event != null && event.getType() == ChangeBackGroundEvent.Type.UPDATE_MENU_COVER) {
                MenuHeaderItem item = (MenuHeaderItem) event.getData();
                if (item != null) {
                    updateBackground(item.getCover());
                }
            }
        }

        // The base class receives every event after this screen's own handling.
        super.handleEvent(o);
    }

    /**
     * Left empty so that the system back key does not close the activity. Leaving is done through
     * the back `KeyEvent` path instead.
     */
    @Override
    public void onBackPressed() {

    }
}
