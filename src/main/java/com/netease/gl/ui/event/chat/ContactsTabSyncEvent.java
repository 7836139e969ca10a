/*
 * Immutable pair of an int type and a flag for whether letters need updating; the one-argument
 * constructor defaults that flag to true.
 */
package com.netease.gl.ui.event.chat;

import com.meituan.robust.ChangeQuickRedirect;

public class ContactsTabSyncEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int type;
    private final boolean needUpdateLetters;

    public ContactsTabSyncEvent(int type) {
        this(type, true);
    }

    public ContactsTabSyncEvent(int type, boolean needUpdate) {
        this.type = type;
        this.needUpdateLetters = needUpdate;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedUpdateLetters() {
        return needUpdateLetters;
    }
}
