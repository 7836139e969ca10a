/*
 * Extends the media3 PlayerView so an optional PlayerDisplayResolver can replace the aspect ratio
 * applied to the content frame. setDisplayResolver stores the resolver. Each later aspect-ratio
 * callback passes it the player's video size and this view's measured size, then hands its result
 * to the parent. Without a resolver, a player or a video size, the parent's default handling runs
 * unchanged.
 */
package com.netease.gl.compfeed.exoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.exoplayer.core.PlayerDisplayResolver;

@UnstableApi
public class GlPlayerView extends PlayerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * While null, onContentAspectRatioChanged passes the incoming ratio straight to the parent.
     */
    private PlayerDisplayResolver mDisplayResolver;

    public GlPlayerView(Context context) {
        super(context);
    }

    public GlPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AspectRatioFrameLayout getContentFrame() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33346, new Class[0],
                AspectRatioFrameLayout.class);
        if (result.isSupported) {
            return (AspectRatioFrameLayout) result.result;
        }
        // Looks the frame up by its media3 layout id, so this returns null if the inflated layout
        // lacks that view.
        return (AspectRatioFrameLayout) findViewById(androidx.media3.ui.R.id.exo_content_frame);
    }

    @Override
    public void onContentAspectRatioChanged(@Nullable AspectRatioFrameLayout contentFrame, float aspectRatio) {
        // If a patch handles this call, the method returns at once and neither the resolver nor
        // the parent runs.
        if (PatchProxy.proxy(new Object[]{contentFrame, aspectRatio}, this, changeQuickRedirect, false, 33345,
                new Class[]{AspectRatioFrameLayout.class, float.class}, void.class).isSupported) {
            return;
        }
        Player player = getPlayer();
        VideoSize videoSize = player != null ? player.getVideoSize() : null;
        if (mDisplayResolver == null || videoSize == null) {
            super.onContentAspectRatioChanged(contentFrame, aspectRatio);
            return;
        }

        // The size stays 0x0 when contentFrame is null; otherwise it is the measured size of this
        // whole view, not of the frame.
        int viewWidth = 0;
        int viewHeight = 0;
        if (contentFrame != null) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }
        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;

        // For example, a 1920x1080 video in a 1080x1920 view calls the resolver with (aspectRatio,
        // 1920, 1080, 1080, 1920), and its result replaces the incoming ratio.
        float videoAspectRatio = mDisplayResolver.calculateVideoAspectRatio(aspectRatio, videoWidth, videoHeight, viewWidth, viewHeight);
        super.onContentAspectRatioChanged(contentFrame, videoAspectRatio);
    }

    /**
     * Takes effect at the next aspect-ratio callback; passing null restores the parent's default
     * behaviour.
     */
    public void setDisplayResolver(PlayerDisplayResolver displayResolver) {
        this.mDisplayResolver = displayResolver;
    }
}
