/*
 * Starts drags of images in a post's nine-image grid. setupDrag makes a long press on an item's
 * image play a short grow animation; when it ends, the item is recorded as the held view in the
 * shared PostFeedNineGridSwapHelper and a platform drag starts, carrying the item's media and a
 * DragState. The same swap helper is set as each item's drag listener, so it gets the events that
 * follow and performs the swap. An optional DragListener hears animation start and end here, and
 * drag and drag-end events through the swap helper.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.xcrash.Util;

public class PostFeedNineGridViewDragHelper {
    public static final String MEDIA_INTENT_KEY = "media_intent_key";
    public static final String MEDIA_WRAP_KEY = "media_wrap_key";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every item set up by this helper; it records the held view and listens for drag
     * events on each item.
     */
    private PostFeedNineGridSwapHelper mSwapHelper;
    private DragListener mDragListener;

    public PostFeedNineGridViewDragHelper(@NonNull PostFeedNineGridSwapHelper postFeedNineGridSwapHelper, @Nullable DragListener dragListener) {
        this.mSwapHelper = postFeedNineGridSwapHelper;
        this.mDragListener = dragListener;
        // Only a non-null listener is forwarded, so passing null leaves any listener set earlier
        // on the swap helper in place.
        if (postFeedNineGridSwapHelper != null && dragListener != null) {
            postFeedNineGridSwapHelper.setDragListener(dragListener);
        }
    }

    public void setupDrag(final GridImageItem gridImageItem, final SubsamplingScaleImageView subsamplingScaleImageView) {
        // Does nothing for a null item or image view; each call wires one grid item.
        if (!PatchProxy.proxy(new Object[]{gridImageItem, subsamplingScaleImageView}, this, changeQuickRedirect, false, 47593, new Class[]{GridImageItem.class, SubsamplingScaleImageView.class}, Void.TYPE).isSupported && subsamplingScaleImageView != null && gridImageItem != null) {
            subsamplingScaleImageView.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onLongClick(final View view) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 47594, new Class[]{View.class}, Boolean.TYPE);
                    if (!result.isSupported) {
                        // scale the item up briefly, then start the drag once the animation ends
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                        scaleAnimation.setDuration(200);
                        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation animation) {
                                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 47595, new Class[]{Animation.class}, Void.TYPE).isSupported && PostFeedNineGridViewDragHelper.this.mDragListener != null) {
                                    PostFeedNineGridViewDragHelper.this.mDragListener.onDragAnimationStart();
                                }
                            }

                            public void onAnimationEnd(Animation animation) {
                                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 47596, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                    if (PostFeedNineGridViewDragHelper.this.mDragListener != null) {
                                        PostFeedNineGridViewDragHelper.this.mDragListener.onDragAnimationEnd();
                                    }
                                    if (gridImageItem != null) {
                                        // The media, when present, travels in a Bundle inside the
                                        // intent that forms the drag's clip data.
                                        Intent intent = new Intent();
                                        if (gridImageItem.getMedia() != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable(Util.d(""), gridImageItem.getMedia());
                                            intent.putExtra(Util.d(""), bundle);
                                        }
                                        ClipData newIntent = ClipData.newIntent("", intent);
                                        // The shadow is drawn from the whole grid item, not only
                                        // the image view.
                                        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(gridImageItem);
                                        // holdView is set before startDrag, so the swap helper
                                        // already knows the dragged item when drag events arrive.
                                        if (PostFeedNineGridViewDragHelper.this.mSwapHelper != null) {
                                            PostFeedNineGridViewDragHelper.this.mSwapHelper.onDragStart(gridImageItem);
                                        }
                                        // The DragState local state lets the swap helper's started
                                        // handler hide only this item; flags 0 keeps the drag
                                        // inside this window.
                                        gridImageItem.startDrag(newIntent, dragShadowBuilder, new PostFeedNineGridSwapHelper.DragState(gridImageItem), 0);
                                    }
                                }
                            }
                        });
                        gridImageItem.startAnimation(scaleAnimation);
                        // Returning false reports the long press as not consumed.
                        return false;
                    } else {
                        return (Boolean) result.result;
                    }
                }
            });
            // Every item set up here gets the same swap helper as its drag listener, so entering
            // or dropping on any item updates one shared state.
            gridImageItem.setOnDragListener(this.mSwapHelper);
        }
    }
}
