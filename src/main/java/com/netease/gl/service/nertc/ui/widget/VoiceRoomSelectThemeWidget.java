package com.netease.gl.service.nertc.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/** The theme choice of the voice room edit dialog: one row a theme, a tap selects it (a second tap clears it). */
public class VoiceRoomSelectThemeWidget extends LinearLayout {

    private String mSelectedTheme;

    public VoiceRoomSelectThemeWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTheme(@Nullable List<String> themes) {
        setTheme(themes, null);
    }

    public void setTheme(@Nullable List<String> themes, @Nullable String selected) {
        removeAllViews();
        mSelectedTheme = null;
        setVisibility(themes == null || themes.isEmpty() ? View.GONE : View.VISIBLE);
        if (themes == null) return;
        for (String theme : themes) {
            TextView item = new TextView(getContext());
            item.setText(theme);
            item.setPadding(0, 12, 0, 12);
            item.setOnClickListener(v -> select(TextUtils.equals(mSelectedTheme, theme) ? null : theme));
            addView(item);
        }
        if (selected != null && themes.contains(selected)) {
            select(selected);
        }
    }

    private void select(@Nullable String theme) {
        mSelectedTheme = theme;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(TextUtils.equals(((TextView) child).getText(), theme));
        }
    }

    @Nullable
    public String getSelectedTheme() {
        return mSelectedTheme;
    }
}
