/*
 * Shows one column's detail page and keeps its header in step with the column-detail LiveData from
 * ColumnViewModel. onCreate reads the column id and entry source from the launching Intent, gives
 * the id to the view model, and then wires the views; initExtra must run before initViewModel and
 * initView because both read mColumnId. Each time the LiveData emits, the header is redrawn, the
 * game-circle tag is resolved, and the push-permission icon is updated. The first complete bind
 * adds a tagged ColumnFeedListFragment and attaches pull-to-refresh to it. Subscribe and
 * unsubscribe call the view model through Rx and repaint the button only when the result reports
 * success.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.column.ColumnFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.column.ColumnViewModel;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.log.ColumnLogHelper;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.widget.refresh.GLPersonRefreshLayout;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnRecord;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 专栏详情页
 */
public class ColumnDetailActivity extends GLActivity implements PageItemProxy {

    private static final String FRAGMENT_TAG = "fragment_tag_column_list";
    private static final String EXTRA_COLUMN_ID = "extra_column_id";
    private static final String EXTRA_FROM = "extra_from";
    private TextView mTvTitle;
    private ImageView mIvColumn;
    private TextView mTvColumn;
    private TextView mTvColumnDesc;
    private TextView mTvColumnTag;
    private ImageView mIvUserIcon;
    private TextView mTvUpdateTime;
    private TextView mTvFeedCount;
    private TextView mTvUserIntro;
    private ImageView mIvBack;
    private ImageView mIvBlur;
    private TextView mTvUserHome;
    private TextView mTvSubscribe;
    private View mIvBlurCover;
    private View mIvBgCover;
    private TextView mTvSortType;
    /**
     * Current sort key for the feed list, compared against a Util.d value to pick the sort label;
     * only switchFeedSort changes it after construction.
     */
    private String mSortType = Util.d("");
    private GLPersonRefreshLayout mRefreshLayout;
    private CycleGameViewModel mCycleGameViewModel;
    private ColumnViewModel mColumnViewModel;
    private AppBarLayout mAppBarLayout;
    /**
     * Null until the first AppBar offset callback; isExpandedOrNull treats null as expanded, so
     * the title starts in its white style.
     */
    private Boolean expanded;
    private ImageView mPushNoticeIv;
    /**
     * Latest value emitted by the column-detail LiveData, which may be null; onResume and
     * getColumnType read it later.
     */
    private ColumnDetailEntity mColumnDetailEntity;
    /**
     * Assigned only when bindColumnView adds the list fragment, so until then it is null when
     * passed to HomePageActivity.start, ColumnLogHelper and PageUtils.findPageId.
     */
    private ColumnFeedListFragment columnFragment;
    private String from;
    private String mColumnId;
    /**
     * Set from the column even when bindColumnView returns early for a missing user or record, so
     * follow logging can still report the name.
     */
    private String mColumnName;

    /**
     * Builds an explicit Intent that carries the column id and the source code; any exception from
     * startActivity is swallowed, so the caller gets no sign that the launch failed.
     */
    public static void start(Context context, String columnId, @From String from) {
        try {
            Intent intent = new Intent(context, ColumnDetailActivity.class);
            intent.putExtra(Util.d(""), columnId);
            intent.putExtra(Util.d(""), from);
            context.startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_detail_layout);
        // initExtra runs first because initViewModel passes mColumnId to the view model and
        // initView puts it into the logging node.
        initExtra();
        initViewModel();
        initView();
    }

    /**
     * A null Intent leaves mColumnId and from null, and the view model is then initialised with a
     * null id.
     */
    private void initExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            mColumnId = intent.getStringExtra(Util.d(""));
            from = intent.getStringExtra(Util.d(""));
        }
    }

    private void initView() {
        // The transparent window background and system bars let the blurred header image show
        // behind the status bar.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSystemBarColor(this, android.R.color.transparent);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        mRefreshLayout = (GLPersonRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the column detail here; the list's own refresh is
                // joined later by attachRefresh in bindColumnView.
                mColumnViewModel.loadColumnDetail();
            }

            @Override
            public void onPullDistance(int i) {
                // do nothing
            }

            @Override
            public void onPullEnable(boolean b) {
                // do nothing
            }
        });
        mTvTitle = (TextView) findViewById(R.id.custom_title);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener((view) -> {
            finish();
        });
        mIvBlur = findViewById(R.id.blur_bg);
        mIvBlurCover = findViewById(R.id.blur_bg_cover);
        mIvBgCover = findViewById(R.id.iv_bg_cover);
        mIvColumn = (ImageView) findViewById(R.id.iv_column);
        mTvColumn = (TextView) findViewById(R.id.tv_column);
        mTvColumnDesc = (TextView) findViewById(R.id.tv_column_desc);
        mTvColumnTag = (TextView) findViewById(R.id.tv_column_tag);
        mIvUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        mTvUserIntro = (TextView) findViewById(R.id.tv_user_intro);
        mTvUpdateTime = (TextView) findViewById(R.id.tv_update_time);
        mTvUserHome = (TextView) findViewById(R.id.tv_user_home);
        mTvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        mTvSortType = (TextView) findViewById(R.id.tv_sort_type);
        mTvFeedCount = (TextView) findViewById(R.id.tv_feed_count);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        mPushNoticeIv = (ImageView) findViewById(R.id.push_notice_iv);
        mPushNoticeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开应用通知设置页
                Sdks.servicePushSdk.pushPermissionHelper().startAppSettingPage(ColumnDetailActivity.this);
                Sdks.servicePushSdk.pushLogHelper().logEvent(Util.d(""),
                        PageUtils.getPageKey(ColumnDetailActivity.this), PageUtils.getPageParam(ColumnDetailActivity.this), "");

            }
        });
        // 根据 AppBar 展开状态切换标题栏和状态栏样式
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The bar counts as collapsed only when it has scrolled its full range: with a range
            // of 300, an offset of -299 gives 299 < 300, which is expanded, and -300 gives
            // collapsed.
            boolean expanded = Math.abs(verticalOffset) < mAppBarLayout.getTotalScrollRange();
            Boolean lastExpanded = this.expanded;
            // Restyling runs only on the first callback or when the state flips, not on every
            // scroll frame.
            if (lastExpanded == null || lastExpanded != expanded) {
                this.expanded = expanded;
                controlTitleLayoutVisible();
                if (this.expanded) {
                    // Expanded shows white title text over the image, so the status bar gets dark
                    // mode; collapsed switches it to light mode to match the black title.
                    QMUIStatusBarHelper.setStatusBarDarkMode(this);
                } else {
                    DarkModeExtKt.setStatusBarLightMode(this);
                }
            }
            // Pull-to-refresh is allowed only while the bar is fully expanded at offset 0, and the
            // flag is not touched during an active refresh so that refresh is not cut off.
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setEnabled(verticalOffset == 0);
            }
        });
        // Attaches a page-location node that carries the column id to the root view, so logging
        // from views under it can find this page's parameters.
        LocationNode node = new LocationNode(Util.d(""));
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), Util.d(""));
        params.put(Util.d(""), mColumnId);
        node.setParams(params);
        PageLocationUtils.putInfo(findViewById(R.id.rl_root), node);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the push icon on each resume, because the notification setting may have
        // changed in the system settings page that the icon opens.
        if (mPushNoticeIv != null) {
            updatePushNoticeIcon(mColumnDetailEntity);
        }
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // A login reloads the column detail so the header and follow state are fetched again.
        mColumnViewModel.loadColumnDetail();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        // A logout reloads the detail as well, for the same reason as onAuth.
        mColumnViewModel.loadColumnDetail();
    }

    private void initViewModel() {
        mColumnViewModel = getViewModel(ColumnViewModel.class);
        mCycleGameViewModel = getViewModel(CycleGameViewModel.class);
        // The second argument is passed as null here, and the list fragment is created the same
        // way in bindColumnView.
        mColumnViewModel.initParams(mColumnId, null);
        mColumnViewModel.getColumnDetailLd().observe(this, (details) -> {
            // The field is stored even when the value is null; the header then keeps its old
            // content, but a later onResume hides the push icon and getColumnType returns null.
            mColumnDetailEntity = details;
            if (details != null) {
                bindColumnView(details);
                loadCircleInfo(details);
                updatePushNoticeIcon(details);
            }
            // 特定专栏类型时检查青少年模式引导
            if (mColumnDetailEntity != null && mColumnDetailEntity.getColumn() != null
                    && TextUtils.equals(mColumnDetailEntity.getColumn().columnType, Util.d("")))
                Sdks.compSettingSdk.teenModeGuideHelperCheckShowGuideDialog(this);
        });
    }

    /**
     * The icon appears only for a followed column while app notifications are off, and each time
     * it is shown, including on every resume, an exposure event is logged.
     */
    private void updatePushNoticeIcon(ColumnDetailEntity details) {
        if (details != null && details.isFav()) {
            mPushNoticeIv.setVisibility(Sdks.servicePushSdk.pushPermissionHelper().isNotificationEnabled(ColumnDetailActivity.this)
                    ? View.GONE : View.VISIBLE);
            if (mPushNoticeIv.getVisibility() == View.VISIBLE) {
                Sdks.servicePushSdk.pushLogHelper().logEvent(Util.d(""),
                        PageUtils.getPageKey(ColumnDetailActivity.this), PageUtils.getPageParam(ColumnDetailActivity.this), "");
            }
        } else {
            mPushNoticeIv.setVisibility(View.GONE);
        }
    }

    private void controlTitleLayoutVisible() {
        // isExpandedOrNull is evaluated for both calls, so the title colour and the back icon
        // always switch together.
        mTvTitle.setTextColor(isExpandedOrNull() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
        mIvBack.setImageDrawable(SkinUtils.getDrawable(this, isExpandedOrNull() ? R.drawable.ic_white_back : R.drawable.ic_back));
    }

    /**
     * Fills the header from one detail value; if the column, user info or record is missing, it
     * returns before touching any view, so the previous content stays and no list fragment is
     * added.
     */
    private void bindColumnView(ColumnDetailEntity details) {
        ColumnInfo column = details.getColumn();
        if (column != null) {
            mColumnName = column.columnName;
        }
        UserInfo userInfo = details.getColumnUserInfo();
        ColumnRecord record = details.getRecord();
        if (column == null || userInfo == null || record == null) {
            return;
        }

        // Without an icon, the plain blur cover is shown instead of the image cover, and no blur
        // image is loaded.
        if (TextUtils.isEmpty(column.icon)) {
            mIvBlurCover.setVisibility(View.VISIBLE);
            mIvBgCover.setVisibility(View.GONE);
        } else {
            mIvBlurCover.setVisibility(View.GONE);
            mIvBgCover.setVisibility(View.VISIBLE);
            // The icon URL is kept in the view's tag, so a refresh with the same icon skips
            // reloading and blurring it; a new URL is stored before its load starts.
            if (!(mIvBlur.getTag(R.id.image_tag) != null && mIvBlur.getTag(R.id.image_tag).equals(column.icon))) {
                mIvBlur.setTag(R.id.image_tag, column.icon);
                GLImageLoader.build(mIvBlur).displayImageBlur(column.icon, 16).into(mIvBlur);
            }
        }

        mTvTitle.setText(column.isComicType()
                ? Util.d("") : Util.d(""));
        mTvColumn.setText(column.columnName);
        mTvColumnDesc.setText(column.introduction);
        // Posting waits for layout so getHeight is measured; the line count is the height divided
        // by the line height, rounded down and at least 1, e.g. height 130 and line height 40 give
        // 3 lines, and a zero line height leaves maxLines unchanged.
        mTvColumnDesc.post(() -> {
            int lineHeight = mTvColumnDesc.getLineHeight();
            int max;
            if (lineHeight > 0) {
                max = Math.max(1, (mTvColumnDesc.getHeight()) / lineHeight);
                mTvColumnDesc.setMaxLines(max);
            }
        });
        // A finished column shows fixed text; otherwise the last feed update time is used if it is
        // non-zero, else the record's creation time, each formatted for feed-list display.
        if (column.isFinishState()) {
            mTvUpdateTime.setText(Util.d(""));
        } else if (record.lastFeedUpdateTime != 0) {
            String updateTime = TimeUtil.getTimeShowString(record.lastFeedUpdateTime,
                    TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST);
            mTvUpdateTime.setText(String.format(Util.d(""), updateTime));
        } else {
            String updateTime = TimeUtil.getTimeShowString(record.createTime,
                    TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST);
            mTvUpdateTime.setText(String.format(Util.d(""), updateTime));
        }
        // The column icon is drawn with a rounded-corner radius of 6 into the small cover view,
        // apart from the blurred background.
        GLImageLoader.build(this)
                .displayRoundImage(column.icon, 6, false)
                .into(mIvColumn);
        // A positive count is formatted into the label; zero or a negative count shows the
        // fallback text.
        mTvFeedCount.setText(record.feedCount > 0 ? String.format(Util.d(""), record.feedCount) :
                Util.d(""));
        mTvSortType.setText(TextUtils.equals(mSortType, Util.d(""))
                ? Util.d("") :
                Util.d(""));
        // The sort label becomes clickable only when the record reports at least one feed.
        if (record.feedCount > 0) {
            mTvSortType.setOnClickListener((view) -> {
                switchFeedSort();
            });
        }

        mTvUserIntro.setText(userInfo.getUinfo().getNick());
        GLImageLoader.build(this)
                .displayAvatar(userInfo.getUinfo().getIcon())
                .into(mIvUserIcon);

        LinearLayout layoutUser = findViewById(R.id.layout_user);
        if (layoutUser != null) {
            layoutUser.setOnClickListener((view) -> {
                // isFastClick debounces repeated taps so the user home page is not opened twice.
                if (Utils.isFastClick()) {
                    return;
                }

                // Comic-type columns pass 7 as the last argument and all others pass 4, together
                // with the author uid and the list fragment.
                if (column.isComicType()) {
                    HomePageActivity.start(columnFragment, this, userInfo.getUid(), 7);
                } else {
                    HomePageActivity.start(columnFragment, this, userInfo.getUid(), 4);
                }
            });
        }

        // The subscribe button is repainted on every bind, which also replaces its click listener
        // with one that uses the new follow state.
        updateFollowState(details.isFav());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is looked up by tag so repeated binds from refreshes or auth changes do not
        // stack new list fragments; only the first bind creates it and attaches pull-to-refresh.
        if (fragmentManager.findFragmentByTag(Util.d("")) == null) {
            columnFragment = ColumnFeedListFragment.getInstance(mColumnId, null);
            addFragment(R.id.fl_fragment_container, columnFragment, Util.d(""));
            mRefreshLayout.attachRefresh(this, columnFragment.getRefreshable());
        }
    }

    private Boolean isExpandedOrNull() {
        // A null value, before any offset callback, counts as expanded.
        return expanded == null || expanded;
    }

    private String getColumnType() {
        // Returns null when there is no detail or no column; follow and unfollow receive that
        // value as it is.
        return (mColumnDetailEntity != null &&
                mColumnDetailEntity.getColumn() != null) ? mColumnDetailEntity.getColumn().columnType : null;
    }

    /**
     * Passes the source, the detail and the resolved game circle to the list fragment; the
     * fragment is looked up once before the cached lookup, and that reference is reused on each
     * emission.
     */
    private void loadCircleInfo(ColumnDetailEntity details) {
        String squareTag = details.getColumn() != null ? details.getColumn().squareTag : "";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(Util.d(""));
        // With no square tag there is no circle to resolve, so the tag view is hidden and the
        // fragment gets a null circle right away.
        if (TextUtils.isEmpty(squareTag)) {
            mTvColumnTag.setVisibility(View.GONE);
            if (fragment instanceof ColumnFeedListFragment) {
                ((ColumnFeedListFragment) fragment).initParams(from, details, null);
            }
        } else {
            mCycleGameViewModel.loadGameCycleFromCache(squareTag).observe(this, (entity) ->
            {
                // A null cache entry hides the tag view and passes a null circle to the fragment.
                mTvColumnTag.setVisibility(entity == null ? View.GONE : View.VISIBLE);
                String gameName = entity != null ? entity.name : "";
                mTvColumnTag.setText(gameName);

                if (fragment instanceof ColumnFeedListFragment) {
                    ((ColumnFeedListFragment) fragment).initParams(from, details, entity);
                }
            });
        }
    }

    /**
     * Paints the button for the given state and installs a listener that captures it, so every
     * successful follow or unfollow must call this again for the next tap to take the other
     * action.
     */
    private void updateFollowState(boolean followed) {
        if (followed) {
            mTvSubscribe.setBackground(getResources().getDrawable(R.drawable.bg_round_50_white_alpha_15));
            mTvSubscribe.setText(Util.d(""));
        } else {
            mTvSubscribe.setBackground(getResources().getDrawable(R.drawable.bg_column_card_subscribe));
            mTvSubscribe.setText(Util.d(""));
        }
        mTvSubscribe.setOnClickListener((view) -> {
            // checkAuthState(false) returning false stops the tap before any request or dialog.
            if (!checkAuthState(false))
                return;
            // Unfollowing goes through a confirmation sheet, while following is sent right away.
            if (followed)
                showDoubleConfirmDialog();
            else {
                // The focus click is logged before the request, so it is recorded even when the
                // request fails.
                ColumnLogHelper.clickColumnFocus(mColumnId, mColumnName, true, columnFragment);
                mColumnViewModel.follow(mColumnId, getColumnType())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribeWith(new DisposableObserver<GLProtoResult>() {
                            @Override
                            public void onNext(GLProtoResult glProtoResult) {
                                // Only a non-null successful result flips the button; errors and
                                // unsuccessful results leave it unchanged, and onError does
                                // nothing.
                                if (null != glProtoResult && glProtoResult.isSuccess()) {
                                    updateFollowState(true);

                                    // After a successful subscribe, a push-permission guide may be
                                    // offered, and then a success toast is shown.
                                    PushGuideDialogUtils.INSTANCE.tryShowDialog(ColumnDetailActivity.this,
                                            Util.d(""), Util.d(""));
                                    ToastUtil.showToast(ColumnDetailActivity.this, getString(R.string.subscribe_successful));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * Builds a two-item sheet: action 1 confirms the unsubscribe and action 0 cancels; both
     * dismiss the sheet first.
     */
    private void showDoubleConfirmDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addAction(1, getString(R.string.unsubscribe_confirm), R.color.themeColorPrimary);
        dialog.addAction(0, getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int p, ActionSheetDialog.ActionItem item) {
                switch (item.action) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        // The unfollow click is logged with false before the request is sent.
                        ColumnLogHelper.clickColumnFocus(mColumnId, mColumnName, false, columnFragment);
                        mColumnViewModel.unfollow(mColumnId, getColumnType())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribeWith(new DisposableObserver<GLProtoResult>() {
                                    @Override
                                    public void onNext(GLProtoResult glProtoResult) {
                                        if (null != glProtoResult && glProtoResult.isSuccess()) {
                                            // A successful unfollow repaints the button as not
                                            // followed, which restores the direct-follow listener.
                                            updateFollowState(false);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                        break;

                }

            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem obj) {
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Flips between the two sort keys and relabels the control; the fragment's switchSortType
     * takes no argument, so the list flips its own order, and both change together only through
     * this method.
     */
    private void switchFeedSort() {
        mSortType = TextUtils.equals(mSortType, Util.d(""))
                ? Util.d("") : Util.d("");
        mTvSortType.setText(TextUtils.equals(mSortType, Util.d(""))
                ? Util.d("") : Util.d(""));
        // 通知列表切换排序方式
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(Util.d(""));
        if (fragment instanceof ColumnFeedListFragment) {
            ((ColumnFeedListFragment) fragment).switchSortType();
        }
    }


    @Override
    public String getProxyPageId() {
        // Page logging for this activity reports the list fragment's page id, which is looked up
        // from null until the first complete bind sets columnFragment.
        return PageUtils.findPageId(columnFragment);
    }

    /**
     * Limits start's source argument to these numeric string codes; the value is stored in from
     * and passed on to the list fragment's initParams.
     */
    @StringDef({From.FROM_FEED_DETAIL, From.FROM_GAME_WIKI_TOPIC, From.FROM_GAME_WIKI_CIRCLE,
            From.FROM_HOME_PAGE, From.FROM_MY_FOLLOW, From.FROM_VIDEO_DETAIL, From.FROM_SPOTLIGHT,
            From.FROM_ALL_BANGUMI, From.FROM_COMIC_TITLE, From.FROM_SEARCH})
    public @interface From {
        String FROM_VIDEO_DETAIL = "1";
        String FROM_HOME_PAGE = "2";
        String FROM_MY_FOLLOW = "3";
        String FROM_FEED_DETAIL = "4";
        String FROM_GAME_WIKI_CIRCLE = "5";
        String FROM_GAME_WIKI_TOPIC = "6";
        String FROM_SPOTLIGHT = "7";
        String FROM_ALL_BANGUMI = "8";
        String FROM_COMIC_TITLE = "9";
        String FROM_SEARCH = "10";

    }
}
