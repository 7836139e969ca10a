/*
 * Lays out a drop zone for removing pictures by drag and drop. While a drag is over the zone, the
 * zone dims slightly and shows a drop prompt; when the drag leaves, it restores full opacity and
 * the drag prompt. Every drag event that reaches the zone is then passed on to the listener set
 * with setOnDragListener.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ViewPostDeletePictureLayoutBinding;

/**
 * Description: 帖子图片列表拖拽布局，用于删除图片
 */
public class PostPictureDeleteView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewPostDeletePictureLayoutBinding mBinding;
    /**
     * Receives every drag event from the zone after the zone has updated its own look; it may be
     * null.
     */
    private View.OnDragListener mOnDragListener;
    
    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance.
     */
    public PostPictureDeleteView(Context context) {
        this(context, null);
    }
    
    public PostPictureDeleteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PostPictureDeleteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initViews();
    }
    
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_post_delete_picture_layout, this, true);
        mBinding.rlPostDelete.setOnDragListener(new View.OnDragListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public boolean onDrag(View v, DragEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 53784, new Class[]{View.class, DragEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result);
                } else {
                    // Only entering and exiting change the look. Other actions, such as a drop,
                    // are just forwarded.
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:
                            mBinding.rlPostDelete.setAlpha(0.9f);
                            mBinding.tvDeleteTips.setText(getResources().getString(R.string.drop_here_to_delete));
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            mBinding.rlPostDelete.setAlpha(1f);
                            mBinding.tvDeleteTips.setText(getResources().getString(R.string.drag_here_to_delete));
                            break;
                    }
                    if (mOnDragListener != null) {
                        mOnDragListener.onDrag(v, event);
                    }
                    // Returning true for every action, including ACTION_DRAG_STARTED, keeps the
                    // zone receiving the rest of the drag. The forwarded listener's own return
                    // value is ignored.
                    return true;
                }
            }
        });
        
    }
    
    @Override
    public void setOnDragListener(View.OnDragListener l) {
        this.mOnDragListener = l;
    }
}
