/*
 * Collects and orders share targets for a ShareContent. Providers added with addInternalSharer are
 * resolved first. Then every activity that answers a zoom-mode ACTION_SEND query and is not
 * covered by one of those providers becomes an intent-based target. QQ targets from internal
 * providers are kept only when the installed QQ version is at least 4.6.0. The result lists topped
 * identifiers from resources first, then the rest by most recent access time from Storage, then by
 * name.
 */
package com.netease.ps.unisharer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ShareResolver
{
    protected Context mContext;
    protected ArrayList<ShareProvider> mInternalProviders;

    public ShareResolver(Context context)
    {
        mContext = context;
    }

    /**
     * Compares dot-separated versions numerically, part by part, and a null sorts lowest. Where
     * one version has an equal prefix, the longer one is greater, so 4.6.1 against 4.6 gives 1. A
     * non-numeric part makes it compare the whole strings as text.
     */
    private int compareVersion(String a, String b)
    {
        if (a == null && b == null)
            return 0;
        if (a != null && b == null)
            return 1;
        if (a == null && b != null)
            return -1;

        String[] va = a.split("\\.");
        String[] vb = b.split("\\.");

        try {
            int i;
            for (i = 0; i < va.length && i < vb.length; i++) {
                int ia = Integer.parseInt(va[i]);
                int ib = Integer.parseInt(vb[i]);
                if (ia < ib)
                    return -1;
                if (ia > ib)
                    return 1;
            }
            if (va.length > i)
                return 1;
            if (vb.length > i)
                return -1;
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }

        return 0;
    }

    private boolean isQQSupportShare(Context context)
    {
        try {
            PackageManager pkgMgr = context.getPackageManager();
            PackageInfo pkgInfo = pkgMgr.getPackageInfo(
                    "com.tencent.mobileqq", PackageManager.GET_META_DATA);

            if (pkgInfo != null) {
                // Anything below 4.6.0 is rejected. Note that 4.6 counts as lower, because the
                // extra part of 4.6.0 makes that side longer.
                if (compareVersion(pkgInfo.versionName, "4.6.0") < 0)
                    return false;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private boolean isTargetQQ(ShareTarget target)
    {
        // Matches the identifier prefix that QQBaseProvider builds from the package name.
        return target.getIdentifier().startsWith("com.tencent.mobileqq");
    }

    public void addInternalSharer(ShareProvider shareProvider)
    {
        if (mInternalProviders == null)
            mInternalProviders = new ArrayList<>();
        mInternalProviders.add(shareProvider);
    }

    /**
     * Use {@link ShareProvider}s to resolve {@link ShareTarget}s for the specified {@link ShareContent}.
     * Activities covered by an internal {@link ShareProvider} are not resolved again as intent targets.
     *
     * @return The sorted list of ShareTargets.
     */
    public ArrayList<ShareTarget> getShareTargets(final ShareContent shareContent)
    {
        final ArrayList<ShareTarget> targets = new ArrayList<ShareTarget>();

        // The zoom-mode intent is only used to find activities, so no image file is written here.
        Intent intent = ShareIntentProvider.genShareIntent(mContext, shareContent, true);
        final List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(intent, 0);

        ArrayList<ShareProvider> coveredProviders = new ArrayList<ShareProvider>();
        if (mInternalProviders != null)
            for (ShareProvider sharer : mInternalProviders) {
                // Internal providers get a null ResolveInfo and decide from the content alone.
                ShareTarget t = sharer.resolve(shareContent, null);
                if (t != null) {
                    // The provider counts as covering its activities even when the QQ version
                    // check below drops its target.
                    coveredProviders.add(sharer);
                    t.weight = 1.0f;

                    if (isTargetQQ(t)) {
                        if (isQQSupportShare(mContext))
                            targets.add(t);
                    } else {
                        targets.add(t);
                    }
                }
            }

        // Any activity not covered by a resolved internal provider falls back to a new
        // ShareIntentProvider. That provider drops disabled packages by returning null.
        for (int i = 0, N = resolveInfos.size(); i < N; i++) {
            final ResolveInfo resolveInfo = resolveInfos.get(i);

            boolean covered = false;
            for (ShareProvider sharer : coveredProviders) {
                if (sharer.covers(resolveInfo)) {
                    covered = true;
                    break;
                }
            }
            if (covered) continue;

            // Fall back to general intent based sharer
            ShareIntentProvider sharer = new ShareIntentProvider(mContext);
            ShareTarget t = sharer.resolve(shareContent, resolveInfo);
            if (t != null) {
                ShareIntentProvider intentProvider = new ShareIntentProvider(mContext);
                targets.add(intentProvider.resolve(shareContent, resolveInfo));
            }
        }

        List<String> toppedSharers = Arrays.asList(mContext.getResources().getStringArray(R.array.ntes_ps_unisharer__topped_sharers));
        final HashMap<String, Long> atimes = new HashMap<String, Long>();

        // Only nonzero access times are cached; a missing entry reads as 0 in the comparator,
        // which puts it last among non-topped targets.
        Storage mStorage = Storage.getInst(mContext);
        for (ShareTarget target : targets) {
            String identifier = target.getIdentifier();
            long atime = mStorage.getAccessTime(identifier);
            if (atime != 0)
                atimes.put(identifier, atime);
        }

        Collections.sort(targets, new Comparator<ShareTarget> () {
            private int comp(long a, long b) {
                if (a > b)
                    return 1;
                if (a < b)
                    return -1;
                else
                    return 0;
            }

            @Override
            public int compare(ShareTarget a, ShareTarget b) {
                int r;
                String aName = a.getIdentifier();
                String bName = b.getIdentifier();
                int aIndex = toppedSharers.indexOf(aName);
                int bIndex = toppedSharers.indexOf(bName);
                // When both are topped, the lower index comes first. When neither is, the newer
                // access time comes first and ties go by name, ignoring case. Mixed cases negate
                // the index comparison: with a at index 2 and b absent (-1), comp gives 1, r
                // becomes -1, and a sorts first.
                if (aIndex >= 0 && bIndex >= 0)
                    r = comp(aIndex, bIndex);
                else if (aIndex < 0 && bIndex < 0) {
                    r = - comp(getATime(aName), getATime(bName));
                    if (r == 0)
                        r = a.getName().compareToIgnoreCase(b.getName());
                } else
                    r = - comp(aIndex, bIndex);
                return r;
            }

            private long getATime(String key) {
                Long t = atimes.get(key);
                return t == null ? 0 : t;
            }
        });
        return targets;
    }
}
