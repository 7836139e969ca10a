package com.netease.gl.ui.tab;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.libmediabase.imageloader.GLImageLoader;

/**
 * The Mine tab's own icon: while an icon url is bound it shows in place of the tab's default
 * layout; an empty url (or a destroyed owner) brings the default layout back.
 */
final class MineTabIconRenderer {

    private final View itemView;
    @Nullable
    private final ImageView icon;
    private final View defaultLayout;
    private final LifecycleOwner owner;

    MineTabIconRenderer(View itemView, @Nullable ImageView icon, View defaultLayout, LifecycleOwner owner) {
        this.itemView = itemView;
        this.icon = icon;
        this.defaultLayout = defaultLayout;
        this.owner = owner;
    }

    void setSelected(boolean selected) {
        if (icon != null) {
            icon.setSelected(selected);
        }
    }

    void bind(@Nullable String iconUrl) {
        if (icon == null) {
            return;
        }
        if (TextUtils.isEmpty(iconUrl)
                || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            icon.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.VISIBLE);
            return;
        }
        GLImageLoader.build(itemView.getContext()).displayImage(iconUrl).into(icon);
        icon.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.INVISIBLE);
    }
}
