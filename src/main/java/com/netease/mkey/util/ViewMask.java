/*
 * Sizes and tints a mask view laid over a list item. adjustSize polls until the reference view has
 * been laid out and then gives the mask the same size. setState swaps the mask's background
 * drawable for one of the State constants.
 */
package com.netease.mkey.util;

import android.view.View;
import android.widget.FrameLayout;

import com.netease.mkey.R;
import com.netease.ps.widget.TimeUtils;

public class ViewMask {

    /**
     * Acts only while the mask still has a zero width or height. The polling stops once ref has a
     * non-zero height, and the mask then takes ref's width and height.
     */
    public static void adjustSize(final View mask, final View ref) {
        if (mask.getWidth() == 0 || mask.getHeight() == 0) {
            new TimeUtils.WaitTill(5L, 3000L) {
                @Override
                public boolean checkIfDone() {
                    // The poll interval grows with waiting time: 5 while less than 100 has passed,
                    // 100 until 1000, and 200 after that.
                    if (getPassedTime() < 100) {
                        setInterval(5);
                    } else if (getPassedTime() < 1000) {
                        setInterval(100);
                    } else {
                        setInterval(200);
                    }
                    return ref.getHeight() != 0;
                }

                @Override
                public void onDone() {
                    // Replaces the mask's layout params with FrameLayout.LayoutParams, so the mask
                    // is expected to sit in a FrameLayout.
                    mask.setLayoutParams(new FrameLayout.LayoutParams(
                            ref.getWidth(), ref.getHeight()));
                }
            };
        }
    }

    /**
     * A value that matches no State constant leaves the current background unchanged.
     */
    public static void setState(View mask, int state) {
        if (state == State.NORMAL) {
            mask.setBackgroundResource(R.drawable.list_item_mask_normal);
        } else if (state == State.DIM) {
            mask.setBackgroundResource(R.drawable.list_item_mask_dim);
        } else if (state == State.HIGHLIGHT) {
            mask.setBackgroundResource(R.drawable.list_item_mask_highlight);
        } else if (state == State.SELECTED) {
            mask.setBackgroundResource(R.drawable.list_item_mask_selected);
        }
    }

    public static final class State {
        public static final int NORMAL = 0;
        public static final int DIM = -1;
        public static final int HIGHLIGHT = 1;
        public static final int SELECTED = 2;
    }

}
