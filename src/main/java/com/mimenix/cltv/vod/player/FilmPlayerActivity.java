/*
 * Runs the film player screen and reacts to payment results broadcast inside the app. initView
 * clears the stored payment type and package list, then registers a screen on/off receiver and a
 * non-exported receiver for payment status. onDestroy unregisters both receivers and resets shared
 * player state, including the current clip. A successful payment re-broadcasts the film card as
 * JSON and closes the screen, a cancelled one only closes it, and each close goes through finish,
 * which first posts a home refresh event.
 */
package com.mimenix.cltv.vod.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Parent;
import com.mimenix.cltv.receiver.ScreenReceiver;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.Utils;

public class FilmPlayerActivity extends BaseLearnBackActivity {

  private BroadcastReceiver mReceiver;
  private BroadcastReceiver onReCreateActivityListener;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_film_player;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    MemoryShared.getDefault().setPaymentType(null);//reset
    MemoryShared.getDefault().setList_package(null);//reset
    final IntentFilter theFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    theFilter.addAction(Intent.ACTION_SCREEN_OFF);
    this.mReceiver = new ScreenReceiver();
    // The overload that takes an export flag exists only from API 33 (TIRAMISU), so older versions
    // use the two-argument call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(this.mReceiver, theFilter, Context.RECEIVER_EXPORTED);
    } else {
      registerReceiver(this.mReceiver, theFilter);
    }

    onReCreateActivityListener = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // A broadcast with no status extra, or with any status other than success or cancel, is
        // ignored and the screen stays open.
        if (intent == null) return;
        if (intent.getExtras() == null) return;
        if (intent.getExtras().getString(Const.EXTRA_PAYMENT_STATUS) == null) return;
        if (intent.getExtras().getString(Const.EXTRA_PAYMENT_STATUS).equals(Const.PAYMENT_SUCCESS)) {
          // Once the activity is already finishing, a further success broadcast sends nothing.
          if (!isFinishing()) {
            Intent reCreateIntent = new Intent().setAction(Const.PAYMENT_SUCCESS_CLICK_PLAYER);
            //add extra
            try {
              // If reading the card from the launch intent throws, the catch below logs it and the
              // broadcast is still sent, only without the card extra.
              Card film = (Card) getIntent().getExtras().getSerializable("BUNDER_CARD");
              // if the current clip belongs to the suggested parent, use the current clip's id
              if (ClTvApplication.clipCurrent != null && ClTvApplication.clipCurrent.getParent() != null && film != null && film.getSuggest() != null) {
                for (int i = 0; i < ClTvApplication.clipCurrent.getParent().size(); i++) {
                  // Example: the current clip has parents 7 and 9 and the card's suggestion points
                  // at parent 9, so the card takes the current clip's id; the loop stops at the
                  // first match.
                  if (((Parent) ClTvApplication.clipCurrent.getParent().get(i)).getId() == film.getSuggest().getParentId()) {
                    film.setId(ClTvApplication.clipCurrent.getId());
                    break;
                  }
                }
              }
              reCreateIntent.putExtra("BUNDER_CARD", new Gson().toJson(film));
            } catch (Exception e) {
              Log.e("FilmPlayerActivity", "PAYMENT_SUCCESS_CLICK_PLAYER => Null Film");
              //null film
            }
            sendBroadcast(reCreateIntent);
            finish();
          }
        } else if (intent.getExtras().getString(Const.EXTRA_PAYMENT_STATUS).equals(Const.PAYMENT_CANCEL)) {
          finish();
        }
      }
    };
    final IntentFilter reCreateIntentFilter = new IntentFilter(Const.ACTION_PAYMENT_STATUS);
    ContextCompat.registerReceiver(this, onReCreateActivityListener, reCreateIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
  }


  @Override
  public void onBackPressed() {
    // back is disabled on this screen
  }

  @Override
  public void onDestroy() {
    MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.RAND);
    MemoryShared.getDefault().setCurrentPlayerControlFocusId(0);
    // The null checks skip a receiver that was never created.
    if (mReceiver != null) {
      unregisterReceiver(mReceiver);
    }
    if (onReCreateActivityListener != null) {
      unregisterReceiver(onReCreateActivityListener);
    }
    ClTvApplication.clipCurrent = null;
    Utils.uniq = "";
    super.onDestroy();
  }

  @Override
  public void finish() {
    // Sent on every close path, including both payment outcomes above, before the activity
    // actually finishes.
    sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));
    super.finish();
  }
}
