package com.netease.ps.unisharer;

import android.content.pm.ResolveInfo;

/**
 * Makes the ShareTarget of a share content; an internal provider (one app's SDK) covers the
 * activities of its app, which are then not offered again as plain intent targets.
 */
public abstract class ShareProvider {

    public abstract boolean covers(ResolveInfo resolveInfo);

    /**
     * @return null when the content cannot be shared this way
     */
    public abstract ShareTarget resolve(ShareContent content, ResolveInfo resolveInfo);
}
