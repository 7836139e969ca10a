package com.netease.epay.sdk.h5c.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A dialog an H5 page asks the container to show (for example on back): its text, its buttons,
 * the back button's tracking and the dialog's own tracking.
 */
public class DialogDataModel implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("buttons")
    public List<ButtonModel> buttons;
    @SerializedName("backButton")
    public ButtonModel backButton;
    @SerializedName("hubble")
    public HubbleDataModel hubble;

    /** Without a button list there is no dialog. */
    public boolean invalid() {
        return buttons == null;
    }

    public boolean hasBackButtonHubble() {
        return backButton != null && backButton.hasHubbleData();
    }
}
