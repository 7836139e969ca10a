/*
 * Abstract base fragment that builds simple content views in code and gives subclasses a
 * GameRoleViewModel obtained through getSharedViewModel. onCreate fills mViewModel, so subclass
 * code that reads it must run after onCreate. getImageView and getTextView each return a new view
 * that fills its parent's width, with LinearLayout.LayoutParams already set.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel;

public abstract class GameRoleFragmentVM extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onCreate has run past its PatchProxy check; every subclass accessor reads it
     * without its own null check.
     */
    protected GameRoleViewModel mViewModel;

    public ImageView getImageView(String url) {
        ImageView imageView;
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 98130, new Class[]{String.class}, ImageView.class);
        if (redirect.isSupported) {
            imageView = (ImageView) redirect.result;
        } else {
            imageView = new ImageView(getActivity());
            // Width matches the parent; height is fixed at 190 dp, converted to pixels, so each
            // image gets the same height whatever its aspect ratio.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(190.0f)));
            // The loader is built against this fragment and fills the view from url; the view is
            // returned at once, before the image has loaded.
            GLImageLoader.build(this).displayImage(url).into(imageView);
        }
        return imageView;
    }

    public AppCompatTextView getTextView(String text) {
        AppCompatTextView appCompatTextView;
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 98129, new Class[]{String.class}, AppCompatTextView.class);
        if (redirect.isSupported) {
            appCompatTextView = (AppCompatTextView) redirect.result;
        } else {
            appCompatTextView = new AppCompatTextView(getActivity());
            appCompatTextView.setText(text);
            // Colour comes from SkinUtils for textColorPrimary rather than straight from
            // resources, so it follows whatever skin SkinUtils resolves.
            appCompatTextView.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorPrimary));
            appCompatTextView.setTextSize(16.0f);
            // setTextSize(float) is in sp, so the text is 16 sp; setLineSpacing adds 8 dp, in
            // pixels, to each line with a multiplier of 1.0, leaving normal spacing otherwise
            // unchanged. Height wraps the text.
            appCompatTextView.setLineSpacing(ScreenUtil.dip2px(8.0f), 1.0f);
            appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return appCompatTextView;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 98128, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Fetched after super.onCreate; every subclass getter and action below dereferences this
        // field.
        this.mViewModel = getSharedViewModel(GameRoleViewModel.class);
    }
}
