/*
 * Binds one topic search result to a list row built from item_search_topic. The row shows the
 * topic name with the search key highlighted, an optional introduction, and an icon. The icon is
 * the loaded image or, when there is no image URL or the load fails, the name's first character on
 * a background. create inflates a row and builds the holder, and setTopic is called on every bind;
 * it keeps the topic in mTopic for the click listener, which opens the detail screen, posts the
 * adapter position on the event bus and logs the click. Every method first calls PatchProxy.proxy
 * and skips its own body when the result reports isSupported.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemSearchTopicBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.feed.log.SearchParamEvent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class SearchTopicViewHolder extends RecyclerView.ViewHolder {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with a number that differs for
     * each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ItemSearchTopicBinding mBinding;
    private Context mContext;
    /**
     * Last topic bound; setTopic overwrites it only for a non-null topic, so a null topic leaves
     * the previous topic and views in place.
     */
    private TopicEntity mTopic;
    private LogFragment mFragment;

    public SearchTopicViewHolder(ItemSearchTopicBinding binding, LogFragment fragment) {
        super(binding.getRoot());
        this.mBinding = binding;
        // The root view's context is reused for skin drawables and for starting the detail
        // activity.
        this.mContext = binding.getRoot().getContext();
        this.mFragment = fragment;
    }

    /**
     * The layout is inflated with attachToParent false because RecyclerView attaches the holder's
     * view itself.
     */
    public static SearchTopicViewHolder create(Context context,
                                               ViewGroup parent, LogFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, fragment}, null, changeQuickRedirect, true, 67745, new Class[]{Context.class, ViewGroup.class,
                LogFragment.class}, SearchTopicViewHolder.class);
        if (result.isSupported) {
            return (SearchTopicViewHolder) result.result;
        } else {
            ItemSearchTopicBinding binding = (ItemSearchTopicBinding) DataBindingUtil
                    .inflate(LayoutInflater.from(context),
                            R.layout.item_search_topic, parent, false);
            return new SearchTopicViewHolder(binding, fragment);
        }
    }

    /**
     * The position argument is not read; every position used here comes from getAdapterPosition
     * instead.
     */
    public void setTopic(final TopicEntity topic, int position) {
        if (!PatchProxy.proxy(new Object[]{topic, position}, this, changeQuickRedirect, false, 67746, new Class[]{TopicEntity.class, int.class}, Void.TYPE).isSupported) {
            if (topic != null) {
                mTopic = topic;
                // A null name becomes "", so the highlight helper and the letter fallback always
                // get a string.
                String topicName = topic.topicName == null ? "" : topic.topicName;
                SearchMatchHelper.setHighlightDefault(mBinding.topicName,
                        topicName, topic.searchKey);

                // Visibility is set in both branches because a recycled row may still show the
                // previous topic's introduction.
                if (!TextUtils.isEmpty(topic.introduction)) {
                    mBinding.topicInfo.setVisibility(View.VISIBLE);
                    mBinding.topicInfo.setText(topic.introduction);
                } else {
                    mBinding.topicInfo.setVisibility(View.GONE);
                }

                mBinding.vTopMargin.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(topic.icon)) {
                    // Final copy of the name, so the anonymous listener below can read it.
                    final String failedName = topicName;
                    // Requests a round image with radius 6 and separate loading and error
                    // placeholders.
                    GLImageLoader.build(mBinding.topicIcon)
                            .displayRoundImage(topic.icon, 6, false)
                            .setLoadingPlaceHolder(SkinUtils.getDrawable(mContext,
                                    R.drawable.bg_topic_detail_avatar))
                            .setErrorPlaceHolder(SkinUtils.getDrawable(mContext,
                                    R.drawable.bg_topic_detail_avatar_default))
                            .setRequestListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, (byte) (isFirstResource ? 1 : 0)}, this, changeQuickRedirect, false, 67752, new Class[]{GlideException.class, Object.class,
                                            Target.class, boolean.class}, Boolean.TYPE);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }

                                    if (!TextUtils.isEmpty(failedName)) {
                                        setTopicFirstLetterToIcon(failedName);
                                    } else {
                                        mBinding.topicIcon.setImageDrawable(
                                                SkinUtils.getDrawable(mContext, R.drawable.bg_topic_detail_avatar_default)
                                        );
                                        mBinding.topicIconTip.setVisibility(View.GONE);
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, (byte) (isFirstResource ? 1 : 0)}, this, changeQuickRedirect, false, 67753, new Class[]{Drawable.class, Object.class,
                                            Target.class, DataSource.class, boolean.class}, Boolean.TYPE);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }

                                    mBinding.topicIcon.setImageDrawable(resource);
                                    mBinding.topicIconTip.setVisibility(View.GONE);
                                    return true;
                                }
                            })
                            .into(mBinding.topicIcon);
                } else {
                    // Clears the image request on this reused view before drawing the letter icon.
                    // With an empty name, setTopicFirstLetterToIcon returns without changing the
                    // icon.
                    GLImageLoader.clearRequest(mBinding.topicIcon);
                    setTopicFirstLetterToIcon(topicName);
                }

                // A new listener is installed on each bind. It opens mTopic but logs the topic
                // captured when it was bound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Click tracking runs before the proxy check, so it happens even when the
                        // rest of the body is skipped.
                        ViewClickTracker.trackClick(view);
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 67755, new Class[]{View.class}, Void.TYPE).isSupported) {
                            if (mTopic != null) {
                                openTopic(mTopic);
                            }
                            // 记录选中item所在位置
                            try {
                                // A failure while posting is caught and printed, so the click log
                                // below still runs.
                                EventbusUtil.post(new SearchParamEvent(new SearchParamEvent.SearchResultLocation(SearchTopicViewHolder.class, getAdapterPosition())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Positions are logged 1-based: adapter position 0 is sent as "1", and
                            // an unbound holder (position -1) would send "0".
                            SearchLogHelper.clkSearchCardTopic(PageUtils.findPageId(mFragment),
                                    String.valueOf(getAdapterPosition() + 1), topic);
                        }
                    }
                });

                // An exposure is logged on every setTopic call, so rebinding the same item logs it
                // again.
                SearchLogHelper.expSearchCardTopic(PageUtils.findPageId(mFragment),
                        String.valueOf(getAdapterPosition() + 1), topic);
            }
        }
    }

    /**
     * Records a return type on the top-enter log helper before starting the detail screen, then
     * passes the topic name and the 1-based position as a string.
     */
    private void openTopic(TopicEntity topic) {
        if (!PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 67749, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            Sdks.serviceFeedSdk.topEnterLogHelper().setDirectReturnType(Util.d("zs0=\n"));
            TopicDetailActivity.start(mContext, topic.topicName, String.valueOf(getAdapterPosition() + 1));
        }
    }

    /**
     * Does nothing for an empty name. For "Travel", the first character 'T' is not an emoji, so
     * the icon gets the bg_item_search_topic background with "T" shown in the tip. When
     * FeedContentUtil.isEmoji reports the first char as an emoji, the default avatar is shown and
     * the tip is hidden.
     */
    private void setTopicFirstLetterToIcon(@NonNull String topic) {
        if (!PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 67747, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(topic)) {
                // substring(0, 1) takes a single UTF-16 unit, which is why the emoji check looks
                // at that one char.
                if ((topic.length() > 0) && !FeedContentUtil.isEmoji(topic.substring(0, 1).charAt(0))) {
                    mBinding.topicIcon.setImageDrawable(SkinUtils.getDrawable(mContext, R.drawable.bg_item_search_topic));
                    mBinding.topicIconTip.setVisibility(View.VISIBLE);
                    mBinding.topicIconTip.setText(topic.substring(0, 1));
                } else {
                    mBinding.topicIcon.setImageDrawable(
                            SkinUtils.getDrawable(mContext, R.drawable.bg_topic_detail_avatar_default)
                    );
                    mBinding.topicIconTip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps the background type to a drawable resource through SearchBackgroundHelper and applies
     * it to rlContainer.
     */
    public void setBackgroundType(@SearchBackgroundHelper.BackgroundType int type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 67748, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mBinding.rlContainer.setBackgroundResource(SearchBackgroundHelper.getBackgroundResId(type));
        }
    }
}
