/*
 * Renders one hot topic cell in a search list and opens that topic's detail page when tapped.
 * create inflates the binding, and the constructor registers one click listener on the root view.
 * onBindViewHolder stores the bound TopicEntity, and the listener reads it later, so a tap acts on
 * the topic most recently bound. Binding also fetches the current search keyword from the base
 * class's mAdapter, when that is a HotTopicInSearchAdapter, to style the topic name. It then picks
 * the bottom divider's visibility from the cell's position relative to the end of the list.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemHotTopicInSearchChildViewBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.list.sub.search.SearchFeedUserHintFragment;
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger;
import com.netease.gl.compfeed.search.adapter.HotTopicInSearchAdapter;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class HotTopicInSearchChildViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemHotTopicInSearchChildViewBinding mBinding;
    /**
     * Last entity passed to onBindViewHolder. When it is null or has an empty name, the text shows
     * an empty name and taps do nothing.
     */
    private TopicEntity mTopicEntity;
    /**
     * This fragment chooses the return type set on click and is also the source of the page id
     * used in the click log.
     */
    private Fragment mLifecycleOwner;

    /**
     * Inflates the cell layout into a binding without attaching it to parent, since the
     * RecyclerView attaches the root itself. When PatchProxy reports a registered redirect, the
     * call goes there and this body is skipped; the same guard opens most methods below.
     */
    public static HotTopicInSearchChildViewHolder create(ViewGroup parent, Fragment lifecycleOwner) {
        if (PatchProxy.isSupport(new Object[]{parent, lifecycleOwner}, null, changeQuickRedirect, true, 67094, new Class[]{ViewGroup.class, Fragment.class}, HotTopicInSearchChildViewHolder.class)) {
            return (HotTopicInSearchChildViewHolder) PatchProxy.accessDispatch(new Object[]{parent, lifecycleOwner}, null, changeQuickRedirect, true, 67094, new Class[]{ViewGroup.class, Fragment.class}, HotTopicInSearchChildViewHolder.class);
        } else {
            ItemHotTopicInSearchChildViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_hot_topic_in_search_child_view, parent, false);
            return new HotTopicInSearchChildViewHolder(binding, lifecycleOwner);
        }
    }

    public HotTopicInSearchChildViewHolder(ItemHotTopicInSearchChildViewBinding binding, Fragment lifecycleOwner) {
        super(binding.getRoot());
        this.mBinding = binding;
        // mTopicClickListener is already assigned at this point, because Java runs instance field
        // initializers right after super() and before the rest of the constructor body.
        this.mBinding.getRoot().setOnClickListener(mTopicClickListener);
        this.mLifecycleOwner = lifecycleOwner;
    }

    private View.OnClickListener mTopicClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            // Click tracking runs before the redirect check, so it is recorded even when a
            // redirect handles the click.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 67100, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 67100, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // A missing entity or an empty topic name leaves nothing to open, so the tap is
            // ignored.
            if (mTopicEntity != null && !TextUtils.isEmpty(mTopicEntity.topicName)) {
                if (mLifecycleOwner instanceof SearchFeedUserHintFragment) {
                    Sdks.serviceFeedSdk.topEnterLogHelper().setDirectReturnType(Util.d(""));
                } else {
                    Sdks.serviceFeedSdk.topEnterLogHelper().setDirectReturnType(Util.d(""));
                }
                // context is inherited from the base holder, and the topic is opened by its name.
                TopicDetailActivity.start(context, mTopicEntity.topicName);
                // The page id is resolved from the lifecycle fragment, so the click is attributed
                // to the page that hosts this list.
                SearchLogger.clk_search_rec_topic(PageUtils.findPageId(mLifecycleOwner), mTopicEntity.topicName);
            }
        }
    };

    @Override
    public void findViews() {
    }

    private void setupRightIcon(String topicName) {
        if (PatchProxy.isSupport(new Object[]{topicName}, this, changeQuickRedirect, false, 67096, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topicName}, this, changeQuickRedirect, false, 67096, new Class[]{String.class}, Void.TYPE);
        } else {
            // The right icon is hidden for every bound topic.
            mBinding.ivRightIcon.setVisibility(View.GONE);
        }
    }

    private void setupBottomDivider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 67097, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 67097, new Class[0], Void.TYPE);
        } else {
            // The rule treats the list as rows of two cells. With 6 items (even), positions 4 and
            // 5 get GONE. With 5 items (odd), only position 4 gets GONE. Every other position gets
            // VISIBLE, including RecyclerView.NO_POSITION (-1).
            int childCount = mAdapter.getItemCount();
            boolean isEven = childCount % 2 == 0;
            int position = getAdapterPosition();
            if (isEven) {
                if (position == childCount - 1 || position == childCount - 2) {
                    setBottomDividerVisibility(View.GONE);
                } else {
                    setBottomDividerVisibility(View.VISIBLE);
                }
            } else {
                if (position == childCount - 1) {
                    setBottomDividerVisibility(View.GONE);
                } else {
                    setBottomDividerVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setBottomDividerVisibility(int visibility) {
    }

    private void setRightDividerVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, 67098, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, 67098, new Class[]{int.class}, Void.TYPE);
        } else {
            mBinding.rightDivider.setVisibility(visibility);
        }
    }

    @Override
    public void onBindViewHolder(Object object, List payloads) {
        if (PatchProxy.isSupport(new Object[]{object, payloads}, this, changeQuickRedirect, false, 67099, new Class[]{Object.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object, payloads}, this, changeQuickRedirect, false, 67099, new Class[]{Object.class, List.class}, Void.TYPE);
        } else {
            // Bridges the untyped base callback to the typed overload. A null passes through the
            // cast, but any object that is not a TopicEntity throws ClassCastException here.
            onBindViewHolder((TopicEntity) object, payloads);
        }
    }

    public void onBindViewHolder(TopicEntity object, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{object, payloads}, this, changeQuickRedirect, false, 67095, new Class[]{TopicEntity.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object, payloads}, this, changeQuickRedirect, false, 67095, new Class[]{TopicEntity.class, List.class}, Void.TYPE);
        } else {
            // Stored first so the click listener always reads the topic now on screen.
            mTopicEntity = object;
            // Defaults to the empty string, so the text view and the highlight helper never
            // receive null.
            String topicName = "";
            if (mTopicEntity != null && !TextUtils.isEmpty(mTopicEntity.topicName)) {
                topicName = mTopicEntity.topicName;
            }
            setupRightIcon(topicName);
            String searchKeyWord = "";
            // Only a HotTopicInSearchAdapter supplies a keyword. With any other adapter, or none,
            // the name is passed with an empty keyword.
            if (mAdapter != null && mAdapter instanceof HotTopicInSearchAdapter) {
                searchKeyWord = ((HotTopicInSearchAdapter) mAdapter).getCurrentSearchKeyword();
            }
            SearchMatchHelper.setHighlightDefault(mBinding.tvTopic, topicName, searchKeyWord);
            // Runs last, after the name is set. It reads the adapter's item count and this
            // holder's current adapter position.
            setupBottomDivider();
        }
    }
}
