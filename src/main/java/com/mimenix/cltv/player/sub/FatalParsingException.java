package com.mimenix.cltv.player.sub;

/**
 * The input holds no subtitle that a format could read.
 */
public class FatalParsingException extends Exception {

    public FatalParsingException(String message) {
        super(message);
    }
}
