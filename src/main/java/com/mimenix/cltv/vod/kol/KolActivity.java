/*
 * Shows the top panel of the KOL browsing screen: a title from the launching card, and the
 * selected KOL's name, thumbnail, cover background and a continue button. All content arrives
 * through handleEvent as MenuEvent, NotifyEvent and ChangeBackGroundEvent objects. The last
 * MenuEvent payload is kept in data, so the continue button knows which KOL to open. Focus goes to
 * the continue button after returning from the detail screen, or on a FOCUS_VIEW_GO_KOL_CHANNEL
 * event while the header menu is not focused.
 */
package com.mimenix.cltv.vod.kol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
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
import com.mimenix.cltv.vod.kol.detail.KolChannelDetailActivity;

public class KolActivity extends BaseLearnBackActivity {
    @BindView(R.id.tvKolName)
    TextView tvKolName;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.tvContinue)
    View tvContinue;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.topPanel)
    View topPanel;
    /**
     * Launching card from the "BUNDER_CARD" intent extra; only its title is used.
     */
    private Card card;
    /**
     * Updated by FOCUS_VIEW_HEADER_MENU_KOL events; while true, FOCUS_VIEW_GO_KOL_CHANNEL leaves
     * focus where it is.
     */
    private boolean isFocusMenu = false;
    /**
     * KOL from the last MenuEvent that was not an open KOL menu; its id is what the continue
     * button sends to the detail screen.
     */
    private MenuHeaderItem data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kol;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without an account the auth screen is started and this activity is finished.
        if (ClTvApplication.account == null) {
            Intent intent = new Intent(KolActivity.this, AuthActivity.class);
            startActivity(intent);
            finish();
        }
        FontHelperShared.getDefault(KolActivity.this).setThinFont(mainTitle);
        if (getIntent().getExtras() != null) {
            card = (Card) getIntent().getExtras().getSerializable("BUNDER_CARD");
            mainTitle.setText(card.getTitle());
        }
        // Opens the channel detail for data's id with INTENT_TO_KOL_DETAIL, so onActivityResult
        // can restore focus here.
        tvContinue.setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), KolChannelDetailActivity.class);
            intent.putExtra(Const.KOL_ID, data.getId());
            startActivityForResult(intent, Const.INTENT_TO_KOL_DETAIL);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, coming back from the detail screen makes the continue button
        // focusable and focuses it 10 ms later through a Handler on the current thread.
        if (requestCode == Const.INTENT_TO_KOL_DETAIL && tvContinue != null) {
            new Handler().postDelayed(() -> {
                tvContinue.setFocusable(true);
                tvContinue.setFocusableInTouchMode(true);
                tvContinue.requestFocus();
            }, 10);
        }
    }

    @Override
    protected void onResume() {
        // Thin fonts are applied to the title and the KOL name on every resume, before the base
        // class runs.
        FontUtil.setFontThin(mainTitle);
        FontUtil.setFontThin(tvKolName);
        super.onResume();
    }

    @OnClick(R.id.main_title)
    public void backClick() {
        // 4 is the back key code
        sendEvent(new KeyEvent(android.view.KeyEvent.KEYCODE_BACK, null));
    }

    /**
     * Loads the cover URI into the full-screen background; reached only through UPDATE_MENU_COVER
     * events.
     */
    private void updateBackground(String uri) {
        Glide.with(this).load(uri).into(imgBg);
    }

    /**
     * Overrides the system back action with nothing, so it does not finish the activity; clicking
     * the title sends a back KeyEvent instead.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void handleEvent(Object event) {

        if (event instanceof MenuEvent) {
            MenuEvent menuEvent = (MenuEvent) event;
            // An open KOL menu hides the KOL views. Every other MenuEvent, including events of
            // other types, takes the else branch, where its payload is cast to MenuHeaderItem and
            // shown.
            if (menuEvent.getType() == MenuEvent.Type.KOL && menuEvent.isOpen()) {
                ivThumb.setVisibility(View.GONE);
                tvKolName.setVisibility(View.GONE);
                tvContinue.setVisibility(View.GONE);
            } else {
                data = (MenuHeaderItem) menuEvent.getPayLoad();
                tvKolName.setText(data.getName());
                // The thumbnail is shown only for a non-null, non-empty URL and is hidden
                // otherwise.
                if (data.getThumb() != null && !data.getThumb().isEmpty()) {
                    ivThumb.setVisibility(View.VISIBLE);
                    Glide.with(ivThumb.getContext())
                            .load(data.getThumb())
                            .into(ivThumb);
                } else {
                    ivThumb.setVisibility(View.GONE);
                }
                tvKolName.setVisibility(View.VISIBLE);
                topPanel.setVisibility(View.VISIBLE);
                // The continue button is hidden for the item whose name equals this fixed literal,
                // and shown for every other item.
                tvContinue.setVisibility(data.getName().equals("Tất cả") ? View.GONE : View.VISIBLE);
            }
        }

        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            // HEADER_MENU_FOCUS_0 keeps the panel visible but hides the KOL-specific views;
            // HEADER_MENU_UNFOCUS_0 and HEADER_MENU_FOCUS_X hide the panel itself.
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_0) {
                topPanel.setVisibility(View.VISIBLE);
                tvKolName.setVisibility(View.GONE);
                tvContinue.setVisibility(View.GONE);
                ivThumb.setVisibility(View.GONE);
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_UNFOCUS_0) {
                topPanel.setVisibility(View.GONE);
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.HEADER_MENU_FOCUS_X) {
                topPanel.setVisibility(View.GONE);
            }

            if (notifyEvent.getType() == NotifyEvent.Type.FOCUS_VIEW_HEADER_MENU_KOL) {
                isFocusMenu = notifyEvent.isFocus();
            }

            // KolThumbFragment sends this event when up is pressed in its first grid row. The
            // event uses the same 10 ms deferred focus as onActivityResult.
            if (notifyEvent.getType() == NotifyEvent.Type.FOCUS_VIEW_GO_KOL_CHANNEL && (isFocusMenu != true) && tvContinue != null) {
                new Handler().postDelayed(() -> {
                    tvContinue.setFocusable(true);
                    tvContinue.setFocusableInTouchMode(true);
                    tvContinue.requestFocus();
                }, 10);
            }
        }

        if (event instanceof ChangeBackGroundEvent) {
            ChangeBackGroundEvent changeBackGroundEvent = (ChangeBackGroundEvent) event;
            // KolFragment's row factory sends cover updates only for items with a non-empty cover.
            if (changeBackGroundEvent != null && changeBackGroundEvent.getType() == ChangeBackGroundEvent.Type.UPDATE_MENU_COVER) {
                MenuHeaderItem item = (MenuHeaderItem) changeBackGroundEvent.getData();
                if (item != null) {
                    updateBackground(item.getCover());
                }
            }
        }
        // Every event, handled here or not, is then passed to the base class.
        super.handleEvent(event);
    }
}
