package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base.R;

/**
 * The SDK screens' title bar: back and close, title and subtitle, a done text or a right icon,
 * and a divider under it.
 */
public class ActivityTitleBar extends RelativeLayout {
    private final View ivBack;
    private final View ivClose;
    private final TextView tvTitle;
    private final View tvSubtitle;
    private final TextView tvDone;
    private final View ivRight;
    private final View divider;
    private int savedBackVisibility = VISIBLE;
    private int savedCloseVisibility = VISIBLE;

    public ActivityTitleBar(Context context) {
        this(context, null);
    }

    public ActivityTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.epaysdk_view_activity_title_bar, this);
        ivBack = findViewById(R.id.ivBack);
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.epaysdk_atb_title);
        tvSubtitle = findViewById(R.id.epaysdk_atb_subtitle);
        tvDone = findViewById(R.id.epaysdk_atb_done);
        ivRight = findViewById(R.id.epaysdk_atb_right);
        divider = findViewById(R.id.epaysdk_atb_divider);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setBackShow(boolean show) {
        ivBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCloseShow(boolean show) {
        ivClose.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBackListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setCloseListener(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    public void setSubtitleShow(boolean show) {
        tvSubtitle.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDoneShow(boolean show) {
        tvDone.setVisibility(show ? VISIBLE : GONE);
    }

    public TextView getTvDone() {
        return tvDone;
    }

    public void setRightShow(boolean show) {
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightIconClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setDividerShow(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
    }

    /** Remembers whether back and close are shown, for restoreActionMenuStatus. */
    public void saveActionMenuStates() {
        savedBackVisibility = ivBack.getVisibility();
        savedCloseVisibility = ivClose.getVisibility();
    }

    /** Shows back and close again as saveActionMenuStates found them. */
    public void restoreActionMenuStatus() {
        ivBack.setVisibility(savedBackVisibility);
        ivClose.setVisibility(savedCloseVisibility);
    }
}
