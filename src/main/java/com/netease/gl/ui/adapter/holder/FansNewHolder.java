/*
 * Fan-list row built on the godlike holder. It binds through the parent first, then shows the
 * mutual-follow icon only when the item's follow record reports a mutual follow. It also resets
 * the row background from the current skin.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.R;
import com.netease.gl.compfeed.home.adapter.holder.GodlikeViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;

import java.util.List;

public class FansNewHolder extends GodlikeViewHolder {
    private ImageView eachFollowIv;
    private RelativeLayout rootView;

    public FansNewHolder(ViewGroup parent, LifecycleOwner owner, Fragment fragment, GodlikeViewModel mViewModel, String id) {
        super(parent, owner, fragment, mViewModel, id);
    }

    @Override
    public void findViews() {
        super.findViews();
        eachFollowIv = (ImageView) itemView.findViewById(R.id.iv_each_follow);
        rootView = itemView.findViewById(R.id.root_View);
    }

    @Override
    public void onBindViewHolder(FollowInfoWrap item, List<Object> payloads) {
        super.onBindViewHolder(item, payloads);
        // Any missing link among item, follow info and follow record hides the icon instead of
        // failing.
        if (item == null || item.getFollowInfo() == null || item.getFollowInfo().getFollow() == null) {
            eachFollowIv.setVisibility(View.GONE);
        } else if (item.getFollowInfo().getFollow().isEachFollow()) {
            eachFollowIv.setVisibility(View.VISIBLE);
        } else {
            eachFollowIv.setVisibility(View.GONE);
        }
        // Set on every bind so the background comes from the current skin resource.
        rootView.setBackground(SkinUtils.getDrawable(context, R.drawable.se_contacts_item));
    }

}
