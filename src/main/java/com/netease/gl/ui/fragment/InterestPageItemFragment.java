/*
 * Shows one interest group's tags as a four-column grid where the user picks tags, and reports
 * which tags were seen. onCreateView builds the RecyclerView and adapter, then parseArgs reads the
 * group from the arguments and fills the adapter, and the fragment then observes the selected-id
 * set held by a view model obtained through getSharedViewModel. Clicks change only that shared
 * set, with single or multiple selection chosen by mFromPage; selectTagObserver then copies the
 * set back onto each tag's selected flag and refreshes the changed cells. Child attach and detach
 * callbacks feed on-screen items into the exposure extractor, which onResume and
 * setUserVisibleHint flush once the page is both resumed and visible. Most methods first pass
 * their arguments to PatchProxy.proxy and, when it reports the call supported, return its result
 * instead of running their own body.
 */
package com.netease.gl.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.exposure.GlExposureLogExtractor;
import com.netease.gl.app.log.exposure.IExposureLogHandler;
import com.netease.gl.databinding.ItemInterestSelectBinding;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.servicefeed.feed.model.InterestGroup;
import com.netease.gl.servicefeed.feed.model.InterestTag;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.ui.activity.socialdialog.GameCircleSelectManager;
import com.netease.gl.ui.viewmodel.user.InterestTagsViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tracking.ViewClickTracker;

public class InterestPageItemFragment extends GLFragment implements View.OnClickListener {
    /**
     * Bundle key for the serialized InterestGroup; newInstance writes it, parseArgs reads it, and
     * updateData overwrites it.
     */
    private static String EXTRA_INTEREST_GROUP = "interest_group";
    private static final String EXTRA_FROM_PAGE = "from_page_normalteaminfoactivity";
    public static ChangeQuickRedirect changeQuickRedirect;

    private InterestGroup mInterestGroup;
    /**
     * The same list object as mInterestGroup.tagList, so selectTagObserver's changes to each tag's
     * selected flag are visible through the group as well.
     */
    private ArrayList<InterestTag> mInterestTags;
    private RecyclerView rvInterest;
    private SelectInterestAdapter mAdapter;
    private InterestTagsViewModel mViewModel;
    /**
     * Loaded on the first bind of any TagViewHolder and then reused by every later bind.
     */
    private Drawable placeHolder;
    /**
     * Stays 0 unless the arguments supply a value; 0 matches neither 1000 nor 1001, so the click
     * listener takes its multi-select branch.
     */
    private int mFromPage = 0;
    private GlExposureLogExtractor<BaseViewHolderData> mExposureLogExtractor;


    /**
     * Reports one batch of exposed items as a single event carrying the group name and a JSON
     * array of tag names. Entries whose data is not an InterestTag are skipped, and the set
     * collapses duplicates: a batch holding tags "A", "B", "A" yields a two-name set, in whatever
     * order HashSet iterates. Any exception is caught and printed, so a logging failure never
     * propagates to the caller.
     */
    private void executeLogExposure(List<BaseViewHolderData> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 117869, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        try {
            if (CollectionUtil.isNoEmpty(datas)) {
                Set<String> itemExposureSet = new HashSet<>();
                for (BaseViewHolderData item : datas) {
                    Object tempData = item.getData();
                    if (tempData instanceof InterestTag) {
                        itemExposureSet.add(((InterestTag) tempData).name);
                    }
                }
                String tagNames = JsonUtil.toJsonString(itemExposureSet);
                IEventTracker.MapBuilder attrMap = new IEventTracker.MapBuilder();
                attrMap.put(Util.d(""), mInterestGroup.name);
                attrMap.put(Util.d(""), tagNames);
                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), attrMap.build());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Creates the exposure extractor; its handler bridges back into this fragment, and
     * mExposureLogExtractor stays null until this runs, which is why every user of it checks for
     * null.
     */
    private void initExposureLog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 117868, new Class[0], void.class).isSupported) {
            return;
        }
        IExposureLogHandler<BaseViewHolderData> exposureLogHandler = new IExposureLogHandler<BaseViewHolderData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void logItem(BaseViewHolderData data) {

            }

            @Override
            public void logExposure(List datas) {
                if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 117878, new Class[]{List.class},
                        void.class).isSupported) {
                    return;
                }
                // Ignores the list it receives and instead asks the extractor to flush its cached
                // items.
                mExposureLogExtractor.exposureCacheList();
            }

            @Override
            public void logCacheExposure(List datas) {
                if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 117879, new Class[]{List.class},
                        void.class).isSupported) {
                    return;
                }
                // Cached batches end up in executeLogExposure, which builds and sends the event.
                executeLogExposure(datas);
            }
        };
        mExposureLogExtractor = new GlExposureLogExtractor<>(exposureLogHandler, true);
        mExposureLogExtractor.init();
    }

    /**
     * Keeps the extractor's set of on-screen items in step with the grid: an item is added when
     * its view attaches and removed when it detaches, but only while the fragment's visible hint
     * is true.
     */
    public class ChildAttachStateChangeListener implements RecyclerView.OnChildAttachStateChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ChildAttachStateChangeListener() {
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 117881, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            // The listener is registered before initExposureLog runs, so the null check covers
            // callbacks that arrive before the extractor exists.
            if (getUserVisibleHint() && mExposureLogExtractor != null) {
                int position = rvInterest.getChildAdapterPosition(view);
                BaseViewHolderData itemData = mAdapter.getData(position);
                mExposureLogExtractor.addItem(itemData);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 117882, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            if (getUserVisibleHint() && mExposureLogExtractor != null) {
                int position = rvInterest.getChildAdapterPosition(view);
                BaseViewHolderData itemData = mAdapter.getData(position);
                mExposureLogExtractor.removeItem(itemData);
            }
        }
    }

    /**
     * The group travels as a Serializable in the arguments, so it is restored with the fragment's
     * arguments and read back by parseArgs.
     */
    public static InterestPageItemFragment newInstance(InterestGroup group, int fromPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{group, fromPage}, null, changeQuickRedirect, true, 117866,
                new Class[]{InterestGroup.class, Integer.TYPE}, InterestPageItemFragment.class);
        if (proxyResult.isSupported) {
            return (InterestPageItemFragment) proxyResult.result;
        }
        InterestPageItemFragment fragment = new InterestPageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_INTEREST_GROUP, group);
        bundle.putInt(Util.d(""), fromPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after mAdapter is created, because it ends by filling the adapter. A missing group
     * key leaves mInterestGroup and mInterestTags unchanged, and a missing from-page key keeps
     * mFromPage at 0.
     */
    private void parseArgs() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 117871, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(EXTRA_INTEREST_GROUP)) {
                mInterestGroup = (InterestGroup) arguments.getSerializable(EXTRA_INTEREST_GROUP);
                mInterestTags = mInterestGroup == null ? null : mInterestGroup.tagList;
            }
            String fromPageKey = Util.d("");
            if (arguments.containsKey(fromPageKey)) {
                mFromPage = arguments.getInt(fromPageKey);
            }
        }
        // Runs even when there are no arguments; a null or empty tag list makes updateList show
        // the empty state instead of tags.
        mAdapter.updateList(mInterestTags, "");
    }

    @Override
    public void onClick(View v) {
        // Only records the click for tracking; no other click behaviour hangs off this listener.
        ViewClickTracker.trackClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 117867,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        mViewModel = getSharedViewModel(InterestTagsViewModel.class);
        rvInterest = new RecyclerView(inflater.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rvInterest.setLayoutParams(lp);
        // Four tags per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(inflater.getContext(), 4);
        rvInterest.setLayoutManager(gridLayoutManager);
        // The adapter has to exist before parseArgs, which calls mAdapter.updateList.
        mAdapter = new SelectInterestAdapter();
        rvInterest.setAdapter(mAdapter);
        parseArgs();
        // Observation is tied to the view's lifecycle, so the observer stops with the view rather
        // than with the fragment.
        mViewModel.observeSelectedTags().observe(getViewLifecycleOwner(), selectTagObserver);
        rvInterest.addOnChildAttachStateChangeListener(new ChildAttachStateChangeListener());
        initExposureLog();
        return rvInterest;
    }

    // Syncs each tag's selected flag with the shared set of selected tag ids
    private Observer<HashSet<String>> selectTagObserver = new Observer<HashSet<String>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(@Nullable HashSet<String> selectIds) {
            if (PatchProxy.proxy(new Object[]{selectIds}, this, changeQuickRedirect, false, 117876, new Class[]{HashSet.class},
                    void.class).isSupported) {
                return;
            }
            // With no tags yet or no selection set, there is nothing to sync.
            if (null == mInterestTags || null == selectIds) {
                return;
            }
            // Example: with tags a, b, c where only b is selected and incoming ids {a, c}, a and c
            // flip to true and b flips to false, giving three notifyItemChanged calls; tags whose
            // flag already matches cause no refresh.
            for (int i = 0; i < mInterestTags.size(); i++) {
                InterestTag interestTag = mInterestTags.get(i);
                if (interestTag != null) {
                    boolean selected = selectIds.contains(interestTag.id);
                    if (interestTag.selected != selected) {
                        interestTag.selected = selected;
                        if (null != mAdapter) {
                            // Passes the list index as the adapter position; updateList skips null
                            // tags, so the two line up when the list holds no nulls.
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }

        }
    };

    /**
     * Grid adapter with one tag view type; it also provides the click handling that writes
     * selections to the view model.
     */
    public class SelectInterestAdapter extends AdvancedAdapter {

        public static final int TYPE_TAG = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Field initializers run before this constructor body, so mOnItemClickListener and
         * mDelegate are already set when they are registered here.
         */
        public SelectInterestAdapter() {
            super();
            setOnItemClickListener(mOnItemClickListener);
            setDelegate(mDelegate);
        }

        /**
         * Replaces the whole content: it clears, then adds either the delegate's empty entry
         * carrying the toast text or one TYPE_TAG row per non-null tag, then redraws everything.
         */
        public void updateList(List<InterestTag> list, String toast) {
            if (PatchProxy.proxy(new Object[]{list, toast}, this, changeQuickRedirect, false, 117883,
                    new Class[]{List.class, String.class}, void.class).isSupported) {
                return;
            }
            clear();
            if (list == null || list.size() == 0) {
                mDelegate.addEmpty(toast);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        add(TYPE_TAG, list.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }

        private OnItemClickListener<BaseViewHolderData> mOnItemClickListener = new OnItemClickListener<BaseViewHolderData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int position, BaseViewHolderData data) {
                if (PatchProxy.proxy(new Object[]{view, position, data}, this, changeQuickRedirect, false, 117884,
                        new Class[]{View.class, int.class, BaseViewHolderData.class}, void.class).isSupported) {
                    return;
                }
                // Ignores clicks on rows that do not carry an InterestTag, such as the empty
                // entry.
                if (data == null || !(data.getData() instanceof InterestTag)) {
                    return;
                }

                // The click never sets tag.selected itself; it changes the view model's selection,
                // and the flag is updated later by selectTagObserver when the observed id set
                // changes.
                InterestTag tag = (InterestTag) data.getData();
                // Pages 1000 and 1001 allow only one selected tag at a time
                if (mFromPage == 1000) {
                    // Selecting clears every other selected tag first; tapping the selected tag
                    // removes it, leaving nothing selected.
                    if (!tag.selected) {
                        mViewModel.clearSelectTag();
                        mViewModel.addSelectTag(tag);
                    } else {
                        mViewModel.removeSelectTag(tag);
                    }
                } else if (mFromPage == 1001) {
                    // Only an unselected tag reacts here, so tapping the current choice leaves it
                    // selected. The group id is recorded only when the group is known; the tag id
                    // is always recorded.
                    if (!tag.selected) {
                        mViewModel.clearSelectTag();
                        mViewModel.addSelectTag(tag);
                        if (null != mInterestGroup) {
                            GameCircleSelectManager.getInstance().setGameGroupId(mInterestGroup.id);
                        }
                        GameCircleSelectManager.getInstance().setGameId(tag.id);
                    }
                } else {
                    // Multi-select: adding keeps earlier selections, and only selecting sends the
                    // tracking event, with an empty page name when there is no group.
                    if (!tag.selected) {
                        mViewModel.addSelectTag(tag);
                        IEventTracker eventTracker = Sdks.getServiceLogSdk().eventTracker();
                        String pageName = mInterestGroup == null ? "" : mInterestGroup.name;
                        eventTracker.trackEventWithAttributes(Util.d(""),
                                Util.d(""), pageName,
                                Util.d(""), tag.name);
                    } else {
                        mViewModel.removeSelectTag(tag);
                    }
                }
            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                return false;
            }

        };


        /**
         * Builds a TagViewHolder for TYPE_TAG rows and leaves every other view type to the
         * superclass delegate.
         */
        public GLAdvancedDelegate mDelegate = new GLAdvancedDelegate(SelectInterestAdapter.this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 117887,
                        new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                }
                switch (viewType) {
                    case TYPE_TAG:
                        return new TagViewHolder(parent, R.layout.item_interest_select);
                }
                return  super.onCreateViewHolder(parent, viewType);
            }


        };
    }

    /**
     * Binds one tag cell: name, icon, the overflow mask and the selected overlay.
     */
    public class TagViewHolder extends BaseBindingViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TagViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void onBindViewHolder(Object object, List list) {
            if (PatchProxy.proxy(new Object[]{object, list}, this, changeQuickRedirect, false, 117889,
                    new Class[]{Object.class, List.class}, void.class).isSupported) {
                return;
            }
            // The adapter only pairs this holder with TYPE_TAG rows, whose data are InterestTags,
            // so the cast matches what updateList adds.
            onBindViewHolder((InterestTag) object, list);
        }

        public void onBindViewHolder(InterestTag tag, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{tag, payloads}, this, changeQuickRedirect, false, 117888, new Class[]{InterestTag.class, List.class},
                    void.class).isSupported) {
                return;
            }
            // A null tag blanks the cell; INVISIBLE keeps the icon's space in the layout, while
            // the selected overlay is removed entirely.
            if (tag == null) {
                ((ItemInterestSelectBinding) mBinding).tvName.setText("");
                ((ItemInterestSelectBinding) mBinding).ivIcon.setVisibility(View.INVISIBLE);
                ((ItemInterestSelectBinding) mBinding).rlSelectedMask.setVisibility(View.GONE);
                // Clears any pending image request so a recycled cell does not later show another
                // tag's icon.
                GLImageLoader.clearRequest(((ItemInterestSelectBinding) mBinding).ivIcon);
            } else {
                ((ItemInterestSelectBinding) mBinding).tvName.setText(tag.name);
                // The mask shows only when ChineseCharUtil reports a name length above 12; a name
                // measured at exactly 12 does not get it.
                int strLength = ChineseCharUtil.getLength(tag.name);
                ((ItemInterestSelectBinding) mBinding).ivMask.setVisibility(strLength > 12 ? View.VISIBLE : View.GONE);
                ((ItemInterestSelectBinding) mBinding).rlSelectedMask.setVisibility(tag.selected ? View.VISIBLE : View.GONE);
                // The placeholder is fetched once through SkinUtils and stored on the fragment, so
                // all holders share it.
                if (placeHolder == null) {
                    placeHolder = SkinUtils.getDrawable(itemView.getContext(), R.drawable.ic_default_game_icon);
                }
                GLImageLoader.build(((ItemInterestSelectBinding) mBinding).ivIcon).displaySmallRoundImage(tag.imageUrl, 15)
                        .setPlaceHolder(placeHolder)
                        .into(((ItemInterestSelectBinding) mBinding).ivIcon);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 117870,
                new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 117874, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Flushes cached exposures only when the fragment is both resumed and visible to the user.
        if (isResumed() && getUserVisibleHint()) {
            if (mExposureLogExtractor != null) {
                mExposureLogExtractor.exposureCacheList();
            }
        }
    }

    /**
     * Can be called before the view exists, which is why the extractor is checked for null before
     * flushing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 117873, new Class[]{Boolean.TYPE},
                void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && getUserVisibleHint()) {
            if (mExposureLogExtractor != null) {
                mExposureLogExtractor.exposureCacheList();
            }
        }
    }

    /**
     * Swaps in a new group and returns this for chaining; mAdapter is created in onCreateView, so
     * this must be called only after the view exists.
     */
    public InterestPageItemFragment updateData(InterestGroup interestGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{interestGroup}, this, changeQuickRedirect, false, 117872,
                new Class[]{InterestGroup.class}, InterestPageItemFragment.class);
        if (proxyResult.isSupported) {
            return (InterestPageItemFragment) proxyResult.result;
        }

        mInterestGroup = interestGroup;
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Writes the new group back into the arguments, so a later parseArgs, for example when
            // the view is recreated, reads this group rather than the original one.
            arguments.putSerializable(EXTRA_INTEREST_GROUP, mInterestGroup);
        }
        // A null group gives a null tag list, which updateList shows as the empty state.
        mInterestTags = mInterestGroup == null ? null : mInterestGroup.tagList;
        mAdapter.updateList(mInterestTags, "");
        return this;
    }

}
