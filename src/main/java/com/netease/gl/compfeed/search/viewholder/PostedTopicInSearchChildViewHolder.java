/*
 * Binds a single topic name into an inflated item layout. `create` inflates the layout into a
 * binding and wraps it. `onBindViewHolder(Object, List)` casts the bound item to `String` and
 * forwards it to the `String` overload, which stores the name, shows it in `tvTopic` and hides
 * `ivRightIcon`. Each method with a body first asks `PatchProxy` whether a replacement is
 * registered under its numeric id, and if one is, its own body is skipped.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemPostedTopicInSearchChildViewBinding;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class PostedTopicInSearchChildViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ItemPostedTopicInSearchChildViewBinding mBinding;

    private LifecycleOwner mLifecycleOwner;

    private String mTopicName;

    public PostedTopicInSearchChildViewHolder(ItemPostedTopicInSearchChildViewBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public static PostedTopicInSearchChildViewHolder create(ViewGroup parent) {
        // When `changeQuickRedirect` holds a replacement for id 67112, `isSupported` is true and
        // its result is returned as the holder. Otherwise the layout is inflated with
        // `attachToRoot` false, so the parent only supplies layout params and the view is not
        // added to it here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, null, changeQuickRedirect, true, 67112, new Class[]{ViewGroup.class}, PostedTopicInSearchChildViewHolder.class);
        if (proxyResult.isSupported) {
            return (PostedTopicInSearchChildViewHolder) proxyResult.result;
        } else {
            ItemPostedTopicInSearchChildViewBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_posted_topic_in_search_child_view, parent, false);

            return new PostedTopicInSearchChildViewHolder(binding);
        }
    }

    /**
     * 设置右边 icon
     */
    private void setupRightIcon(String topicName) {
        // The icon is hidden whatever `topicName` holds, so the argument does not change the
        // result.
        if (!PatchProxy.proxy(new Object[]{topicName}, this, changeQuickRedirect, false, 67114, new Class[]{String.class}, Void.TYPE).isSupported) {
            mBinding.ivRightIcon.setVisibility(View.GONE);
        }
    }

    private void setBottomDividerVisibility(int visibility) {

    }

    private void setupBottomDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: with 6 items, positions 4 and 5 get `GONE` and positions 0 to 3 get `VISIBLE`.
        // With 5 items, only position 4 gets `GONE`.
        int count = mAdapter.getItemCount();
        boolean countIsEven = (count % 2 == 0);
        int position = getAdapterPosition();
        if (countIsEven) {
            if (position == count - 1 || position == count - 2) {
                setBottomDividerVisibility(View.GONE);
            } else {
                setBottomDividerVisibility(View.VISIBLE);
            }
        } else {
            if (position == count - 1) {
                setBottomDividerVisibility(View.GONE);
            } else {
                setBottomDividerVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 67116, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            // The cast throws `ClassCastException` if the item passed in is neither a `String` nor
            // null.
            onBindViewHolder((String) data, payloads);
        }
    }

    public void onBindViewHolder(String topicName, List<Object> payloads) {
        if (!PatchProxy.proxy(new Object[]{topicName, payloads}, this, changeQuickRedirect, false, 67113, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            mTopicName = topicName;
            // Null and empty names both show as an empty string, so `setText` and `setupRightIcon`
            // never receive null.
            String showTopicName = TextUtils.isEmpty(mTopicName) ? "" : mTopicName;
            mBinding.tvTopic.setText(showTopicName);
            setupRightIcon(showTopicName);
        }
    }
}
