/*
 * Shows an on-screen keyboard as a 12-column asymmetric grid. onCreateView builds the key list
 * from two array resources that subclasses supply, one of labels and one of column spans, and sets
 * a wrapped adapter on the recycler view. Each bound key sends its clicks as a KeyEvent through
 * sendEvent. The back and next text views are stored in fields on the fragment: every bind
 * disables them, and a Notify passed to handleEvent, or a click on next, enables them again.
 */
package com.mimenix.cltv.widget.virtualkeyboard.cliptv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.widget.KeyBoardItem;
import com.mimenix.cltv.widget.virtualkeyboard.AGVRecyclerViewAdapter;
import com.mimenix.cltv.widget.virtualkeyboard.AsymmetricItem;
import com.mimenix.cltv.widget.virtualkeyboard.AsymmetricRecyclerView;
import com.mimenix.cltv.widget.virtualkeyboard.AsymmetricRecyclerViewAdapter;
import com.mimenix.cltv.widget.virtualkeyboard.SpacesItemDecoration;
import com.vn.fa.base.holder.VegaViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class VirtualKeyboardFragment extends BaseFragment {
    protected AsymmetricRecyclerView recyclerView;

    private View txtNext;
    private View txtBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_virtual_keyboard, container, false);
        recyclerView = layout.findViewById(R.id.recyclerView);
        final RecyclerViewAdapter adapter = new RecyclerViewAdapter(getAlphabet());
        int NUM_COLUMNS = 12;
        recyclerView.setRequestedColumnCount(NUM_COLUMNS);
        // The same padding dimension is used for the requested horizontal spacing and for the item
        // decoration, so the two stay in step.
        recyclerView.setRequestedHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.recycler_padding));
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_padding)));

        recyclerView.setAdapter(new AsymmetricRecyclerViewAdapter<>(getActivity(), recyclerView, adapter));
        return layout;
    }

    /**
     * Pairs each label with the span at the same index, so the span array must be at least as long
     * as the label array or arrSpans[i] throws ArrayIndexOutOfBoundsException. For example, labels
     * {"a","del"} with spans {1,2} give an alphabet key with span 1 at index 0 and a KEY_DEL key
     * with span 2 at index 1.
     */
    private List<KeyBoardItem> getAlphabet() {
        final String[] alphabets = getResources().getStringArray(getResourceId());
        final int[] arrSpans = getResources().getIntArray(getColSpans());
        int i = 0;
        final List<KeyBoardItem> list = new ArrayList<>();
        for (String alphabet : alphabets) {
            final int colSpan = arrSpans[i];
            i++;

            // Labels are matched case-sensitively, so only "ac" and "AC" become KEY_AC, and a
            // label such as "Del" stays KEY_ALPHABET.
            KeyBoardItem.Type type = KeyBoardItem.Type.KEY_ALPHABET;
            if(alphabet.equals("del") || alphabet.equals("space")) {
                type = alphabet.equals("del") ? KeyBoardItem.Type.KEY_DEL : KeyBoardItem.Type.KEY_SPACE;
            }
            if(alphabet.equals("del") || alphabet.equals("space")) {
                type = alphabet.equals("del") ? KeyBoardItem.Type.KEY_DEL : KeyBoardItem.Type.KEY_SPACE;
            }

            if(alphabet.equals("back") || alphabet.equals("next")) {
                type = alphabet.equals("back") ? KeyBoardItem.Type.KEY_BACK : KeyBoardItem.Type.KEY_NEXT;
            }

            if(alphabet.equals("ac") || alphabet.equals("AC")) {
                type = KeyBoardItem.Type.KEY_AC;
            }

            // i has already been incremented, so i-1 is this key's zero-based index; the constant
            // 2 is passed for every key.
            list.add(new KeyBoardItem(colSpan, 2, i-1, alphabet, type));
        }
        return list;
    }

    /**
     * onBindViewHolder requests focus on the key at this position, so a subclass can override this
     * to choose where focus starts.
     */
    public int getDefaultFocusPosition() {
        return 0;
    }

    /**
     * Integer array resource of column spans, read by index against the labels from getResourceId.
     */
    public abstract int getColSpans();

    /**
     * String array resource of key labels; "del", "space", "back", "next", "ac" and "AC" select
     * special key types.
     */
    public abstract int getResourceId();

    @Override
    public void handleEvent(Object o) {
        super.handleEvent(o);
        if(o instanceof Notify) {
            Notify n = (Notify)o;
            if(n!= null) {
                if(n.getType() == Notify.NEXT_ENABLE) {
                    if(txtNext != null) enableView(true, txtNext);
                }
                if(n.getType() == Notify.BACK_ENABLE) {
                    if(txtBack != null) enableView(true, txtBack);
                }
            }
        }
    }

    /**
     * Focusability changes together with the enabled state, so a disabled key can take neither
     * focus nor clicks.
     */
    private void enableView (boolean enable, View view) {
        view.setFocusable(enable);
        view.setEnabled(enable);
    }

    public static class Notify {
        public static final int NEXT_ENABLE = 1;
        public static final int BACK_ENABLE = 2;

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Notify(int type) {
            this.type = type;
        }
    }

    /**
     * Non-static so that bind can read the fragment's resources and store the back and next text
     * views in the fragment's fields.
     */
    class ViewHolder extends VegaViewHolder {
        @BindView(R.id.textview)
        TextView textView;

        @BindView(R.id.item)
        View itemx;

        @BindView(R.id.img)
        ImageView img;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
        }

        /**
         * Chooses the text and icon from the key type. Alphabet, back and next keys clear the
         * image with resource 0, and del and space keys show an icon with blank text.
         */
        public void bind(final KeyBoardItem item) {
            if(item.getType() == KeyBoardItem.Type.KEY_ALPHABET){
                textView.setText(item.getLabel());
                img.setImageResource(0);
            }
            if(item.getType() == KeyBoardItem.Type.KEY_BACK) {
                textView.setText(VirtualKeyboardFragment.this.getResources().getString(R.string.back));
                img.setImageResource(0);

                // Kept so that handleEvent and a click on next can enable this view later.
                txtBack = textView;
            }

            if(item.getType() == KeyBoardItem.Type.KEY_NEXT) {
                textView.setText(VirtualKeyboardFragment.this.getResources().getString(R.string.next));
                img.setImageResource(0);

                txtNext = textView;
            }

            if(item.getType() == KeyBoardItem.Type.KEY_DEL) {
                textView.setText("    ");
                img.setImageResource(R.drawable.ic_backspace);
            }

            if(item.getType() == KeyBoardItem.Type.KEY_AC) {
                textView.setText("Xóa hết");
            }

            if(item.getType() == KeyBoardItem.Type.KEY_SPACE) {
                textView.setText("    ");
                img.setImageResource(R.drawable.ic_space);
            }

            // The listener captures this item, so a recycled holder gets a fresh listener for its
            // new key on each bind.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendEvent(new KeyEvent(item, KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT));

                    // A click on next also enables back, as a BACK_ENABLE notify would.
                    if(view == txtNext && txtBack != null) {
                        enableView(true, txtBack);
                    }
                }
            };
            textView.setOnClickListener(onClickListener);
            // This runs on the bind of every key, so any later bind disables the stored next and
            // back views again until a Notify or a click on next enables them.
            if(txtNext != null)
                enableView(false, txtNext);
            if(txtBack != null)
                enableView(false, txtBack);
        }
    }

    class RecyclerViewAdapter extends AGVRecyclerViewAdapter<ViewHolder> {

        private final List<KeyBoardItem> items;

        public RecyclerViewAdapter(List<KeyBoardItem> items) {
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.item_virtual_keyboard, parent, false);
            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The item root cannot take focus, so D-pad focus falls on the text view, which is
            // also the view that handles clicks.
            holder.itemView.setFocusable(false);
            holder.itemView.setFocusableInTouchMode(false);

            // Only the holder at the default focus position asks for focus, and only after bind
            // has set up its text view.
            holder.bind(items.get(position));

            if(position == getDefaultFocusPosition()) {
                holder.textView.requestFocus();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public AsymmetricItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the key type's ordinal, but onCreateViewHolder inflates the same
            // layout for every type.
            return items.get(position).getType().ordinal();
        }
    }
}
