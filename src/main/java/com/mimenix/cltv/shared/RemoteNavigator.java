/*
 * Starts the app's main screens from any caller through one shared instance. That instance is
 * bound to the Context from ClTvApplication.getInstance(), which is not an Activity, so the
 * methods that use it add FLAG_ACTIVITY_NEW_TASK. openMenu(Context) uses the caller's own context
 * instead. openLiveTv depends on MemoryShared: it reads the main menu row, stores the live channel
 * card it finds and falls back to the home screen when there is none.
 */
package com.mimenix.cltv.shared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.live.LiveTvActivity;
import com.mimenix.cltv.menu.MainMenuActivity;
import com.mimenix.cltv.search.SearchActivity;
import com.mimenix.cltv.util.DataUtil;

public class RemoteNavigator {
    /**
     * Volatile for the same double-checked locking as getDefault's other singletons; the
     * application context is captured only once.
     */
    static volatile RemoteNavigator shared = null;
    public static RemoteNavigator getDefault() {
        RemoteNavigator localInstance = shared;
        if (localInstance == null) {
            synchronized (RemoteNavigator.class) {
                localInstance = shared;
                if (localInstance == null) {
                    localInstance = shared = new RemoteNavigator(ClTvApplication.getInstance());
                }

            }
        }
        return localInstance;
    }

    private Context ctx;

    public RemoteNavigator(Context ctx) {
        this.ctx = ctx;
    }

    public void openHome() {
        Intent intent = new Intent(ctx, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public void openFilm() {

    }

    public void openChildProgram() {

    }

    public void openLiveTv() {
        // Returns without navigating at all when MemoryShared has no main menu row yet, unlike the
        // case below, which falls back to home.
        if (MemoryShared.getDefault().getMainMenuCardRow() == null)
            return;
        // DataUtil picks the live channel card from the row's cards; a null result leads to the
        // home screen below.
        Card card = DataUtil.getLiveChannelCard(MemoryShared.getDefault().getMainMenuCardRow().getCards());
        if (card != null) {
            MemoryShared.getDefault().setMainMenu(card);

            Intent intent = new Intent(ctx, LiveTvActivity.class);
            Bundle bundle = new Bundle();
            // LiveTvActivity receives the card under the key "BUNDER_CARD", so the key must match
            // what that screen reads. Card must be Serializable for putSerializable.
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else {
            openHome();
        }

    }

    public void openMenu() {
        Intent intent = new Intent(ctx, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);

    }

    /**
     * Starts from the caller's context with FLAG_ACTIVITY_CLEAR_TOP and no NEW_TASK. If
     * MainMenuActivity is already in the task, the activities above it are finished instead of a
     * new copy being stacked on top.
     */
    public void openMenu(Context ctx) {
        Intent intent = new Intent(ctx, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);

    }

    public void openAuth() {
        Intent intent = new Intent(ctx, AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // SINGLE_TOP reuses AuthActivity when it is already at the top of the task instead of
        // creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ctx.startActivity(intent);

    }

    public void openSearch() {
        Intent intent = new Intent(ctx, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
