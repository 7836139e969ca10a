/*
 * A one-shot LiveData observer. On its first change it unregisters itself from the given LiveData,
 * then passes a non-null entity with a non-empty icon to FeedFragment.applyUserIcon.
 */
package com.netease.gl.compfeed.feed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;

class FeedFragmentUserIconObserver implements Observer<TemplateUserIconEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    final FeedFragment feedFragment;

    final MutableLiveData result;

    FeedFragmentUserIconObserver(FeedFragment pFeedFragment, MutableLiveData pResult) {
        feedFragment = pFeedFragment;
        result = pResult;
    }

    @Override
    public void onChanged(TemplateUserIconEntity it) {
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 31298, new Class[]{TemplateUserIconEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing the observer first makes it act only once, even when the value is null or has
        // an empty icon. Later updates of the LiveData are ignored.
        result.removeObserver(this);
        if (it != null && !TextUtils.isEmpty(it.icon)) {
            FeedFragment.applyUserIcon(feedFragment, it);
        }
    }
}
