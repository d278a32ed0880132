package com.mimenix.cltv.event;

/**
 * Result of a sign-in step: status -1 is a failure (code holds the server's code), 0 and above are
 * the steps that succeeded.
 */
public class AuthEvent {
    private int status;
    private int code;

    public AuthEvent(int status) {
        this.status = status;
    }

    public AuthEvent code(int code) {
        this.code = code;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }
}
