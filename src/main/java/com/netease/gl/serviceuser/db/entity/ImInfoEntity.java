package com.netease.gl.serviceuser.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The IM session a user profile opens: its type and id. */
public class ImInfoEntity {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
