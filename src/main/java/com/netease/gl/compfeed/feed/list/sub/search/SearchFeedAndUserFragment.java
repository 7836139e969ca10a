/*
 * Hosts a search screen made of a search bar and two child fragments, a hint fragment and a result
 * page fragment, which share one container and are swapped by show and hide. Touching, clearing or
 * emptying the box shows the hint fragment. Submitting goes through performSearch, which hands the
 * box text to both children and shows the result page; submitting can come from the keyboard
 * search key, the search button, a chosen tip or history entry, a tapped marquee word, a
 * SearchAgainEvent or an auto-search keyword from the host activity. Both children report
 * readiness through mInitListener, and auto-search and page-parameter refreshes wait for those
 * flags. When the bar supports a scrolling hint and the entrance type matches, an empty box can be
 * searched with the hint word shown.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentSearchFeedUserBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.compfeed.search.event.ChangeSearchHeadEvent;
import com.netease.gl.compfeed.search.event.SearchAgainEvent;
import com.netease.gl.compfeed.search.event.UpdateSearchIntoTypeEvent;
import com.netease.gl.compfeed.search.log.SearchPageParam;
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel;
import com.netease.gl.compfeed.search.widget.IScrollHintSearchView;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.compfeed.search.widget.SearchViewGroupV4;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子搜索页面，嵌入帖子合集和搜索提示子页面，控制他们的显示
 */
public class SearchFeedAndUserFragment extends GLFragment implements TextView.OnEditorActionListener, HistoryDeleteOrTipsClickListener, TextWatcher {
    private static final String ARGS_SQUARE_TAG = "args_square_tag";
    private static final String ARGS_SQUARE_ID = "args_square_id";
    private static final String ARGS_SQUARE_NAME = "args_square_name";
    private static final String ARGS_VISIT_LOCATION = "args_visit_location";
    private static final String ENTRANCE_TYPE_KEY = "entrance_type_key";
    private static final String ARGS_ENTRANCE_PAGE_KEY = "args_entrance_page_key";
    private static final String ARGS_PRE_WORDS = "args_pre_words";
    private static final String ARGS_PRE_WORDS_POSITION = "args_pre_words_position";
    private static final String ARGS_FROM_GAME_TAB = "args_from_game_tab";

    /**
     * Called by each child fragment once it is ready; the fragment passes itself so the receiver
     * can tell the children apart by reference.
     */
    public interface InitListener {
        void onInited(GLFragment glFragment);
    }

    private FragmentSearchFeedUserBinding mBinding;
    private SearchFeedUserHintFragment mHintFragment;
    private ChildSearchFeedUserPageFragment mPageFragment;
    /**
     * Comes from getChildFragmentManager, so both children are scoped to this fragment; it is set
     * in init before any transaction uses it.
     */
    private FragmentManager mFragmentManager; //子页面的FragmentManager

    private String mEntrancePageKey;
    private String mSquareTag;
    private String mSquareId;
    private String mSquareName;
    private String mVisitLocation;
    private String entranceType;

    private String mKeyword;
    /**
     * Readiness flags set only by mInitListener; auto-search and the two refresh methods act on a
     * child only after its flag is true.
     */
    private boolean mPageInited = false;
    private boolean mHintInited = false;
    private boolean mFromGameTab;

    /**
     * Hint words handed to the marquee, either built from the arguments or taken from the view
     * model's pre-words; assigned only inside initViews.
     */
    private List<SearchPreWordsEntity> mSearchPreWordsEntities;

    /**
     * Found after the ViewStub is inflated; whether it is a SearchViewGroupV4 and whether it
     * implements IScrollHintSearchView decides which listeners and marquee behaviour apply.
     */
    private SearchViewGroup mSearchViewGroup;

    /**
     * Matches the reporting fragment by reference to set its flag, then retries auto-search, so
     * the search fires on whichever child reports second.
     */
    InitListener mInitListener = new InitListener() {
        @Override
        public void onInited(GLFragment glFragment) {
            if (glFragment == mPageFragment) {
                mPageInited = true;
            } else if (glFragment == mHintFragment) {
                mHintInited = true;
            }
            autoSearchIfNeed();
        }
    };

    /**
     * Previous visibility seen by fragmentVisibleChange; starting at TRUE means the first visible
     * callback does not log.
     */
    Boolean lastVisible = Boolean.TRUE;

    /**
     * Runs only when the host is SearchFeedAndUserActivity, it supplies a non-empty keyword, the
     * binding exists and both children are ready; it writes the keyword into the box, drops focus
     * and searches, because performSearch always reads the box.
     */
    private void autoSearchIfNeed() {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof SearchFeedAndUserActivity)) {
            return;
        }
        SearchFeedAndUserActivity searchActivity = (SearchFeedAndUserActivity) activity;
        String autoSearchKeyword = searchActivity.getAutoSearchKeyword();
        if (TextUtils.isEmpty(autoSearchKeyword) || mBinding == null || !mHintInited || !mPageInited) {
            return;
        }
        mSearchViewGroup.getSearchEditText().setText(autoSearchKeyword);
        mSearchViewGroup.getSearchEditText().clearFocus();
        performSearch();
    }

    /**
     * Order matters: arguments are parsed before the children are configured with them, and the
     * children are created before initViews adds them to the container and registers the hint
     * fragment as a text watcher.
     */
    private void init(View root) {
        mFragmentManager = getChildFragmentManager();
        parseData();
        initFragment();
        initViews(root);
    }

    /**
     * Creates and configures both children but does not attach them; initViews adds them in one
     * transaction.
     */
    private void initFragment() {
        //初始化子页面
        mPageFragment = new ChildSearchFeedUserPageFragment();
        mPageFragment.setInitListener(mInitListener);
        mPageFragment.setEntranceType(entranceType);
        mPageFragment.setSquareId(mSquareId);
        mPageFragment.setSquareName(mSquareName);
        mPageFragment.setEntrancePageKey(mEntrancePageKey);
        mPageFragment.setVisitLocation(mVisitLocation);
        // When the visit location equals a fixed value from Util.d, the page fragment starts with
        // a preset into-type; this has to follow the creation of mPageFragment, which
        // updateIntoType uses.
        if (Util.d("").equals(mVisitLocation)) {
            updateIntoType(Util.d(""));
        }

        //显示搜索提示子页面
        mHintFragment = new SearchFeedUserHintFragment(getActivity());
        mHintFragment.setInitListener(mInitListener);
        mHintFragment.setHistoryListener(this);
        mHintFragment.setEntranceType(entranceType);
        mHintFragment.setSquareId(mSquareId);
        mHintFragment.setSquareName(mSquareName);
        mHintFragment.setVisitLocation(mVisitLocation);
        mHintFragment.setSquareTag(mSquareTag);
        mHintFragment.setEntrancePageKey(mEntrancePageKey);
        mHintFragment.setFromGameTab(mFromGameTab);
    }

    private void initViews(View root) {
        // The search bar lives in a ViewStub that is inflated only once, so the findViewById on
        // the next line can find the group.
        if (mBinding.searchVsV4.getViewStub() != null && !mBinding.searchVsV4.isInflated()) {
            mBinding.searchVsV4.getViewStub().inflate();
        }
        mSearchViewGroup = root.findViewById(R.id.search_view_group);
        if (isScrollHintEnabled()) {
            // Words passed in the arguments take precedence; without them the marquee is fed from
            // the repository's pre-words further down.
            ArrayList<String> examples = getArguments() != null ? getArguments().getStringArrayList(Util.d("")) : null;
            if (examples != null && !examples.isEmpty()) {
                int position = getArguments().getInt(Util.d(""), 0);
                List<SearchPreWordsEntity> entityList = new ArrayList<>();
                for (int i = 0; i < examples.size(); i++) {
                    // Each word is paired with a count that falls by one per position, so three
                    // words get 3, 2 and 1 in order.
                    entityList.add(new SearchPreWordsEntity(examples.get(i), examples.size() - i));
                }
                mSearchPreWordsEntities = entityList;
                ((IScrollHintSearchView) mSearchViewGroup).setMarqueeHintText(entityList);
                // Clamps the start index into the list, so with four words a position of 7 becomes
                // 3 and a position of -2 becomes 0.
                position = Math.max(0, Math.min(position, examples.size() - 1));
                MarqueeView<?> marqueeView = ((IScrollHintSearchView) mSearchViewGroup).getSearchMarqueeView();
                int finalPosition = position;
                // Posted so the marquee has its items before the jump; the animations are taken
                // off only for the jump to the chosen word and then put back, so later flips still
                // animate.
                marqueeView.post(() -> {
                    //无动画地切换到指定的提示词
                    Animation inAnimation = marqueeView.getInAnimation();
                    Animation outAnimation = marqueeView.getOutAnimation();
                    marqueeView.setInAnimation(null);
                    marqueeView.setOutAnimation(null);
                    marqueeView.setDisplayedChild(finalPosition);
                    marqueeView.setInAnimation(inAnimation);
                    marqueeView.setOutAnimation(outAnimation);
                });
            } else {
                // Observed with the view's lifecycle owner, so updates stop with the view; an
                // empty or missing list clears the marquee by passing null.
                getDefaultViewModel().getSearchRepo().getSearchPreWords().observe(getViewLifecycleOwner(), examples1 -> {
                    if (CollectionUtil.isNoEmpty(examples1)) {
                        mSearchPreWordsEntities = examples1;
                        ((IScrollHintSearchView) mSearchViewGroup).setMarqueeHintText(examples1);
                    } else {
                        ((IScrollHintSearchView) mSearchViewGroup).setMarqueeHintText(null);
                    }
                });
            }
            ((IScrollHintSearchView) mSearchViewGroup).getSearchMarqueeView().setOnItemClickListener((position1, view) -> {
                if (view == null) {
                    return;
                }
                ((IScrollHintSearchView) mSearchViewGroup).getSearchMarqueeView().setVisibility(View.GONE);
                CharSequence text = view.getText();
                if (text!= null) {
                    mSearchViewGroup.setSearchHint(text.toString());
                }
                // Posted after the marquee is hidden and guarded by getActivity, so it does
                // nothing once the fragment is detached.
                mSearchViewGroup.post(() -> {
                    if (getActivity() == null) {
                        return;
                    }
                    mSearchViewGroup.getSearchEditText().requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Util.d(""));
                    imm.showSoftInput(mSearchViewGroup.getSearchEditText(), InputMethodManager.SHOW_IMPLICIT);
                });
            });
            ((IScrollHintSearchView) mSearchViewGroup).isHintPage(true);
        }
        mSearchViewGroup.getSearchEditText().setOnEditorActionListener(this);

        // Both children go into the same container with the page hidden, so the hint fragment is
        // what shows first; commitAllowingStateLoss does not throw if the state has already been
        // saved.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.child_fragment_container, mHintFragment);
        fragmentTransaction.add(R.id.child_fragment_container, mPageFragment);
        fragmentTransaction.hide(mPageFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // The hint fragment is registered first, so it sees each text change before
        // afterTextChanged here may switch back to the hint page.
        mSearchViewGroup.getSearchEditText().addTextChangedListener(mHintFragment);
        mSearchViewGroup.getSearchEditText().addTextChangedListener(this);
        // Any touch on the box returns to the hint page; returning false lets the box still handle
        // the touch itself.
        mSearchViewGroup.getSearchEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switchFragment(false);
                return false;
            }
        });
        // One-shot listener: once layout has given the box a width, it shrinks the hint text if
        // needed and then removes itself.
        mSearchViewGroup.getSearchEditText().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    zoomOutTextSizeIfNeed();
                    mSearchViewGroup.getSearchEditText().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // One entrance type gets its own hint string in place of the default.
        if (TextUtils.equals(entranceType, Util.d(""))) {
            mSearchViewGroup.setSearchHint(getString(R.string.search_user_chat_group));
        }

        // Emptying the box also fires afterTextChanged, which hides this clear button and returns
        // to the hint page; focus and keyboard are then brought back.
        mSearchViewGroup.getClearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                mSearchViewGroup.getSearchEditText().setText("");
                mSearchViewGroup.getSearchEditText().requestFocus();
                KeyboardUtils.showKeyboard(mSearchViewGroup.getSearchEditText());
            }
        });
        if (mSearchViewGroup instanceof SearchViewGroupV4) {
            SearchViewGroupV4 searchViewGroupV4 = (SearchViewGroupV4) mSearchViewGroup;
            // With text in the box, the back button only clears it; with an empty box it logs the
            // cancel and closes the activity.
            searchViewGroupV4.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!TextUtils.isEmpty(mSearchViewGroup.getSearchEditText().getText())) {
                        mSearchViewGroup.getSearchEditText().setText("");
                        mSearchViewGroup.getSearchEditText().requestFocus();
                        KeyboardUtils.showKeyboard(mSearchViewGroup.getSearchEditText());
                    } else {
                        SearchLogHelper.clkSearchCancel();
                        getActivity().finish();
                    }
                }
            });
            // Uses the trimmed box text; when that is empty and the scrolling hint is on, the
            // marquee's current message becomes the keyword and is written into the box so
            // performSearch can read it.
            searchViewGroupV4.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    String keyword = mSearchViewGroup.getSearchEditText().getText().toString().trim();
                    String intoType;
                    if (TextUtils.isEmpty(keyword) && isScrollHintEnabled()) {
                        MarqueeView<?> marqueeView = ((IScrollHintSearchView) mSearchViewGroup).getSearchMarqueeView();
                        int position = marqueeView.getPosition();
                        List<?> messages = marqueeView.getMessages();
                        // A missing message list or an out-of-range position leaves the keyword
                        // empty, so the check below skips the search.
                        if (messages == null || position < 0 || position >= messages.size()) {
                            intoType = Util.d("");
                        } else {
                            Object obj = messages.get(position);
                            keyword = String.valueOf(obj);
                            mSearchViewGroup.getSearchEditText().setText(keyword);
                            intoType = Util.d("");
                        }
                    } else {
                        intoType = Util.d("");
                    }
                    // Only a non-empty keyword searches; the into-type is set before performSearch
                    // so the page fragment already has it when the keyword arrives, and the log
                    // uses the hint fragment's page id.
                    if (!TextUtils.isEmpty(keyword)) {
                        updateIntoType(intoType);
                        KeyboardUtils.hideKeyboard(mSearchViewGroup.getSearchEditText());
                        performSearch();
                        SearchLogHelper.logSearchResult(PageUtils.findPageId(mHintFragment), intoType, keyword,
                                SearchLogHelper.getLogVisitLocation(getActivity()), SearchLogHelper.findSearchIdOrNull(getContext()));
                    }
                }
            });
        } else {
            // Bars other than V4 have a separate cancel text that always logs and closes the
            // activity.
            mSearchViewGroup.getCancelTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    SearchLogHelper.clkSearchCancel();
                    getActivity().finish();
                }
            });
        }

        // Without the scrolling hint, the box gets focus and the keyboard after layout, but only
        // when no search has stored a keyword yet.
        if (!isScrollHintEnabled()) {
            mSearchViewGroup.post(() -> {
                if (getActivity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(mKeyword)) {
                    mSearchViewGroup.getSearchEditText().requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Util.d(""));
                    imm.showSoftInput(mSearchViewGroup.getSearchEditText(), InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
        // Bound to the view's lifecycle; a back press first clears any text, which returns to the
        // hint page through afterTextChanged, and only an empty box lets back log the cancel and
        // close the activity.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!TextUtils.isEmpty(mSearchViewGroup.getSearchEditText().getText())) {
                    mSearchViewGroup.getSearchEditText().setText("");
                } else {
                    SearchLogHelper.clkSearchCancel();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Needs both the interface on the bar and a matching entrance type; before initViews sets
     * mSearchViewGroup the instanceof test is false, so this returns false.
     */
    private boolean isScrollHintEnabled() {
        return mSearchViewGroup instanceof IScrollHintSearchView
                && TextUtils.equals(entranceType, Util.d(""));
    }

    /**
     * With the scrolling hint on, an empty box still counts as non-empty when the hint has text:
     * text "" with hint "abc" gives false, so the hint can be searched.
     */
    private boolean isSearchKeywordEmpty() {
        Editable editable = mSearchViewGroup.getSearchEditText().getText();
        boolean isEmpty = editable == null || TextUtils.isEmpty(editable.toString());
        if (isEmpty && isScrollHintEnabled()) {
            CharSequence hint = mSearchViewGroup.getSearchEditText().getHint();
            return hint == null || TextUtils.isEmpty(hint.toString());
        }
        return isEmpty;
    }

    /**
     * @param squareTag     小组标签
     * @param squareId      小组id
     * @param squareName    小组名称
     * @param visitLocation 浏览位置
     */
    public static SearchFeedAndUserFragment newInstance(@Nullable String squareTag, String squareId, String squareName, String visitLocation, String entranceType, String entrancePageKey) {
        // Shorter overloads fill in no words, position 0 and fromGameTab false.
        return newInstance(squareTag, squareId, squareName, visitLocation, entranceType, entrancePageKey, null, 0);
    }

    public static SearchFeedAndUserFragment newInstance(@Nullable String squareTag, String squareId, String squareName, String visitLocation, String entranceType, String entrancePageKey, @Nullable ArrayList<String> examples, int position) {
        return newInstance(squareTag, squareId, squareName, visitLocation, entranceType, entrancePageKey, examples, position, false);
    }

    /**
     * The word list and start position are stored only for a non-empty list, so with none the
     * reader finds null and falls back to the repository's words.
     */
    public static SearchFeedAndUserFragment newInstance(@Nullable String squareTag, String squareId, String squareName, String visitLocation, String entranceType, String entrancePageKey, @Nullable ArrayList<String> examples, int position, boolean fromGameTab) {
        SearchFeedAndUserFragment fragment = new SearchFeedAndUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), squareTag);
        bundle.putString(Util.d(""), squareId);
        bundle.putString(Util.d(""), squareName);
        bundle.putString(Util.d(""), visitLocation);
        bundle.putString(Util.d(""), entranceType);
        bundle.putString(Util.d(""), entrancePageKey);
        if (examples != null && !examples.isEmpty()) {
            bundle.putStringArrayList(Util.d(""), examples);
            bundle.putInt(Util.d(""), position);
        }
        bundle.putBoolean(Util.d(""), fromGameTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments bundle every field keeps its default, null for the strings and false for
     * fromGameTab.
     */
    private void parseData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSquareTag = bundle.getString(Util.d(""));
            mSquareId = bundle.getString(Util.d(""));
            mSquareName = bundle.getString(Util.d(""));
            mVisitLocation = bundle.getString(Util.d(""));
            entranceType = bundle.getString(Util.d(""));
            mEntrancePageKey = bundle.getString(Util.d(""));
            mFromGameTab = bundle.getBoolean(Util.d(""), false);
        }
    }

    /**
     * 切换搜索中间页面/发现热门页面
     *
     * @param result 是否显示搜索页面
     */
    private void switchFragment(boolean result) {
        // true hides the hint content and fragment and shows the result page; false hides the
        // page, shows the hint again and gives it the page's current filter parameters; both paths
        // post ChangeSearchHeadEvent(false) before committing.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (result) {
            mHintFragment.hideContent();
            fragmentTransaction.hide(mHintFragment);
            fragmentTransaction.show(mPageFragment);
            if (isScrollHintEnabled()) {
                ((IScrollHintSearchView) mSearchViewGroup).isHintPage(false);
            }
        } else {
            fragmentTransaction.hide(mPageFragment);
            mHintFragment.showContent();
            if (mPageFragment != null) {
                //每次切换Fragment 通知内容过滤器
                mHintFragment.setFilterParams(mPageFragment.getFilterParams());
            }
            fragmentTransaction.show(mHintFragment);
            if (isScrollHintEnabled()) {
                ((IScrollHintSearchView) mSearchViewGroup).isHintPage(true);
            }
        }
        //切换fragment时恢复状态栏颜色
        EventbusUtil.post(new ChangeSearchHeadEvent(false));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Needs initFragment to have created mPageFragment first.
     */
    private void updateIntoType(String intoType) {
        mPageFragment.setIntoType(intoType);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action is always consumed, even when nothing is searched, and other actions
        // return false so the widget handles them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!isSearchKeywordEmpty()) {
                String intoType = Util.d("");
                // When the box is empty but the hint is not, the hint becomes the keyword and is
                // written into the box with its own into-type value.
                String keyword = mSearchViewGroup.getSearchEditText().getText() == null ? "" : mSearchViewGroup.getSearchEditText().getText().toString();
                if (isScrollHintEnabled() && TextUtils.isEmpty(keyword)) {
                    keyword = mSearchViewGroup.getSearchEditText().getHint() == null ? "" : mSearchViewGroup.getSearchEditText().getHint().toString();
                    mSearchViewGroup.getSearchEditText().setText(keyword);
                    intoType = Util.d("");
                }
                updateIntoType(intoType);
                performSearch();
                SearchLogHelper.logSearchResult(PageUtils.findPageId(mHintFragment), intoType, keyword,
                        SearchLogHelper.getLogVisitLocation(getActivity()), SearchLogHelper.findSearchIdOrNull(getContext()));
            }
            return true;
        }
        return false;
    }

    /**
     * Always reads the keyword from the box, so callers put the keyword there first; it stores it
     * in mKeyword, shows the result page, passes it to the hint fragment for saving and to the
     * page for searching, then hides the keyboard and the marquee.
     */
    public void performSearch() {
        mKeyword = mSearchViewGroup.getSearchEditText().getText() == null ? "" : mSearchViewGroup.getSearchEditText().getText().toString();
        switchFragment(true);
        if (mSearchViewGroup.getSearchEditText().getText() != null) {
            mHintFragment.saveAndUpdateSearchKeyword(mKeyword);
            mPageFragment.setSearchKeyword(mKeyword);
        }
        KeyboardUtils.hideKeyboard(mSearchViewGroup.getSearchEditText());
        if (isScrollHintEnabled()) {
            ((IScrollHintSearchView) mSearchViewGroup).getSearchMarqueeView().setVisibility(View.GONE);
        }
        SearchViewModel viewModel = getSharedViewModel(SearchViewModel.class);
    }

    //逐步缩小字号，直到提示文字能放进输入框
    private void zoomOutTextSizeIfNeed() {
        // Free width is the box width minus the drawable padding and the left drawable's width,
        // for example 600 - 10 - 40 = 550. If the hint fits, nothing changes; otherwise the paint
        // size drops one step at a time from one below the current size, stopping at the first
        // size that fits, with 2 as the smallest tried.
        try {
            int width = mSearchViewGroup.getSearchEditText().getWidth();
            // A zero width means no layout has happened yet, so nothing can be measured.
            if (width == 0) {
                return;
            }
            int drawablePadding = mSearchViewGroup.getSearchEditText().getCompoundDrawablePadding();
            int drawableWidth = 0;
            Drawable[] drawables = mSearchViewGroup.getSearchEditText().getCompoundDrawables();
            if (drawables != null && drawables.length >= 1) {
                Drawable leftDrawable = drawables[0];
                if (leftDrawable != null && leftDrawable.getBounds() != null) {
                    drawableWidth = leftDrawable.getBounds().width();
                }
            }
            int widthFound = width - drawablePadding - drawableWidth;
            if (widthFound > 0) {
                // A null hint would throw here, and the catch below takes it.
                String stringToMeasure = mSearchViewGroup.getSearchEditText().getHint().toString();
                float measuredWidth = mSearchViewGroup.getSearchEditText().getPaint().measureText(stringToMeasure);
                if (measuredWidth <= widthFound) {
                    return;
                }
                float textSize = mSearchViewGroup.getSearchEditText().getPaint().getTextSize() - 1;
                // For size 40 with a hint measuring 600 against 550, the loop tries 39, 38 and so
                // on; if nothing fits, the paint is left at size 2.
                for (int i = (int) textSize; i > 1; i--) {
                    mSearchViewGroup.getSearchEditText().getPaint().setTextSize(i);
                    measuredWidth = mSearchViewGroup.getSearchEditText().getPaint().measureText(stringToMeasure);
                    if (measuredWidth <= widthFound) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteSingleHistory(String keyword, boolean isSearchAgain) {

    }

    @Override
    public void onDeleteAllHistory() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows the clear button; empty text makes it INVISIBLE, which keeps its
        // space, and returns to the hint page.
        if (s != null && s.length() > 0) {
            mSearchViewGroup.getClearLayout().setVisibility(View.VISIBLE);
        } else {
            mSearchViewGroup.getClearLayout().setVisibility(View.INVISIBLE);
            switchFragment(false);
        }
    }

    @Override
    public void onSelectedTipsOrHistory(String keyword, String recommendType) {
        // The first matching recommend type sets the into-type; any other type leaves the current
        // one in place.
        if (TextUtils.equals(recommendType, Util.d(""))) {
            updateIntoType(Util.d(""));
        } else if (TextUtils.equals(recommendType, Util.d(""))) {
            updateIntoType(Util.d(""));
        } else if (TextUtils.equals(recommendType, Util.d(""))) {
            updateIntoType(Util.d(""));
        }

        // The cursor goes to the end of the chosen keyword before the search; the result is logged
        // only for one recommend type.
        mSearchViewGroup.getSearchEditText().setText(TextUtils.isEmpty(keyword) ? "" : keyword);
        if (mSearchViewGroup.getSearchEditText().getText() != null) {
            mSearchViewGroup.getSearchEditText().setSelection(mSearchViewGroup.getSearchEditText().getText().length());
            performSearch();
        }
        if (TextUtils.equals(recommendType, Util.d(""))) {
            SearchLogHelper.logSearchResult(PageUtils.findPageId(mHintFragment), recommendType, keyword,
                    SearchLogHelper.getLogVisitLocation(getActivity()), SearchLogHelper.findSearchIdOrNull(getContext()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering on the event bus here pairs with the unregister in onDestroy.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_feed_user, container, false);
        EventbusUtil.register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchAgainEvent event) {
        // When the event asks for content and the box is empty, the event is ignored; otherwise a
        // non-empty searchAgainFrom becomes the into-type and the current box text is searched
        // again.
        if (event.checkContentNotEmpty
                && mSearchViewGroup.getSearchEditText().getText() != null
                && TextUtils.isEmpty(mSearchViewGroup.getSearchEditText().getText().toString())) {
            return;
        }

        if (!TextUtils.isEmpty(event.searchAgainFrom)) {
            updateIntoType(event.searchAgainFrom);
        }
        performSearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateSearchIntoTypeEvent event) {
        // Any such event sets the same fixed into-type, whatever the event holds.
        updateIntoType(Util.d(""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeSearchHeadEvent event) {
        // Dark heads turn the cancel text white and others use the secondary text colour; V4 bars
        // have no separate cancel text to recolour.
        if (event == null || mBinding == null) {
            return;
        }
        int searchTextColor;

        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (event.isDark) {
            searchTextColor = context.getResources().getColor(R.color.white);
        } else {
            searchTextColor = context.getResources().getColor(R.color.textColorSecondary);
        }
        if (!(mSearchViewGroup instanceof SearchViewGroupV4)) {
            mSearchViewGroup.getCancelTextView().setTextColor(searchTextColor);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The marquee stops flipping while paused and starts again in onResume.
        if (isScrollHintEnabled()) {
            ((IScrollHintSearchView) mSearchViewGroup).getSearchMarqueeView().stopFlipper();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isScrollHintEnabled()) {
            ((IScrollHintSearchView) mSearchViewGroup).getSearchMarqueeView().runFlipper();
        }
    }

    public void refreshSearchId(String searchId) {
        // Only children that have reported ready are touched; the search id is written in place
        // into their page parameters when those are SearchPageParam.
        if (mHintFragment != null && mHintInited) {
            Param param = mHintFragment.getSinglePageInfo().param;
            if (param instanceof SearchPageParam) {
                ((SearchPageParam) param).setSearchId(searchId);
            }
        }
        if (mPageFragment != null && mPageInited) {
            Param param = mPageFragment.getSinglePageInfo().param;
            if (param instanceof SearchPageParam) {
                ((SearchPageParam) param).setSearchId(searchId);
            }
        }
    }

    /**
     * Same gating as refreshSearchId, but it merges a whole SearchPageParam into each ready
     * child's parameters.
     */
    public void refreshPageParam(SearchPageParam param) {
        if (mHintFragment != null && mHintInited) {
            Param param1 = mHintFragment.getSinglePageInfo().param;
            if (param1 instanceof SearchPageParam) {
                ((SearchPageParam) param1).update(param);
            }
        }
        if (mPageFragment != null && mPageInited) {
            Param param1 = mPageFragment.getSinglePageInfo().param;
            if (param1 instanceof SearchPageParam) {
                ((SearchPageParam) param1).update(param);
            }
        }
    }

    @Override
    public void fragmentVisibleChange(boolean visible) {
        super.fragmentVisibleChange(visible);
        // Logs a search result with the current keyword each time the fragment goes from hidden to
        // visible.
        if (!lastVisible && visible) {
            SearchLogHelper.logSearchResult(PageUtils.findPageId(SearchFeedAndUserFragment.this),
                    Util.d(""), mKeyword, SearchLogHelper.getLogVisitLocation(getActivity()),
                    SearchLogHelper.findSearchIdOrNull(getContext()));
        }
        lastVisible = visible;
    }

    public boolean hasSquare() {
        // True only when a non-empty square tag came in the arguments.
        return !TextUtils.isEmpty(mSquareTag);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Inside a LogActivity the page info is copied from the activity for this fragment;
        // otherwise the base class builds it.
        if (getActivity() instanceof LogActivity) {
            return ((LogActivity)getActivity()).copyActivityPageInfo(this);
        }
        return super.buildPageInfo();
    }
}
