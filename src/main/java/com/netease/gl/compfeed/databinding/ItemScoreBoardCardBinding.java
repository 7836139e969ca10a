package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/**
 * Base binding for item_score_board_card (ScoreBoardViewHolder: one row of a score board).
 */
public abstract class ItemScoreBoardCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvIndex;

    @NonNull
    public final android.widget.ImageView ivTheme;

    @NonNull
    public final android.widget.TextView tvThemeName;

    @NonNull
    public final android.widget.TextView tvThemeDesc;

    @NonNull
    public final android.widget.TextView tvTag;

    @NonNull
    public final android.widget.TextView tvScore;

    @NonNull
    public final android.widget.TextView tvScoreCount;

    public ItemScoreBoardCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvIndex, android.widget.ImageView ivTheme, android.widget.TextView tvThemeName, android.widget.TextView tvThemeDesc, android.widget.TextView tvTag, android.widget.TextView tvScore, android.widget.TextView tvScoreCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvIndex = tvIndex;
        this.ivTheme = ivTheme;
        this.tvThemeName = tvThemeName;
        this.tvThemeDesc = tvThemeDesc;
        this.tvTag = tvTag;
        this.tvScore = tvScore;
        this.tvScoreCount = tvScoreCount;
    }

    @NonNull
    public static ItemScoreBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScoreBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemScoreBoardCardBinding>inflateInternal(inflater, R.layout.item_score_board_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemScoreBoardCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScoreBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemScoreBoardCardBinding>inflateInternal(inflater, R.layout.item_score_board_card, null, false, component);
    }

    public static ItemScoreBoardCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreBoardCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemScoreBoardCardBinding) bind(component, view, R.layout.item_score_board_card);
    }
}
