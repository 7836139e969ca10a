/*
 * Adapter for a search-result list of config entries, with keyword highlighting and a selection
 * flag on each row. `replaceAll` swaps in the results and the keyword. `notifySelectedSquare`
 * compares a new selected-id list with the previous one and refreshes only the rows whose
 * selection changed. `CircleViewHolder` binds each row from the shared fields
 * `mCurrentSelectedSquare`, `mKeyWord` and `mShowSelected`, and reports taps to the
 * `OnItemClickListener`. `setSelectedSquareList` and `setShowSelect` refresh nothing themselves,
 * so their effect appears on the next bind.
 */
package com.netease.gl.compfeed.circle.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.databinding.HolderSquareSearchBinding;
import com.netease.gl.compfeed.feed.util.FeedNumUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SquareRecord;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CircleSearchAdapter extends AdvancedAdapter {
    public final static int TYPE_NORMAL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ids of the selected entries. It starts empty, and the setters store the caller's list
     * reference, not a copy.
     */
    private List<String> mCurrentSelectedSquare = new ArrayList<>();
    /**
     * The search keyword used for highlighting; null or empty turns highlighting off.
     */
    private String mKeyWord;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, unselected rows show an add icon; when false, their flag is hidden.
     */
    private boolean mShowSelected;

    public CircleSearchAdapter() {
        // The delegate maps `TYPE_NORMAL` to `CircleViewHolder`, and any other view type falls
        // through to the default.
        setDelegate(new GLAdvancedDelegate(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16054, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                switch (viewType) {
                    case TYPE_NORMAL:
                        return new CircleViewHolder(parent, R.layout.holder_square_search);
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        });
    }

    /**
     * Does nothing when the new list or the data list is null. An id goes into the diff when it is
     * missing from either the old or the new list. For example, old [a, b] and new [b, c] give a
     * diff of {a, c}, so rows a and c are refreshed and row b is left alone.
     */
    public void notifySelectedSquare(List<String> squareList) {
        if (PatchProxy.proxy(new Object[]{squareList}, this, changeQuickRedirect, false, 16053, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (squareList != null && dataList != null) {
            // A set is used so that an id present in both lists, or repeated within one, is
            // checked only once.
            HashSet<String> mergedList = new HashSet<>();
            mergedList.addAll(mCurrentSelectedSquare);
            mergedList.addAll(squareList);
            // ids whose selection state changed
            List<String> diffList = new ArrayList<>();
            Iterator<String> it = mergedList.iterator();
            while (it.hasNext()) {
                String squareId = it.next();
                if (!mCurrentSelectedSquare.contains(squareId) || !squareList.contains(squareId)) {
                    diffList.add(squareId);
                }
            }
            // The new list is stored before rows are notified, so rows rebound from these
            // notifications read the new selection.
            mCurrentSelectedSquare = squareList;
            // Scans every row, and each row whose entry id is in the diff is refreshed, including
            // several rows that share one id.
            for (int i = 0; i < dataList.size(); i++) {
                BaseViewHolderData data = dataList.get(i);
                if (data != null && data.getData() instanceof AppConfigEntity) {
                    AppConfigEntity appConfig = (AppConfigEntity) data.getData();
                    if (appConfig != null && diffList.contains(appConfig.id)) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * The keyword is stored before `notifyDataSetChanged` so that rebound rows highlight the new
     * keyword. A null or empty list leaves the adapter empty.
     */
    public void replaceAll(String keyWord, List<AppConfigEntity> appConfigEntityList) {
        if (PatchProxy.proxy(new Object[]{keyWord, appConfigEntityList}, this, changeQuickRedirect, false, 16052, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        mKeyWord = keyWord;
        clear();
        if (CollectionUtil.isNoEmpty(appConfigEntityList)) {
            for (int i = 0; i < appConfigEntityList.size(); i++) {
                add(TYPE_NORMAL, appConfigEntityList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * A null list is ignored and the previous selection is kept. No row is refreshed.
     */
    public void setSelectedSquareList(List<String> mCurrentSelectedSquare) {
        if (mCurrentSelectedSquare != null) {
            this.mCurrentSelectedSquare = mCurrentSelectedSquare;
        }
    }

    /**
     * No row is refreshed here; only rows bound afterwards use the new value.
     */
    public void setShowSelect(boolean show) {
        mShowSelected = show;
    }

    public interface OnItemClickListener {
        void onClick(int position, AppConfigEntity appConfig);
    }

    public class CircleViewHolder extends BaseBindingViewHolder<AppConfigEntity, HolderSquareSearchBinding> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CircleViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final AppConfigEntity appConfig, List<Object> payloads) {
            // A null entry returns before anything is bound, so the row keeps the views from its
            // previous bind.
            if (PatchProxy.proxy(new Object[]{appConfig, payloads}, this, changeQuickRedirect, false, 16055, new Class[]{AppConfigEntity.class, List.class}, Void.TYPE).isSupported || appConfig == null) {
                return;
            }
            // The listener is set again on each bind, and `getAdapterPosition` is read at tap time
            // so the position reported is the row's current one.
            itemView.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{appConfig, view}, this, changeQuickRedirect, false, 16057, new Class[]{AppConfigEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(getAdapterPosition(), appConfig);
                }
            });
            // A selected row always shows the select icon. The add icon appears only for
            // unselected rows when `mShowSelected` is true, and otherwise the flag is hidden.
            if (mCurrentSelectedSquare != null && mCurrentSelectedSquare.contains(appConfig.id)) {
                mBinding.ivFlag.setImageResource(R.drawable.ic_square_list_select);
                mBinding.ivFlag.setVisibility(View.VISIBLE);
            } else if (mShowSelected) {
                mBinding.ivFlag.setImageResource(R.drawable.ic_square_list_add);
                mBinding.ivFlag.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivFlag.setVisibility(View.GONE);
            }
            // The content text is used when the name is empty.
            if (!TextUtils.isEmpty(appConfig.name)) {
                mBinding.tvName.setText(appConfig.name);
            } else {
                mBinding.tvName.setText(appConfig.content);
            }
            // Highlights whichever text is shown, but only when both that text and the keyword are
            // non-empty.
            if (!TextUtils.isEmpty(mBinding.tvName.getText().toString()) && !TextUtils.isEmpty(mKeyWord)) {
                SearchMatchHelper.setHighlightDefault(mBinding.tvName, mBinding.tvName.getText().toString(), mKeyWord);
            }
            AppConfigEntity.Forum forum = appConfig.forum;
            // The hot count appears only for an open forum with a positive `memberNum`; for
            // example, `memberNum` 0 hides it.
            if (forum != null && forum.open) {
                long hotReal = forum.memberNum;
                mBinding.tvHot.setText(FeedNumUtil.getFormatNum(hotReal, ContextProvider.getGlobalContext().getString(R.string.circle_hot_text)));
                mBinding.tvHot.setVisibility(hotReal > 0 ? View.VISIBLE : View.GONE);
            } else {
                mBinding.tvHot.setVisibility(View.GONE);
            }
            // A missing `squareRecord` shows a count of 0, and the label falls back to the default
            // player nickname string when `followerNickname` is empty.
            if (!GameCircleHelper.shouldHideFans(itemView.getContext(), appConfig.id)) {
                long followCount = 0;
                SquareRecord squareRecord = appConfig.squareRecord;
                if (squareRecord != null) {
                    followCount = squareRecord.getFollowCount();
                }
                mBinding.tvFans.setText(FeedNumUtil.getFormatNum(followCount, TextUtils.isEmpty(appConfig.followerNickname) ? ContextProvider.getGlobalContext().getString(R.string.circle_nickname_player) : appConfig.followerNickname));
                mBinding.tvFans.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvFans.setVisibility(View.GONE);
            }
            // The divider sits between the hot and fans texts, so it is shown only when both are
            // visible.
            if (mBinding.tvHot.getVisibility() == View.VISIBLE && mBinding.tvFans.getVisibility() == View.VISIBLE) {
                mBinding.divider.setVisibility(View.VISIBLE);
            } else {
                mBinding.divider.setVisibility(View.GONE);
            }

            Drawable placeHolder = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);

            // Loads the icon as a small round image into the head icon view, with the skin-aware
            // placeholder.
            GLImageLoader.build(mBinding.ivHeadIcon).displaySmallRoundImage(appConfig.icon, 8).setPlaceHolder(placeHolder).into(mBinding.ivHeadIcon);
        }
    }
}
