package com.netease.gl.compfeed.feed.detail;

import android.view.View;

/**
 * What the screen behind the comment dialog does while the dialog is dragged: it hears of the
 * dialog's state and of each drag offset, e.g. to scale the video it plays.
 */
public abstract class FeedCommentDialogBehavior {

    public abstract void dispatchState(int state);

    /**
     * @param dialogView     the dialog's content view
     * @param isDragVertical whether the drag is vertical; the offset is then along y, else along x
     * @param offset         the distance dragged
     */
    public abstract void changedOffset(View dialogView, boolean isDragVertical, float offset);
}
