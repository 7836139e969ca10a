/*
 * Shows one user's home page. Each static start overload builds an explicit Intent with the target
 * uid and optional entry-action, chat, team or session extras, sends an entry tracking event
 * through logEntry, and then launches the activity. onCreate reads those extras into fields,
 * builds a HomePageFragment from them and adds it to the container. onNewIntent reads them again
 * and, only when parseIntent reports a new uid and nick, pushes the data into the existing
 * fragment and reloads it. Event-bus registration lasts from onCreate to onDestroy and lets a
 * ToContactActivityEvent close the screen.
 */
package com.netease.gl.compfeed.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.fragment.HomePageFragment;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.log.UidParam;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceim.event.ToContactActivityEvent;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends GLActivity {
    private static final String TAG = "HomePageActivity";
    private static final String FROM_CHAT = "from_chat";
    private static final String SESSION_TYPE = "session_type";

    protected String uid;
    protected String nick;
    protected String feedId;
    /**
     * Stays 0 when the intent has no action extra, because parseIntent reads it with 0 as the
     * fallback.
     */
    @HomePageFragment.EnterAction
    protected int enterAction = 0;
    protected String teamId = null;
    protected boolean isFromChat = false;
    /**
     * Stays 0 until an intent carries the session-type extra; from then on it is read with -1 as
     * the fallback.
     */
    private int sessionType;
    private String sessionId;

    /**
     * Assigned in initFragment during onCreate; onDestroy dereferences it without a null check, so
     * onCreate must have reached initFragment.
     */
    private HomePageFragment fragment;

    /**
     * Sends only the uid, so the receiving side falls back to enter action 0 and no team, chat or
     * session data.
     */
    public static void start(@NonNull Context context, @NonNull String uid) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context keeps the caller's task. Every Context-based overload repeats this
        // check.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), uid);
        startActivity(context, intent, uid);
    }

    public static void start(@NonNull Context context, @NonNull String uid,
                             @HomePageFragment.EnterAction int action) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), uid);
        intent.putExtra(Util.d(""), action);
        startActivity(context, intent, uid);
    }

    /**
     * This is the only overload that sets the from-chat flag and team id; context has no
     * annotation but must still be non-null for setClass and startActivity.
     */
    public static void start(Context context, String uid, boolean fromChat,
                             int action, String teamId) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), uid);
        intent.putExtra(Util.d(""), fromChat);
        intent.putExtra(Util.d(""), action);
        intent.putExtra(Util.d(""), teamId);
        startActivity(context, intent, uid);
    }

    /**
     * The Fragment overloads pass from down to logEntry, which prefers it over the context when it
     * has to look up the page id.
     */
    public static void start(@NonNull Fragment from, @NonNull Context context,
                             @NonNull String uid) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), uid);
        startActivity(from, context, intent, uid);
    }

    public static void start(@NonNull Fragment from, @NonNull Context context,
                             @NonNull String uid, @HomePageFragment.EnterAction int action) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), uid);
        intent.putExtra(Util.d(""), action);
        startActivity(from, context, intent, uid);
    }

    public static void start(@NonNull Fragment from, @NonNull Context context,
                             @NonNull String uid, String session) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), uid);
        intent.putExtra(Util.d(""), session);
        startActivity(from, context, intent, uid);
    }

    public static void start(@NonNull Fragment from, @NonNull Context context,
                             @NonNull String uid, String session, @HomePageFragment.EnterAction int action) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), uid);
        intent.putExtra(Util.d(""), action);
        intent.putExtra(Util.d(""), session);
        startActivity(from, context, intent, uid);
    }

    /**
     * Stores the feed item's id and type in the shared HomePageEnterLogHelper before launching, so
     * logEntry reports them as the moment fields. An empty uid goes to logEntry, so the event
     * takes the empty-uid branch and the other-user visit type.
     */
    public static void startNick(@Nullable Fragment from, @Nullable Context context,
                                 @NonNull String uid, FeedEntity feedEntity) {
        if (from == null && context == null) return;
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        intent.putExtra(Util.d(""), uid);
        if (feedEntity != null) {
            HomePageEnterLogHelper.getInstance().setMomentId(feedEntity.getId());
            HomePageEnterLogHelper.getInstance().setMomentType(feedEntity.getType());
        }
        startActivity(from, context, intent, "");
    }

    /**
     * A null fragment makes logEntry fall back to the context for the page id.
     */
    private static void startActivity(@NonNull Context context, Intent intent, String uid) {
        startActivity(null, context, intent, uid);
    }

    private static void startActivity(Fragment from, @NonNull Context context, Intent intent, String uid) {
        // Logging runs before the launch, so the event is already tracked if startActivity then
        // throws.
        logEntry(from, context, uid);
        context.startActivity(intent);
    }

    /**
     * Gathers location, moment, card, result number and page id from the HomePageEnterLogHelper
     * singleton, builds a string map and tracks one event. The page id falls back to
     * PageUtils.findPageId, trying the fragment first and then the context, only when the helper
     * returns null.
     */
    public static void logEntry(Fragment from, Context context, String uid) {
        String location = HomePageEnterLogHelper.getInstance().getHomePageVisitLocation();
        String momentId = HomePageEnterLogHelper.getInstance().getMomentId();
        String momentType = HomePageEnterLogHelper.getInstance().getMomentType();
        String cardInfo = HomePageEnterLogHelper.getInstance().getCardInfo();
        String resultNo = HomePageEnterLogHelper.getInstance().getResultNo();
        String pid = HomePageEnterLogHelper.getInstance().getPageId();
        if (pid == null) {
            if (from != null) {
                pid = PageUtils.findPageId(from);
            } else if (context != null) {
                pid = PageUtils.findPageId(context);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), location);
        // A null or empty uid is replaced by a fixed placeholder value.
        if (TextUtils.isEmpty(uid)) {
            params.put(Util.d(""), Util.d(""));
        } else {
            params.put(Util.d(""), uid);
        }
        params.put(Util.d(""), pid);
        // The moment id and type are written as a pair: if either is empty, both get placeholder
        // values, so a half-filled pair is never sent.
        if (TextUtils.isEmpty(momentId) || TextUtils.isEmpty(momentType)) {
            params.put(Util.d(""), Util.d(""));
            params.put(Util.d(""), Util.d(""));
        } else {
            params.put(Util.d(""), momentId);
            params.put(Util.d(""), momentType);
        }
        // The card info and result number keys are left out of the map when null; empty strings
        // are still put.
        if (cardInfo != null) {
            params.put(Util.d(""), cardInfo);
        }
        if (resultNo != null) {
            params.put(Util.d(""), resultNo);
        }
        // Chooses between two visit-type values by checking whether uid equals the logged-in uid
        // from RepoHelper.
        String visitType = TextUtils.equals(RepoHelper.getUid(), uid) ? Util.d("") : Util.d("");
        params.put(Util.d(""), visitType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * uid, feedId, nick and enterAction are overwritten on every call, becoming null or 0 when
     * their extra is missing. Team, chat and session fields change only when their extra is
     * present, so they keep their earlier values across onNewIntent.
     */
    private boolean parseIntent() {
        String oriUid = uid;
        String oriNick = nick;
        uid = getIntent().getStringExtra(Util.d(""));
        feedId = getIntent().getStringExtra(Util.d(""));
        nick = getIntent().getStringExtra(Util.d(""));
        enterAction = getIntent().getIntExtra(Util.d(""), 0);
        if (getIntent().hasExtra(Util.d(""))) {
            teamId = getIntent().getStringExtra(Util.d(""));
        }
        if (getIntent().hasExtra(Util.d(""))) {
            isFromChat = getIntent().getBooleanExtra(Util.d(""), false);
        }
        if (getIntent().hasExtra(Util.d(""))) {
            sessionType = getIntent().getIntExtra(Util.d(""), -1);
        }
        if (getIntent().hasExtra(Util.d(""))) {
            sessionId = getIntent().getStringExtra(Util.d(""));
        }
        // prefetch the user's info
        if (!TextUtils.isEmpty(uid)) {
            ArrayList<String> strArr = new ArrayList<>();
            strArr.add(uid);
            // The callback ignores its results, and parseIntent returns without waiting for it.
            Sdks.serviceIMSdk.nimUIKit().getUserInfoAsync(strArr, (b, list, i) -> {
            });
        }
        // True only when both uid and nick are new, meaning each was empty before or differs now.
        // Example: on the first call both previous values are null, so it returns true; a second
        // intent with the same uid returns false.
        return (TextUtils.isEmpty(oriUid) || !TextUtils.equals(oriUid, uid))
            && (TextUtils.isEmpty(oriNick) || !TextUtils.equals(oriNick, nick));
    }

    @Override
    public PageViewInfo buildPageInfo() {
        String uid = this.uid;
        String visitType =
                TextUtils.equals(uid, RepoHelper.getUid()) ? Util.d("") :
                        Util.d("");
        UidExtendParams extendParams =
                new UidExtendParams(Util.d(""), uid, visitType);
        return new PageViewInfo(extendParams);
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        setSystemBarColor(this, getStatusBarColor());
        // Must run before initFragment, which builds the fragment from the parsed fields; its
        // return value is not needed here.
        parseIntent();
        initFragment();
        EventbusUtil.register(this);
    }

    private void initFragment() {
        // The trailing false is a fixed argument; every other value comes from the fields
        // parseIntent filled.
        fragment = HomePageFragment.createFragment(uid, nick, feedId, enterAction, teamId, isFromChat,
            sessionType, sessionId, false);
        // The back control in the fragment closes the activity with RESULT_CANCELED.
        fragment.setOnBackClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // commitAllowingStateLoss lets the add go through even if state has already been saved.
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commitAllowingStateLoss();

        // Tags the container view with a location node whose params include the visited uid, for
        // location tracking of views under it.
        View view = findViewById(R.id.fragment_container);
        LocationNode node = new LocationNode(Util.d(""));
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""),
            Util.d(""));
        map.put(Util.d(""), uid);
        node.setParams(map);
        PageLocationUtils.putInfo(view, node);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Skips the update when parseIntent found no new uid and nick, or when no fragment was
        // created.
        if (parseIntent() && fragment != null) {
            fragment.updateInitData(uid, nick, feedId, enterAction, teamId, isFromChat,
                sessionType, sessionId);
            fragment.loadData();
        }
    }

    /**
     * Adds a visit_user_type field, serialized under that name, to the fields UidParam already
     * carries.
     */
    public static class UidExtendParams extends UidParam{
        @SerializedName("visit_user_type")
        public String type;

        public UidExtendParams(String postId, String uid, String type) {
            super(postId, uid);
            this.type = type;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so returning to this screen puts the value back even if
        // another screen changed it.
        Sdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(4);
    }

    /**
     * Delivered on the main thread; the isFinishing check avoids a second finish call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToContactActivityEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Hands super a throwaway Bundle, so nothing reaches the real outState. A recreated activity
     * therefore restores no fragment and onCreate adds a single new one.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // activity不保存状态
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
        // Clears the listener so the fragment no longer holds a lambda that captures this
        // activity.
        fragment.setOnBackClickListener(null);
    }
}
