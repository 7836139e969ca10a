package com.netease.gl.api.model.contact;

import android.content.Context;

/**
 * Taps on a contact in the contact lists.
 */
public interface ContactEventListener {

    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);

    void onAvatarClick(Context context, String account, String sessionId);
}
