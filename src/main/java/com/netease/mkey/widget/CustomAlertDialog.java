/*
 * Shows a dialog fragment with up to three text lines and up to two buttons, configured only
 * through Builder. Builder setters write into a CustomAlertParams, build() copies those values
 * onto a new dialog, and onCreateView inflates the layout and lets initView apply them. Any text
 * left null or empty hides its row or button, and the divider appears only when both buttons
 * remain visible. Each button dismisses the dialog before running its listener.
 */
package com.netease.mkey.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.mkey.R;

import tracking.ViewClickTracker;

public class CustomAlertDialog extends DiskLogDialogFragment {

    private String title = "";
    private String content = "";
    private String subContent = "";
    private String negativeText = "";
    private String positiveText = "";
    private boolean canTouchOutSide = true;
    /**
     * -1 means keep the color the layout defines; updateTextView skips setTextColor for that
     * value, and positiveTextColor follows the same rule.
     */
    private int subContentColor = -1;
    private int positiveTextColor = -1;

    private ActionListener negativeActionListener = null;
    private ActionListener positiveActionListener = null;

    /**
     * Binds the copied fields to the inflated view; it runs once from onCreateView, so field
     * changes made afterwards are not shown.
     */
    private void initView(View v) {
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);
        TextView tvSubContent = v.findViewById(R.id.tv_sub_content);
        TextView tvLeft = v.findViewById(R.id.tv_left);
        TextView tvRight = v.findViewById(R.id.tv_right);
        FrameLayout divider =  v.findViewById(R.id.divider);
        RelativeLayout layoutLeft = v.findViewById(R.id.layout_left);
        RelativeLayout layoutRight = v.findViewById(R.id.layout_right);

        updateTextView(tvTitle, title, -1, null);
        updateTextView(tvContent, content, -1, null);
        updateTextView(tvSubContent, subContent, subContentColor, null);
        // Buttons pass their container, so the whole clickable area, not just the label, is hidden
        // when the button text is empty.
        updateTextView(tvLeft, negativeText, -1, layoutLeft);
        updateTextView(tvRight, positiveText, positiveTextColor, layoutRight);

        layoutLeft.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            // Dismissing first means the dialog closes on every click, even when no listener was
            // given.
            dismiss();
            if (negativeActionListener != null) {
                negativeActionListener.onClick();
            }
        });
        layoutRight.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            dismiss();
            if (positiveActionListener != null) {
                positiveActionListener.onClick();
            }
        });

        // Must follow the updateTextView calls, because it reads the visibility they just set.
        // Example: negative text "" and positive text "OK" hide layout_left, so the divider is
        // GONE.
        if (layoutLeft.getVisibility() == View.VISIBLE && layoutRight.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text hides the target and leaves its old text in place; otherwise it shows the
     * target, sets the text and applies textColor unless it is -1. When layout is non-null,
     * visibility is toggled on layout instead of tv.
     */
    private void updateTextView(TextView tv, String text, int textColor, View layout) {
        if (TextUtils.isEmpty(text)) {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }

            tv.setText(text);
            if (textColor != -1) {
                tv.setTextColor(textColor);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the GlDialog theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_custom_alert, container,false);
        initView(v);
        // With canTouchOutSide false, the dialog cannot be cancelled by back or an outside tap, so
        // only the buttons close it.
        setCancelable(canTouchOutSide);
        return v;
    }

    public interface ActionListener {
        void onClick();
    }

    /**
     * Holds the values collected by Builder; its private constructor limits creation to code
     * inside CustomAlertDialog.
     */
    public static final class CustomAlertParams {
        public String title = "";
        public String content = "";
        public String subContent = "";
        public String negativeText = "";
        public String positiveText = "";
        public boolean canTouchOutSide = true;
        public int subContentColor = -1;
        public int positiveTextColor = -1;

        public ActionListener negativeActionListener = null;
        public ActionListener positiveActionListener = null;

        private CustomAlertParams() {
        }

        /**
         * Copies every field onto a new dialog, so later Builder calls do not change a dialog
         * already built, and each call yields a separate dialog.
         */
        public CustomAlertDialog buildCustomAlertDialog() {
            CustomAlertDialog dialog = new CustomAlertDialog();
            dialog.title = title;
            dialog.content = content;
            dialog.subContent = subContent;
            dialog.negativeText = negativeText;
            dialog.positiveText = positiveText;
            dialog.subContentColor = subContentColor;
            dialog.positiveTextColor = positiveTextColor;
            dialog.negativeActionListener = negativeActionListener;
            dialog.positiveActionListener = positiveActionListener;
            dialog.canTouchOutSide = canTouchOutSide;
            return dialog;
        }
    }

    public static final class Builder {

        /**
         * Setters store null as given; null text is later treated like empty text and hides its
         * view.
         */
        private final CustomAlertParams params = new CustomAlertParams();

        public Builder() {
        }

        public CustomAlertDialog build() {
            return params.buildCustomAlertDialog();
        }

        public Builder setCanTouchOutSide(boolean canTouchOutSide) {
            params.canTouchOutSide = canTouchOutSide;
            return this;
        }

        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        /**
         * Empty text hides the negative button whatever the listener is; a null listener keeps the
         * button, and a click then only dismisses.
         */
        public Builder setNegativeButton(String text, ActionListener l) {
            params.negativeText = text;
            params.negativeActionListener = l;
            return this;
        }

        public Builder setPositiveButton(String text, ActionListener l) {
            params.positiveText = text;
            params.positiveActionListener = l;
            return this;
        }

        public Builder setPositiveTextColor(int color) {
            params.positiveTextColor = color;
            return this;
        }

        public Builder setSubContent(String subContent) {
            params.subContent = subContent;
            return this;
        }

        public Builder setSubContentColor(int color) {
            params.subContentColor = color;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

    }
}
