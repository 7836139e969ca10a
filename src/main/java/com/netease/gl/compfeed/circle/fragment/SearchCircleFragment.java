/*
 * Lets the user type a keyword and filters a locally cached list of game and interest circle
 * entries against it. The shared view model's cache fills mConfigList, and each edit of the search
 * box is pushed into a PublishSubject. That stream is debounced, matched against each entity's
 * name and then against a keyword array in its ext JSON, and handed to the adapter, with an empty
 * view shown when a non-empty keyword matched nothing. Tapping a result forwards the entity to the
 * switch callback and logs the click. onActivityCreated dereferences mAdapter, which only initView
 * creates, so initView has to have run before it.
 */
package com.netease.gl.compfeed.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.adapter.CircleSearchAdapter;
import com.netease.gl.compfeed.circle.interfaces.IGameFragmentSwitchCallback;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.databinding.FragmentSearchCircleLayoutBinding;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SearchCircleFragment extends GLFragment {
    /**
     * Hot-patch hook checked at the top of every method: when PatchProxy reports a call as
     * supported, its result is returned in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FragmentSearchCircleLayoutBinding mBinding;
    /**
     * Receives every search text from the TextWatcher; the debounced chain subscribed in
     * onActivityCreated turns each value into a filtered list.
     */
    private PublishSubject<String> mPublishSubject = PublishSubject.create();
    /**
     * Holds the search subscription so onDestroy can dispose it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CircleSearchAdapter mAdapter;
    private IGameFragmentSwitchCallback mGameFragmentSwitchCallback;
    private CycleGameViewModel mViewModel;
    /**
     * Search source, rebuilt from the view model cache: game entries first, then interest entries.
     * Until the cache first emits it is empty, so every search returns no results.
     */
    private List<AppConfigEntity> mConfigList = new ArrayList<AppConfigEntity>();
    /**
     * Read from the arguments in initExtra and forwarded to the adapter only if the adapter
     * already exists at that moment.
     */
    private boolean mShowSelectFlag;
    /**
     * Selected circle ids from the arguments; stays null when getInstance received a null or empty
     * list, because no list is stored then.
     */
    private ArrayList<String> mSelectedCircle;

    private static final String EXTRA_SHOW_SELECTED = "extra_show_selected";
    private static final String EXTRA_SELECTED_CIRCLE = "extra_selected_circle";

    public interface Callback {
        void onCancel();
    }

    /**
     * Notified when the cancel button is tapped; may be null, and a tap with no callback only
     * hides the keyboard.
     */
    private Callback mCallBack;

    /**
     * Last keyword seen by the filter step; the subscriber reads it so the adapter and the log see
     * the keyword that produced the list.
     */
    private String mKeyWord;

    public static SearchCircleFragment getInstance() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy ( new Object[] {}, null,patch, true, 17129,
            new Class[0], SearchCircleFragment.class) ).isSupported) {
            return (SearchCircleFragment) proxyResult.result;
        }
        // Same as calling the two-argument factory with select mode off and no preselected
        // circles.
        return getInstance(false, null);
    }

    public static SearchCircleFragment getInstance(boolean showSelect, ArrayList<String> hasSelected) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(
                new Object[] {new Byte(showSelect ? (byte)1 : 0), hasSelected}, null,patch, true, 17130,
                new Class[] { boolean.class, ArrayList.class }, SearchCircleFragment.class)).isSupported) {
            return (SearchCircleFragment) proxyResult.result;
        }

        // Arguments are read back by initExtra in onActivityCreated, so they must be set before
        // the fragment is attached.
        Bundle bundle = new Bundle();
        bundle.putBoolean(Util.d(""), showSelect);
        // An empty selection is not stored, so initExtra reads null for it just as for a missing
        // one.
        if (CollectionUtil.isNoEmpty(hasSelected)){
            bundle.putStringArrayList(Util.d(""), hasSelected);
        }

        SearchCircleFragment searchCircleFragment = new SearchCircleFragment();
        searchCircleFragment.setArguments(bundle);

        return searchCircleFragment;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context},
                this, changeQuickRedirect, false, 17131, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;

        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState},
                this, changeQuickRedirect, false, 17132, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)).isSupported) {
            return (View) proxyResult.result;
        }
        // The binding is kept for later use by initView, the search subscriber and showKeyboard;
        // it is null before this runs.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_circle_layout, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, 17133, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;

        super.onActivityCreated(savedInstanceState);

        // Runs before the adapter is touched below, so mSelectedCircle is already loaded when it
        // is passed on.
        initExtra();

        // Shared view model, so the cache is the one already loaded by the hosting screen rather
        // than a new fetch.
        mViewModel = getSharedViewModel(CycleGameViewModel.class);
        mViewModel.getCycleGameCache().observe(getViewLifecycleOwner(), cycleGameCacheData -> {
            if (PatchProxy.proxy(new Object[]{cycleGameCacheData},
                    this, changeQuickRedirect, false, 17148, new Class[]{CycleGameCacheData.class}, Void.TYPE).isSupported)
                return;

            // Each emission replaces the whole list, so a search only ever sees the latest cache
            // contents.
            mConfigList.clear();
            if (CollectionUtil.isNoEmpty(cycleGameCacheData.gameList)) {
                mConfigList.addAll(cycleGameCacheData.gameList);
            }
            if (CollectionUtil.isNoEmpty(cycleGameCacheData.interestList)) {
                mConfigList.addAll(cycleGameCacheData.interestList);
            }
        });

        // Debounce forwards a keyword only when no newer one arrives within the window, so a burst
        // of typing triggers a single filter pass for the last text.
        Disposable disposable = mPublishSubject.debounce(1000, TimeUnit.MICROSECONDS)
                .compose(Rx2Schedulers.observableIoToMain())
                .map(keyWord -> {
                    PatchProxyResult proxyResult;
                    if ((proxyResult = PatchProxy.proxy(new Object[]{keyWord},
                            this, changeQuickRedirect, false, 17146, new Class[]{String.class}, List.class)).isSupported) {
                        return (List<AppConfigEntity>) proxyResult.result;
                    }

                    // Stored before filtering so the subscriber can pair the result with its
                    // keyword; both lambdas share this field.
                    mKeyWord = keyWord;
                    List<AppConfigEntity> result = new ArrayList<>();
                    // An empty keyword yields an empty list, which clears the adapter without
                    // showing the empty view.
                    if (!TextUtils.isEmpty(keyWord)) {
                        ListUtils.foreach(mConfigList, item -> {
                            if (PatchProxy.proxy(new Object[]{keyWord, result, item},
                                    null, changeQuickRedirect, true, 17147, new Class[]{String.class, List.class, AppConfigEntity.class}, Void.TYPE).isSupported)
                                return;

                            // Name match wins first; the ext JSON is parsed only for entries whose
                            // name did not match.
                            if (SearchMatchHelper.isKeyMatch(item.name, keyWord)) {
                                result.add(item);
                            } else {
                                // Fall back to the keyword array stored in the entity's ext JSON
                                try {
                                    // Any failure here (ext text that is not a JSON object, a
                                    // missing field, a non-array value or a non-string element)
                                    // lands in the catch, so that entry is left out instead of
                                    // breaking the search.
                                    JsonArray keyWordList = new JsonParser().parse(item.getExtString())
                                            .getAsJsonObject()
                                            .get(Util.d(""))
                                            .getAsJsonArray();
                                    for (int i = 0; i < keyWordList.size(); i++) {
                                        if (SearchMatchHelper.isKeyMatch(keyWordList.get(i).getAsString(), keyWord)) {
                                            result.add(item);
                                            // Exits this item's lambda after the first matching
                                            // keyword, so an entity is added at most once per
                                            // pass.
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Swallowed on purpose so one bad entry does not stop the
                                    // remaining entries from being checked.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    return result;
                })
                .subscribe(result -> {
                    if (PatchProxy.proxy(new Object[]{result},
                            this, changeQuickRedirect, false, 17145, new Class[]{List.class}, Void.TYPE).isSupported)
                        return;

                    // The adapter gets the keyword along with the list, replacing whatever was
                    // shown before.
                    mAdapter.replaceAll(mKeyWord, result);

                    // Example: keyword "abc" with no matches shows the empty view; an empty
                    // keyword with an empty list hides it.
                    if (result.isEmpty() && !TextUtils.isEmpty(mKeyWord)) {
                        mBinding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.emptyView.setVisibility(View.GONE);
                    }

                    // Every result delivered is logged with the page id and keyword, including
                    // results for an empty keyword.
                    GameCircleLogHelper.searchCommunityChoice(PageUtils.findPageId(this),
                            CommonCircleConfigHelper.hasCircleEdit() ? Util.d("") : Util.d(""),
                            mKeyWord);

                }, e -> {
                    e.printStackTrace();
                });

        // Dereferences mAdapter, which is created only in initView, so this throws if initView has
        // not run yet.
        mAdapter.setSelectedSquareList(mSelectedCircle);

        // Added only after subscribing; disposal in onDestroy stops further search results from
        // reaching the views.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 17138, new Class[]{}, Void.TYPE).isSupported)
            return;

        super.onDestroy();

        // Dispose also stops any pending debounced keyword from being delivered after the fragment
        // is gone.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    private void initExtra() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 17134, new Class[]{}, Void.TYPE).isSupported)
            return;

        // Without arguments both fields keep their defaults: false and null.
        if (getArguments() != null){
            mShowSelectFlag = getArguments().getBoolean(Util.d(""));
            mSelectedCircle = getArguments().getStringArrayList(Util.d(""));
        }

        // When initView has not created the adapter yet, the flag is kept here but not passed to
        // the adapter.
        if (mAdapter != null){
            mAdapter.setShowSelect(mShowSelectFlag);
        }
    }

    public void setCallback(Callback callback) {
        mCallBack = callback;
    }

    /**
     * Does nothing until onCreateView has created the binding.
     */
    public void showKeyboard(){
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 17137, new Class[]{}, Void.TYPE).isSupported)
            return;

        if (mBinding != null){
            KeyboardUtils.showKeyboard(mBinding.searchEt);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 17135, new Class[]{}, Void.TYPE).isSupported)
            return;

        super.initView();

        // Cancel hides the keyboard first, so it is gone before the host handles onCancel.
        mBinding.cancelAction.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v},
                    this, changeQuickRedirect, false, 17144, new Class[]{View.class}, Void.TYPE).isSupported)
                return;

            KeyboardUtils.hideKeyboard(v);
            if (mCallBack != null) {
                mCallBack.onCancel();
            }
        });

        mBinding.searchEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable},
                        this, changeQuickRedirect, false, 17149, new Class[]{Editable.class}, Void.TYPE).isSupported)
                    return;

                // Null text is treated as an empty keyword so the stream never receives null.
                String keyWord = editable != null ? editable.toString() : "";

                if (TextUtils.isEmpty(keyWord)) {
                    mBinding.flClear.setVisibility(View.GONE);
                } else {
                    mBinding.flClear.setVisibility(View.VISIBLE);
                }

                // Every change is pushed, including clearing to empty, which empties the result
                // list.
                mPublishSubject.onNext(keyWord);
            }
        });

        mBinding.flClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v},
                    this, changeQuickRedirect, false, 17143, new Class[]{View.class}, Void.TYPE).isSupported)
                return;

            // Setting empty text goes through the TextWatcher, which hides this button and pushes
            // an empty keyword.
            mBinding.searchEt.setText("");
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Keeps the list from taking focus on touch, while requestFocus below draws initial focus
        // away from the search box.
        mBinding.recyclerView.setFocusableInTouchMode(false);
        mBinding.recyclerView.requestFocus();

        // The only place the adapter is created; setSelectedSquareList, updateSelectedSquare and
        // initExtra skip the adapter while it is null, and onActivityCreated assumes it exists.
        mAdapter = new CircleSearchAdapter();
        mAdapter.setOnItemClickListener((position, item) -> {
            if (PatchProxy.proxy(new Object[]{position, item},
                    this, changeQuickRedirect, false, 17142, new Class[]{int.class, AppConfigEntity.class}, Void.TYPE).isSupported)
                return;

            itemClickNavigate(item);
        });

        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void itemClickNavigate(AppConfigEntity item) {
        if (PatchProxy.proxy(new Object[]{item},
                this, changeQuickRedirect, false, 17136, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported)
            return;

        // Navigation is skipped when no listener was set, but the click is still logged below.
        if (mGameFragmentSwitchCallback != null) {
            mGameFragmentSwitchCallback.onGameDetailFragmentOpen(item);
        }

        // Logged with the entity's id and name under this page's id.
        GameCircleLogHelper.clk_community_game_list(PageUtils.findPageId(this), item.id, item.name);
    }

    public void setSelectedSquareList(ArrayList<String> hasSelected) {
        if (PatchProxy.proxy(new Object[]{hasSelected},
                this, changeQuickRedirect, false, 17139, new Class[]{ArrayList.class}, Void.TYPE).isSupported)
            return;

        // Ignored if called before initView, so a selection pushed that early is not kept.
        if (mAdapter != null) {
            mAdapter.setSelectedSquareList(hasSelected);
        }
    }

    public void updateSelectedSquare(Set<String> squareList) {
        if (PatchProxy.proxy(new Object[]{squareList},
                this, changeQuickRedirect, false, 17140, new Class[]{Set.class}, Void.TYPE).isSupported)
            return;

        if (mAdapter != null) {
            // Copies the set into a list for the adapter; the adapter is not updated before
            // initView runs.
            mAdapter.notifySelectedSquare(new ArrayList<>(squareList));
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 17141, new Class[]{}, PageViewInfo.class)).isSupported)
            return (PageViewInfo) proxyResult.result;

        // Page info carries no parameters beyond the page name passed to NullParams.
        PageViewInfo pageInfo = new PageViewInfo(new NullParams(Util.d("")));
        return pageInfo;
    }

    public void setSwitchListener(IGameFragmentSwitchCallback callback) {
        mGameFragmentSwitchCallback = callback;
    }
}
