/*
 * Interface for the icon and title views of an action item, plus a factory that builds
 * ActionItemViewInflater reflectively and returns null when construction throws.
 */
package com.netease.gl.serviceshare.share.ui;

import android.widget.ImageView;
import android.widget.TextView;

public interface IActionItemViewInflater {
    static IActionItemViewInflater createInflater() {
        IActionItemViewInflater iActionItemViewInflater = null;

        try {
            iActionItemViewInflater = ActionItemViewInflater.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iActionItemViewInflater;
    }

    void inflate(ActionItem actionItem);

    ImageView getIconView();

    TextView getTitleView();
}
