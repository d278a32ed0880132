/*
 * Drives a TV search screen where text is built from an on-screen keyboard, hardware key presses
 * or past searches, and each change is published as a SearchEvent. Past searches are kept in one
 * shared-preferences string under SEARCH_HISTORY and mirrored in listHistory. They are drawn as
 * clickable chips in a FlowLayout, followed by a delete-all chip. hasData switches the screen
 * between that history and the result panels. hideKeyBoard and the llShowKey button move between
 * the keyboard panel and a collapsed state. initView uses the bound views directly, so binding has
 * to happen before it is called.
 */
package com.mimenix.cltv.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nex3z.flowlayout.FlowLayout;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.SearchEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.widget.KeyBoardItem;
import com.mimenix.cltv.widget.keyboard.KeyBoardViewSearch;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseLearnBackActivity {
    @BindView(R.id.ivSpeaker)
    ImageView ivSpeaker;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.flHistorySearch)
    FlowLayout flHistorySearch;
    @BindView(R.id.layout_left)
    LinearLayout layout_left;
    @BindView(R.id.layout_right)
    LinearLayout layout_right;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.llShowKey)
    LinearLayout llShowKey;
    @BindView(R.id.keyBoard)
    KeyBoardViewSearch keyBoard;
    @BindView(R.id.frResult)
    View frResult;

    /**
     * In-memory copy of the saved history, newest first once saveDataHistory has run; the cap of
     * 12 is applied only when saveDataHistory adds a new keyword.
     */
    private ArrayList<String> listHistory = new ArrayList<>();

    /**
     * Acts only while the keyboard panel is visible: it collapses that panel and shows the
     * llShowKey button, so a second call changes nothing.
     */
    public void hideKeyBoard() {
        if (layout_right.getVisibility() == View.VISIBLE) {
            layout_right.setVisibility(View.GONE);
            actionShowKey();
        }
    }

    /**
     * Rebuilds the history chips from preferences and leaves the FlowLayout hidden when nothing is
     * stored. Entries are appended to listHistory, which this method does not clear, so it suits a
     * fresh screen; initView calls it once.
     */
    public void fillDataHistory() {
        flHistorySearch.setVisibility(View.GONE);
        String historySearch = SharedPrefsUtils.getStringPreference(this, "SEARCH_HISTORY");
        if (!TextUtils.isEmpty(historySearch)) {
            flHistorySearch.setVisibility(View.VISIBLE);
            // saveDataHistory writes values with a trailing separator, for example "news|movies|",
            // and any empty piece from the split is skipped below.
            String[] history = Utils.stringSplit(historySearch, "|");
            for (int i = 0; i < history.length; i++) {
                if (!TextUtils.isEmpty(history[i])) {
                    listHistory.add(history[i]);
                    // Captured for the click listener; it indexes the split array, not
                    // listHistory, so a skipped empty piece does not shift which keyword a chip
                    // searches for.
                    int position = i;
                    View view = getLayoutInflater().inflate(R.layout.layout_item_history, null);
                    LinearLayout llHistory = view.findViewById(R.id.llHistory);
                    final TextView tvHistory = view.findViewById(R.id.tvHistory);
                    llHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GaUtil.getInstant().sendEvent("Lịch sử Search", "Click lịch sử tìm kiếm", null);
                            search(history[position]);
                            // Moves focus back onto the keyboard after the search starts.
                            keyBoard.getBtn10().requestFocus();
                        }
                    });
                    tvHistory.setText(history[i]);
                    flHistorySearch.addView(view);
                }
            }

            // The delete-all chip is added after the keyword chips. It clears both the list and
            // the stored string, then hides the layout.
            View view = getLayoutInflater().inflate(R.layout.layout_item_del_history, null);
            LinearLayout llDelHistory = view.findViewById(R.id.llDelHistory);
            llDelHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listHistory.clear();
                    SharedPrefsUtils.setStringPreference(SearchActivity.this, "SEARCH_HISTORY", "");
                    flHistorySearch.removeAllViews();
                    flHistorySearch.setVisibility(View.GONE);
                    keyBoard.getBtn10().requestFocus();
                }
            });
            flHistorySearch.addView(view);
        }
    }

    /**
     * Records kw as the newest history entry, redraws every chip and writes the list back to
     * preferences. A repeated keyword is moved to the front instead of being duplicated; for
     * example, saving c into [a, b, c] gives [c, a, b].
     */
    public void saveDataHistory(String kw) {
        boolean isSame = false;
        for (int j = 0; j < listHistory.size(); j++) {
            if (listHistory.get(j).equals(kw)) {
                listHistory.remove(j);
                listHistory.add(0, kw);
                isSame = true;
                break;
            }
        }

        if (!isSame) {
            // At 12 entries the last, oldest entry is dropped before inserting, so the size stays
            // at 12.
            if (listHistory.size() == 12) {
                listHistory.remove(listHistory.size() - 1);
                listHistory.add(0, kw);
            } else {
                listHistory.add(0, kw);
            }
        }
        // All chips, including the old delete chip, are removed so the redraw below starts from an
        // empty layout.
        if (flHistorySearch.getChildCount() > 0) {
            flHistorySearch.removeAllViews();
        }
        String historySearch = "";

        for (int i = 0; i < listHistory.size(); i++) {
            LinearLayout llHistory;
            TextView tvHistory;

            int position = i;
            View view = getLayoutInflater().inflate(R.layout.layout_item_history, null);
            llHistory = view.findViewById(R.id.llHistory);
            tvHistory = view.findViewById(R.id.tvHistory);
            llHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GaUtil.getInstant().sendEvent("Lịch sử Search", "Click lịch sử tìm kiếm", null);
                    // Reads listHistory at click time, so the chip searches whatever entry sits at
                    // its position then.
                    search(listHistory.get(position));
                    keyBoard.getBtn10().requestFocus();
                }
            });
            tvHistory.setText(listHistory.get(i));
            flHistorySearch.addView(view);
            // Each entry is followed by a separator, so [tv, news] is stored as "tv|news|", and
            // fillDataHistory skips the trailing empty piece.
            historySearch = historySearch + listHistory.get(i) + "|";
        }
        View view = getLayoutInflater().inflate(R.layout.layout_item_del_history, null);
        LinearLayout llDelHistory = view.findViewById(R.id.llDelHistory);
        llDelHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listHistory.clear();
                SharedPrefsUtils.setStringPreference(SearchActivity.this, "SEARCH_HISTORY", "");
                flHistorySearch.removeAllViews();
                flHistorySearch.setVisibility(View.GONE);
                keyBoard.getBtn10().requestFocus();
            }
        });
        flHistorySearch.addView(view);
        // Preferences are written after the chips are drawn, so the stored string matches the list
        // just shown.
        SharedPrefsUtils.setStringPreference(this, "SEARCH_HISTORY", historySearch);
    }

    public void actionShowKey() {
        llShowKey.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Optional keyword from the launching Intent; when present, it is searched automatically
        // after a delay.
        final String search = getIntent().getStringExtra("keySearch");

        // Starts in the typing state: the result panels and the collapsed button are hidden, and
        // history appears only if some is stored.
        llShowKey.setVisibility(View.GONE);
        layout_left.setVisibility(View.GONE);
        frResult.setVisibility(View.GONE);

        fillDataHistory();

        // Posted to the looper of the thread that runs initView and executed 250 ms later. It
        // focuses the keyboard and shows btn41 only when speech recognition is available;
        // ivSpeaker ends up hidden either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyBoard.getBtn10().requestFocus();
                // An exception from the availability check is only logged, and btn41 keeps its
                // layout default.
                try {
                    if (speechRecognition.isSpeechRecognitionAvailable()) {
                        ivSpeaker.setVisibility(View.GONE);
                        keyBoard.getBtn41().setVisibility(View.VISIBLE);
                    } else {
                        ivSpeaker.setVisibility(View.GONE);
                        keyBoard.getBtn41().setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 250);

        // Reopens the keyboard panel and clears the query; search("") also publishes an empty
        // SearchEvent.
        llShowKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search("");
                llShowKey.setVisibility(View.GONE);
                layout_right.setVisibility(View.VISIBLE);
                keyBoard.getBtn10().requestFocus();
            }
        });
        // When the text view gains focus, the keyboard panel is reopened and focus is handed on to
        // the keyboard.
        txtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llShowKey.setVisibility(View.GONE);
                    layout_right.setVisibility(View.VISIBLE);
                    keyBoard.getBtn10().requestFocus();
                }
            }
        });

        txtSearch.requestFocus();

        // Runs the passed keyword one second after initView, well after the 250 ms focus task.
        if (!TextUtils.isEmpty(search)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    search(search);
                }
            }, 1000);
        }

        ivSpeaker.setVisibility(View.GONE);
        // Swaps between the active and idle speaker icons as focus moves.
        ivSpeaker.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {

                if (view.getId() == R.id.ivSpeaker) {
                    if (focus) {
                        ivSpeaker.setImageResource(R.drawable.ic_speaker_active);
                    } else {
                        ivSpeaker.setImageResource(R.drawable.ic_speaker1);
                    }
                }
            }
        });
    }

    /**
     * Sets the text first and then publishes what the TextView holds, so listeners get the same
     * string that is shown.
     */
    public void search(String kw) {
        txtSearch.setText(kw);
        sendEvent(new SearchEvent("" + txtSearch.getText()));
    }

    /**
     * true shows the result panels and hides history; false does the reverse, even when no history
     * chips exist.
     */
    public void hasData(boolean hasData) {
        if (hasData) {
            flHistorySearch.setVisibility(View.GONE);
            layout_left.setVisibility(View.VISIBLE);
            frResult.setVisibility(View.VISIBLE);
        } else {
            flHistorySearch.setVisibility(View.VISIBLE);
            layout_left.setVisibility(View.GONE);
            frResult.setVisibility(View.GONE);
        }
    }

    /**
     * Turns keyboard events into edits of txtSearch and publishes a SearchEvent after each edit.
     * Every event, including non-key ones, then reaches super.handleEvent, except the sound key,
     * which returns early.
     */
    @Override
    public void handleEvent(Object event) {
        if (event instanceof KeyEvent) {
            final KeyEvent keyEvent = (KeyEvent) event;
            if (keyEvent.getType() == KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT) {
                // Each key type is checked in turn; a type that matches none leaves the text
                // unchanged but still publishes a SearchEvent at the end.
                KeyBoardItem item = (KeyBoardItem) keyEvent.getKey();
                if (item.getType() == KeyBoardItem.Type.KEY_ALPHABET) {
                    txtSearch.setText(txtSearch.getText() + item.getLabel());
                }
                if (item.getType() == KeyBoardItem.Type.KEY_DEL) {
                    if (txtSearch.getText().length() > 0) {
                        // Drops the last character, so "news" becomes "new"; empty text is left
                        // alone.
                        txtSearch.setText(txtSearch.getText().toString().substring(0, txtSearch.length() - 1));
                    }
                }
                if (item.getType() == KeyBoardItem.Type.KEY_SPACE) {
                    txtSearch.setText(txtSearch.getText() + " ");
                }
                // Shows the voice panel and starts listening; returning here skips both the
                // SearchEvent and super.handleEvent.
                if (item.getType() == KeyBoardItem.Type.KEY_SOUND) {
                    llVoiceSearch.setVisibility(View.VISIBLE);
                    speechRecognition.startSpeechRecognition();
                    return;
                }
                if (item.getType() == KeyBoardItem.Type.KEY_AC) {
                    txtSearch.setText("");
                }
                sendEvent(new SearchEvent("" + txtSearch.getText()));
            }
            if (keyEvent.getType() == KeyEvent.Type.SOFT_KEYBOARD_EVENT) {
                int keyCode = keyEvent.getKeyCode();
                android.view.KeyEvent e = keyEvent.getEvent();
                // Only digits and letters are typed, using the contiguous ranges KEYCODE_0 to
                // KEYCODE_9 and KEYCODE_A to KEYCODE_Z; punctuation and other keys fall through.
                if ((keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0)
                        || (keyCode <= android.view.KeyEvent.KEYCODE_Z && keyCode >= android.view.KeyEvent.KEYCODE_A)) {
                    // getUnicodeChar applies the event's meta state, so the A key gives 'a' or 'A'
                    // depending on shift.
                    txtSearch.setText(txtSearch.getText().toString() + (String.valueOf((char) e.getUnicodeChar())));
                    sendEvent(new SearchEvent("" + txtSearch.getText()));
                }

                if (keyCode == android.view.KeyEvent.KEYCODE_SPACE) {
                    txtSearch.setText(txtSearch.getText() + " ");
                    sendEvent(new SearchEvent("" + txtSearch.getText()));
                }

                if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                    if (txtSearch.getText().toString().length() > 0) {
                        txtSearch.setText(txtSearch.getText().toString().substring(0, txtSearch.length() - 1));
                    }
                    // Published even when nothing was deleted, as on the virtual keyboard path.
                    sendEvent(new SearchEvent("" + txtSearch.getText()));
                }
            }
        }
        super.handleEvent(event);
    }

    /**
     * Back opens HomeActivity and finishes this screen instead of using the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
