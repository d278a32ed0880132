package com.vn.fa.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The API's answer when its payload is a list of items: code, message and the items in "data".
 */
public class VegaObjectList<T> implements Serializable {
    private int code;
    private String message;
    @SerializedName("data")
    private List<T> list;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getList() {
        return list;
    }
}
