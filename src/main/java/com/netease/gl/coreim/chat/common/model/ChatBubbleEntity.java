/*
 * Holds chat bubble styling fields filled from JSON by Gson, and builds Glide bitmap requests for
 * bubble image URLs. getBubbleRes gathers the left and right icon strings for callers to load.
 * getBitmapGlideRequest returns null instead of a request when loading cannot start. The methods
 * that call PatchProxy first offer the call to the Robust hotfix proxy, which replaces the body
 * when a patch for that method is loaded.
 */
package com.netease.gl.coreim.chat.common.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatBubbleEntity implements Serializable {
    /**
     * Filled in by the Robust runtime; while it is null, PatchProxy.isSupport reports no patch and
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isDownloaded = false;
    
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("level")
    private String level;

    @Expose
    @SerializedName("bubbleColor")
    private String bubbleColor;

    @Expose
    @SerializedName("textColor")
    private String textColor;

    @Expose
    @SerializedName("linkColor")
    private String linkColor;

    @Expose
    @SerializedName("reviewIcon")
    private String reviewIcon;

    @Expose
    @SerializedName("leftIcon")
    private String leftIcon;

    @Expose
    @SerializedName("rightIcon")
    private String rightIcon;

    /**
     * Returns null when the context is null, when it is an Activity that is destroyed or finishing
     * (Glide.with rejects those), or when the URL is null or empty. Callers must null-check the
     * result; for example, a finishing Activity with a valid URL still gets null.
     */
    public static RequestBuilder<Bitmap> getBitmapGlideRequest(Context context,String url) {
        if (PatchProxy.isSupport(new Object[]{context,url}, null, changeQuickRedirect, true, 71910, new Class[]{Context.class,String.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{context,url}, null, changeQuickRedirect, true, 71910, new Class[]{Context.class,String.class}, RequestBuilder.class);
        }
        RequestBuilder<Bitmap> bitmapRequest = null;
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return bitmapRequest;
                }
            }
            if (url != null && !TextUtils.isEmpty(url)) {
                bitmapRequest = Glide.with(context).asBitmap().load(url);
            }
        }
        return bitmapRequest;
    }

    public String getBubbleColor() {
        return bubbleColor;
    }

    /**
     * Adds the left icon, then the right icon, skipping null ones, so the list holds 0 to 2
     * entries. Index 0 is not always the left icon: with only rightIcon set the result is
     * [rightIcon].
     */
    public List<String> getBubbleRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 71911, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 71911, new Class[0], List.class);
        }
        List<String> bubbleList = new ArrayList<>();
        if (leftIcon != null) {
            bubbleList.add(leftIcon);
        }
        if (rightIcon != null) {
            bubbleList.add(rightIcon);
        }
        return bubbleList;
    }

    public String getLeftBubbleIcon() {
        return leftIcon;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public String getRightBubbleIcon() {
        return rightIcon;
    }

    public String getTextColor() {
        return textColor;
    }
}
