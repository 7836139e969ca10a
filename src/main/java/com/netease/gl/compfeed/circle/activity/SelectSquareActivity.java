/*
 * Hosts the picker a user goes through to choose a game circle, in a transparent activity that
 * slides up from the bottom or fills the screen, depending on the entrance tag it was launched
 * with. The start helpers put that tag in the intent, and onCreate reads it into mFrom, which then
 * drives the layout, the list fragments and what a pick does. The letter, category and search
 * fragments all share one container, swapped by exchangeFragment and tracked in mCurrentFragment.
 * Each one reports a chosen circle through mSwitchListener, which either returns a result, posts
 * an event or opens another screen, then finishes.
 */
package com.netease.gl.compfeed.circle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.event.SelectedGameEvent;
import com.netease.gl.compfeed.circle.event.WritingGuideBubbleEvent;
import com.netease.gl.compfeed.circle.fragment.CircleGroupByCategoryFragment;
import com.netease.gl.compfeed.circle.fragment.CircleGroupByLetterFragment;
import com.netease.gl.compfeed.circle.fragment.SearchCircleFragment;
import com.netease.gl.compfeed.circle.interfaces.IGameFragmentSwitchCallback;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityCircleSelectGameBinding;
import com.netease.gl.compfeed.event.CheckJumpLandingEvent;
import com.netease.gl.compfeed.event.OpenLandingDialogEvent;
import com.netease.gl.compfeed.feed.list.sub.top.create.CreatorTopFeedActivity;
import com.netease.gl.compfeed.feed.log.loggers.GlLogger;
import com.netease.gl.compfeed.post.anno.SquareListEnterType;
import com.netease.gl.compfeed.post.event.FeedPostSelectSquareEvent;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.event.feed.CommonCircleChangedEvent;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 单独承载“选择游戏圈”的业务
 */

public class SelectSquareActivity extends GLActivity implements IGameFragmentSwitchCallback {

    public static final String FROM_CREATE = "from_create";
    public static final String FROM_CREATE_TOP_FEED = "createTopFeed";
    public static final String FROM_POST = "from_post";
    public static final String FROM_TOP_VIDEO_SWITCH_CIRCLE = "top_video_switch_circle";
    public static final String FROM_CP_FILTER = "location_cp_filter";
    public static final String FROM_SWITCH_CIRCLE = "location_game_tab";
    public static final String FROM_JS = "from_js";
    public static final String FROM_CREATE_GUIDE = "createGuide";
    public static final String DEFAULT = "default";
    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_OPERATOR = "extra_operator";
    public static final String EXTRA_SQUARE_ID = "extra_square_id";
    public static final String EXTRA_SQUARE_NAME = "extra_square_name";

    /**
     * Declares no members or constraints, so it only marks the from parameters of the start
     * methods.
     */
    public @interface FromEntrance {}

    private CircleGroupByLetterFragment mCircleGroupByLetterFragment;
    private CircleGroupByCategoryFragment mCircleGroupByCategoryFragment;
    private GLFragment mCurrentFragment;
    private ActivityCircleSelectGameBinding mBinding;
    /**
     * When true, finish() skips the exit animation; it is set when the screen closes itself
     * because of an event rather than user action.
     */
    private boolean finishByEvent;

    /**
     * Placeholder until onCreate replaces it with the intent extra, which is null when the
     * launching intent carried no such extra.
     */
    private String mFrom = Util.d("");
    private SquareListEnterType mSquareListType = SquareListEnterType.FROM_SELECT;
    /**
     * Recent-list mode passed to the letter fragment: 0 by default, 1 for the post entrance, 2 for
     * writing-center entrances.
     */
    private int mRecentType = 0;

    /**
     * Toggled by the group button; true shows the letter list, false the category list.
     */
    private boolean mSortByLetter = true;
    /**
     * Full-screen style with a back arrow and white background, instead of the bottom-sheet style
     * with a mask and a close button.
     */
    private boolean mFullStyle = false;

    private SearchCircleFragment mSearchFragment;
    private boolean mAbtestForV2;

    /**
     * Set just before the activity finishes because a circle was picked.
     */
    private boolean mFinishBySelectSquare;

    /**
     * Launches for a result with a slide-up animation; a null activity does nothing, and any
     * exception is printed rather than thrown.
     */
    public static void start(Activity activity, int requestCode, @FromEntrance String from) {
        try {
            if (activity != null) {
                Intent intent = new Intent(activity, SelectSquareActivity.class);
                intent.putExtra(Util.d(""), from);
                activity.startActivityForResult(intent, requestCode);
                activity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain launch with no result code and no custom animation, usable from any Context.
     */
    public static void start(Context context, @FromEntrance String from) {
        Intent intent = new Intent(context, SelectSquareActivity.class);
        intent.putExtra(Util.d(""), from);
        context.startActivity(intent);
    }

    public static void start(Fragment fragment, int requestCode, String from) {
        startWithType(fragment, requestCode, from);
    }

    /**
     * The result goes to the fragment's onActivityResult; if the fragment is not attached to an
     * activity, nothing is launched.
     */
    public static void startWithType(Fragment fragment, int requestCode, String from) {
        try {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, SelectSquareActivity.class);
                intent.putExtra(Util.d(""), from);
                fragment.startActivityForResult(intent, requestCode);
                activity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early-exit check, so pending sticky events are delivered even if
        // the screen closes at once.
        EventbusUtil.register(this);
        mFrom = getIntent().getStringExtra(Util.d(""));
        // For this entrance, the picker is skipped when ordered circles already exist and the feed
        // tab is not current; it finishes with no animation before the layout is set, leaving
        // mBinding null.
        if (Util.d("").equals(mFrom)) {
            if(!CommonCircleConfigHelper.getOrderedCircleList().isEmpty() && !HomePageCheckoutEvent.isFeedTab()){
                finishByEvent = true;
                finish();
                return;
            }
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_select_game);
        // init relies on mFrom being read first, because handleEntranceDiff and
        // checkCircleSelectFragment branch on it.
        init();
    }

    @Override
    public void onDestroy() {
        EventbusUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(CommonCircleChangedEvent event) {
        // Closes the picker when the circle list changes and is no longer empty, which only
        // happens for the same entrance that onCreate can skip.
        if(Util.d("").equals(mFrom) && !CommonCircleConfigHelper.getOrderedCircleList().isEmpty()) {
            finish();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(CheckJumpLandingEvent event) {
        // Any landing-jump type other than the one checked here closes the picker without
        // animation. The sticky copy is removed so a later registration does not act on it again.
        if (!TextUtils.equals(event.getType(), Util.d(""))) {
            finishByEvent = true;
            finish();
            EventbusUtil.removeSticky(CheckJumpLandingEvent.class);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OpenLandingDialogEvent event) {
        // Only launches the page if the event is less than 10000 ms (10 s) old by elapsed
        // realtime. The sticky copy is removed either way, so each event is handled at most once.
        if (SystemClock.elapsedRealtime() - event.getTime() < 10000) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this, event.getEventValue());
        }
        EventbusUtil.removeSticky(OpenLandingDialogEvent.class);
    }

    private void logSelectSquare(AppConfigEntity data) {
        // If building the JSON throws, param stays null and the click is still logged with a null
        // payload.
        String param = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Util.d(""), data.id);
            jsonObject.put(Util.d(""), data.name);
            param = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlLogger.clk_pub_community_choose(PageUtils.findPageId(this), param);
    }

    private void init() {
        // A transparent window and system bars let the screen behind show through the bottom-sheet
        // style.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GLActivity.setSystemBarColor(this, android.R.color.transparent);
        // In the bottom-sheet style, tapping the dimmed mask outside the sheet closes it.
        mBinding.viewMask.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            finish();
        });
        mBinding.ivBack.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            finish();
        });
        mBinding.ivClose.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            logClkSelectorPage(Util.d(""));
            finish();
        });
        // Entrance handling runs before the first fragment is built, because it sets
        // mSquareListType and mRecentType, which the fragments take as arguments.
        handleEntranceDiff();
        handleAbtest();
        checkCircleSelectFragment();
        mBinding.groupLayout.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // Flips the mode and rebuilds the list. The log label reflects the new mode.
            mSortByLetter = !mSortByLetter;
            logClkSelectorPage(mSortByLetter ? Util.d("") : Util.d(""));
            checkCircleSelectFragment();
        });
        mBinding.searchLayout.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            showSearchFragment();
        });
    }

    private void logClkSelectorPage(String btnName) {
        try {
            // Logs against whatever fragment is now in the container, and nothing is logged if it
            // is empty.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
            if (fragment != null) {
                GameCircleLogHelper.clkGameSelectorPage(PageUtils.findPageId(fragment), btnName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAbtest() {
        mAbtestForV2 = true;
        // The search bar starts hidden in the layout only if the XML says so; here it is always
        // made visible.
        mBinding.searchLayout.setVisibility(View.VISIBLE);
    }

    private void handleEntranceDiff() {
        if (!TextUtils.isEmpty(mFrom)) {
            String postEntrance = Util.d("");
            String writingEntrance = Util.d("");
            // The three writing entrances get the WRITING_CENTER list type and recent mode 2. The
            // post entrance gets FROM_POST, mode 1 and a different title. Any other tag keeps
            // FROM_SELECT and mode 0.
            if (mFrom.equals(Util.d("")) || mFrom.equals(writingEntrance) || mFrom.equals(Util.d(""))) {
                mSquareListType = SquareListEnterType.WRITING_CENTER;
                mRecentType = 2;
            } else if (mFrom.equals(postEntrance)) {
                mSquareListType = SquareListEnterType.FROM_POST;
                mRecentType = 1;
                mBinding.tvTitle.setText(R.string.main_game_circle_select_activity_please_choose_game_circle);
            }
            // Full style applies to the post entrance, the writing entrance and one other tag. It
            // is a separate set from the list-type branches above.
            mFullStyle = TextUtils.equals(mFrom, postEntrance) || TextUtils.equals(mFrom, Util.d("")) || TextUtils.equals(mFrom, writingEntrance);
            if(mFullStyle) {
                mBinding.ivBack.setVisibility(View.VISIBLE);
                mBinding.ivClose.setVisibility(View.GONE);
                mBinding.viewMask.setVisibility(View.GONE);
                mBinding.contentLayout.setBackgroundResource(R.color.white);
                mBinding.statusBar.setStatusbarColor(ContextCompat.getColor(this, R.color.white));
                // The casts are guarded so a layout that does not use ConstraintLayout params is
                // left unchanged instead of throwing.
                if (mBinding.tvTitle.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.tvTitle.getLayoutParams();
                    lp.topMargin = DisplayUtil.dip2px(this, 10);
                    mBinding.tvTitle.setLayoutParams(lp);
                }
                if (mBinding.groupLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.groupLayout.getLayoutParams();
                    // Pins the group toggle to the right edge by clearing its left constraint.
                    lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    lp.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                    mBinding.groupLayout.setLayoutParams(lp);
                }
            }
        }
    }

    private void checkCircleSelectFragment() {
        // Re-shown every time because showSearchFragment hides it; this is how leaving search
        // restores the toggle.
        mBinding.groupLayout.setVisibility(View.VISIBLE);
        if (mSortByLetter) {
            // The label and icon name the mode a tap switches to: the letter list shows the
            // category option, and the reverse.
            mBinding.tvGroupType.setText(ContextProvider.getGlobalContext().getString(R.string.main_select_square_activity_classified_search));
            mBinding.ivGroupType.setImageResource(R.drawable.ic_circle_group_category);
            // Fragments are created lazily and cached, so toggling back and forth reuses the same
            // instance and keeps its state.
            if(mCircleGroupByLetterFragment == null) {
                // For these three entrances, the letter fragment is built by instanceForCircle
                // instead of with the recent type.
                boolean isGlobal = TextUtils.equals(Util.d(""), mFrom) || TextUtils.equals(Util.d(""), mFrom) || TextUtils.equals(Util.d(""), mFrom);
                if (isGlobal) {
                    mCircleGroupByLetterFragment = CircleGroupByLetterFragment.instanceForCircle();
                } else {
                    mCircleGroupByLetterFragment = CircleGroupByLetterFragment.instance(true, true, mRecentType, false);
                }
                mCircleGroupByLetterFragment.setGameFragmentSwitchCallback(mSwitchListener);
            }
            exchangeFragment(mCircleGroupByLetterFragment);
        } else {
            mBinding.tvGroupType.setText(ContextProvider.getGlobalContext().getString(R.string.main_select_square_activity_alphabetic_search));
            mBinding.ivGroupType.setImageResource(R.drawable.ic_circle_group_letter);
            if(mCircleGroupByCategoryFragment == null) {
                mCircleGroupByCategoryFragment = CircleGroupByCategoryFragment.newInstance(mSquareListType);
                mCircleGroupByCategoryFragment.setSwitchListener(mSwitchListener);
            }
            exchangeFragment(mCircleGroupByCategoryFragment);
        }
    }

    private void showSearchFragment() {
        // Pushes the container down 16 dp while search is open; the close callback below sets it
        // back to 0 dp.
        if (mBinding.flFragmentContainer.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.flFragmentContainer.getLayoutParams();
            lp.topMargin = DisplayUtil.dip2px(this, 16);
            mBinding.flFragmentContainer.setLayoutParams(lp);
        }
        mBinding.searchLayout.setVisibility(View.GONE);
        mBinding.groupLayout.setVisibility(View.GONE);
        // The search fragment and its close callback are created once and reused on later
        // searches.
        if (mSearchFragment == null) {
            mSearchFragment = SearchCircleFragment.getInstance();
            mSearchFragment.setSwitchListener(this.mSwitchListener);
            mSearchFragment.setCallback(() -> {
                if (mBinding.flFragmentContainer.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.flFragmentContainer.getLayoutParams();
                    lp.topMargin = DisplayUtil.dip2px(this, 0);
                    mBinding.flFragmentContainer.setLayoutParams(lp);
                }
                mBinding.searchLayout.setVisibility(View.VISIBLE);
                // Returns to whichever list mode mSortByLetter holds, not always the letter list.
                checkCircleSelectFragment();
            });
        }
        exchangeFragment(mSearchFragment);
        // Called on every entry to search, not only the first.
        mSearchFragment.showKeyboard();
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish(); finishByEvent wins over the style.
        // The bottom sheet exits downward, to match its slide-up entry, and full style exits left
        // to right.
        super.finish();
        try {
            if (finishByEvent) {
                overridePendingTransition(0, 0);
            } else if(!mFullStyle) {
                overridePendingTransition(0, R.anim.exit_from_top);
            } else {
                overridePendingTransition(0, R.anim.activity_exit_left_to_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public boolean filterBetaLogo() {
        return true;
    }

    public void exchangeFragment(GLFragment fragment) {
        // Adds the fragment to the container only the first time; later calls just hide and show.
        if(fragment != null && !fragment.isAdded()) {
            addFragment(R.id.fl_fragment_container, fragment);
        }
        // When the same fragment is passed again it is hidden and then shown, so it ends visible.
        // Passing null hides the current fragment and clears mCurrentFragment.
        if (mCurrentFragment != null) {
            hideFragment(mCurrentFragment);
        }
        if (fragment != null) {
            showFragment(fragment);
        }
        mCurrentFragment = fragment;
    }

    public GLFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void onGameDetailFragmentOpen(AppConfigEntity data) {
        // mSwitchListener is set in its field initializer, so this forwards to it in practice.
        if (mSwitchListener != null) {
            mSwitchListener.onGameDetailFragmentOpen(data);
        }
    }

    /**
     * The shared handler that every list fragment calls when a circle is picked. It holds the
     * per-entrance result logic.
     */
    private IGameFragmentSwitchCallback mSwitchListener = new IGameFragmentSwitchCallback() {

        @Override
        public void onGameDetailFragmentOpen(AppConfigEntity data) {
            // Ignores picks that arrive after finishing has started, so a circle is never handled
            // twice.
            if (isFinishing()) return;
            String settingKey = Util.d("");
            String idExtraKey = Util.d("");
            // Each branch matches one entrance tag. Some set an activity result for the caller,
            // some post an event and some open a page, and the last branch covers every other tag.
            if (mFrom.equals(Util.d(""))) {
                CreatorTopFeedActivity.start(SelectSquareActivity.this, data.id);
                getDefaultViewModel().getHomeRepo().updateSetting(settingKey, data.id);
            } else if (mFrom.equals(Util.d(""))) {
                Sdks.serviceGameCenterSdk.writingGuideRecordHelper().openGame(ContextProvider.getGlobalContext(), data);
                Intent guideIntent = new Intent();
                guideIntent.putExtra(Util.d(""), data.name);
                guideIntent.putExtra(idExtraKey, data.id);
                setResult(RESULT_OK, guideIntent);
            } else if (mFrom.equals(Util.d(""))) {
                getDefaultViewModel().getHomeRepo().updateSetting(settingKey, data.id);
                Intent afterSelectData = new Intent();
                afterSelectData.putExtra(Util.d(""), data.id);
                setResult(RESULT_OK, afterSelectData);
            } else if (mFrom.equals(Util.d(""))) {
                Intent intent = new Intent();
                // Passes the whole entity, so AppConfigEntity must be Parcelable or this cast
                // throws.
                intent.putExtra(Util.d(""), (Parcelable) data);
                setResult(RESULT_OK, intent);
            } else if (mFrom.equals(Util.d(""))) {
                EventbusUtil.post(new SelectedGameEvent(data.id));
            } else if (mFrom.equals(Util.d(""))) {
                EventbusUtil.post(new FeedPostSelectSquareEvent(data));
            } else {
                // The open record is written only for this one tag. The bubble event, circle
                // switch and id result that follow apply to every tag that reaches this branch.
                if (mFrom.equals(Util.d(""))) {
                    Sdks.serviceGameCenterSdk.gameOpenRecordHelper().openGame(ContextProvider.getGlobalContext(), data);
                }
                EventbusUtil.post(new WritingGuideBubbleEvent(data.id));
                CommonCircleConfigHelper.switchNewCircleIfNeed(data.id, false);
                Intent securityIntent = new Intent();
                securityIntent.putExtra(idExtraKey, data.id);
                setResult(RESULT_OK, securityIntent);
            }
            // The log, the flag and finish() run for every branch, so each pick closes the picker
            // with the style-based exit animation.
            logSelectSquare(data);
            mFinishBySelectSquare = true;
            finish();
        }
    };
}
