package com.netease.mkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.mkey.R;

/**
 * View binding for activity_safety_examine.
 */
public final class ActivitySafetyExamineBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ListView problemList;

    @NonNull
    public final android.widget.TextView progressHint;

    @NonNull
    public final com.netease.mkey.view.ProgressWheel progressWheel;

    @NonNull
    public final android.widget.TextView resultHint;

    @NonNull
    public final android.widget.ScrollView scrollContainer;

    private ActivitySafetyExamineBinding(@NonNull View root) {
        this.rootView = root;
        this.problemList = root.findViewById(R.id.problem_list);
        this.progressHint = root.findViewById(R.id.progress_hint);
        this.progressWheel = root.findViewById(R.id.progress_wheel);
        this.resultHint = root.findViewById(R.id.result_hint);
        this.scrollContainer = root.findViewById(R.id.scroll_container);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafetyExamineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafetyExamineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_safety_examine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafetyExamineBinding bind(@NonNull View rootView) {
        return new ActivitySafetyExamineBinding(rootView);
    }
}
