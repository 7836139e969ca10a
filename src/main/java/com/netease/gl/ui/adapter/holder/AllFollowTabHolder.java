/*
 * Hides the divider line of a follow-tab title row and returns false from enable(), then lets the
 * inherited title binding run.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AllFollowTabHolder extends TabTitleHolder {

    public AllFollowTabHolder(ViewGroup parent) {
        super(parent, true);
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public void onBindViewHolder(String item, List<Object> payloads) {
        // The line is hidden on every bind, before the inherited binding runs.
        lineV.setVisibility(View.GONE);
        super.onBindViewHolder(item, payloads);
    }
}
