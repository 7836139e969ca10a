/*
 * Binds one row of the search suggestion list, which is either a hot keyword or a user, and
 * handles taps and exposure logging for that row. create inflates the row layout and keeps the
 * listener, square values and fragment; setData must then be called to store the DataWrapper,
 * choose the visible views by its type and attach the shared click listener. The click listener
 * and logExposure read the DataWrapper stored by the last setData, so before any setData they do
 * nothing. Most methods first offer the call to changeQuickRedirect and return its result when
 * that redirect handles it.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemSearchHotTipsItemBinding;
import com.netease.gl.compfeed.feed.log.DualSearchLogger;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.feed.log.param.ClkSearchResultLogParam;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener;
import com.netease.gl.compfeed.search.adapter.HotUserAndWordAdapter;
import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class SearchHotUserAndKeywordViewHolder extends RecyclerView.ViewHolder implements CommonCardLog {
    /**
     * Consulted by PatchProxy.proxy at the top of the methods; when it handles a call, the method
     * returns the redirect's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ItemSearchHotTipsItemBinding mBinding;
    private Context mContext;
    private HistoryDeleteOrTipsClickListener mHistoryOrTipsListener;
    /**
     * Row from the last non-null setData; stays null until then, which the click handler and
     * logExposure check before reading it.
     */
    private HotUserAndWordAdapter.DataWrapper mDataWrapper;

    private String mSquareId;
    private String mSquareName;
    /**
     * Only used to look up the page id passed to every search log call.
     */
    private GLFragment mFragment;

    private SearchHotUserAndKeywordViewHolder(ItemSearchHotTipsItemBinding binding,
                                              HistoryDeleteOrTipsClickListener historyOrTipsListener,
                                              String squareId, String squareName, GLFragment fragment) {
        super(binding.getRoot());
        mBinding = binding;
        // Taken from the inflated root so later drawable and dp lookups use the view's own
        // context.
        mContext = binding.getRoot().getContext();
        mHistoryOrTipsListener = historyOrTipsListener;
        mSquareId = squareId;
        mSquareName = squareName;
        mFragment = fragment;
    }

    public static SearchHotUserAndKeywordViewHolder create(Context context, ViewGroup parent,
                                                           HistoryDeleteOrTipsClickListener historyOrTipsListener,
                                                           String squareId, String squareName, GLFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, historyOrTipsListener, squareId, squareName, fragment}, null, changeQuickRedirect, true, 67717, new Class[]{Context.class, ViewGroup.class, HistoryDeleteOrTipsClickListener.class, String.class, String.class, GLFragment.class}, SearchHotUserAndKeywordViewHolder.class);
        if (result.isSupported) {
            return (SearchHotUserAndKeywordViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached to the parent here because RecyclerView attaches rows itself; the parent
        // only supplies layout params.
        ItemSearchHotTipsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_hot_tips_item, parent, false);
        return new SearchHotUserAndKeywordViewHolder(binding, historyOrTipsListener, squareId, squareName, fragment);
    }

    /**
     * searchKey is the text highlighted inside the keyword or user name. A null row removes the
     * click listener and leaves the views as they were.
     */
    public void setData(HotUserAndWordAdapter.DataWrapper data, String searchKey,
                        int count, int startPosition, boolean hasTitle) {
        if (PatchProxy.proxy(new Object[]{data, searchKey, new Integer(count), new Integer(startPosition), new Byte(hasTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67718, new Class[]{HotUserAndWordAdapter.DataWrapper.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            mBinding.getRoot().setOnClickListener(null);
            return;
        }
        mDataWrapper = data;
        // Reset on every bind because holders are recycled: the text color is restored and the hot
        // word is hidden until a keyword row shows it again.
        mBinding.tvContent.setTextColor(SkinUtils.getColor(itemView.getContext(), R.color.textColorPrimary));
        mBinding.tvHotWord.setVisibility(View.GONE);

        // 1: hot keyword; 0 and 6: user (6 shows the follow view)
        switch (data.getType()) {
            case 1:
                String word = data.getHotkeyword();
                if (!TextUtils.isEmpty(word)) {
                    mBinding.iconSearch.setVisibility(View.VISIBLE);
                    mBinding.tvHotWord.setVisibility(View.VISIBLE);

                    mBinding.llUserHead.setVisibility(View.GONE);
                    mBinding.rlContent.setVisibility(View.GONE);
                    mBinding.tvUserEnter.setVisibility(View.GONE);
                    mBinding.ivUserEnter.setVisibility(View.GONE);
                    // Shows the keyword with the parts matching searchKey highlighted.
                    SearchMatchHelper.setHighlightDefault(mBinding.tvHotWord, word, searchKey);
                }
                break;
            case 0:
            case 6:
                UserInfo userInfo = data.getUserInfo();
                if (userInfo != null) {
                    mBinding.iconSearch.setVisibility(View.GONE);
                    mBinding.llUserHead.setVisibility(View.VISIBLE);
                    // Icon and name stay null when the user has no uinfo, and are passed on as
                    // null below.
                    String icon = null;
                    String userName = null;
                    UserInfoEntity uinfo = userInfo.getUinfo();
                    if (uinfo != null) {
                        icon = uinfo.getIcon();
                        userName = Sdks.serviceFeedSdk.feedUtil().getUserName(uinfo);
                    }
                    // Type 6 rows show the follow view in place of the identity text.
                    if (data.getType() == 6) {
                        mBinding.tvIdentityAuthenticInfo.setVisibility(View.GONE);
                        mBinding.tvFollow.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tvFollow.setVisibility(View.GONE);
                        if (uinfo != null && !TextUtils.isEmpty(uinfo.getIdentityAuthenticInfo())) {
                            mBinding.tvIdentityAuthenticInfo.setText(uinfo.getIdentityAuthenticInfo());
                            RecentContactIdentityAuthHelper.IdentityData identityData =
                                    RecentContactIdentityAuthHelper.getIdentityData(userInfo);
                            if (identityData != null && identityData.getData() != null) {
                                // The identity data supplies a drawable resource id for the badge
                                // beside the identity text.
                                int key = identityData.getData().getIdentityDrawable();
                                Drawable drawable = ContextCompat.getDrawable(mContext, key);
                                if (drawable != null) {
                                    // setCompoundDrawables draws at the drawable's bounds, so they
                                    // are set first to a 15dp square, about 45px at density 3.
                                    int dp = DisplayUtil.dip2px(mContext, 15f);
                                    drawable.setBounds(0, 0, dp, dp);
                                    mBinding.tvIdentityAuthenticInfo.setCompoundDrawables(drawable, null, null, null);
                                }
                            } else {
                                // Clears a badge left over from a user previously bound to this
                                // recycled holder.
                                mBinding.tvIdentityAuthenticInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            mBinding.tvIdentityAuthenticInfo.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.tvIdentityAuthenticInfo.setVisibility(View.GONE);
                        }
                    }

                    GLImageLoader.build(mBinding.userHead).displayAvatar(icon).into(mBinding.userHead);
                    SearchMatchHelper.setHighlightDefault(mBinding.tvContent, userName, searchKey);

                    RecentContactIdentityAuthHelper.IdentityData identityData =
                            RecentContactIdentityAuthHelper.getIdentityData(userInfo);
                    // The identity data is read again here to update the name and the V icon.
                    IdentityUiHelper.updateIdentityUi(identityData, null, mBinding.tvContent, mBinding.ivIconV);

                    // When a side view shares the row with the name, the name's width is capped
                    // after layout, since rlContent has no measured width until then. For example
                    // a 300px rlContent at density 3 gives 300 - 180 = 120px.
                    if (mBinding.tvIdentityAuthenticInfo.getVisibility() == View.VISIBLE ||
                            mBinding.tvFollow.getVisibility() == View.VISIBLE) {
                        mBinding.tvContent.post(() -> {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67722, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            mBinding.tvContent.setMaxWidth(mBinding.rlContent.getMeasuredWidth() - ScreenUtil.dip2px(60f));
                        });
                    }

                    mBinding.rlContent.setVisibility(View.VISIBLE);
                    mBinding.tvUserEnter.setVisibility(View.VISIBLE);
                    mBinding.ivUserEnter.setVisibility(View.VISIBLE);

                    // Logs an exposure for the user's uid on each bind, so rebinding the same row
                    // logs it again.
                    SearchLogHelper.expSearchImagWord(PageUtils.findPageId(mFragment), Util.d(""), mDataWrapper.getUserInfo().getUid());
                }
                break;
        }
        // The top margin and bottom divider are hidden for every row type.
        mBinding.vTopMargin.setVisibility(View.GONE);
        mBinding.vBottomDivider.setVisibility(View.GONE);

        // One listener instance serves all binds; it reads mDataWrapper at click time, so it
        // always acts on the latest row.
        mBinding.getRoot().setOnClickListener(onClickListener);
    }

    /**
     * Handles taps on the whole row, switching on the same type values as setData.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            // Taps are tracked before the redirect check, so they are recorded even when a
            // redirect takes the call.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67723, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mDataWrapper == null) return;
            switch (mDataWrapper.getType()) {
                case 1:
                    // A keyword tap needs both a non-empty word and a listener; the word goes to
                    // the listener first, then the click is logged twice.
                    if (!TextUtils.isEmpty(mDataWrapper.getHotkeyword()) &&
                            mHistoryOrTipsListener != null) {
                        String intoType = Util.d("");
                        mHistoryOrTipsListener.onSelectedTipsOrHistory(mDataWrapper.getHotkeyword(), intoType);
                        ClkSearchResultLogParam param = new ClkSearchResultLogParam();
                        param.pageId = PageUtils.findPageId(mFragment);
                        param.intoType = intoType;
                        param.content = mDataWrapper.getHotkeyword();
                        param.visitLocation = SearchLogHelper.getLogVisitLocation(mContext);
                        // Adapter position at click time; it is -1 when the row is no longer in
                        // the adapter.
                        param.resultNo = String.valueOf(getAdapterPosition());
                        param.searchId = SearchLogHelper.findSearchIdOrNull(mContext);
                        SearchLogHelper.logSearchResult(param);
                        // The row's sub type list is sent as a JSON string.
                        DualSearchLogger.INSTANCE.clk_search_imagword_result(PageUtils.findPageId(mFragment), mDataWrapper.getHotkeyword(), JsonUtil.toJsonString(mDataWrapper.getSubTypeList()), "");
                    }
                    break;
                case 0:
                case 6:
                    // A user tap needs a non-empty uid; it opens that user's home page and then
                    // logs the click.
                    if (mDataWrapper.getUserInfo() != null
                            && !TextUtils.isEmpty(mDataWrapper.getUserInfo().getUid())) {
                        HomePageActivity.start(mContext, mDataWrapper.getUserInfo().getUid());
                        SearchLogHelper.clkSearchImagWord(PageUtils.findPageId(mFragment), Util.d(""), mDataWrapper.getUserInfo().getUid());
                        UserInfo userInfo = mDataWrapper.getUserInfo();
                        UserInfoEntity uinfo;
                        String uname = null;
                        if (userInfo != null && (uinfo = userInfo.getUinfo()) != null) {
                            uname = Sdks.serviceFeedSdk.feedUtil().getUserName(uinfo);
                        }
                        // Falls back to an empty name so the logger never receives null.
                        if (uname == null) {
                            uname = "";
                        }
                        DualSearchLogger.INSTANCE.clk_search_imagword_result(PageUtils.findPageId(mFragment), uname, "", "");
                    }
                    break;
            }
        }
    };

    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67721, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Whether the row counts as a log unit depends only on its itemView, checked by
        // FeedContentUtil.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDataWrapper == null) return;
        // Sends the keyword and the JSON sub type list for the bound row.
        SearchLogHelper.expSearchImageWord(PageUtils.findPageId(mFragment), mDataWrapper.getHotkeyword(), JsonUtil.toJsonString(mDataWrapper.getSubTypeList()));
    }

    @Override
    public void logConsume(long startTime) {
    }

    public void setBackgroundType(@SearchBackgroundHelper.BackgroundType int backgroundType) {
        if (PatchProxy.proxy(new Object[]{new Integer(backgroundType)}, this, changeQuickRedirect, false, 67719, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the background type to a drawable resource and applies it to the container, not to
        // the root view.
        mBinding.llContainer.setBackgroundResource(SearchBackgroundHelper.getBackgroundResId(backgroundType));
    }
}
