package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base.R;

/**
 * The title bar of the SDK's dialog fragments: back and close, the logo, title and subtitle, and a text on
 * the right that a page may show.
 */
public class FragmentTitleBar extends RelativeLayout {
    private final View ivBack;
    private final View ivClose;
    private final View ivLogo;
    private final TextView tvTitle;
    private final View tvSubtitle;
    private final TextIcon rightText;

    public FragmentTitleBar(Context context) {
        this(context, null);
    }

    public FragmentTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.epaysdk_view_fragment_title_bar, this);
        ivBack = findViewById(R.id.iv_frag_back_c);
        ivClose = findViewById(R.id.iv_frag_close_c);
        ivLogo = findViewById(R.id.epaysdk_ftb_logo);
        tvTitle = findViewById(R.id.epaysdk_ftb_title);
        tvSubtitle = findViewById(R.id.epaysdk_ftb_subtitle);
        rightText = new TextIcon(findViewById(R.id.epaysdk_ftb_right));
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

    public void setLogoVisibility(boolean show) {
        ivLogo.setVisibility(show ? VISIBLE : GONE);
    }

    public TextIcon getRightText() {
        return rightText;
    }

    /** The text on the right of the bar, hidden until show(); each setter returns it for the next call. */
    public static class TextIcon {
        private final TextView textView;

        TextIcon(TextView textView) {
            this.textView = textView;
        }

        public TextIcon show() {
            textView.setVisibility(VISIBLE);
            return this;
        }

        public TextIcon setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public TextIcon setTextColor(int color) {
            textView.setTextColor(color);
            return this;
        }

        public TextIcon setTextSize(int unit, float size) {
            textView.setTextSize(unit, size);
            return this;
        }

        public TextIcon setOnClickListener(OnClickListener listener) {
            textView.setOnClickListener(listener);
            return this;
        }
    }
}
