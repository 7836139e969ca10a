package com.netease.gl.serviceh5.jssdk.bean.result;

/**
 * What the quick-reply dialog hands back to the page: the replying user's uid and, when the dialog
 * closes without sending, the draft text (null after a sent reply).
 */
public class ResultShowQuickReply {
    public String uid;
    public String text;

    public ResultShowQuickReply(String uid, String text) {
        this.uid = uid;
        this.text = text;
    }
}
