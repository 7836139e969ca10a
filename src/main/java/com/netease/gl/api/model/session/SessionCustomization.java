package com.netease.gl.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.session.base.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a kind of chat session adds to the message screen: its background, its extra input actions
 * and the buttons on its title bar.
 */
public class SessionCustomization implements Serializable {

    /**
     * The chat background: an image uri, else a colour (0 for the default).
     */
    public String backgroundUri;
    public int backgroundColor;

    /**
     * Input actions added after the screen's own.
     */
    public ArrayList<BaseAction> actions = null;

    /**
     * Buttons on the right of the title bar.
     */
    public ArrayList<OptionsButton> buttons = null;

    /**
     * Results of the screens that the actions or buttons started.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * The attachment of a sticker message for this session; null sends none.
     */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /**
     * A title bar button: an icon (iconId) or a text (btnText), and the id its view takes.
     */
    public abstract static class OptionsButton implements Serializable {

        public int iconId;

        public String btnText;

        public int layoutId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
