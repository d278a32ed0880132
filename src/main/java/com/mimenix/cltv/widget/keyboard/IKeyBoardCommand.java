/*
 * One-method command contract; the key views in this package implement execute to act on a press.
 */
package com.mimenix.cltv.widget.keyboard;

public interface IKeyBoardCommand {
    void execute();
}
