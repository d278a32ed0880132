package com.vn.fa.base.model;

import java.io.Serializable;

/**
 * The API's answer: a result code (0 is success), a message and the payload in "data".
 */
public class VegaObject<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
