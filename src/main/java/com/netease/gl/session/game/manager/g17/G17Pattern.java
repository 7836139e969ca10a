package com.netease.gl.session.game.manager.g17;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Turns the text of one matched tag into what the message shows in its place. */
public interface G17Pattern {

    SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor);
}
