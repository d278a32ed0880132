/*
 * Describes one key of a virtual keyboard grid: its label, its key type, and the column span, row
 * span and position the asymmetric grid uses to place it. Only the spans and the position are
 * written to and read from a Parcel, so label and type are null on any item rebuilt from a parcel.
 */
package com.mimenix.cltv.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimenix.cltv.widget.virtualkeyboard.AsymmetricItem;

public class KeyBoardItem implements AsymmetricItem {
    private String label;
    public enum Type {
        KEY_ALPHABET,
        KEY_DEL,
        KEY_SPACE,
        KEY_BACK,
        KEY_NEXT,
        KEY_SOUND,
        KEY_SEARCH,
        KEY_AC
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(Type type) {
        this.type = type;
    }

    private Type type;
    private int columnSpan;
    private int rowSpan;
    private int position;

    /**
     * Defaults to a one-by-one cell at position 0 with no label or type.
     */
    public KeyBoardItem() {
        this(1, 1, 0);
    }

    public KeyBoardItem(int columnSpan, int rowSpan, int position) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    public KeyBoardItem(int columnSpan, int rowSpan, int position, String label, Type type) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
        this.label = label;
        this.type = type;
    }

    /**
     * Restores only the three ints. Label and type stay null, so code that needs them must not
     * rely on parcelled items.
     */
    public KeyBoardItem(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public Type getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Formats as position, then rows by columns. For example, position 3 with rowSpan 1 and
        // columnSpan 2 prints "3: 1x2".
        return String.format("%s: %sx%s", position, rowSpan, columnSpan);
    }

    /**
     * The read order must match the write order in writeToParcel exactly: columnSpan, rowSpan,
     * position.
     */
    private void readFromParcel(Parcel in) {
        columnSpan = in.readInt();
        rowSpan = in.readInt();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnSpan);
        dest.writeInt(rowSpan);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this static creator, which rebuilds items through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<KeyBoardItem> CREATOR = new Parcelable.Creator<KeyBoardItem>() {
        @Override
        public KeyBoardItem createFromParcel(Parcel in) {
            return new KeyBoardItem(in);
        }

        @Override
        public KeyBoardItem[] newArray(int size) {
            return new KeyBoardItem[size];
        }
    };
}
