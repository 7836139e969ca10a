/*
 * Shows a grid of circles grouped under letter headings, with a side letter index that jumps the
 * grid to a heading and follows it while scrolling. Factory methods put the options into the
 * arguments bundle, and onActivityCreated reads them back before starting the shared
 * CircleListViewModel. The view model's list LiveData drives every UI update through
 * mListObserver. Cache loading, remote loading, pull-to-refresh and the retry button all add their
 * Rx disposables to one CompositeDisposable, which is released in onDestroy. Page-view logging
 * info is kept current as the selected letter changes.
 */
package com.netease.gl.compfeed.circle.fragment;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.adapter.CycleGameListAdapterV2;
import com.netease.gl.compfeed.circle.entity.GameCycleMainPageEntity;
import com.netease.gl.compfeed.circle.helper.SelectSquareParam;
import com.netease.gl.compfeed.circle.interfaces.IGameFragmentSwitchCallback;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.databinding.FragmentCircleGroupByLetterBinding;
import com.netease.gl.compfeed.feed.viewmodel.CircleListViewModel;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CircleGroupByLetterFragment extends GLFragment {
    public static final String TAG = "CircleGroupByLetterFragment";

    public static final int RECENT_TYPE_CIRCLE = 0;
    public static final int RECENT_TYPE_POST = 1;
    public static final int RECENT_TYPE_WRITING_GUIDE = 2;
    public static final String EXTRA_LOAD_INTEREST = "extra_load_interest";
    public static final String EXTRA_LOAD_RECENT = "extra_load_Recent";
    public static final String EXTRA_RECENT_TYPE = "extra_recent_type";
    public static final String EXTRA_FILTER_SOCIAL = "extra_filter_social";
    public static final String EXTRA_FILTER_CUSTOM_CIRCLE = "extra_filter_custom_circle";
    public static final String EXTRA_OPERATOR = "extra_operator";
    public static final String EXTRA_SHOW_ADDITION_FLAG = "extra_show_addition_flag";
    public static final String EXTRA_SHOW_WELFARE = "extra_show_welfare";
    public static final String EXTRA_SELECTED_CIRCLE = "extra_selected_circle";

    /**
     * Set in onCreateView; initExtra and every listener dereference it, so they must not run
     * before the view is inflated.
     */
    private FragmentCircleGroupByLetterBinding mBinding;
    private Context mContext;

    private boolean mLoadInterest = false;
    private boolean mLoadRecent = false;
    private int mRecentType = 0;
    private boolean mFilterSocial = false;
    private boolean mShowAddAdditionFlag;
    private boolean mShowWelfare;
    /**
     * Stays null unless the arguments carry a string list; the circle factory only stores one when
     * the list given is non-empty.
     */
    private ArrayList<String> mSelectedCircle;

    private CycleGameListAdapterV2 mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Letters of the current list, in data order; a letter's index here is the category index the
     * adapter maps to a grid position.
     */
    private String[] mLetters;
    private CircleListViewModel mViewModel;
    private IGameFragmentSwitchCallback mGameFragmentSwitchCallback;

    /**
     * Created lazily on the first letter touch and reused afterwards, so later touches only move
     * and relabel it.
     */
    private SafePopupWindow mLetterPop;

    /**
     * Holds every load subscription so onDestroy can cancel them together, and late results do not
     * reach a destroyed fragment.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initExtra must run first, because initViewModel passes the flags it reads into the view
        // model's init.
        initExtra();
        initViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A callback already given through setGameFragmentSwitchCallback is kept; the host context
        // is used only as a fallback.
        if (context instanceof IGameFragmentSwitchCallback && mGameFragmentSwitchCallback == null) {
            mGameFragmentSwitchCallback = (IGameFragmentSwitchCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_group_by_letter, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    private void initExtra() {
        Bundle args = getArguments();
        if (args != null) {
            // Each key comes from Util.d; a missing key falls back to the default given here, or
            // false for the calls without one.
            mLoadInterest = args.getBoolean(Util.d(""), false);
            mLoadRecent = args.getBoolean(Util.d(""), false);
            mRecentType = args.getInt(Util.d(""), 0);
            mFilterSocial = args.getBoolean(Util.d(""), false);
            mShowAddAdditionFlag = getArguments().getBoolean(Util.d(""));
            mShowWelfare = getArguments().getBoolean(Util.d(""));
            mSelectedCircle = getArguments().getStringArrayList(Util.d(""));
        }
        // The adapter is configured only if it already exists; otherwise the flag and selection
        // set here are not passed to it.
        if (mAdapter != null) {
            mAdapter.setShowFlag(mShowAddAdditionFlag);
            if(mSelectedCircle != null) {
                mAdapter.setSelectedSquareList(new HashSet<>(mSelectedCircle));
            }
        }
        // Reads mBinding, so this needs onCreateView to have run already.
        mBinding.welfareRl.setVisibility(mShowWelfare ? View.VISIBLE : View.GONE);
    }

    private void initViewModel() {
        // The view model is shared, so its data and its initialized() state can outlive this
        // fragment instance.
        mViewModel = getSharedViewModel(CircleListViewModel.class);
        mViewModel.init(mLoadInterest, mLoadRecent, mRecentType, mFilterSocial, true);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, while
        // the shared model keeps its data.
        mViewModel.getCircleListLd().observe(getViewLifecycleOwner(), mListObserver);
        // Cached data is loaded only on the first init of the shared model; a fragment that is
        // created again reuses what is already there.
        if (!mViewModel.initialized()) {
            Disposable disposable = mViewModel.loadCacheData();
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Delegates with showAddAdditionFlag false.
     */
    public static CircleGroupByLetterFragment instance(boolean loadInterest, boolean loadRecent, int recentType, boolean filterSocial) {
        return instance(loadInterest, loadRecent, recentType, filterSocial, false);
    }

    /**
     * Writes six values, and the last key is always set to true; nothing here puts a welfare flag
     * or a selected list.
     */
    public static CircleGroupByLetterFragment instance(boolean loadInterest, boolean loadRecent, int recentType, boolean filterSocial, boolean showAddAdditionFlag) {
        Bundle args = new Bundle();
        args.putBoolean(Util.d(""), loadInterest);
        args.putBoolean(Util.d(""), loadRecent);
        args.putInt(Util.d(""), recentType);
        args.putBoolean(Util.d(""), filterSocial);
        args.putBoolean(Util.d(""), showAddAdditionFlag);
        args.putBoolean(Util.d(""), true);
        CircleGroupByLetterFragment fragment = new CircleGroupByLetterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CircleGroupByLetterFragment instanceForCircle() {
        return instanceForCircle(false);
    }

    /**
     * The overloads chain to the four-argument form, defaulting welfare to false and the selected
     * list to null.
     */
    public static CircleGroupByLetterFragment instanceForCircle(boolean showAddAdditionFlag) {
        return instanceForCircle(showAddAdditionFlag, false);
    }

    public static CircleGroupByLetterFragment instanceForCircle(boolean showAddAdditionFlag, boolean showWelfare) {
        return instanceForCircle(showAddAdditionFlag, showWelfare, null);
    }

    /**
     * 圈子选择的页面
     */
    public static CircleGroupByLetterFragment instanceForCircle(boolean showAddAdditionFlag, boolean showWelfare, ArrayList<String> selectedCircleList) {
        Bundle args = new Bundle();
        args.putBoolean(Util.d(""), true);
        args.putBoolean(Util.d(""), true);
        args.putInt(Util.d(""), RECENT_TYPE_CIRCLE);
        args.putBoolean(Util.d(""), false);
        args.putBoolean(Util.d(""), false);
        args.putBoolean(Util.d(""), showAddAdditionFlag);
        args.putBoolean(Util.d(""), showWelfare);
        // A null or empty list is not stored, so initExtra leaves mSelectedCircle null and the
        // adapter selection is left unset.
        if (CollectionUtil.isNoEmpty(selectedCircleList)) {
            args.putStringArrayList(Util.d(""), selectedCircleList);
        }
        CircleGroupByLetterFragment fragment = new CircleGroupByLetterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.letterIndexView.setOnTouchingLetterChangedListener(new LetterIndexView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchLetter(String s, float x, float y) {
                if (!isActivityFinishing()) {
                    showLetterPop(s, x, y);
                    // Maps the touched letter to its category index, for example "C" at index 2 of
                    // [A, B, C], and the adapter turns that into the grid position of its heading.
                    // A letter not in mLetters gives -1, and then nothing scrolls.
                    int pos = Arrays.asList(mLetters).indexOf(s);
                    if (pos >= 0) {
                        int first = mAdapter.getItemPosition(pos);
                        // An offset of 0 puts the heading at the very top of the list.
                        mLayoutManager.scrollToPositionWithOffset(first, 0);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (!isActivityFinishing()) {
                    hideLetterPop();
                    // Logs the letter the index view has selected when the touch ends.
                    logSelectTab();
                }
            }
        });

        // The grid has four columns; the adapter decides how many each item spans, so headings and
        // the trailing item can take a full row.
        mLayoutManager = new GridLayoutManager(getContext(), 4);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getSpanSize(position);
            }
        });

        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setFocusableInTouchMode(false);
        mBinding.recyclerView.requestFocus();

        // Starts empty; mListObserver later replaces the data through setData.
        mAdapter = new CycleGameListAdapterV2(new ArrayList<GameCycleMainPageEntity>(), mBinding.recyclerView);
        mAdapter.setShowFirstTitle(true);
        mAdapter.setOnItemClickListener((position, entity, link) -> {
            itemClickNavigate(entity, link);
        });
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The index follows scrolling: the first visible position is turned into a
                // category index by the adapter and highlighted.
                int pos = mLayoutManager.findFirstVisibleItemPosition();
                notifySelected(mAdapter.getCategoryIndex(pos));
            }
        });

        // refresh
        mBinding.refreshLayout.disablePull();
        // Pulling is disabled, but the refresh listener stays wired, so any refresh that does
        // start triggers a remote load.
        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
            @Override
            public void onRefresh() {
                if (mViewModel != null) {
                    Disposable disposable = mViewModel.loadRemoteData();
                    mCompositeDisposable.add(disposable);
                }
            }
        });


        // error
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        // State 8 and state 16 each get an image, a retry action and a message; mListObserver
        // picks 16 when the network is unavailable and 8 otherwise.
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putActionText(8, R.string.retry);
        mBinding.loadingWidget.putActionText(16, R.string.retry);
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        mBinding.loadingWidget.setOnActionClickedListener(state -> {
            // retry
            mBinding.loadingWidget.onStateChanged(2);
            Disposable disposable = mViewModel.loadRemoteData();
            mCompositeDisposable.add(disposable);
        });
    }

    private void notifySelected(int pos) {
        // Does nothing while the adapter has no data. pos indexes the adapter's data list, and any
        // negative value clears the index highlight by selecting "".
        if (mAdapter != null && !CollectionUtil.isEmpty(mAdapter.getData())) {
            if (pos >= 0) {
                String selected = mAdapter.getData().get(pos).getGameCategory();
                mBinding.letterIndexView.select(selected);
                // Keeps the logged tab name in step with the letter that scrolling selected.
                updatePageViewInfo(selected);
            } else {
                mBinding.letterIndexView.select("");
            }
        }
    }

    private void logSelectTab() {
        GameCircleLogHelper.clkGameSelectorTab(PageUtils.findPageId(this), mBinding.letterIndexView.getSelectedLetter());
    }

    @Override
    public void loadDataWithAuth(boolean hasAuth) {
        super.loadDataWithAuth(hasAuth);
        // Every auth-driven load goes to the network, whether or not cached data was shown.
        Disposable disposable = mViewModel.loadRemoteData();
        mCompositeDisposable.add(disposable);
    }

    private final Observer<List<GameCycleMainPageEntity>> mListObserver = new Observer<List<GameCycleMainPageEntity>>() {
        @Override
        public void onChanged(@Nullable List<GameCycleMainPageEntity> data) {
            // An empty result only shows a toast when items are already listed, so the earlier
            // list stays visible; with nothing listed, the loading widget shows an error state
            // chosen by the network check.
            if (CollectionUtil.isEmpty(data)) {
                if (CollectionUtil.isNoEmpty(mAdapter.getData())) {
                    ToastUtil.showToast(mContext, R.string.load_system_busy_retry);
                } else {
                    // show error
                    if (NetworkUtil.isNetAvailable(getContext())) {
                        mBinding.loadingWidget.onStateChanged(8);
                    } else {
                        mBinding.loadingWidget.onStateChanged(16);
                    }
                }
            } else {
                // Letters are the categories of the entities in order, so data of [A, B, C]
                // entities gives an index of A, B, C and the logged tab starts as "A".
                List<String> letters = ListUtils.map(data, GameCycleMainPageEntity::getGameCategory);
                if (CollectionUtil.isNoEmpty(letters)) {
                    mLetters = letters.toArray(new String[0]);
                    mBinding.letterIndexView.setLetters(mLetters);
                    mBinding.letterIndexView.setVisibility(View.VISIBLE);
                    updatePageViewInfo(letters.get(0));
                }
                // The extra entity is appended to a copy, so the list held by the LiveData is not
                // changed.
                List<GameCycleMainPageEntity> copy = new ArrayList<>(data);
                GameCycleMainPageEntity addMoreEntity = new GameCycleMainPageEntity();
                // The appended entity has type 5 and no other fields set, and it ends up as the
                // last adapter item.
                addMoreEntity.setType(5);
                copy.add(addMoreEntity);

                mAdapter.setData(copy);
                // State 1 is set after the data, replacing any error or loading state.
                mBinding.loadingWidget.onStateChanged(1);
            }
            // Runs on both the empty and non-empty paths; the 300 ms delay keeps the spinner
            // visible a little longer before it stops.
            if (mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.postDelayed(() -> {
                    mBinding.refreshLayout.setRefreshing(false);
                }, 300);
            }
        }
    };

    private void itemClickNavigate(AppConfigEntity entity, String link) {
        // The callback is optional; logging goes ahead even when no callback is set.
        if (mGameFragmentSwitchCallback != null) {
            mGameFragmentSwitchCallback.onGameDetailFragmentOpen(entity);
        }
        String pageId = PageUtils.findPageId(this);
        GameCircleLogHelper.clk_community_game_list(pageId, entity.id, entity.name, link);
        GameCircleLogHelper.clkGameSelectorPage(pageId, Util.d(""));
    }

    public void setGameFragmentSwitchCallback(IGameFragmentSwitchCallback callback) {
        mGameFragmentSwitchCallback = callback;
    }

    /**
     * Only reaches an adapter that exists; earlier calls are dropped rather than queued.
     */
    public void updateSelectedSquare(Set<String> squareList) {
        if (mAdapter != null) {
            mAdapter.setSelectedSquareList(squareList);
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // The page param records 2 when circle editing is enabled and 1 when it is not.
        int circleEditType = CommonCircleConfigHelper.hasCircleEdit() ? 2 : 1;
        SelectSquareParam param = new SelectSquareParam(Util.d(""),
                circleEditType,
                Util.d(""));
        return new PageViewInfo(param);
    }

    /**
     * Changes the param of the current page info directly, with no new PageViewInfo, choosing one
     * of two values by whether circle editing is enabled.
     */
    public void updatePageInfo() {
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo.param;
        if(param instanceof SelectSquareParam) {
            ((SelectSquareParam) param).page_type = CommonCircleConfigHelper.hasCircleEdit() ? Util.d("") : Util.d("");
        }
    }

    /**
     * Params of any other type are left unchanged.
     */
    private void updatePageViewInfo(String page_tab_name) {
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo.param;
        if(param instanceof SelectSquareParam){
            ((SelectSquareParam) param).page_tab_name = page_tab_name;
        }
    }
    
    /**
     * x is not used; only y decides where the popup goes.
     */
    public void showLetterPop(String letter, float x, float y) {
        if (mLetterPop == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_letter, null, false);
            popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mLetterPop = new SafePopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLetterPop.setBackgroundDrawable(new ColorDrawable());
            mLetterPop.setOutsideTouchable(true);
            mLetterPop.setFocusable(true);
        }
        TextView tvLetter = mLetterPop.getContentView().findViewById(R.id.tv_letter);
        // One-character labels use size 40 and longer labels size 20, so multi-character entries
        // still fit.
        tvLetter.setTextSize(letter.length() == 1 ? 40 : 20);
        tvLetter.setText(letter);

        final Point pos = new Point();
        // pos.y, filled in by ViewUtil.findPositionBottom for the index view, sets the lowest y
        // the popup centre may take.
        ViewUtil.findPositionBottom(mBinding.letterIndexView, 0, pos);

        // The content view is measured without limits only while its measured height is below 2,
        // which covers the first show, so the half-height offset below has a real height.
        if (mLetterPop.getContentView().getMeasuredHeight() / 2 == 0) {
            mLetterPop.getContentView().measure(View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.UNSPECIFIED));
        }
        // Centres the popup on the touch, clamped by pos.y: y=900, pos.y=800 and a 120 px height
        // give 800 - 60 = 740.
        float offsetY = Math.min(y, pos.y) - ((float) mLetterPop.getContentView().getMeasuredHeight() / 2);

        mLetterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        if (mLetterPop.isShowing()) {
            // A popup already showing is moved to the new y, and -1 for width and height keeps its
            // current size.
            mLetterPop.update(0, (int) offsetY, -1, -1);
        } else {
            try {
                // Shown at the top-left of the window, offset by y only; a failure to show is
                // printed and swallowed, so touch handling goes on.
                mLetterPop.showAtLocation(mBinding.letterIndexView, Gravity.START|Gravity.TOP, 0, (int) offsetY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Safe to call before any popup has been created.
     */
    public void hideLetterPop() {
        if (mLetterPop != null && mLetterPop.isShowing()) {
            mLetterPop.dismiss();
        }
    }
    
}
