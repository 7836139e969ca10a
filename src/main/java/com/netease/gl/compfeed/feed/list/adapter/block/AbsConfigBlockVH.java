package com.netease.gl.compfeed.feed.list.adapter.block;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;

/**
 * 处理非流Block的数据，全部为复用处理，无计算
 */

public abstract class AbsConfigBlockVH<T> extends BaseViewHolder<T> implements CardLogFeed, BlockStateManager.PackUpBlock {

    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This caches child views by id. It is filled lazily by getView and lives as long as this
     * holder and its itemView.
     */
    private SparseArray<View> mViews;
    private String mPageId;
    public GLFragment mGLFragment;

    /**
     * The fragment may be null. getPageId then falls back to resolving the page from itemView.
     */
    public AbsConfigBlockVH(View itemView, GLFragment fragment) {
        super(itemView);
        mViews = new SparseArray<>();
        mGLFragment = fragment;
    }

    public AbsConfigBlockVH(ViewGroup parent, @LayoutRes int res, GLFragment fragment) {
        super(parent, res);
        mViews = new SparseArray<>();
        mGLFragment = fragment;
    }

    @Override
    public void findViews() {
    }

    public PromoteInfo getBlockPromoteInfo() {
        // When a Robust patch is installed and supports this method, its result replaces the body
        // below. Every public method in this class starts with the same guard, so keep it as the
        // first statement when editing.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39835, new Class[0], PromoteInfo.class);
            if (proxy.isSupported) {
                return (PromoteInfo) proxy.result;
            }
        }
        // The bound data may be a bare entity or a wrapper around one. Both cases copy the same
        // three fields, and a null bdId becomes "" so loggers never receive null. Each call builds
        // a new PromoteInfo, so callers may change the result without affecting other calls.
        if (mBindData instanceof AppConfigEntity) {
            AppConfigEntity entity = (AppConfigEntity) mBindData;
            PromoteInfo promoteInfo = new PromoteInfo(entity.id, entity.name, entity.type);
            promoteInfo.bdIds = entity.bdId != null ? entity.bdId : "";
            return promoteInfo;
        } else if (mBindData instanceof AppConfigWrapData && ((AppConfigWrapData) mBindData).mConfig != null) {
            AppConfigEntity entity = ((AppConfigWrapData) mBindData).mConfig;
            PromoteInfo promoteInfo = new PromoteInfo(entity.id, entity.name, entity.type);
            promoteInfo.bdIds = entity.bdId != null ? entity.bdId : "";
            return promoteInfo;
        } else {
            // Any other bound type, including null, gets a PromoteInfo of empty strings instead of
            // null. Callers such as logExposure read promoteInfo.id without a null check.
            return new PromoteInfo("", "", "");
        }
    }

    public PromoteInfoV2 getBlockPromoteInfoV2() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39836, new Class[0], PromoteInfoV2.class);
            if (proxy.isSupported) {
                return (PromoteInfoV2) proxy.result;
            }
        }
        // The result is never null. When no entity can be found, parent_info is simply left unset.
        PromoteInfoV2 promoteInfo = new PromoteInfoV2();
        if (mBindData instanceof AppConfigEntity) {
            AppConfigEntity entity = (AppConfigEntity) mBindData;
            promoteInfo.setParent_info(entity.toLogInfo());
        } else if (mBindData instanceof AppConfigWrapData) {
            AppConfigEntity entity = ((AppConfigWrapData) mBindData).mConfig;
            // Only the wrapper branch checks for a missing config. A wrapper with a null mConfig
            // yields a PromoteInfoV2 with no parent_info.
            if (entity != null) {
                promoteInfo.setParent_info(entity.toLogInfo());
            }
        }
        return promoteInfo;
    }


    /**
     * By default there is nothing to pack up. Subclasses that support pack-up override this
     * together with packUpEnable.
     */
    @Override
    public AppConfigWrapData packUpData() {
        return null;
    }

    @Override
    public boolean packUpEnable() {
        return false;
    }

    @Override
    public void logExposure() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39844, new Class[0], void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        try {
            // The card is logged first, then the pack-up check runs with the same id. A failure in
            // the logging call skips the pack-up for this exposure.
            PromoteInfo promoteInfo = getBlockPromoteInfo();
            CardLogger.exposure_promote_card_general(promoteInfo, getPageId());
            BlockStateManager.tryPackUpIfMatch(mGLFragment, this, promoteInfo.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time spent on the card is not logged for config blocks.
     */
    @Override
    public void logConsume(long time) {
    }

    @Override
    public boolean isVailLogUnit() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39845, new Class[0], boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Whether exposure logging counts this card depends only on the state of itemView, not on
        // the bound data.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    public void logClickSingle(AppConfigEntity singleConfig) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{singleConfig}, this, changeQuickRedirect, false, 39840, new Class[]{AppConfigEntity.class}, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // A null single config logs nothing, without raising an error.
        if (singleConfig == null) {
            return;
        }
        String pageid = getPageId();
        // A fresh block info is taken for each click, so the single-item fields set below never
        // carry over to another click.
        PromoteInfo info = getBlockPromoteInfo();
        info.singleId = singleConfig.id;
        info.singleName = singleConfig.name;
        info.singleType = singleConfig.type;
        info.singleValue = singleConfig.value;
        info.communityId = singleConfig.connectedSquareId;
        CardLogger.clk_promote_card_single(info, false, pageid);
    }

    public void logClickSingleV2(AppConfigEntity singleConfig) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{singleConfig}, this, changeQuickRedirect, false, 39841, new Class[]{AppConfigEntity.class}, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        if (singleConfig == null) {
            return;
        }
        String pageid = getPageId();
        // The single's own log info goes into the V2 object, and the block-level info stays in
        // parent_info.
        PromoteInfoV2 info = getBlockPromoteInfoV2();
        info.setInfo(singleConfig.toLogInfo());
        CardLogger.clk_promote_card_single(info, false, pageid);
    }

    public void logCardClickMore() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39842, new Class[0], void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        CardLogger.clk_promote_card_more(getBlockPromoteInfo(), getPageId());
    }

    /**
     * This mutates the promoteInfo passed in. If the caller reuses one instance for several
     * singles, it ends up holding the last single's fields.
     */
    public void logExposureSingle(PromoteInfo promoteInfo, AppConfigEntity singleConfig) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{promoteInfo, singleConfig}, this, changeQuickRedirect, false, 39838, new Class[]{PromoteInfo.class, AppConfigEntity.class}, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Either argument being null makes this a no-op.
        if (promoteInfo == null || singleConfig == null) {
            return;
        }
        String pageid = getPageId();
        promoteInfo.singleId = singleConfig.id;
        promoteInfo.singleName = singleConfig.name;
        promoteInfo.singleType = singleConfig.type;
        promoteInfo.singleValue = singleConfig.value;
        promoteInfo.communityId = singleConfig.connectedSquareId;
        CardLogger.exposure_promote_card_single(promoteInfo, false, pageid);

    }

    public void logExposureSingleV2(PromoteInfoV2 promoteInfo, AppConfigEntity singleConfig) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{promoteInfo, singleConfig}, this, changeQuickRedirect, false, 39839, new Class[]{PromoteInfoV2.class, AppConfigEntity.class}, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Either argument being null makes this a no-op. The passed object is mutated through
        // setInfo.
        if (promoteInfo == null || singleConfig == null) {
            return;
        }
        String pageid = getPageId();
        promoteInfo.setInfo(singleConfig.toLogInfo());
        CardLogger.exposure_promote_card_single(promoteInfo, false, pageid);

    }

    /**
     * Config blocks provide no feed log info, and callers must handle null here.
     */
    @Override
    @Nullable
    public FeedLogInfo logFeedLogInfo() {
        return null;
    }

    /**
     * singleConfig must be non-null, because its fields are read without a check. The returned
     * object is a new PromoteInfo with the single fields filled in.
     */
    public PromoteInfo getSinglePromoteInfo(AppConfigEntity singleConfig) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{singleConfig}, this, changeQuickRedirect, false, 39837, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
            if (proxy.isSupported) {
                return (PromoteInfo) proxy.result;
            }
        }
        PromoteInfo info = getBlockPromoteInfo();
        info.singleId = singleConfig.id;
        info.singleName = singleConfig.name;
        info.singleType = singleConfig.type;
        info.singleValue = singleConfig.value;
        info.communityId = singleConfig.connectedSquareId;
        return info;
    }

    /**
     * The page id is resolved lazily and cached. While the result is null or empty, every call
     * tries again, so a page id that becomes available later is still picked up.
     */
    public String getPageId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39843, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (TextUtils.isEmpty(mPageId)) {
            // The fragment is preferred when one was supplied. Otherwise the lookup starts from
            // the item view, which may give a different or empty result if the view is not yet
            // attached.
            if (mGLFragment != null) {
                mPageId = PageUtils.findPageId(mGLFragment);
            } else {
                mPageId = PageUtils.findPageId(itemView);
            }
        }
        return mPageId;
    }

    /**
     * The type parameter shadows the class's T and is inferred from the assignment at the call
     * site.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId}, this, changeQuickRedirect, false, 39811, new Class[]{int.class}, View.class);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
        }
        // A miss also stores the lookup result. A null from findViewById is stored as null, so an
        // id that is not in the layout is looked up again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked. A wrong target type fails with ClassCastException at the call
        // site, not here.
        return (T) view;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param text   The text to put in the text view.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setText(int viewId, String text) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, text}, this, changeQuickRedirect, false, 39812, new Class[]{int.class, String.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setImageResource(int viewId, int imageResId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, imageResId}, this, changeQuickRedirect, false, 39813, new Class[]{int.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ((ImageView) getView(viewId)).setImageResource(imageResId);
        return this;
    }

    /**
     * Add an action to set the image of an image view. Can be called multiple times.
     *
     * @param viewId The view id.
     * @param bitmap The image resource.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setImageBitmap(int viewId, Bitmap bitmap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, bitmap}, this, changeQuickRedirect, false, 39814, new Class[]{int.class, Bitmap.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * Add an action to set the image of an image view. Can be called multiple times.
     *
     * @param viewId   The view id.
     * @param drawable The image resource.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setImageDrawable(int viewId, Drawable drawable) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, drawable}, this, changeQuickRedirect, false, 39815, new Class[]{int.class, Drawable.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }

    /**
     * Sets the background color of the view.
     *
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setBackgroundColor(int viewId, int color) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, color}, this, changeQuickRedirect, false, 39816, new Class[]{int.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        // This works on any View type. Only the TextView and ImageView helpers cast the looked-up
        // view.
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * Sets the background of the view.
     *
     * @param viewId The view id.
     * @param resId  A resource id.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setBackgroundRes(int viewId, int resId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, resId}, this, changeQuickRedirect, false, 39817, new Class[]{int.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    /**
     * Set the text color of a TextView.
     *
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setTextColor(int viewId, int color) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, color}, this, changeQuickRedirect, false, 39818, new Class[]{int.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /**
     * Sets the text color of the view.
     *
     * @param viewId   The view id.
     * @param colorRes A color resource id.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setTextColorRes(int viewId, int colorRes) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, colorRes}, this, changeQuickRedirect, false, 39819, new Class[]{int.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ((TextView) getView(viewId)).setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    public AbsConfigBlockVH setAlpha(int viewId, float value) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, value}, this, changeQuickRedirect, false, 39820, new Class[]{int.class, float.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * Set a view visibility to VISIBLE (true) or GONE (false).
     *
     * @param viewId  The view id.
     * @param visible True for VISIBLE, false for GONE.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setVisible(int viewId, boolean visible) {
        if (changeQuickRedirect != null) {
            // The boolean is boxed as a Byte, 1 for true and 0 for false, when passed to the patch
            // proxy.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39821, new Class[]{int.class, boolean.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        // false means GONE, so the view gives up its layout space. INVISIBLE is never used here.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Add links into a TextView.
     *
     * @param viewId The id of the TextView to linkify.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH linkify(int viewId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId}, this, changeQuickRedirect, false, 39822, new Class[]{int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        TextView view = getView(viewId);
        // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses into links.
        // The view's existing text is replaced by a spannable with those links.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Apply the typeface to the given viewId, and enable subpixel rendering.
     */
    public AbsConfigBlockVH setTypeface(Typeface typeface, int... viewIds) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{typeface, viewIds}, this, changeQuickRedirect, false, 39823, new Class[]{Typeface.class, int[].class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        // With no ids passed, nothing happens. Each view must be a TextView.
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // The subpixel flag is ORed into the existing paint flags, so flags such as underline
            // or strike-through stay set.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * Sets the progress of a ProgressBar.
     *
     * @param viewId   The view id.
     * @param progress The progress.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setProgress(int viewId, int progress) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, progress}, this, changeQuickRedirect, false, 39824, new Class[]{int.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Sets the progress and max of a ProgressBar.
     *
     * @param viewId   The view id.
     * @param progress The progress.
     * @param max      The max value of a ProgressBar.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setProgress(int viewId, int progress, int max) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, progress, max}, this, changeQuickRedirect, false, 39825, new Class[]{int.class, int.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ProgressBar view = getView(viewId);
        // The max is set before the progress. ProgressBar clamps progress to the current max, so
        // setting progress 80 with max 100 while the old max is 50 would otherwise store 50.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public AbsConfigBlockVH setMax(int viewId, int max) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, max}, this, changeQuickRedirect, false, 39826, new Class[]{int.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * Sets the rating (the number of stars filled) of a RatingBar.
     *
     * @param viewId The view id.
     * @param rating The rating.
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setRating(int viewId, float rating) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, rating}, this, changeQuickRedirect, false, 39827, new Class[]{int.class, float.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * Sets the rating (the number of stars filled) and max of a RatingBar.
     *
     * @param viewId The view id.
     * @param rating The rating.
     * @param max    The range of the rating
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setRating(int viewId, float rating, int max) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, rating, max}, this, changeQuickRedirect, false, 39828, new Class[]{int.class, float.class, int.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        RatingBar view = getView(viewId);
        // The max is applied first so the rating is converted against the new range, not the old
        // one.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * Sets the on click listener of the view.
     *
     * @param viewId   The view id.
     * @param listener The on click listener;
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setOnClickListener(int viewId, View.OnClickListener listener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, listener}, this, changeQuickRedirect, false, 39832, new Class[]{int.class, View.OnClickListener.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        // Passing null removes the existing listener. Setting any listener through View also makes
        // the view clickable.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the on touch listener of the view.
     *
     * @param viewId   The view id.
     * @param listener The on touch listener;
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setOnTouchListener(int viewId, View.OnTouchListener listener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, listener}, this, changeQuickRedirect, false, 39833, new Class[]{int.class, View.OnTouchListener.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        getView(viewId).setOnTouchListener(listener);
        return this;
    }

    /**
     * Sets the on long click listener of the view.
     *
     * @param viewId   The view id.
     * @param listener The on long click listener;
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, listener}, this, changeQuickRedirect, false, 39834, new Class[]{int.class, View.OnLongClickListener.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    /**
     * Set the tag of the view.
     *
     * @param viewId The view id.
     * @param tag    The tag;
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setTag(int viewId, Object tag) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, tag}, this, changeQuickRedirect, false, 39829, new Class[]{int.class, Object.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        getView(viewId).setTag(tag);
        return this;
    }

    /**
     * Set the tag of the view.
     *
     * @param viewId The view id.
     * @param key    The key of tag;
     * @param tag    The tag;
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setTag(int viewId, int key, Object tag) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, key, tag}, this, changeQuickRedirect, false, 39830, new Class[]{int.class, int.class, Object.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        // Keyed tags sit alongside the plain tag set by setTag(viewId, tag), and neither
        // overwrites the other. The key must be a resource id, or View rejects it.
        getView(viewId).setTag(key, tag);
        return this;
    }

    /**
     * Set the checked status of a checkable.
     *
     * @param viewId  The view id.
     * @param checked The checked status;
     * @return The ViewHolder for chaining.
     */
    public AbsConfigBlockVH setChecked(int viewId, boolean checked) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39831, new Class[]{int.class, boolean.class}, AbsConfigBlockVH.class);
            if (proxy.isSupported) {
                return (AbsConfigBlockVH) proxy.result;
            }
        }
        // The view must implement Checkable, otherwise this throws ClassCastException.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }
}
