/*
 * Base class for data-binding feed card holders. The constructor subscribes to the host fragment's
 * lifecycle so that ON_DESTROY calls onDestroy. findViews creates the binding from itemView, and
 * the lifecycle, logging, visibility and image-tracking callbacks default to no-ops for subclasses
 * to override. setItemVisible collapses a card to zero size or restores it.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.service.sdk.performance.ImageLoadTrackable;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;

import java.util.Collections;
import java.util.List;

/**
 * The type parameter data is the generated binding class, and R is a type parameter for the bound
 * item, not the resource class.
 */
public abstract class FeedSpecialBaseViewHolder<data extends ViewDataBinding, R> extends BaseViewHolder<R> implements ILifeItem, CardLogFeed, ItemVisibleWatcher.VisibleItem, ImageLoadTrackable {
    public GLFragment fragment;
    public data binding;

    public FeedSpecialBaseViewHolder(ViewGroup parent, int itemViewLayout, GLFragment fragment) {
        super(parent, itemViewLayout);
        this.fragment = fragment;
        // Each holder constructed adds its own observer to the fragment's lifecycle owner.
        fragment.tryGetLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy();
                }
            }
        });


    }

    @Override
    public void findViews() {
        // binding stays null until findViews runs, so subclasses must not read it earlier.
        binding = DataBindingUtil.bind(itemView);
    }


    @Override
    public void onViewAttach() {

    }

    @Override
    public void onViewDetach() {

    }

    @Override
    public void onScrollStatus(boolean isIdle) {

    }

    @NonNull
    @Override
    public List<View> getTrackableImageViews() {
        // The default empty list means no images are tracked for load performance unless a
        // subclass overrides this.
        return Collections.emptyList();
    }

    @Override
    public boolean isVailLogUnit() {
        // Whether the card counts for exposure logging is decided from its itemView by the shared
        // content utility.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    public void logExposure() {

    }

    @Override
    public void logConsume(long duration) {

    }

    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        // A null result means this card supplies no feed log info by default.
        return null;
    }

    @Override
    public void onViewRecycled() {

    }

    @Override
    public void onGone() {

    }

    @Override
    public void onVisible() {

    }

    public void onDestroy() {

    }


    /**
     * Nothing happens when the requested state equals the current one. Hiding sets GONE with zero
     * width and height, so the card takes no space in the list. Showing restores WRAP_CONTENT
     * height and MATCH_PARENT width, which replaces any sizes from the layout. For example,
     * calling this with true on an item that is already visible does nothing.
     */
    public void setItemVisible(boolean visible) {
        boolean currentVisible = itemView.getVisibility() == View.VISIBLE;
        if (currentVisible != visible) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (visible) {
                itemView.setVisibility(View.VISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
            itemView.requestLayout();
        }
    }
}
