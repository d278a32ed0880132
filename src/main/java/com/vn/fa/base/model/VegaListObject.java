package com.vn.fa.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The API's answer (code, message, data) whose payload in "data" is read as a whole, typically
 * a list type.
 */
public class VegaListObject<T> implements Serializable {
    @SerializedName("data")
    private T list;

    public T getList() {
        return list;
    }
}
