/*
 * Builds one share-panel entry, whose icon and title views come from the inflater returned by
 * IActionItemViewInflater.createInflater() during construction. Each entry also holds a string
 * tag, a click callback, whether its dialog should be dismissed after a click (true by default),
 * and an optional dismiss runnable.
 */
package com.netease.gl.serviceshare.share.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public class ActionItem extends RelativeLayout {

    private String tag;
    protected TextView title;
    protected ImageView image;
    private OnActionClickListener onActionClickListener;

    public boolean isDismissDialogAfterClick() {
        return dismissDialogAfterClick;
    }

    public void setDismissDialogAfterClick(boolean dismissDialogAfterClick) {
        this.dismissDialogAfterClick = dismissDialogAfterClick;
    }

    private boolean dismissDialogAfterClick = true; // 点击后是否dismiss Dialog

    @Nullable
    public Runnable dismissDialogRunnable = null;

    public ActionItem(Context context) {
        this(context, null);
    }

    public ActionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * This returns only the value stored by setTag(String); anything passed to View.setTag(Object)
     * is kept separately and is not returned here.
     */
    @Override
    public String getTag() {
        return tag;
    }

    /** The title text as shown; null when the item has no title view. */
    public String getTagText() {
        return title != null ? title.getText().toString() : null;
    }

    public OnActionClickListener getOnActionClickListener() {
        return onActionClickListener;
    }

    /**
     * When the factory returns null, image and title stay null, so setImage and setTitle then have
     * no view to write to.
     */
    public void init() {
        IActionItemViewInflater inflater = IActionItemViewInflater.createInflater();
        if (inflater != null) {
            inflater.inflate(this);
            image = inflater.getIconView();
            title = inflater.getTitleView();
        }
    }

    public void setImage(@DrawableRes int iconId) {
        // Zero is never a valid resource id, so it leaves the current icon in place.
        if (iconId != 0) {
            image.setImageResource(iconId);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        setTitle(title, null);
    }

    public void setTitle(String title, String textColor) {
        // A null title keeps the existing text.
        if (title != null) {
            this.title.setText(title);
        }

        // A null or empty color keeps the current color; for example "#FF0000" sets red, while an
        // unparseable string makes Color.parseColor throw, and the catch keeps the old color.
        if (!TextUtils.isEmpty(textColor)) {
            try {
                this.title.setTextColor(Color.parseColor(textColor));
            } catch (Exception e) {
            }
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        void onClick();
    }

}
