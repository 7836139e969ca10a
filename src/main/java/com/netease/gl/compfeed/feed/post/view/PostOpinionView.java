/*
 * Inflates a single layout into this LinearLayout and lets callers put a string into its
 * opinionContent view. Every constructor runs the same inflation, so initData can be called at any
 * time after construction.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ViewPostOpinionLayoutBinding;

public class PostOpinionView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewPostOpinionLayoutBinding binding;

    public PostOpinionView(Context context) {
        super(context);
        initView(context);
    }

    public PostOpinionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostOpinionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PostOpinionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // A patch registered through changeQuickRedirect can replace the inflation entirely.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 53770, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with attachToRoot set to true adds the layout root as a child of this view.
        // The binding is kept for initData.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_post_opinion_layout, this, true);
    }


    /**
     * Sets the given string as the text of opinionContent, replacing whatever it showed before; a
     * later call overwrites an earlier one.
     */
    public void initData(String contentHint) {
        if (PatchProxy.proxy(new Object[]{contentHint}, this, changeQuickRedirect, false, 53771, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        binding.opinionContent.setText(contentHint);
    }
}
