/*
 * A key view for the card keyboard, whose type, label and icons KeyBoardCardMediator sets. It
 * inflates its own layout with a text label, a main icon and a second icon used only for the sound
 * key, then shows one of them according to its type. On execute, with a mediator set, letter,
 * delete, clear-all, space and sound keys post a KeyEvent wrapping a KeyBoardItem to the default
 * EventBus. Switch and upper-case keys call back into the mediator, which relabels all the keys.
 */
package com.mimenix.cltv.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.widget.KeyBoardItem;

import org.greenrobot.eventbus.EventBus;

public class KeyBoardItemViewCard extends FrameLayout implements IKeyBoardCommand {

    public enum Type {
        ALPHABET,
        COMMAND_DEL,
        COMMAND_DEL_ALL,
        COMMAND_SWICH,
        COMMAND_UPPER_CASE,
        COMMAND_SOUND,
        COMMAND_SPACE
    }

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    /**
     * Second icon, visible only for COMMAND_SOUND, where it takes focus in place of the frame.
     */
    @BindView(R.id.img_icon1)
    ImageView imgIcon1;

    @BindView(R.id.txt_label)
    TextView txtLabel;
    @BindView(R.id.item)
    FrameLayout item;

    /**
     * Starts as a letter key; the mediator's setTextForItem overwrites this value on each relabel.
     */
    private Type type = Type.ALPHABET;

    private IMediator mediator;

    @Override
    public void execute() {

        // Each branch tests a different type, so at most one fires per press, and none fires
        // without a mediator.
        if (mediator != null) {
            if (type == Type.ALPHABET) {
                KeyBoardItem.Type typeKey = KeyBoardItem.Type.KEY_ALPHABET;
                KeyEvent.Type typeEvent = KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT;
                KeyBoardItem keyBoardItem = new KeyBoardItem();
                keyBoardItem.setLabel(getText());
                keyBoardItem.setType(typeKey);
                KeyEvent keyEvent = new KeyEvent(keyBoardItem, typeEvent);
                EventBus.getDefault().post(keyEvent);
            }

            if (type == Type.COMMAND_DEL) {
                KeyBoardItem.Type typeKey = KeyBoardItem.Type.KEY_DEL;
                KeyEvent.Type typeEvent = KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT;
                KeyBoardItem keyBoardItem = new KeyBoardItem();
                keyBoardItem.setLabel(getText());
                keyBoardItem.setType(typeKey);
                KeyEvent keyEvent = new KeyEvent(keyBoardItem, typeEvent);
                EventBus.getDefault().post(keyEvent);
            }

            if (type == Type.COMMAND_DEL_ALL) {
                KeyBoardItem.Type typeKey = KeyBoardItem.Type.KEY_AC;
                KeyEvent.Type typeEvent = KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT;
                KeyBoardItem keyBoardItem = new KeyBoardItem();
                keyBoardItem.setLabel(getText());
                keyBoardItem.setType(typeKey);
                KeyEvent keyEvent = new KeyEvent(keyBoardItem, typeEvent);
                EventBus.getDefault().post(keyEvent);
            }

            if (type == Type.COMMAND_SPACE) {
                KeyBoardItem.Type typeKey = KeyBoardItem.Type.KEY_SPACE;
                KeyEvent.Type typeEvent = KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT;
                KeyBoardItem keyBoardItem = new KeyBoardItem();
                // Space posts KEY_SPACE with the label, which the mediator sets to a single space.
                keyBoardItem.setLabel(getText());
                keyBoardItem.setType(typeKey);
                KeyEvent keyEvent = new KeyEvent(keyBoardItem, typeEvent);
                EventBus.getDefault().post(keyEvent);
            }

            if (type == Type.COMMAND_SOUND) {
                // The sound item carries only its key type; no label is set.
                KeyBoardItem.Type typeKey = KeyBoardItem.Type.KEY_SOUND;
                KeyEvent.Type typeEvent = KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT;
                KeyBoardItem keyBoardItem = new KeyBoardItem();
                keyBoardItem.setType(typeKey);
                KeyEvent keyEvent = new KeyEvent(keyBoardItem, typeEvent);
                EventBus.getDefault().post(keyEvent);
            }

            // Switch and upper-case keys call back into the mediator instead of posting an event.
            if (type == Type.COMMAND_SWICH) {
                mediator.switchKeyBoard();
            }

            if (type == Type.COMMAND_UPPER_CASE) {
                mediator.changeUpperCase();
            }
        }

    }


    public KeyBoardItemViewCard(Context context) {
        super(context);
        initView(context);
    }

    public KeyBoardItemViewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyBoardItemViewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view before binding because ButterKnife looks up the child ids inside it;
     * doDisplay then needs the bound fields.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_item_keyboard2, this);
        ButterKnife.bind(this, this);
        doDisplay();
    }

    public TextView getTxtLabel() {
        return txtLabel;
    }

    /**
     * Swaps only the field, and the new view is not added to the layout, though setText and
     * getText use it afterwards.
     */
    public void setTxtLabel(TextView txtLabel) {
        this.txtLabel = txtLabel;
    }

    public ImageView getImgIcon() {
        return imgIcon;
    }

    public ImageView getImgIcon1() {
        return imgIcon1;
    }

    public void setImgIcon(ImageView imgIcon) {
        this.imgIcon = imgIcon;
    }

    public void setText(String text) {
        this.txtLabel.setText(text);
    }

    public void setImageResource(int resId) {
        this.imgIcon.setImageResource(resId);
    }

    /**
     * Sets the image of the sound key's second icon; the focus listener in doDisplay also uses it
     * to swap the speaker images.
     */
    public void setImageResource1(int resId) {
        this.imgIcon1.setImageResource(resId);
    }

    public String getText() {
        return this.txtLabel.getText().toString();
    }

    public Type getType() {
        return type;
    }

    /**
     * Goes through doDisplay so the visible child matches the new type.
     */
    public void setType(Type type) {
        this.type = type;
        doDisplay();
    }

    /**
     * ALPHABET, COMMAND_SWICH and COMMAND_DEL_ALL show the label; every other type shows the main
     * icon, except COMMAND_SOUND, which shows only the second icon.
     */
    public void doDisplay() {
        if (type == Type.ALPHABET || type == Type.COMMAND_SWICH || type == Type.COMMAND_DEL_ALL) {
            txtLabel.setVisibility(VISIBLE);
            imgIcon.setVisibility(GONE);
            imgIcon1.setVisibility(GONE);
        } else {
            txtLabel.setVisibility(GONE);
            imgIcon.setVisibility(VISIBLE);
            imgIcon1.setVisibility(GONE);
            if (type == Type.COMMAND_SOUND) {
                imgIcon.setVisibility(GONE);
                imgIcon1.setVisibility(VISIBLE);
                // For the sound key the frame stops taking focus and gets a transparent
                // background, while the second icon becomes focusable instead.
                item.setFocusableInTouchMode(false);
                item.setFocusable(false);
                item.setBackgroundResource(R.drawable.bg_transparent);

                imgIcon1.setFocusable(true);
                imgIcon1.setFocusableInTouchMode(true);
                // Each call installs a new listener that replaces any earlier one; it shows the
                // active speaker image while the icon is focused and the normal image otherwise.
                imgIcon1.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            setImageResource1(R.drawable.ic_speaker_active);
                        } else {
                            setImageResource1(R.drawable.ic_speaker1);
                        }
                    }
                });
            }
        }
    }

    public FrameLayout getItem() {
        return item;
    }

    public void setItem(FrameLayout item) {
        this.item = item;
    }

    public IMediator getMediator() {
        return mediator;
    }

    public void setMediator(IMediator mediator) {
        this.mediator = mediator;
    }
}
