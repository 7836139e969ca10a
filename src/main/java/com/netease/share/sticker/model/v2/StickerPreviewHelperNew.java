/*
 * Shows a floating toast preview of a sticker while the user long-presses and drags across a
 * RecyclerView sticker grid. onLongClick enters preview mode, highlights the pressed cell and
 * builds the toast. The touch listener, installed by the constructor, then follows ACTION_MOVE to
 * the cell under the finger, moves the highlight and rebuilds the toast whenever the position
 * changes. Lifting, cancelling or leaving the view calls hidePreview, which resets everything.
 * Positions are page-relative and are offset by startIndex into the category set through
 * setCategory.
 */
package com.netease.share.sticker.model.v2;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.share.sticker.R;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.util.AddStickItemHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.share.sticker.view.StickerImageView;

import java.util.Timer;
import java.util.TimerTask;

public class StickerPreviewHelperNew {

    /**
     * Grid column count; makePreviewToast uses index % STICKER_COLUMN to choose the left, right or
     * center bubble.
     */
    public static final int STICKER_COLUMN = 4;

    /**
     * Selects the v2 bubble drawables and the fixed 80dp image sizing in load.
     */
    private boolean isImV2 = false;

    private StickerCategory category;

    private Context context;
    private ViewGroup container;
    private Toast previewToast = null;
    private View previewView = null;

    private int previewingIndex = -1;   // 当前预览的位置
    private boolean longPressed = false;    // 是否处于表情预览状态
    private RecyclerView recyclerView;
    private Timer showTimer;
    /**
     * The cell that currently has the selected background, kept so the highlight can be cleared
     * when it moves or when the finger lifts.
     */
    private View lastImageView;
    private int startIndex; // 对应在表情列表中的start

    /**
     * While previewing, a MOVE returns true so the RecyclerView does not scroll under the finger;
     * all other events return false and keep normal handling.
     */
    private View.OnTouchListener stickerTouchListner = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    hidePreview();
                    cleanEmoticonClickBg();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (longPressed) {
                        // Event coordinates are already relative to the RecyclerView because the
                        // listener is attached to it, which is what findChildViewUnder expects.
                        View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
                        if (view != null) {
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                            Log.d("ACTION_MOVE", holder.getAdapterPosition() + "---");
                            setEmotionClickBg(holder.itemView);
                            // An add-button cell is highlighted but gets no preview, and the
                            // previous toast stays up.
                            if (isAddItem(holder.getAdapterPosition())) {
                                return false;
                            }
                            showPreview(holder.getAdapterPosition(), holder.itemView);
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    private void cleanEmoticonClickBg() {
        if (lastImageView != null) {
            lastImageView.setBackground(null);
        }
    }

    public StickerPreviewHelperNew(Context context, RecyclerView recyclerView, ViewGroup container, int startIndex, boolean isImV2) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.container = container;
        this.startIndex = startIndex;
        this.isImV2 = isImV2;
        init();
    }

    private void init() {
        recyclerView.setOnTouchListener(stickerTouchListner);
    }

    private void load(View targetView, int index) {
        // The view id is spelled exactly as in the layout.
        StickerImageView imageView = (StickerImageView) targetView.findViewById(R.id.sticker_base_iamge_view);
        ProgressBar progressBar = (ProgressBar) targetView.findViewById(R.id.sticker_preview_progressbar);
        // In v2 the image becomes an 80dp square with a 19dp top margin.
        if (isImV2) {
            // 调整预览大小
            int effectiveWidth = ScreenUtil.dip2px(80);
            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            imageParams.width = effectiveWidth;
            imageParams.height = effectiveWidth;
            if (imageParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) imageParams).topMargin = ScreenUtil.dip2px(19);
            }
            imageView.setLayoutParams(imageParams);
        }
        // If there is no category or the index is out of range, no image is loaded, but the bubble
        // is still shown.
        if (category != null && category.getStickers()!=null && index >= 0 && index < category.getStickers().size()) {
            StickerItem sticker = category.getStickers().get(index);
            imageView.loadImage(sticker.getUrl());
        }
    }

    private void makePreviewToast(int index, View targetView) {
        if (targetView == null) {
            return;
        }
        // A fresh view is inflated for every new position, so no state carries over from the last
        // sticker.
        previewView = LayoutInflater.from(context).inflate(R.layout.emoticon_preivew_layout,
                null);

        // Cancels the old toast first so that only one bubble is visible.
        if (previewToast != null) {
            previewToast.cancel();
        }
        previewToast = new Toast(context);

        previewToast.setDuration(Toast.LENGTH_LONG);
        RelativeLayout background = (RelativeLayout) previewView
                .findViewById(R.id.emoticon_bg_layout);
        int col = index % STICKER_COLUMN; // 竖排数目

        if (col == 0) {
            background.setBackgroundResource(isImV2 ? R.drawable.emoticon_bg_left_v2 : R.drawable.emoticon_bg_left);
        } else if (col == 3) {
            background.setBackgroundResource(isImV2 ? R.drawable.emoticon_bg_right_v2 : R.drawable.emoticon_bg_right);
        } else {
            background.setBackgroundResource(isImV2 ? R.drawable.emoticon_bg_center_v2 : R.drawable.emoticon_bg_center);
        }

        // The bubble height is the larger of the drawable's intrinsic height plus 40px and 130dp.
        int height = Math.max(context.getResources().getDrawable(isImV2 ? R.drawable.emoticon_bg_center_v2 : R.drawable.emoticon_bg_center)
                .getIntrinsicHeight() + 40, ScreenUtil.dip2px(130));
        int[] location = new int[2];
        targetView.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
        // With Gravity.CENTER the offsets are measured from the screen center. Example: a cell at
        // x=300 with width 100 and screenMin 1080 gives 300+50-540 = -190, which is 190px left of
        // center.
        int x = location[0] + targetView.getWidth() / 2 - ScreenUtil.screenMin / 2;
        int y = location[1];

        // Subtracting half the screen height converts the cell's top from window coordinates to a
        // center offset. Half the bubble height plus a 10dp gap then places the bubble above the
        // cell.
        int yOffset = height / 2 + ScreenUtil.screenHeight / 2 + ScreenUtil.dip2px(10); // 10间隔

        // Edge columns are shifted 30dp toward the middle, in line with the left and right
        // backgrounds chosen above.
        if (col == 0) {
            x += ScreenUtil.dip2px(30);
        } else if (col == 3) {
            x -= ScreenUtil.dip2px(30);
        }
        previewToast.setGravity(Gravity.CENTER, x, y - yOffset);
        previewToast.setView(previewView);

        // Converts the page position to a position in the category's sticker list.
        load(previewView, startIndex + index);
    }

    private void setEmotionClickBg(View targetView) {
        cleanEmoticonClickBg();
        if (targetView != null) {
            targetView.setBackgroundResource(R.drawable.bg_sticker_selected);
            lastImageView = targetView;
        }

    }

    /**
     * If the index is unchanged, nothing happens, so moving within one cell does not rebuild the
     * toast. An index of -1 tears down the toast and timer.
     */
    private void showPreview(int index, View targetView) {
        if (index != -1 && index != previewingIndex) {
            previewingIndex = index;
            makePreviewToast(index, targetView);

            previewToast.show();
            startShowTimer();
            // Stops the parent from intercepting the drag while the preview is up.
            container.requestDisallowInterceptTouchEvent(true);
        } else if (index == -1) {
            stopShowTimer();
            if (previewToast != null) {
                previewToast.cancel();
                previewToast = null;
            }
            previewingIndex = -1;
        }
    }

    /**
     * After a 1s delay, re-shows the current toast every second, keeping it visible past its own
     * duration while the finger is held. The task copies the field to a local because it runs on
     * the timer thread while hidePreview may set it to null.
     */
    private void startShowTimer() {
        stopShowTimer();
        showTimer = new Timer();
        TimerTask showTask = new TimerTask() {

            @Override
            public void run() {
                Toast toast = previewToast;
                if (toast != null && toast.getView() != null) {
                    toast.show();
                }
            }
        };
        showTimer.schedule(showTask, 1000, 1000);
    }

    private void stopShowTimer() {
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
    }

    /**
     * Resets every piece of preview state, including longPressed, so later moves no longer follow
     * the finger.
     */
    public void hidePreview() {
        stopShowTimer();
        if (previewToast != null) {
            previewToast.cancel();
            previewToast = null;
        }
        previewingIndex = -1;
        longPressed = false;

        if (container != null) {
            container.requestDisallowInterceptTouchEvent(false);
        }
    }

    public boolean isAddItem(int pos) {
        // pos is page-relative and is offset by startIndex here.
        return AddStickItemHelper.isAddStickerItem(category.getStickers().get(startIndex + pos));
    }
    /**
     * longPressed is set before showPreview so that the following MOVE events track the finger.
     * Returning false for the add item leaves the long press unconsumed.
     */
    public boolean onLongClick(int pos, View view) {
        if (isAddItem(pos)) {
            return false;
        }
        longPressed = true;
        showPreview(pos, view);
        setEmotionClickBg(view);
        return true;
    }

    /**
     * Until this is set, load has no stickers to show.
     */
    public void setCategory(StickerCategory category) {
        this.category = category;
    }
}
