/*
 * A key view that inflates its own layout, binds its icon, label and frame, and shows either the
 * label or the icon according to its type. execute acts on a press only once a mediator is set.
 * Letter, delete and clear-all keys post a KeyEvent wrapping a KeyBoardItem to the default
 * EventBus, while switch and upper-case keys call the mediator instead. Changing the type through
 * setType keeps the visible child in step.
 */
package com.mimenix.cltv.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.widget.KeyBoardItem;

import org.greenrobot.eventbus.EventBus;

public class KeyBoardItemView extends FrameLayout implements IKeyBoardCommand {

    public enum Type {
        ALPHABET,
        COMMAND_DEL,
        COMMAND_DEL_ALL,
        COMMAND_SWICH,
        COMMAND_UPPER_CASE
    }

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_label)
    TextView txtLabel;
    @BindView(R.id.item)
    FrameLayout item;

    /**
     * Starts as a letter key, so the constructors show the label through doDisplay before any
     * setType call.
     */
    private Type type = Type.ALPHABET;

    private IMediator mediator;

    @Override
    public void execute() {

        // Without a mediator no key does anything, including keys that only post events.
        if (mediator != null) {
            if (type == Type.ALPHABET) {
                KeyBoardItem.Type typeKey = KeyBoardItem.Type.KEY_ALPHABET;
                KeyEvent.Type typeEvent = KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT;
                KeyBoardItem keyBoardItem = new KeyBoardItem();
                // The label sent is whatever the text view holds at press time, so it reflects the
                // last setText.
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
                // Clear-all is posted as KEY_AC with the label included.
                KeyBoardItem.Type typeKey = KeyBoardItem.Type.KEY_AC;
                KeyEvent.Type typeEvent = KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT;
                KeyBoardItem keyBoardItem = new KeyBoardItem();
                keyBoardItem.setLabel(getText());
                keyBoardItem.setType(typeKey);
                KeyEvent keyEvent = new KeyEvent(keyBoardItem, typeEvent);
                EventBus.getDefault().post(keyEvent);
            }

            // Switch and upper-case keys post no event and hand the press to the mediator.
            if (type == Type.COMMAND_SWICH) {
                mediator.switchKeyBoard();
            }

            if (type == Type.COMMAND_UPPER_CASE) {
                mediator.changeUpperCase();
            }
        }

    }


    public KeyBoardItemView(Context context) {
        super(context);
        initView(context);
    }

    public KeyBoardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyBoardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Order matters: the layout is inflated into this view before ButterKnife looks up the
     * children, and doDisplay needs the bound fields or it would throw on null views.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_item_keyboard, this);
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

    public void setImgIcon(ImageView imgIcon) {
        this.imgIcon = imgIcon;
    }

    public void setText(String text) {
        this.txtLabel.setText(text);
    }

    public void setImageResource(int resId) {
        this.imgIcon.setImageResource(resId);
    }

    public String getText() {
        return this.txtLabel.getText().toString();
    }

    public Type getType() {
        return type;
    }

    /**
     * Assigning the field without doDisplay would leave the old child visible, so this setter
     * refreshes the display.
     */
    public void setType(Type type) {
        this.type = type;
        doDisplay();
    }

    /**
     * ALPHABET, COMMAND_SWICH and COMMAND_DEL_ALL show text, while COMMAND_DEL and
     * COMMAND_UPPER_CASE show the icon; for example, a delete key hides its label even when one is
     * set.
     */
    public void doDisplay() {
        if (type == Type.ALPHABET || type == Type.COMMAND_SWICH || type == Type.COMMAND_DEL_ALL) {
            txtLabel.setVisibility(VISIBLE);
            imgIcon.setVisibility(GONE);
        } else {
            txtLabel.setVisibility(GONE);
            imgIcon.setVisibility(VISIBLE);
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
