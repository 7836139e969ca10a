/*
 * An image view for a link cover that shows either a local drawable resolved through SkinUtils or
 * a remote image loaded with rounded corners. The last resource id and URL are kept in fields,
 * where -1 and null mean that none has been set.
 */
package com.netease.gl.compfeed.feed.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FeedLinkCoverView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int imageResId;
    private String imageUrl;

    public FeedLinkCoverView(Context context) {
        this(context, (AttributeSet) null);
    }

    public FeedLinkCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedLinkCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.imageUrl = null;
        this.imageResId = -1;
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 39234, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.imageResId = resId;
            // The drawable is resolved through SkinUtils with this view's context rather than by
            // the default resource lookup.
            setImageDrawable(SkinUtils.getDrawable(getContext(), this.imageResId));
        }
    }

    public void setImageUrl(@NonNull String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 39235, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.imageUrl = url;
            // Loads through GLImageLoader with all four corners rounded using the value 4, and
            // shows feed_link_logo as the placeholder until the image is displayed.
            GLImageLoader.build(this).displayRoundedImage(url, 4, RoundedCornersTransformation.CornerType.ALL).setPlaceHolder(ContextCompat.getDrawable(getContext(), R.drawable.feed_link_logo)).into(this);
        }
    }
}
