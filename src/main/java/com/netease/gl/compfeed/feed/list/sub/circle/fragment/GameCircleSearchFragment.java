/*
 * Shows a search box for feeds of one game circle and lists the results through the inherited feed
 * list, with an empty/error overlay and, on most paths, a sort bar. onActivityCreated reads the
 * fragment arguments, wires up the views, focuses the input and only then initialises the view
 * model. A search, a sort change or a retry puts the keyword, tag and sort type on the view model
 * and calls refreshData. onHandleResult then maps each refresh outcome to an overlay state and
 * logs the first result. When the from-page argument is 2, the sort bar stays hidden and the
 * from-page and uid values go to the view model instead.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentGameCircleSearchBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class GameCircleSearchFragment extends FeedListBaseFragment<FragmentGameCircleSearchBinding,GameCircleSearchViewModel>{

    private String mGameName;
    private String mTag;
    /**
     * Stays 0 when the argument is absent, so that case takes the sort-bar branch, the same as any
     * value other than 2.
     */
    private int mFromPage;
    private String mUid;
    /**
     * Set to false after the first refresh result and never set back to true here, so each
     * fragment instance logs at most one search result.
     */
    private boolean mNeedLogResult = true;

    public static GameCircleSearchFragment instance(){
        return new GameCircleSearchFragment();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_game_circle_search;
    }

    @Override
    public void onActionBeforeRefresh() {
        super.onActionBeforeRefresh();
        // Puts the overlay into state 2 before every refresh; onHandleResult later moves it to 1,
        // 4, 8 or 16 depending on the outcome.
        mBinding.emptyView.onStateChanged(2);
    }

    @Override
    public void loadDataWithAuth(boolean isRefresh) {

    }

    @Override
    public boolean isNeedToast(boolean isRefresh) {
        // Returns false so no toast appears; failures show up as overlay states 8 and 16 in
        // onHandleResult instead.
        return false;
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> listGLResult, boolean isRefresh) {
        // Lets the base list take in the feeds first; the code below only changes the sort bar and
        // the overlay.
        super.onHandleResult(listGLResult, isRefresh);
        // Shows the sort bar again after each result, except on the from-page 2 path where
        // initView2 hid it.
        if(mFromPage != 2){
            mBinding.sortLayout.setVisibility(View.VISIBLE);
        }
        // Only refresh results change the overlay or the log, so load-more results leave both
        // alone.
        if(isRefresh){
            // A successful empty list gives state 4 and a successful non-empty list gives state 1.
            if(listGLResult!=null && listGLResult.getResult().isSuccess()){
                if(CollectionUtil.isEmpty(listGLResult.getSpecific())){
                    mBinding.emptyView.onStateChanged(4);
                }else {
                    mBinding.emptyView.onStateChanged(1);
                }
            }else {
                // On failure, connectivity picks the state: online gives state 8 with an error
                // text, offline gives state 16.
                if(NetworkUtil.isNetAvailable(getActivity())){
                    String errorMsg = AppProfile.getContext().getString(R.string.search_fail);
                    // The server message replaces the default search_fail text only when it is
                    // non-empty; a null or empty message keeps the default.
                    if(listGLResult!=null && listGLResult.getResult() != null && !TextUtils.isEmpty(listGLResult.getResult().getMessage())){
                        errorMsg = listGLResult.getResult().getMessage();
                    }
                    mBinding.emptyView.setErrorText(errorMsg);
                    mBinding.emptyView.onStateChanged(8);
                }else {
                    mBinding.emptyView.onStateChanged(16);
                }

            }
            // Runs for the first refresh whether it succeeded or failed, using the keyword held by
            // the view model.
            if(mNeedLogResult){
                mNeedLogResult = false;
                String keyword = dataSourceViewModel.getKeyword();
                SearchLogHelper.logSearchResult(PageUtils.findPageId(this), Util.d(""),keyword,Util.d(""), SearchLogHelper.generateSearchId());
            }
        }
    }

    @Override
    public int validMoreLimit() {
        return 1;
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        // Builds holders only for the empty-feed view type; this delegate returns null for every
        // other type.
        return new AdvancedDelegate() {
            @Nullable
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                switch (viewType){
                    // empty-feed view type
                    case 569101:
                        return new FeedEmptyVH(parent);

                    default:
                        return null;
                }

            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initView2, which branches on mFromPage and uses mGameName and, later,
        // mTag.
        initArguments();
        initView2();
        showKeyboard();
        // Runs last, so setFromPage and setUid from initView2 are already applied when the view
        // model starts.
        dataSourceViewModel.init(this);
    }

    @Override
    public int getType() {
        return FeedListType.GC_SEARCH.type;
    }

    /**
     * Each field is set only when its key is present, so a missing key leaves the field null or 0.
     */
    private void initArguments(){
        Bundle bundle = getArguments();
        if(bundle != null){
            String nameKey = Util.d("");
            if(bundle.containsKey(nameKey)){
                mGameName = bundle.getString(nameKey);
            }
            String tagKey = Util.d("");
            if(bundle.containsKey(tagKey)){
                mTag = bundle.getString(tagKey);
            }
            String fromPageKey = Util.d("");
            if(bundle.containsKey(fromPageKey)){
                mFromPage = bundle.getInt(fromPageKey);
            }
            String uidKey = Util.d("");
            if(bundle.containsKey(uidKey)){
                mUid = bundle.getString(uidKey);
            }
        }
    }

    private void initView2(){
        // This hint stays for the from-page 2 path; the other path replaces it further down.
        String searchHint = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_search_fragment_search_ta_s_recent_three_months);
        if(mFromPage == 2){
            dataSourceViewModel.setFromPage(mFromPage);
            dataSourceViewModel.setUid(mUid);
            mBinding.sortLayout.setVisibility(View.GONE);
        }else {
            // Adds a 40dp top margin to the list and the overlay so that both sit below the
            // visible sort bar; the same params object is applied to both views.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.refreshLayout.getLayoutParams();
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_40);
            mBinding.refreshLayout.setLayoutParams(lp);
            mBinding.emptyView.setLayoutParams(lp);
            mBinding.sortLayout.setVisibility(View.VISIBLE);
            // Both choices log the click and store the sort type, but they refresh only once a
            // keyword exists, so choosing a sort before the first search just saves the choice.
            mBinding.sortLayout.setChangeListener(type -> {
                if(type == 0){
                    SearchLogHelper.logClkSort(Util.d(""), "", "","");
                    dataSourceViewModel.setSortType(0);
                    if(!TextUtils.isEmpty(dataSourceViewModel.getKeyword())){
                        refreshData(false);
                    }
                }else if(type == 1){
                    SearchLogHelper.logClkSort(Util.d(""), "", "","");
                    dataSourceViewModel.setSortType(1);
                    if(!TextUtils.isEmpty(dataSourceViewModel.getKeyword())){
                        refreshData(false);
                    }
                }
            });
            // Uses the generic hint when no game name was passed, and otherwise formats the name
            // into the hint.
            searchHint = TextUtils.isEmpty(mGameName) ?
                    ContextProvider.getGlobalContext().getString(R.string.main_game_circle_search_fragment_search_dynamics) :
                    String.format(Util.d(""), mGameName);
        }
        mBinding.searchViewGroup.setSearchHint(searchHint);
        // Turns off pulling to refresh, so refreshes come only from a search, a sort change or an
        // overlay retry.
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());

        mBinding.searchViewGroup.setOnCancelClickListener(view->{
            ViewClickTracker.trackClick(view);
            if(getActivity() != null){
                getActivity().finish();
            }
        });

        // Reacts only to the keyboard's search action. The keyboard hides even for an empty
        // keyword, but an empty keyword starts no search.
        mBinding.searchViewGroup.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = mBinding.searchViewGroup.getSearchEditText().getText().toString();
                KeyboardUtils.hideKeyboard(mBinding.searchViewGroup.getSearchEditText());
                if (!TextUtils.isEmpty(keyWord)) {
                    // Keyword and tag are stored before refreshData so that the new request uses
                    // them.
                    dataSourceViewModel.setKeyword(keyWord);
                    dataSourceViewModel.setTag(mTag);
                    if(mFromPage != 2){
                        mBinding.sortLayout.closeSortLayout();
                    }
                    refreshData(false);
                }
            }
            return handled;
        });

        mBinding.searchViewGroup.setOnClearClickListener(view->{
            ViewClickTracker.trackClick(view);
            // Clearing the text also hides the clear button through the watcher below.
            mBinding.searchViewGroup.getSearchEditText().getText().clear();
        });

        mBinding.searchViewGroup.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the search bar
                // layout does not shift while typing.
                if(s!=null && s.length()>0){
                    mBinding.searchViewGroup.getClearLayout().setVisibility(View.VISIBLE);
                }else {
                    mBinding.searchViewGroup.getClearLayout().setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });

        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        mBinding.emptyView.setEmptyText(R.string.search_result_empty);

        // state 8: system busy, state 16: network unavailable
        mBinding.emptyView.putActionText(8,R.string.refresh);
        mBinding.emptyView.putActionText(16,R.string.refresh);
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error);
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
        mBinding.emptyView.putStateText(16, R.string.load_network_error_retry);
        mBinding.emptyView.putStateText(8, R.string.load_system_busy_retry);
        // Only the two error states offer a retry; the retry repeats the search with the keyword
        // and sort type already stored.
        mBinding.emptyView.setOnActionClickedListener(type -> {
            if (type == 8 || type == 16) {
                refreshData(false);
            }
        });
    }

    private void showKeyboard(){
        // Runs 100 ms later on the search view. The input is made focusable first because
        // requestFocus has no effect on a view that cannot take focus.
        mBinding.searchViewGroup.postDelayed(()->{
            mBinding.searchViewGroup.getSearchEditText().setFocusable(true);
            mBinding.searchViewGroup.getSearchEditText().setFocusableInTouchMode(true);
            mBinding.searchViewGroup.getSearchEditText().requestFocus();
            KeyboardUtils.showKeyboard(mBinding.searchViewGroup.getSearchEditText());
        },100);
    }

    @NonNull
    @Override
    public Class<GameCircleSearchViewModel> modelClass() {
        return GameCircleSearchViewModel.class;
    }
}
