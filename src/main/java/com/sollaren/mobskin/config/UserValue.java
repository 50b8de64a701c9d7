/*
 * Holds one id and long value pair, as Gson parses it from the user/values response.
 */
package com.sollaren.mobskin.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserValue {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("value")
    @Expose
    private long value;

    public String getId() {
        return id;
    }

    public long getValue() {
        return value;
    }
}
