// Stand-in for the player SDK's playback error: why a stream could not be opened.
package com.branovex.android.player.exceptions;

public class BranovexPlayerException extends Exception {

    public BranovexPlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
