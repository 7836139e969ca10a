/*
 * A one-to-one chat customization that passes activity results straight to the base class and
 * offers no sticker attachments.
 */
package com.netease.gl.session.p2p.widget;

import android.app.Activity;
import android.content.Intent;

import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;

public class DefaultP2PSessionCustomization extends SessionCustomization {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public MsgAttachment createStickerAttachment(String category, String item) {
        // Every category and item yields null, so no sticker attachment is ever built here.
        return null;
    }
}
