/*
 * Callbacks a key view calls to swap the keyboard layout or toggle letter case.
 */
package com.mimenix.cltv.widget.keyboard;

public interface IMediator {
    void switchKeyBoard();

    void changeUpperCase();
}
