/*
 * Stand-in for the skin-support library's SkinCompatResources (Android-skin-support, not served by Maven
 * Central): holds the skin that was set up and answers a colour or drawable from the skin's resources when the
 * skin has an entry of the same name, else from the app's own.
 */
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

public class SkinCompatResources {
    private static final SkinCompatResources sInstance = new SkinCompatResources();

    private Resources mResources;
    private String mSkinPkgName = "";
    private String mSkinName = "";
    private SkinCompatManager.SkinLoaderStrategy mStrategy;

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    public synchronized void setupSkin(Resources resources, String pkgName, String skinName,
                                       SkinCompatManager.SkinLoaderStrategy strategy) {
        if (resources == null || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(skinName)) {
            reset();
            return;
        }
        mResources = resources;
        mSkinPkgName = pkgName;
        mSkinName = skinName;
        mStrategy = strategy;
    }

    public synchronized void reset() {
        mResources = null;
        mSkinPkgName = "";
        mSkinName = "";
        mStrategy = null;
    }

    public static int getColor(Context context, int resId) {
        ColorStateList colors = getColorStateList(context, resId);
        return colors != null ? colors.getDefaultColor() : ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return sInstance.colorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return sInstance.drawable(context, resId);
    }

    private synchronized ColorStateList colorStateList(Context context, int resId) {
        if (mStrategy != null) {
            ColorStateList colors = mStrategy.getColor(context, mSkinName, resId);
            if (colors != null) {
                return colors;
            }
        }
        int targetId = targetResId(context, resId);
        if (targetId != 0) {
            return mResources.getColorStateList(targetId, null);
        }
        return AppCompatResources.getColorStateList(context, resId);
    }

    private synchronized Drawable drawable(Context context, int resId) {
        if (mStrategy != null) {
            Drawable drawable = mStrategy.getDrawable(context, mSkinName, resId);
            if (drawable != null) {
                return drawable;
            }
        }
        int targetId = targetResId(context, resId);
        if (targetId != 0) {
            return mResources.getDrawable(targetId, context.getTheme());
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    private int targetResId(Context context, int resId) {
        if (mResources == null) {
            return 0;
        }
        try {
            String entryName = mStrategy == null ? null : mStrategy.getTargetResourceEntryName(context, mSkinName, resId);
            if (TextUtils.isEmpty(entryName)) {
                entryName = context.getResources().getResourceEntryName(resId);
            }
            return mResources.getIdentifier(entryName, context.getResources().getResourceTypeName(resId), mSkinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
