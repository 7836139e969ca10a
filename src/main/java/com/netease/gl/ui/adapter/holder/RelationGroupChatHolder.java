package com.netease.gl.ui.adapter.holder;

import android.view.ViewGroup;

/**
 * A group chat's row in the relation screen's group list: the base group row over its own
 * item_relation_group_chat layout.
 */
public class RelationGroupChatHolder extends BaseGroupChatHolder {

    public RelationGroupChatHolder(ViewGroup parent) {
        super(parent);
    }
}
