/*
 * Base for actions that end with a picked image file: clicking does nothing here, and subclasses
 * must implement onPicked to handle that file.
 */
package com.netease.gl.session.base.actions;

import com.netease.gl.im.R;

import java.io.File;

public abstract class PickImageAction extends BottomWidgetAction {

    public PickImageAction(int iconResId, int titleId) {
        this(iconResId, titleId, false);
    }

    public PickImageAction(int iconResId, int titleId, boolean isEditor) {
        super(iconResId, titleId, isEditor ? R.drawable.ic_im_input_image_v2 : R.drawable.ic_input_image, false, true);
    }

    @Override
    public void handleClick() {
    }

    public abstract void onPicked(File file);
}
