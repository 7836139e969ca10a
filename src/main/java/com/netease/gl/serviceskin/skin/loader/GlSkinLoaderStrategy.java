package com.netease.gl.serviceskin.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import skin.support.SkinCompatManager;

/**
 * A way of loading a skin (from the assets, from the network) and of reading its resources.
 */
public interface GlSkinLoaderStrategy extends SkinCompatManager.SkinLoaderStrategy {
    String loadSkin(Context context, String skinName);

    String loadSkinInBackground(Context context, String skinName);

    int getType();

    Drawable getDrawable(Context context, String skinName, int resId);

    ColorStateList getColor(Context context, String skinName, int resId);

    ColorStateList getColorStateList(Context context, String skinName, int resId);

    String getTargetResourceEntryName(Context context, String skinName, int resId);
}
