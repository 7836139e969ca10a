/*
 * Inflates the share_item layout into an ActionItem and finds its icon and title by id. inflate
 * must be called before either getter, because both search the stored view.
 */
package com.netease.gl.serviceshare.share.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.R;

public class ActionItemViewInflater implements IActionItemViewInflater {

    private ActionItem view;

    @Override
    public void inflate(ActionItem view) {
        this.view = view;
        // Passing the item as root attaches the inflated layout as its children.
        View.inflate(view.getContext(), R.layout.share_item, view);
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) view.findViewById(R.id.iv_icon);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) view.findViewById(R.id.tv_title);
    }
}
