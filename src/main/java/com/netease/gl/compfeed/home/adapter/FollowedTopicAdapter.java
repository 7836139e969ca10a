/*
 * Shows a list of followed topics, each row with a name, an optional introduction and an icon that
 * falls back to the name's first character or a default picture. The constructor installs a
 * delegate whose onCreateViewHolder inflates a data-bound FollowedTopicVH for the topic view type.
 * resetData and appendData fill the shared item list, inserting each entity at index 0, and end
 * with notifyDataSetChanged. When resetData gets no topics it adds an empty-state entry, which
 * appendData removes before adding real topics. Tapping a row opens the topic detail screen for
 * that topic's name.
 */
package com.netease.gl.compfeed.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderFollowedTopicLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * Each public method and callback first asks PatchProxy whether a redirect handles the call; when
 * isSupported is true its result is returned and the body below is skipped.
 */
public class FollowedTopicAdapter extends AdvancedAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * View type handled by this adapter's own holder; other types are left to the base delegate.
     */
    private static final int sTypeTopic = 0;
    /**
     * Kept as a field so appendData and resetData can add or remove the empty-state entry through
     * it.
     */
    private GLAdvancedDelegate delegate;

    public FollowedTopicAdapter(Context context){
        this.context = context;

        delegate = new GLAdvancedDelegate(this) {

            @Override
            public int getItemViewType(BaseViewHolderData viewHolderData, int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{viewHolderData, new Integer(position)}, this, changeQuickRedirect, false, 58648, new Class[]{BaseViewHolderData.class, Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // The type is decided by the base delegate; onCreateViewHolder below only builds
                // its own holder when that type equals sTypeTopic.
                return super.getItemViewType(viewHolderData, position);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 58647, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                BaseViewHolder viewHolder = null;

                switch (viewType) {
                    case sTypeTopic:
                        HolderFollowedTopicLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.holder_followed_topic_layout, parent, false);
                        viewHolder = new FollowedTopicVH(binding);
                        break;
                    default:
                        // Types other than sTypeTopic get the base delegate's holder.
                        viewHolder = super.onCreateViewHolder(parent,viewType);
                        break;
                }

                return viewHolder;
            }
        };

        // Registers the delegate so view creation and view types for this adapter go through it.
        setDelegate(delegate);

    }

    public void appendData(List<TopicEntity> topicEntities) {
        if (PatchProxy.proxy(new Object[]{topicEntities}, this, changeQuickRedirect, false, 58646, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list leaves the data and any empty-state entry unchanged and skips the refresh.
        // Unlike resetData there is no null check, so callers must pass a non-null list.
        if (topicEntities.isEmpty()) {
            return;
        }


        // Drops the empty-state entry that resetData may have added, so it does not sit beside
        // real topics.
        delegate.removeEmpty();

        for(TopicEntity entity : topicEntities) {
            // Inserting at index 0 puts the batch before existing items in reverse order:
            // appending [A, B, C] to [X] gives [C, B, A, X].
            add(0, entity);
        }
        notifyDataSetChanged();
    }

    public void resetData(List<TopicEntity> topicEntities) {
        if (PatchProxy.proxy(new Object[]{topicEntities}, this, changeQuickRedirect, false, 58645, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old items are cleared first, so a reset never mixes with earlier data.
        clear();

        if (topicEntities == null || topicEntities.isEmpty()) {
            // A null or empty list shows a localized no-data message instead of rows.
            delegate.addEmpty(ContextProvider.getGlobalContext().getString(R.string.main_followed_topic_adapter_no_data));
        } else {
            for(TopicEntity entity : topicEntities) {
                // Same reversed insertion as appendData: [A, B, C] is shown as C, B, A.
                add(0, entity);
            }
        }

        notifyDataSetChanged();
    }


    public static final class FollowedTopicVH extends BaseViewHolder<TopicEntity> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Generated binding that gives direct access to the row's views, so findViews has nothing
         * to look up.
         */
        private HolderFollowedTopicLayoutBinding mBinding;

        public FollowedTopicVH(HolderFollowedTopicLayoutBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void findViews() {

        }

        /**
         * Holds the topic last bound to this holder; the click listener reads it when tapped, so a
         * recycled holder opens its current topic.
         */
        private TopicEntity mTopic;

        @Override
        public void onBindViewHolder(TopicEntity item, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{item, payloads}, this, changeQuickRedirect, false, 58650, new Class[]{TopicEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            mTopic = item;
            // A null name becomes an empty string, so the text view and the icon fallback always
            // receive a non-null value.
            String realTopicName = mTopic.topicName == null ? "" : mTopic.topicName;
            mBinding.topicName.setText(realTopicName);

            // The introduction line is hidden with GONE, taking no space, when the text is null or
            // empty.
            if (!TextUtils.isEmpty(mTopic.introduction)) {
                mBinding.topicInfo.setVisibility(View.VISIBLE);
                mBinding.topicInfo.setText(mTopic.introduction);
            } else {
                mBinding.topicInfo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mTopic.icon)) {
                //先设置占位图，待网络图片成功后移除
                mBinding.topicIcon.setImageDrawable(SkinUtils.getDrawable(context, R.drawable.bg_topic_detail_avatar));
                // Clears any letter left by a previous bind while the image is loading.
                mBinding.topicIconTip.setVisibility(View.GONE);

                // Final copy so the anonymous listener can use the name when the load fails.
                final String failedName = realTopicName;
                GLImageLoader
                        .build(mBinding.topicIcon)
                        .asBitmap()
                        .displaySmallRoundImage(mTopic.icon, 6)
                        .setLoadingPlaceHolder(R.drawable.bg_topic_detail_avatar)
                        .setErrorPlaceHolder(R.drawable.bg_topic_detail_avatar_default)
                        .setRequestListener(new RequestListener<Bitmap>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58654, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                                if (result.isSupported) {
                                    return (Boolean) result.result;
                                }
                                // A non-empty name shows its first character; an empty name shows
                                // the default avatar.
                                if (!TextUtils.isEmpty(failedName)) {
                                    setTopicFirstLetterToIcon(failedName);
                                } else {
                                    mBinding.topicIcon.setImageDrawable(SkinUtils.getDrawable(context, R.drawable.bg_topic_detail_avatar_default));
                                }
                                // Returning true tells Glide the failure was handled here, so the
                                // error placeholder set above does not replace this icon.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58655, new Class[]{Bitmap.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                if (result.isSupported) {
                                    return (Boolean) result.result;
                                }
                                // The bitmap is set and the letter hidden here; returning false
                                // still lets Glide deliver the resource to the target as usual.
                                mBinding.topicIcon.setImageBitmap(resource);
                                mBinding.topicIconTip.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(mBinding.topicIcon);

            } else {
                // No icon URL: cancels any image request a recycled holder may still have on this
                // view, so a late result cannot overwrite the letter icon drawn next.
                GLImageLoader.clearRequest(mBinding.topicIcon);
                setTopicFirstLetterToIcon(realTopicName);
            }

            // A new listener is set on every bind, replacing the one from the previous item shown
            // in this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is tracked before the patch check, so it is recorded even when a
                    // redirect handles the rest.
                    ViewClickTracker.trackClick(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58657, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if(mTopic != null) {
                        // The topic name is the only value passed to the detail screen.
                        TopicDetailActivity.start(mBinding.getRoot().getContext(), mTopic.topicName);
                    }
                }
            });
        }

        //显示名称首字；名称为空或以表情开头时显示默认头像
        private void setTopicFirstLetterToIcon(String name) {
            // Both callers pass a non-null string: realTopicName, or failedName, which is only
            // passed when non-empty.
            if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 58651, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // Only the first char is tested; for "Art" it is 'A', which is not an emoji, so
                // "A" is drawn on the plain avatar background.
                if (name.length() > 0 && !FeedContentUtil.isEmoji(name.substring(0, 1).charAt(0))) {
                    mBinding.topicIcon.setImageDrawable(SkinUtils.getDrawable(context, R.drawable.bg_topic_detail_avatar));
                    mBinding.topicIconTip.setVisibility(View.VISIBLE);
                    mBinding.topicIconTip.setText(name.substring(0, 1));
                } else {
                    mBinding.topicIcon.setImageDrawable(SkinUtils.getDrawable(context, R.drawable.bg_topic_detail_avatar_default));
                    mBinding.topicIconTip.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception is only printed, leaving the icon and letter as they were before
                // the call.
                e.printStackTrace();
            }
        }
    }
}
