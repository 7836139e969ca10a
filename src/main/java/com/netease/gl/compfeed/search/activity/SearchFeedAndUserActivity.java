/*
 * Hosts the search screen for feeds, users and related tabs. Static launchers first run a
 * search-ban risk check, then either reuse a running instance or start this activity with extras.
 * onCreate reads those extras into fields, waits for an A/B test load, and only then builds the
 * search fragment from the fields. The activity also supplies page-logging parameters (search id,
 * entrance key, page type, community) to the logging framework and forwards them to the fragment.
 * A second flow handles game-query clicks from the event bus: login, then safe-mobile verification
 * through the mkey view model observer, then the stored URL opens in a web page, with
 * onActivityResult resuming the chain after each sub-screen.
 */
package com.netease.gl.compfeed.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.search.SearchFeedAndUserFragment;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.feed.log.SearchParamEvent;
import com.netease.gl.compfeed.search.event.ChangeSearchHeadEvent;
import com.netease.gl.compfeed.search.event.GameQueryClickEvent;
import com.netease.gl.compfeed.search.helper.AIRecommendHelper;
import com.netease.gl.compfeed.search.helper.SearchABTestManager;
import com.netease.gl.compfeed.search.helper.SearchAIHelper;
import com.netease.gl.compfeed.search.log.ISearchLogHostPage;
import com.netease.gl.compfeed.search.log.SearchEntryPageParam;
import com.netease.gl.compfeed.search.log.SearchPageParam;
import com.netease.gl.compfeed.search.log.SearchParamLogHelper;
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.mkey.helper.IMkeyViewModel;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.LoginActionEvent;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceim.business.feed.event.LoginInvalidClickReLoginEvent;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFeedAndUserActivity extends GLActivity implements ISearchLogHostPage{
    /**
     * Values for the first tab to show. Launchers pass them as the first-tab extra, and the
     * fragment can read them back through getSearchPageFirst.
     */
    public static final int NOT_SET = -1;
    public static final int SHOW_FEED_FIRST = 0;
    public static final int SHOW_USER_FIRST = 1;
    public static final int SHOW_COMPOSITE_FIRST = 2;
    public static final int SHOW_GROUPCHAT_FIRST = 3;
    public static final int SHOW_TOPIC_FIRST = 4;
    public static final int SHOW_VIDEO_FIRST = 5;
    /**
     * Stays NOT_SET unless parseIntent finds the int extra, so isSetPageFirst tells callers
     * whether a launcher chose a tab.
     */
    private int searchPageFirst = NOT_SET;
    /**
     * Defaults to true when the extra is absent; startForRecommendUser is the only launcher here
     * that writes false.
     */
    private boolean isShowRecommendUserAndTopic = true;
    private static final String FROM_PAGE_KEY = "from_page_key";
    private static final String FROM_AI_RECOMMEND_KEY = "from_ai_recommend";
    private static final String AI_SEARCH_ID_KEY = "ai_search_id";
    private static final String SEARCH_SQUARE_TAG_KEY = "search_square_tag_key";
    private static final String IS_SHOW_RECOMMEND_USER_AND_TOPIC_KEY = "is_show_recommend_user_and_topic";
    private static final String SEARCH_SQUARE_ID_KEY = "search_square_id_key";
    private static final String SEARCH_SQUARE_NAME_KEY = "search_square_name_key";
    private static final String ENTRANCE_TYPE_KEY = "entrance_type_key";
    private static final String AUTO_SEARCH_KEYWORD_KEY = "auto_search_keyword_key";
    private static final String PRE_WORDS_KEY = "pre_words_key";
    private static final String PRE_WORDS_POSITION_KEY = "pre_words_position_key";
    private static final String FROM_GAME_TAB_KEY = "from_game_tab";
    private static final String SEARCH_PAGE_FIRST_INDEX_KEY = "search_page_first_index";
    private static final String VISIT_LOCATION = "visit_location";
    private String autoSearchKeyword;
    private String entranceType;
    /**
     * Cache for the logging search id: filled lazily by getSearchId and replaced by
     * refreshSearchId.
     */
    private String currentSearchId = "";
    private String searchSquareTag = "";
    private boolean fromGameTab;
    private String searchSquareId = "";
    private String searchSquareName = "";
    private String entrancePageKey = "";
    /**
     * Initial value, overwritten by parseIntent only when the extra exists; later passed to the
     * fragment and to buildPageInfo.
     */
    private String visitLocation = Util.d("");
    /**
     * Both stay at null and 0 unless a launcher sent a non-empty word list, because the list and
     * its position are always written together.
     */
    private ArrayList<String> preWords;
    private int preWordsPosition;
    /**
     * Null until the A/B test callback in onCreate creates the fragment, so every use below checks
     * it first.
     */
    private SearchFeedAndUserFragment searchFragment;
    private SearchViewModel mSearchViewModel;

    /**
     * Request codes that onActivityResult matches to decide the next step of the game-query flow;
     * they must stay distinct.
     */
    private static final int ACTIVITY_LOGIN = 10000;
    private static final int ACTIVITY_VERIFY_URS = 10001;
    private static final int ACTIVITY_VERIFY_MOBILE = 10002;
    private static final int ACTIVITY_ACTIVATE = 0x1001;
    /**
     * Created lazily on first use and reused for later prompts.
     */
    private CommonDialog mTipDialog;
    private IMkeyViewModel mMkeyViewModel;
    /**
     * Kept in a field because the URL is needed again after login or verification screens return
     * asynchronously.
     */
    private String gameQueryUrl;
    /**
     * Account used for safe-mobile verification; set on an authenticated click and refreshed after
     * a successful login or URS verification.
     */
    private AuthEntity currentAuthEntity;
    private boolean isFromAccountSafetyCenter = false;

    /**
     * Empty marker event posted at the end of onCreate so subscribers learn that a search page was
     * created.
     */
    public static class OnCreateEvent{

    }
    //接受搜索日志参数埋点
    private SearchParamLogHelper searchParamLogHelper = new SearchParamLogHelper();

    /**
     * Marker annotation for int parameters that carry one of the SHOW_* first-tab values; it
     * declares no members and no checks.
     */
    public @interface FirstTabIndex {}

    /**
     * String constants that callers can pass as the entrance type.
     */
    public @interface EntranceType {
        String SQUARE = "SQUARE";
        String FOLLOW = "FOLLOW";
        String ALL = "ALL";
        String DEFAULT = "DEFAULT";
        String DISCOVERY = "DISCOVERY";
        String MESSAGE = "MESSAGE";
    }

    /**
     * Simplest launcher: it sends only the keyword and skips the reuse check, so it always opens a
     * new instance when the risk check passes.
     */
    public static void start(Context context, String keyword) {
        // When the risk check returns false, nothing is launched.
        if(!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)){
            return;
        }
        Intent intent = new Intent(context, SearchFeedAndUserActivity.class);
        intent.putExtra(Util.d(""), keyword);
        context.startActivity(intent);
        setupWindowTransition(context);
    }

    /**
     * Defaults the first tab to the feed tab.
     */
    public static void start(Context context, String keyword, String entranceType) {
        start(context, keyword, SHOW_FEED_FIRST, entranceType);
    }

    public static void start(Context context, String keyword, @FirstTabIndex int firstTab, String entranceType) {
        start(context, keyword, firstTab, entranceType, null, false);
    }

    public static void start(Context context, String keyword, @FirstTabIndex int firstTab, String entranceType, String entrancePageKey) {
        start(context, keyword, firstTab, entranceType, entrancePageKey, false);
    }

    public static void start(Context context, String keyword, @FirstTabIndex int firstTab, String entranceType, String entrancePageKey, boolean fromAIRecommend) {
        start(context, keyword, firstTab, entranceType, entrancePageKey, fromAIRecommend, null);
    }

    /**
     * Full launcher. It runs the risk check, then tries to reuse a current instance, and only
     * otherwise builds an intent with all the extras.
     */
    public static void start(Context context, String keyword, @FirstTabIndex int firstTab, String entranceType, String entrancePageKey, boolean fromAIRecommend, String aiSearchId) {
        if(!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)){
            return;
        }
        //检查下是否可已复用的Activity
        if(tryReuseActivity(context,keyword,firstTab,entranceType,entrancePageKey,fromAIRecommend,aiSearchId)){
            return;
        }

        Intent intent = new Intent(context, SearchFeedAndUserActivity.class);
        intent.putExtra(Util.d(""), keyword);
        intent.putExtra(Util.d(""), firstTab);
        intent.putExtra(Util.d(""), entranceType);
        // Optional extras are added only when set, so parseIntent's hasExtra checks keep the field
        // defaults for null ids and a false AI flag.
        if (entrancePageKey != null) {
            intent.putExtra(Util.d(""), entrancePageKey);
        }
        if (fromAIRecommend) {
            intent.putExtra(Util.d(""), true);
        }
        if (aiSearchId != null) {
            intent.putExtra(Util.d(""), aiSearchId);
        }
        context.startActivity(intent);
        setupWindowTransition(context);
    }

    /**
     * Resolves the context to an Activity, which may be none, and replaces the transition just
     * started with a fade-in. It must run right after startActivity, because
     * overridePendingTransition applies to the pending transition.
     */
    private static void setupWindowTransition(Context context) {
        if(context == null){
            return;
        }
        Activity activity = ActivityUtils.scanForActivity(context);
        if(activity != null){
            activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_no_anim);
        }
    }

    public static void startFromDiscovery(Context context, String keyword, String entrancePageKey) {
        startFromDiscovery(context, keyword, entrancePageKey, false);
    }

    public static void startFromDiscovery(Context context, String keyword, String entrancePageKey, ArrayList<String> preWords, int preWordsPosition) {
        startFromDiscovery(context, keyword, entrancePageKey, preWords, preWordsPosition, false);
    }

    /**
     * Discovery launcher without pre-filled words. It always writes the AI flag extra, even when
     * it is false.
     */
    public static void startFromDiscovery(Context context, String keyword, String entrancePageKey, boolean fromAIRecommend) {
        if(!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)){
            return;
        }
        Intent intent = new Intent(context, SearchFeedAndUserActivity.class);
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), keyword);
        intent.putExtra(Util.d(""), entrancePageKey);
        intent.putExtra(Util.d(""), fromAIRecommend);
        context.startActivity(intent);
        setupWindowTransition(context);
    }

    public static void startFromDiscovery(Context context, String keyword, String entrancePageKey, ArrayList<String> preWords, int preWordsPosition, boolean fromAIRecommend) {
        if(!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)){
            return;
        }
        Intent intent = new Intent(context, SearchFeedAndUserActivity.class);
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), keyword);
        intent.putExtra(Util.d(""), entrancePageKey);
        intent.putExtra(Util.d(""), fromAIRecommend);
        // A null or empty list adds neither extra, so parseIntent leaves preWords null and
        // preWordsPosition at 0.
        if (preWords != null && !preWords.isEmpty()) {
            intent.putStringArrayListExtra(Util.d(""), preWords);
            intent.putExtra(Util.d(""), preWordsPosition);
        }
        context.startActivity(intent);
        setupWindowTransition(context);
    }

    /**
     * Opens on the user tab with the recommend user and topic flag false, and without
     * setupWindowTransition, so the default animation plays.
     */
    public static void startForRecommendUser(Context context, String keyword) {
        if(!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)){
            return;
        }
        Intent intent = new Intent(context, SearchFeedAndUserActivity.class);
        intent.putExtra(Util.d(""), false);
        intent.putExtra(Util.d(""), SHOW_USER_FIRST);
        intent.putExtra(Util.d(""), keyword);
        context.startActivity(intent);
    }

    public static void startFromFriend(Context context, String keyword, String entrancePageKey) {
        if(!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)){
            return;
        }
        Intent intent = new Intent(context, SearchFeedAndUserActivity.class);
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), keyword);
        intent.putExtra(Util.d(""), entrancePageKey);
        context.startActivity(intent);
        setupWindowTransition(context);
    }

    /**
     * Square-scoped launcher. An empty keyword, tag or id is left out of the intent, and firstTab
     * is not sent; it only picks between two visit-location values.
     */
    public static void startWithSquare(@NonNull Context context, @Nullable String keyword, String searchSquareTag, String searchSquareId, int firstTab, String squareName, String entranceType) {
        if(!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)){
            return;
        }
        Intent intent = new Intent(context, SearchFeedAndUserActivity.class);
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra(Util.d(""), keyword);
        }
        if (!TextUtils.isEmpty(searchSquareTag)) {
            intent.putExtra(Util.d(""), searchSquareTag);
        }
        if (!TextUtils.isEmpty(searchSquareId)) {
            intent.putExtra(Util.d(""), searchSquareId);
        }
        intent.putExtra(Util.d(""), squareName);
        intent.putExtra(Util.d(""), entranceType);
        String visitLocation;
        // 1 equals SHOW_USER_FIRST, so only a user-first launch takes the first branch; any other
        // tab value takes the else branch.
        if(firstTab == 1){
            visitLocation = Util.d("");
        }else{
            visitLocation = Util.d("");
        }
        intent.putExtra(Util.d(""), visitLocation);
        context.startActivity(intent);
        setupWindowTransition(context);
    }

    /**
     * 检查能否复用页面，如果可以复用则更新已有Activity信息并返回true
     * @return true if satisfy condition, otherwise false
     */
    private static boolean tryReuseActivity(Context context, String keyword, @FirstTabIndex int firstTab, String entranceType, String entrancePageKey, boolean fromAIRecommend, String aiSearchId){
        // The keyword only updates the search box when the fragment's view is already inflated and
        // the keyword is non-empty. firstTab, entranceType and entrancePageKey are not applied to
        // the reused instance.
        Activity activity = ActivityUtils.scanForActivity(context);
        if(activity instanceof SearchFeedAndUserActivity){
            SearchFeedAndUserActivity current = (SearchFeedAndUserActivity) activity;
            //判断是否从AI搜索来
            if(fromAIRecommend && current.mSearchViewModel != null){
                current.mSearchViewModel.setFromAIRecommend(true);
                if(aiSearchId != null){
                    current.mSearchViewModel.setAiSearchId(aiSearchId);
                }
            }
            current.mSearchViewModel.setSearchFromAIRecommend();
            if(current.searchFragment != null && current.searchFragment.getView() != null){
                //这里在Activity复用时直接把输入框的值更新并调用现在的搜索
                SearchViewGroup searchViewGroup = current.searchFragment.getView().findViewById(R.id.search_view_group);
                if(searchViewGroup != null && !TextUtils.isEmpty(keyword)){
                    searchViewGroup.getSearchEditText().setText(keyword);
                    // Focus is cleared before the search runs, so the edit text does not keep
                    // focus while results load.
                    searchViewGroup.getSearchEditText().clearFocus();
                    current.searchFragment.performSearch();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchViewModel = getViewModel(SearchViewModel.class);
        parseIntent();
        setContentView(R.layout.activity_search_feed_and_user);
        // A ColorDrawable with color 0 is fully transparent, which lets the fade-in animation show
        // the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        GLActivity.setSystemBarColor(this, getStatusBarColor());
        DarkModeExtKt.setStatusBarLightMode(this);

        // 加载AB实验，回调后打开搜索页面
        mSearchViewModel.loadABTest(o -> {
            // Runs before newInstance so that a key taken from the parent page replaces the
            // intent's entrancePageKey in the fragment arguments.
            refreshEntranceIfNeed();
            SearchFeedAndUserFragment fg = SearchFeedAndUserFragment.newInstance(
                    searchSquareTag,
                    searchSquareId,
                    searchSquareName,
                    entranceType,
                    entrancePageKey,
                    visitLocation,
                    preWords,
                    preWordsPosition,
                    fromGameTab
            );
            searchFragment = fg;
            replaceFragment(R.id.fragment_container, fg);
            return null;
        });
        // Paired with destroy in onDestroy.
        SearchABTestManager.INSTANCE.initialize();

        mMkeyViewModel = Sdks.compMkeySdk.getMKeyViewModel(this);
        // Bound to this activity's lifecycle; it receives the outcome of each verifySafeMobile
        // call.
        mMkeyViewModel.observeSafeMobileResult().observe(this, mSafeMobileObserver);
        EventbusUtil.register(this);
        EventbusUtil.post(new OnCreateEvent());
    }


    /**
     * Each field changes only when its extra is present, so absent extras keep the field
     * initialisers (for example searchPageFirst stays NOT_SET). fromGameTab is always read and
     * falls back to false.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(Util.d(""))) {
            isShowRecommendUserAndTopic = intent.getBooleanExtra(Util.d(""), true);
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            searchPageFirst = intent.getIntExtra(Util.d(""), NOT_SET);
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            autoSearchKeyword = intent.getStringExtra(Util.d(""));
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            searchSquareTag = intent.getStringExtra(Util.d(""));
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            searchSquareId = intent.getStringExtra(Util.d(""));
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            searchSquareName = intent.getStringExtra(Util.d(""));
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            entranceType = intent.getStringExtra(Util.d(""));
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            entrancePageKey = intent.getStringExtra(Util.d(""));
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            visitLocation = intent.getStringExtra(Util.d(""));
        }
        // Needs both presence and a true value, so launchers that write false do not mark the
        // search as AI-recommended.
        if(intent != null && intent.hasExtra(Util.d("")) && intent.getBooleanExtra(Util.d(""), false)){
            mSearchViewModel.setSearchFromAIRecommend();
        }
        if(intent != null && intent.hasExtra(Util.d(""))){
            String aiSearchId = intent.getStringExtra(Util.d(""));
            // A null id is ignored, so any id already held by the view model is kept.
            if(aiSearchId != null){
                mSearchViewModel.setAiSearchId(aiSearchId);
            }
        }
        if (intent != null && intent.hasExtra(Util.d(""))) {
            preWords = intent.getStringArrayListExtra(Util.d(""));
            preWordsPosition = intent.getIntExtra(Util.d(""), 0);
        }
        if (intent != null) {
            fromGameTab = intent.getBooleanExtra(Util.d(""), false);
        }
    }

    public boolean isShowRecommendUserAndTopic() {
        return isShowRecommendUserAndTopic;
    }

    public boolean isSetPageFirst() {
        return searchPageFirst != NOT_SET;
    }

    public int getSearchPageFirst() {
        return searchPageFirst;
    }

    public String getAutoSearchKeyword() {
        return autoSearchKeyword;
    }

    /**
     * Maps entranceType through a chain of fixed comparisons. An empty or unmatched type returns
     * the default assigned on the first line.
     */
    public String getLogVisitLocation() {
        String visitLocation = Util.d("");
        if(!TextUtils.isEmpty(entranceType)) {
            if (entranceType.equals(Util.d(""))) {
                visitLocation = Util.d("");
            } else if (entranceType.equals(Util.d(""))) {
                visitLocation = Util.d("");
            } else if (entranceType.equals(Util.d(""))) {
                visitLocation = Util.d("");
            } else if (entranceType.equals(Util.d(""))) {
                visitLocation = Util.d("");
            }
        }
        return visitLocation;
    }

    public String getEntranceType() {
        return entranceType;
    }

    public String getSearchSquareTag() {
        return searchSquareTag;
    }

    public String getSquareId() {
        return searchSquareId;
    }

    /**
     * Looks up the page param only while the cached id is empty. If that param is not a
     * SearchEntryPageParam, the cache stays empty and the next call looks again.
     */
    @Override
    public String getSearchId() {
        if (TextUtils.isEmpty(currentSearchId)) {
            Param param = getSinglePageInfo().param;
            if (param instanceof SearchEntryPageParam) {
                currentSearchId = ((SearchEntryPageParam) param).getSearchId();
            }
        }
        return currentSearchId;
    }

    /**
     * A new id is generated and pushed to the cache, the page param and the fragment together, so
     * logs from the activity and the fragment carry the same id.
     */
    @Override
    public void refreshSearchId() {
        String searchId = SearchLogHelper.generateSearchId();
        currentSearchId = searchId;
        Param param = getSinglePageInfo().param;
        if (param instanceof SearchPageParam) {
            ((SearchPageParam)param).setSearchId(searchId);
        }
        if (searchFragment != null) {
            searchFragment.refreshSearchId(searchId);
        }
    }

    /**
     * Applies only when this page's param is a SearchEntryPageParam with a parent page. The
     * parent's key is copied into the field and the param unless it is empty or equals one
     * excluded value.
     */
    public void refreshEntranceIfNeed() {
        // 从父页面取入口页面key
        PageViewInfo pageViewInfo = this.getSinglePageInfo();
        Param param = pageViewInfo.param;
        if (!(param instanceof SearchEntryPageParam)) return;
        PageViewInfo parent = PageManager.getParent(pageViewInfo);
        if (parent == null || parent.param == null) {
            return;
        }
        String key = parent.param.key;
        if (!TextUtils.isEmpty(key) && !Util.d("").equals(key)) {
            entrancePageKey = key;
            ((SearchEntryPageParam) param).setEntrancePageKey(key);
        }
    }

    @Override
    public void refreshPageParam(SearchPageParam param) {
        // Null input is ignored. Otherwise the values are merged into this page's param if it is a
        // SearchPageParam, then forwarded to the fragment.
        if (param == null) return;
        Param param1 = getSinglePageInfo().param;
        if (param1 instanceof SearchPageParam)
            ((SearchPageParam) param1).update(param);
        if (searchFragment != null) {
            searchFragment.refreshPageParam(param);
        }
    }

    /**
     * Any exception from the auth repository is printed and swallowed, so callers get null, the
     * same as when no one is logged in.
     */
    private AuthEntity getCurrentLoginEntity() {
        AuthEntity entity = null;
        try {
            entity = RepoHelper.getAuthRepo().getLoggedInEntity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Builds the logging param from intent fields and the last visited square. An empty community
     * id or name is replaced with one placeholder value.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        SearchEntryPageParam param = new SearchEntryPageParam(Util.d(""));
        String range = Util.d("");
        param.setRange(range);

        param.setEntrancePageKey(entrancePageKey);
        String pageType = "";
        String firstEntranceType = Util.d("");
        String mainPageType = Util.d("");
        // pageType stays empty when entranceType matches none of the values compared below.
        if (TextUtils.equals(entranceType, firstEntranceType) ||
                TextUtils.equals(entranceType, Util.d(""))) {
            pageType = mainPageType;
        } else if (TextUtils.equals(entranceType, firstEntranceType)) {
            pageType = Util.d("");
        } else if (TextUtils.equals(entranceType, Util.d("")) ||
                TextUtils.equals(entranceType, Util.d(""))) {
            pageType = Util.d("");
        }
        Pair<String, String> lastSquarePair = Sdks.serviceFeedSdk.squareCache().getLastSquarePair();
        String emptyCommunity = Util.d("");
        String communityId = TextUtils.isEmpty(lastSquarePair.first) ?
                emptyCommunity : lastSquarePair.first;
        String communityName = TextUtils.isEmpty(lastSquarePair.second) ?
                emptyCommunity : lastSquarePair.second;
        param.setPageType(pageType);
        param.setCommunityId(communityId);
        param.setCommunityName(communityName);
        param.setVisitLocation(visitLocation);
        // The two AI flags never both take the mainPageType value. With a cached square config,
        // the card flag takes mainPageType and the AI flag takes range. Without one, the card flag
        // takes range, and the AI flag takes mainPageType only if isShowAskAICard returns true.
        boolean hasCache = AIRecommendHelper.getSquareConfigFromCache(searchSquareId);
        param.setAISearchCardShow(hasCache ? mainPageType : range);
        param.setAIShow(!hasCache && SearchAIHelper.isShowAskAICard(searchSquareId) ?
                mainPageType : range);
        return new PageViewInfo(param);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this activity's type code with the top-enter log helper on every resume, so it
        // is set again after returning from other screens.
        Sdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(9);
        // The group-chat apply type is written only when it differs from the expected value.
        if (!TextUtils.equals(
                Sdks.serviceIMSdk.searchGroupChatClickLogHelper().getApplyType(), 
                Util.d(""))) {
            Sdks.serviceIMSdk.searchGroupChatClickLogHelper().setApplyType(Util.d(""));
        }
    }

    /**
     * Undoes the A/B manager setup and the event bus registration from onCreate, and resets the
     * shared group-chat apply type.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SearchABTestManager.INSTANCE.destroy();
        EventbusUtil.unregister(this);
        Sdks.serviceIMSdk.searchGroupChatClickLogHelper().setApplyType(Util.d(""));
    }
    
    /**
     * All subscribers run on the main thread, so they may touch views and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchParamEvent event) {
        if(event == null)
            return;
        // Search parameter events are delegated to the helper together with this host page.
        if(searchParamLogHelper != null)
            searchParamLogHelper.handle(this,event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeSearchHeadEvent event) {
        if(event == null)
            return;
        // The event decides whether the status bar switches to dark or light mode.
        if(event.isDark) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            DarkModeExtKt.setStatusBarLightMode(this);
        }
    }

    /**
     * A re-login click closes this search page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInvalidClickReLoginEvent event) {
        if (event==null) {
            return;
        }
        finish();
    }

    /**
     * Clicks are ignored when the URL is empty or the page is finishing. A logged-in mobile
     * account opens the URL at once; any other logged-in account first goes through safe-mobile
     * verification; a logged-out user is sent to login, and onActivityResult continues from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameQueryClickEvent event) {
        if (event==null || TextUtils.isEmpty(event.getUrl()) || isFinishing()) {
            return;
        }
        gameQueryUrl = event.getUrl();
        GLAuthState authState = RepoHelper.getAuthRepo().getAuthState().getValue();
        if (authState!=null&&authState.getState()== GLAuthState.State.Auth) {
            currentAuthEntity = getCurrentLoginEntity();
            if (currentAuthEntity!=null&&isMobileAccount(currentAuthEntity.getMainAccount())) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(SearchFeedAndUserActivity.this, gameQueryUrl, null, true, true, false);
            } else {
                verifySafeMobile();
            }
        } else {
            Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(this), ACTIVITY_LOGIN);
        }
    }

    /**
     * Does nothing without an account. The loading dialog opened here is dismissed by
     * mSafeMobileObserver when the result arrives.
     */
    private void verifySafeMobile() {
        if (currentAuthEntity ==null) {
            return;
        }
        DialogMaker.showLoadingDialog(this);
        mMkeyViewModel.verifySafeMobile(
                currentAuthEntity.getAccount(), 
                currentAuthEntity.getUrsAuhtedId(), 
                currentAuthEntity.getUrsAuthedToken(),
                3);
    }

    /**
     * Removes every occurrence of one fixed substring from the account, then tests the rest
     * against the mobile-number pattern.
     */
    private boolean isMobileAccount(String account) {
        return RegexUtils.isMobile(account.replace(Util.d(""), ""));
    }

    /**
     * Branches in order: an invalid token or URS code opens URS verification, whose result re-runs
     * verifySafeMobile; a network failure shows a toast; on success, flag -1 shows the
     * no-safe-phone dialog, 1 opens phone verification and 0 opens the game URL; any other result
     * shows a server-busy toast.
     */
    private Observer<GLResult<VerifyBindPhoneResult>> mSafeMobileObserver = new Observer<GLResult<VerifyBindPhoneResult>>() {
        @Override
        public void onChanged(@Nullable GLResult<VerifyBindPhoneResult> result) {
            DialogMaker.dismissProgressDialog();
            if (result!=null&&result.getResult()!=null&&(result.getResult().getCode()== AppCode.INVALID_TOKEN.getCode()||result.getResult().getCode()== AppCode.URS_INVALID.getCode())) {
                Sdks.compMkeySdk.startVerifyUrsActivity(
                        SearchFeedAndUserActivity.this,
                        currentAuthEntity.getAccount(),
                        currentAuthEntity.getAccount(),
                        true,
                        ACTIVITY_VERIFY_URS);
            } else if (result!=null&&result.isNerWorkFail()) {
                ToastUtil.showToast(SearchFeedAndUserActivity.this,getString(R.string.network_fail));
                return;
            } else if (result!=null&&result.getResult()!=null&&result.getResult().isSuccess()) {
                VerifyBindPhoneResult verifyBindPhoneResult =result.getSpecific();
                // On success the specific payload is read without a null check; a flag other than
                // -1, 0 or 1 does nothing.
                if (verifyBindPhoneResult.flag==-1) {
                    showSafePhoneNotSetDialog();
                } else if (verifyBindPhoneResult.flag==1){
                    Sdks.compMkeySdk.startVerifyPhoneActivityForResult(
                            SearchFeedAndUserActivity.this,
                            currentAuthEntity.getAccount(),
                            verifyBindPhoneResult.phone,
                            3,
                            ACTIVITY_VERIFY_MOBILE);
                } else if(verifyBindPhoneResult.flag==0){
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(SearchFeedAndUserActivity.this, gameQueryUrl, null, true, true, false);
                }
            } else {
                ToastUtil.showToast(SearchFeedAndUserActivity.this,getString(R.string.server_busy));
                return;
            }
        }
    };

    /**
     * One dialog instance is reused across calls. The confirm button builds a URL based on the
     * account's auth type and posts a login action event with the URS token.
     */
    private void showSafePhoneNotSetDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(this);
        }
        mTipDialog.buildAsAlerter(
                ContextProvider.getGlobalContext().getString(R.string.main_search_feed_and_user_activity_no_safe_mobile_phone),
                ContextProvider.getGlobalContext().getString(R.string.main_search_feed_and_user_activity_you_can_use_this_function_only_after_you_have_set_up_secure_mobile_phone_),
                ContextProvider.getGlobalContext().getString(R.string.main_search_feed_and_user_activity_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipDialog.dismiss();
                    }
                }, ContextProvider.getGlobalContext().getString(R.string.main_search_feed_and_user_activity_to_set_up), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipDialog.dismiss();
                        if (currentAuthEntity != null) {
                            String url;
                            if (AuthType.URS.getRaw() == currentAuthEntity.getAuthType()) {
                                url = Util.d("");
                            } else {
                                url = String.format(Util.d(""),
                                Util.d(""));
                            }
                            // Set just before posting the login action event, while the dialog's
                            // confirm handler runs.
                            isFromAccountSafetyCenter = true;
                            EventbusUtil.post(new LoginActionEvent(1,
                                    currentAuthEntity.getUrsAuthedToken(),url));
                        }
                    }
                },false);
        mTipDialog.show();
    }

    /**
     * Continues the game-query chain. Successful login or URS verification reloads the account and
     * re-verifies, and successful phone verification opens the stored URL. The activate code
     * starts the mkey screen whatever the result code; other codes are ignored.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (ACTIVITY_LOGIN == reqCode || ACTIVITY_VERIFY_URS == reqCode) {
            if (resultCode == Activity.RESULT_OK) {
                currentAuthEntity = getCurrentLoginEntity();
                verifySafeMobile();
            }
        } else if (ACTIVITY_VERIFY_MOBILE == reqCode) {
            if (resultCode == Activity.RESULT_OK) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(SearchFeedAndUserActivity.this, gameQueryUrl, null, true, true, false);
            }
        } else if (ACTIVITY_ACTIVATE==reqCode) {
            Sdks.compMkeySdk.startMkeyActivity(this);
        }
    }
}
