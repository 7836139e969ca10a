/*
 * Shows a panel of up to four family choices and lets a logged-in user join one for the current
 * circle. setCircleConfigThenShowIfNeed stores the circle config and entry point, runs its show
 * checks, then loads the family list and builds one FamilyItemView per family. Clicking an item
 * makes it the only selected one and enables the OK button. Confirming the dialog asks the repo to
 * join the selected family; on success the panel hides, posts a refresh event and opens a result
 * web page. The view also acts as a nested-scrolling child and passes touch events to a scroll
 * helper.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.CircleHarryPotterViewShowInfoHelper;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentGameCircleHarryPotterViewBinding;
import com.netease.gl.compfeed.databinding.ItemCircleHarryPotterFamilyViewBinding;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.helper.GlNestedScrollHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.Family;
import com.netease.gl.servicefeed.feed.bean.discovery.FamilyData;
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo;
import com.netease.gl.servicefeed.feed.proto.discovery.GetFamilyListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.JoinFamilyProto;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * Every method here first calls PatchProxy.proxy; when the result reports isSupported, that result
 * is returned and the body below is skipped.
 */
public class GameCircleHarryPotterView extends LinearLayout implements NestedScrollingChild2 {
    /**
     * Entry-point codes stored in mFrom; they change the horizontal padding used to size items and
     * whether the close icon is shown.
     */
    public static final int FROM_GAME_CIRCLE_FRAGMENT = 1;
    public static final int NOT_SET = 0;

    /**
     * With this code the panel is shown whenever config and context exist, and the close icon is
     * made INVISIBLE.
     */
    public static final int FROM_CIRCLE_MEDAL_HOME_FRAGMENT = 2;

    /**
     * Static hook passed to each PatchProxy.proxy call in the outer class; the inner classes
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry point from the last setCircleConfigThenShowIfNeed call; read by setFamily for padding
     * and by setupCloseIconByFrom.
     */
    private int mFrom = NOT_SET;
    /**
     * Optional; when set, getPageId resolves the tracking page id from this fragment instead of
     * from mContext.
     */
    private LogFragment mLogFragment;
    private Context mContext;

    /**
     * Inflated once in initViews; llCollege holds the family items and divider views that
     * setFamily builds.
     */
    private FragmentGameCircleHarryPotterViewBinding mBinding;

    /**
     * Set to true after a family-list request is issued and back to false when a result arrives;
     * nothing in this class reads it.
     */
    private boolean isLoadingData = false;

    /**
     * Circle config from the last setCircleConfigThenShowIfNeed call; its id is used for joining,
     * for the closed flag and for the auto-show count. It is stored even when the panel ends up
     * hidden.
     */
    private AppConfigEntity square;

    /**
     * nested scroll
     */
    private NestedScrollingChildHelper helper;

    /**
     * Gets every touch event from dispatchTouchEvent and decides interception and touch
     * consumption.
     */
    private GlNestedScrollHelper mScrollHelper;

    /**
     * Told whenever show or hide runs, so a host can react to the panel appearing or disappearing.
     */
    public interface ViewVisibilityListener {
        void onShowOrHide(boolean isShow);
    }

    private ViewVisibilityListener mListener;

    public GameCircleHarryPotterView(Context context) {
        this(context, null);
    }

    public GameCircleHarryPotterView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * All constructors end here, so the binding and click listeners are always set up at
     * construction.
     */
    public GameCircleHarryPotterView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        // Must be assigned before initViews, because initViews calls setNestedScrollingEnabled,
        // which uses helper.
        helper = new NestedScrollingChildHelper(this);
        initViews();
    }

    /**
     * Prefers the fragment set by setLogFragment; otherwise looks the page id up from the context.
     * It is used only for tracking events.
     */
    private String getPageId() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18739, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        } else {
            if (mLogFragment != null) {
                return PageUtils.findPageId(mLogFragment);
            } else {
                return PageUtils.findPageId(mContext);
            }
        }
    }

    /**
     * Scans llCollege in child order and returns the first FamilyItemView whose flag is set.
     * Divider views fail the instanceof check and are skipped. Because selectedFamilyItemView
     * clears every other item, at most one match is expected. Returns null when nothing is
     * selected or there is no binding.
     */
    @Nullable
    private FamilyItemView getSelectedFamilyItemView() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18748, new Class[0], FamilyItemView.class);
        if (patchResult.isSupported) {
            return (FamilyItemView) patchResult.result;
        } else {
            if (mBinding == null) {
                return null;
            }

            for (int i = 0; i < mBinding.llCollege.getChildCount(); i++) {
                View view = mBinding.llCollege.getChildAt(i);
                if (view instanceof FamilyItemView) {
                    FamilyItemView tempView = (FamilyItemView) view;
                    if (tempView.isViewSelected()) {
                        return tempView;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Builds the view once: sets up the scroll helper, inflates the layout, wires the OK, test and
     * close buttons, and sets the initial OK button state.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18733, new Class[0], void.class).isSupported) {
            return;
        } else {
            mScrollHelper = new GlNestedScrollHelper(this);
            // Goes through the overridden method, which stores the flag in the
            // NestedScrollingChildHelper.
            setNestedScrollingEnabled(true);

            // attachToRoot is false so the binding root can be added with addView on the next
            // line; without that line nothing would be shown.
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_game_circle_harry_potter_view, this, false);
            addView(mBinding.getRoot());

            // The OK flow is: login check, tracking, then a non-cancelable confirm dialog whose
            // right button makes the join request.
            mBinding.tvOk.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18772, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    } else {
                        // A user who is not logged in is sent to login and the dialog is never
                        // opened; they must click again after logging in.
                        if (!RepoHelper.isLogined()) {
                            com.netease.gl.compfeed.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mContext));
                            return;
                        }

                        // A click event and an exposure event are both logged here, the exposure
                        // presumably for the dialog about to open.
                        logClick(Util.decode(""));
                        logExpo(Util.decode(""));

                        // The listeners below capture commonDialog so they can dismiss it; the
                        // variable is effectively final.
                        CommonDialog commonDialog = new CommonDialog(mContext);
                        commonDialog.setTitle(R.string.game_circle_harry_potter_select_college_dialog_title);
                        commonDialog.setContent(R.string.game_circle_harry_potter_select_college_dialog_content);
                        // The left button only logs and closes the dialog; it does not change the
                        // selection.
                        commonDialog.setLeftAction(R.string.game_circle_harry_potter_select_college_dialog_dismiss, new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18773, new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                } else {
                                    logDialogClick(Util.decode(""));
                                    commonDialog.dismiss();
                                }
                            }
                        });

                        String ok = AppProfile.getContext().getString(R.string.game_circle_harry_potter_select_college_dialog_ok);
                        // Confirm path. The dialog is closed first, so a failure in any check
                        // below shows a toast after the dialog is gone, and the selection is kept
                        // for a retry.
                        commonDialog.setRightAction(ok, R.color.themeColorPrimary, new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18774, new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                } else {
                                    commonDialog.dismiss();

                                    logDialogClick(Util.decode(""));

                                    // The join needs the circle id from the stored config, so a
                                    // missing config stops the flow here.
                                    if (square == null) {
                                        ToastUtil.showToast(mContext, Util.decode(""));
                                        return;
                                    }

                                    // The selection is read when the user confirms, not when the
                                    // dialog opened.
                                    FamilyItemView familyItemView = getSelectedFamilyItemView();
                                    if (familyItemView == null) {
                                        ToastUtil.showToast(mContext, Util.decode(""));
                                        return;
                                    }

                                    FamilyData familyData = familyItemView.getFamilyData();
                                    if (familyData == null || familyData.getFamily() == null) {
                                        ToastUtil.showToast(mContext, Util.decode(""));
                                        return;
                                    }

                                    DiscoveryRepo discoveryRepo = RepoHelper.getDiscoveryRepo();
                                    if (discoveryRepo == null) {
                                        ToastUtil.showToast(mContext, Util.decode(""));
                                        return;
                                    }

                                    // The join is for the selected family within the current
                                    // circle. The observer runs on each emitted result.
                                    discoveryRepo.joinFamily(familyData.getFamily().getId(), square.id).observeForever(new Observer<JoinFamilyProto>() {
                                        public static ChangeQuickRedirect changeQuickRedirect;
                                        @Override
                                        public void onChanged(JoinFamilyProto joinFamilyProto) {
                                            if (PatchProxy.proxy(new Object[]{joinFamilyProto}, this, changeQuickRedirect, false, 18775, new Class[]{JoinFamilyProto.class}, void.class).isSupported) {
                                                return;
                                            } else {
                                                // A null proto, a null result or a result that is
                                                // not successful all count as failure and leave the
                                                // panel visible.
                                                if (joinFamilyProto == null || joinFamilyProto.getResult() == null || !joinFamilyProto.getResult().isSuccess()) {
                                                    ToastUtil.showToast(mContext, Util.decode(""));
                                                    return;
                                                }

                                                // Order on success: hide the panel, tell other
                                                // listeners through the event bus to hide the guide,
                                                // then open the result page for the joined family.
                                                GameCircleHarryPotterView.this.hide();

                                                GodLikeRefreshEvent event = new GodLikeRefreshEvent();
                                                event.hideHarryPotterGuide = true;
                                                EventbusUtil.post(event);

                                                // getResultUrl appends the family identifier, so the
                                                // page matches the family that was joined.
                                                Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, GameCircleHarryPotterView.this.getResultUrl(familyData));
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        // Touching outside does not close the dialog, so it only closes through
                        // one of its two buttons.
                        commonDialog.setCanceledOnTouchOutside(false);
                        commonDialog.show();
                    }
                }
            });

            // Opens the family test page (test or production address, see getFamilyTestUrl) for
            // logged-in users; others are sent to login instead.
            mBinding.tvGotoTest.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18777, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    } else {
                        if (!RepoHelper.isLogined()) {
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mContext));
                            return;
                        }

                        Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, getFamilyTestUrl());
                        logClick(Util.decode(""));
                    }
                }
            });

            // Closing is saved per circle id before hiding, so CircleHarryPotterViewShowInfoHelper
            // can stop showing the panel for that circle later. With no config or an empty id the
            // panel is hidden with nothing saved.
            mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18778, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    } else {
                        if (square != null && !TextUtils.isEmpty(square.id)) {
                            CircleHarryPotterViewShowInfoHelper.setClosed(square.id, true);
                        }

                        GameCircleHarryPotterView.this.hide();
                        logClick(Util.decode(""));
                    }
                }
            });

            // Called before any items exist, so the OK button starts disabled with the gray
            // background.
            setupOkButtonSelectable();
        }
    }

    /**
     * Null config or context means never show. The medal home entry point always shows, ignoring
     * the closed flag and any show count. Other entry points leave the decision to
     * CircleHarryPotterViewShowInfoHelper for the circle id.
     */
    private boolean isNeedShow(AppConfigEntity square, int from) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{square, from}, this, changeQuickRedirect, false, 18744, new Class[]{AppConfigEntity.class, int.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            if (square == null) return false;
            if (mContext == null) return false;
            if (from == FROM_CIRCLE_MEDAL_HOME_FRAGMENT) return true;

            return CircleHarryPotterViewShowInfoHelper.isNeedShowHarryPotterView(square.id);
        }
    }

    /**
     * Logs a click event with the content, a family id and the page id. Any exception is caught
     * and printed, so tracking never breaks the click that called it.
     */
    private void logClick(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 18740, new Class[]{String.class}, void.class).isSupported) {
            return;
        } else {
            try {
                FamilyItemView familyItemView = getSelectedFamilyItemView();
                String familyId = Util.decode("");
                // The selected family's identifier is compared with four fixed values and replaced
                // by the matching tracking id. With no selection, an empty identifier or no match,
                // familyId keeps its starting value.
                if (familyItemView != null && familyItemView.getFamilyData() != null && familyItemView.getFamilyData().getFamily() != null) {
                    String identifier = familyItemView.getFamilyData().getFamily().getIdentifier();
                    if (!TextUtils.isEmpty(identifier)) {
                        if (Util.decode("").equals(identifier)) {
                            familyId = Util.decode("");
                        } else if (Util.decode("").equals(identifier)) {
                            familyId = Util.decode("");
                        } else if (Util.decode("").equals(identifier)) {
                            familyId = Util.decode("");
                        } else if (Util.decode("").equals(identifier)) {
                            familyId = Util.decode("");
                        }
                    }
                }

                String pageId = getPageId();
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                // putWithoutEmpty is used for each value, so an empty content, id or page id is
                // left out of the event.
                builder.putWithoutEmpty(Util.decode(""), content);
                builder.putWithoutEmpty(Util.decode(""), familyId);
                builder.putWithoutEmpty(Util.decode(""), pageId);

                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like logClick but without a family id; used for the two dialog buttons.
     */
    private void logDialogClick(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 18741, new Class[]{String.class}, void.class).isSupported) {
            return;
        } else {
            try {
                String pageId = getPageId();
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.putWithoutEmpty(Util.decode(""), content);
                builder.putWithoutEmpty(Util.decode(""), pageId);

                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Here the content argument is itself the event name, and only the page id goes into the event
     * data.
     */
    private void logExpo(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 18742, new Class[]{String.class}, void.class).isSupported) {
            return;
        } else {
            try {
                // An empty event name is not sent.
                if (TextUtils.isEmpty(content)) return;

                String pageId = getPageId();

                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.putWithoutEmpty(Util.decode(""), pageId);

                Sdks.serviceLogSdk.eventTracker().trackEvent(content, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true once a family-list request has been issued, not when the panel becomes visible;
     * showing happens later in the observer. Each false return calls hide first. The config and
     * entry point are stored before any checks, so later clicks use them even when the panel stays
     * hidden. The order of checks is: circle type, familyInfo state, binding, circle id,
     * isNeedShow, repo.
     */
    public boolean setCircleConfigThenShowIfNeed(AppConfigEntity square, boolean addCountDown, FamilyInfo familyInfo, int from) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{square, Byte.valueOf(addCountDown ? (byte) 1 : (byte) 0), familyInfo, from}, this, changeQuickRedirect, false, 18738, new Class[]{AppConfigEntity.class, boolean.class, FamilyInfo.class, int.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            this.square = square;
            mFrom = from;
            if (!GameCircleHelper.isHarryPorter(square)) {
                hide();
                return false;
            }

            // Continues only when familyInfo exists and its mineJoinFamily is null; a null
            // familyInfo or a non-null mineJoinFamily hides the panel.
            boolean isJoined = familyInfo != null && familyInfo.mineJoinFamily == null;
            if (!isJoined) {
                hide();
                return false;
            }

            if (mBinding == null) {
                hide();
                return false;
            }

            if (square == null || TextUtils.isEmpty(square.id)) {
                hide();
                return false;
            }

            if (!isNeedShow(square, from)) {
                hide();
                return false;
            }

            DiscoveryRepo discoveryRepo = RepoHelper.getDiscoveryRepo();
            if (discoveryRepo == null) {
                hide();
                return false;
            }

            // The observer uses the config and addCountDown passed to this call.
            discoveryRepo.getFamilyList(square.id).observeForever(new Observer<GetFamilyListProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onChanged(GetFamilyListProto getFamilyListProto) {
                    if (PatchProxy.proxy(new Object[]{getFamilyListProto}, this, changeQuickRedirect, false, 18779, new Class[]{GetFamilyListProto.class}, void.class).isSupported) {
                        return;
                    } else {
                        isLoadingData = false;
                        // A null proto, a null list or an empty list hides the panel instead of
                        // showing an empty row.
                        if (getFamilyListProto == null || getFamilyListProto.getFamilies() == null || getFamilyListProto.getFamilies().size() <= 0) {
                            hide();
                        } else {
                            List<FamilyData> familyDataList = getFamilyListProto.getFamilies();
                            // Only the first four families are used. For example, six families
                            // give subList(0, 4), a view of the first four items of the same list.
                            if (familyDataList.size() > 4) {
                                familyDataList = familyDataList.subList(0, 4);
                            }

                            // Items are built before the close icon is set and before show runs,
                            // so the panel becomes visible already filled in.
                            setFamily(familyDataList);
                            setupCloseIconByFrom();
                            show();

                            // The auto-show count is increased only when addCountDown is true and
                            // the panel was really shown with families.
                            if (addCountDown && square != null) {
                                CircleHarryPotterViewShowInfoHelper.addAutoShowCount(square.id);
                            }
                        }
                    }
                }
            });

            // Set after observeForever returns, so if the observer runs during that call this line
            // sets the flag back to true.
            isLoadingData = true;

            return true;
        }
    }

    /**
     * Used only by getPageId when tracking events.
     */
    public void setLogFragment(LogFragment logFragment) {
        mLogFragment = logFragment;
    }

    /**
     * The medal home entry point hides the close icon with INVISIBLE, which keeps its space in the
     * layout; every other entry point shows it.
     */
    private void setupCloseIconByFrom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18743, new Class[0], void.class).isSupported) {
            return;
        } else {
            if (mBinding != null) {
                if (mFrom == FROM_CIRCLE_MEDAL_HOME_FRAGMENT) {
                    mBinding.ivClose.setVisibility(INVISIBLE);
                } else {
                    mBinding.ivClose.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Enables OK exactly when some item is selected. It is called at init and after each selection
     * change.
     */
    private void setupOkButtonSelectable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18747, new Class[0], void.class).isSupported) {
            return;
        } else {
            if (mBinding == null) return;

            FamilyItemView familyItemView = getSelectedFamilyItemView();
            if (familyItemView != null) {
                setSelectable(true);
            } else {
                setSelectable(false);
            }
        }
    }

    /**
     * The enabled state and the background always change together: enabled uses the normal
     * background, disabled the gray one.
     */
    public void setSelectable(boolean isSelectable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSelectable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18749, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        } else {
            if (mBinding == null) return;

            if (isSelectable) {
                mBinding.tvOk.setEnabled(true);
                mBinding.tvOk.setBackgroundResource(R.drawable.shape_harry_potter_ok_bg);
            } else {
                mBinding.tvOk.setEnabled(false);
                mBinding.tvOk.setBackgroundResource(R.drawable.shape_harry_potter_ok_gray_bg);
            }
        }
    }

    /**
     * Toggles the clicked item and clears all other items, so at most one item is selected at a
     * time. Clicking the item that is already selected deselects it and disables OK.
     */
    public void selectedFamilyItemView(FamilyItemView familyItemView) {
        if (PatchProxy.proxy(new Object[]{familyItemView}, this, changeQuickRedirect, false, 18746, new Class[]{FamilyItemView.class}, void.class).isSupported) {
            return;
        } else {
            if (familyItemView == null || mBinding == null) return;

            // The state is read before the loop, so the toggle uses the value from before this
            // click.
            boolean isSelected = familyItemView.isViewSelected();
            for (int i = 0; i < mBinding.llCollege.getChildCount(); i++) {
                View view = mBinding.llCollege.getChildAt(i);
                if (view instanceof FamilyItemView) {
                    if (view == familyItemView) {
                        ((FamilyItemView) view).setSelectedView(!isSelected);
                    } else {
                        ((FamilyItemView) view).setSelectedView(false);
                    }
                }
            }

            // Keeps the OK button in step with the new selection.
            setupOkButtonSelectable();
        }
    }

    /**
     * Rebuilds the row: all old items and dividers are removed first, so an empty or null list
     * leaves the row empty. Each item gets an equal share of the width. Items are separated by
     * zero-width weighted dividers that take up any space left over.
     */
    public void setFamily(List<FamilyData> familyDataList) {
        if (PatchProxy.proxy(new Object[]{familyDataList}, this, changeQuickRedirect, false, 18745, new Class[]{List.class}, void.class).isSupported) {
            return;
        } else {
            if (mBinding == null) return;

            mBinding.llCollege.removeAllViews();

            if (familyDataList == null || familyDataList.size() == 0) {
                return;
            }

            // The default for an unknown or unset entry point is screen width minus 6dp on each
            // side; both known entry points use 15dp on each side.
            float containsMarginWidth = ScreenUtil.screenWidth;
            float subtractPaddingWidth = DisplayUtil.dip2px(mContext, 6) * 2;
            if (mFrom == FROM_GAME_CIRCLE_FRAGMENT) {
                containsMarginWidth = ScreenUtil.screenWidth;
                subtractPaddingWidth =  DisplayUtil.dip2px(mContext, 15) * 2;
            } else if (mFrom == FROM_CIRCLE_MEDAL_HOME_FRAGMENT) {
                containsMarginWidth = ScreenUtil.screenWidth;
                subtractPaddingWidth = DisplayUtil.dip2px(mContext, 15) * 2;
            }

            float paddingLeftRight = mBinding.llCollege.getPaddingLeft() + mBinding.llCollege.getPaddingRight();
            float paddingLeft = mBinding.layoutRoot.getPaddingLeft() + mBinding.layoutRoot.getPaddingRight();
            // The share is the screen width minus outer padding, the paddings of llCollege and
            // layoutRoot, and 6dp for each gap between items, divided by the item count. For
            // example, on a 1080px screen where dip2px gives 45 for 15dp and 18 for 6dp, with zero
            // padding and 4 families from the game circle: (1080 - 90 - 3*18) / 4 = 234px per
            // item.
            float everyItemRealMaxWidth = (containsMarginWidth - subtractPaddingWidth - paddingLeftRight - (familyDataList.size() - 1) * DisplayUtil.dip2px(mContext, 6) - paddingLeft) / familyDataList.size();

            float iconPadding = DisplayUtil.dip2px(mContext, 4);

            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            // If the space is zero or less, items fall back to WRAP_CONTENT instead of a zero or
            // negative width.
            if (everyItemRealMaxWidth > 0) {
                width = (int) everyItemRealMaxWidth;
            }

            for (int i = 0; i < familyDataList.size(); i++) {
                FamilyItemView familyItemView = new FamilyItemView(mContext);
                mBinding.llCollege.addView(familyItemView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
                familyItemView.setFamily(familyDataList.get(i));
                // The icon is square, with 4dp taken off each side of the item share. Continuing
                // the example, with 12px for 4dp: 234 - 24 = 210px. A result of zero or less is
                // ignored by setImageWidthAndHeight.
                familyItemView.setImageWidthAndHeight((int) (everyItemRealMaxWidth - iconPadding * 2));
                // A divider is added after every item except the last; its weight 1 with width 0
                // lets the dividers share the leftover width equally.
                if (i < familyDataList.size() - 1) {
                    View divider = new View(mContext);
                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(0, 10, 1);
                    mBinding.llCollege.addView(divider, params5);
                }
            }
        }
    }

    /**
     * Logs an exposure event before the panel becomes visible, then notifies the listener. It is
     * called each time the family list loads.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18737, new Class[0], void.class).isSupported) {
            return;
        } else {
            logExpo(Util.decode(""));
            setVisibility(VISIBLE);
            if (mListener != null) {
                mListener.onShowOrHide(true);
            }
        }
    }

    /**
     * Also called on every rejected check in setCircleConfigThenShowIfNeed, so the listener may
     * hear false more than once in a row.
     */
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18736, new Class[0], void.class).isSupported) {
            return;
        } else {
            setVisibility(GONE);
            if (mListener != null) {
                mListener.onShowOrHide(false);
            }
        }
    }

    /**
     * Picks the test or production address based on the build config's isTest flag.
     */
    public String getFamilyTestUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18734, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        } else {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                return Util.decode("");
            } else {
                return Util.decode("");
            }
        }
    }

    /**
     * The family identifier is appended to the base address; a missing family or an empty
     * identifier appends nothing. The base address is the test or production one, chosen by
     * isTest.
     */
    public String getResultUrl(FamilyData familyData) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{familyData}, this, changeQuickRedirect, false, 18735, new Class[]{FamilyData.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        } else {
            String familyId = "";
            if (familyData != null && familyData.getFamily() != null && !TextUtils.isEmpty(familyData.getFamily().getIdentifier())) {
                familyId = familyData.getFamily().getIdentifier();
            }

            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                return Util.decode("") + familyId;
            } else {
                return Util.decode("") + familyId;
            }
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null removes it.
     */
    public void setListener(ViewVisibilityListener listener) {
        mListener = listener;
    }

    /**
     * This and all the NestedScrollingChild2 methods below pass straight through to the
     * NestedScrollingChildHelper made in the constructor.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18750, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        } else {
            helper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18751, new Class[0], boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.isNestedScrollingEnabled();
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{axes}, this, changeQuickRedirect, false, 18752, new Class[]{int.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.startNestedScroll(axes);
        }
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18753, new Class[0], void.class).isSupported) {
            return;
        } else {
            helper.stopNestedScroll();
        }
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18754, new Class[0], boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.hasNestedScrollingParent();
        }
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(2L) int[] offsetInWindow) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow}, this, changeQuickRedirect, false, 18755, new Class[]{int.class, int.class, int.class, int.class, int[].class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(2L) int[] consumed, @Nullable @Size(2L) int[] offsetInWindow) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow}, this, changeQuickRedirect, false, 18756, new Class[]{int.class, int.class, int[].class, int[].class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{velocityX, velocityY, Byte.valueOf(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18757, new Class[]{float.class, float.class, boolean.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.dispatchNestedFling(velocityX, velocityY, consumed);
        }
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 18758, new Class[]{float.class, float.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.dispatchNestedPreFling(velocityX, velocityY);
        }
    }

    /**
     * The overloads that take a type argument are the NestedScrollingChild2 forms that tell touch
     * scrolling apart from non-touch scrolling, such as flings.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{axes, type}, this, changeQuickRedirect, false, 18759, new Class[]{int.class, int.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.startNestedScroll(axes, type);
        }
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 18760, new Class[]{int.class}, void.class).isSupported) {
            return;
        } else {
            helper.stopNestedScroll(type);
        }
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 18761, new Class[]{int.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.hasNestedScrollingParent(type);
        }
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type}, this, changeQuickRedirect, false, 18762, new Class[]{int.class, int.class, int.class, int.class, int[].class, int.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow, type}, this, changeQuickRedirect, false, 18763, new Class[]{int.class, int.class, int[].class, int[].class, int.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        }
    }

    /**
     * The normal dispatch runs first and its result is returned; the scroll helper then sees every
     * event, including ones the children consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 18764, new Class[]{MotionEvent.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            boolean result = super.dispatchTouchEvent(ev);
            mScrollHelper.dispatchTouchEvent(ev);
            return result;
        }
    }

    /**
     * If LinearLayout's own interception claims the event, that answer wins; otherwise the scroll
     * helper decides whether to steal the gesture from the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 18765, new Class[]{MotionEvent.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            boolean parentHandle = super.onInterceptTouchEvent(motionEvent);
            if (parentHandle) {
                return parentHandle;
            }
            boolean handle = mScrollHelper.onInterceptTouchEvent();
            return handle;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 18766, new Class[]{MotionEvent.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            // The superclass handles the event, but its return value is ignored; whether the event
            // is consumed is decided only by the scroll helper.
            super.onTouchEvent(ev);
            return mScrollHelper.onTouchEvent();
        }
    }

    /**
     * An inner, non-static class, so each item can call the outer view's selectedFamilyItemView
     * and let the panel manage the single selection.
     */
    public class FamilyItemView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Starts false; changed only through setSelectedView, which also updates the check icon.
         */
        private boolean isSelected = false;

        private ItemCircleHarryPotterFamilyViewBinding itemBinding;

        private FamilyData familyData;

        public FamilyItemView(Context context) {
            this(context, null);
        }

        public FamilyItemView(@Nullable Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * Every constructor ends here, inflating the item layout and making the whole item
         * clickable.
         */
        public FamilyItemView(@Nullable Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_circle_harry_potter_family_view, this, false);
            addView(itemBinding.getRoot());

            // A click does not flip its own state; it hands the item to the outer view, which
            // toggles it and clears the others.
            this.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18784, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    } else {
                        selectedFamilyItemView(FamilyItemView.this);
                    }
                }
            });
        }

        /**
         * The data is stored even when it or its family is null, so getFamilyData returns what was
         * passed. In that case the icon and name are left unchanged. A null or empty name shows as
         * empty text.
         */
        public void setFamily(FamilyData familyData) {
            if (PatchProxy.proxy(new Object[]{familyData}, this, changeQuickRedirect, false, 18781, new Class[]{FamilyData.class}, void.class).isSupported) {
                return;
            } else {
                if (familyData == null || familyData.getFamily() == null) {
                    this.familyData = familyData;
                    return;
                }

                this.familyData = familyData;
                Family family = familyData.getFamily();
                GLImageLoader.build(itemBinding.ivIcon).displayImage(family.getIcon()).into(itemBinding.ivIcon);
                itemBinding.tvName.setText(TextUtils.isEmpty(family.getName()) ? "" : family.getName());
            }
        }

        /**
         * The check icon always matches the stored flag after this call.
         */
        public void setSelectedView(boolean selected) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18783, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            } else {
                isSelected = selected;

                if (isSelected) {
                    itemBinding.ivCheck.setImageResource(R.drawable.ic_check);
                } else {
                    itemBinding.ivCheck.setImageResource(R.drawable.ic_privacy_uncheck);
                }
            }
        }

        public boolean isViewSelected() {
            return isSelected;
        }

        /**
         * Changes the icon's existing layout params in place without calling setLayoutParams; the
         * new size takes effect when the icon is next laid out. A null binding, null params or a
         * size of zero or less leaves the icon unchanged.
         */
        public void setImageWidthAndHeight(int imageWidthAndHeight) {
            if (PatchProxy.proxy(new Object[]{imageWidthAndHeight}, this, changeQuickRedirect, false, 18782, new Class[]{int.class}, void.class).isSupported) {
                return;
            } else {
                if (itemBinding != null && imageWidthAndHeight > 0) {
                    ViewGroup.LayoutParams layoutParams = itemBinding.ivIcon.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = imageWidthAndHeight;
                        layoutParams.height = imageWidthAndHeight;
                    }
                }
            }
        }

        /**
         * Read by the confirm flow and by logClick to get the family id and identifier; it may be
         * null or have no family.
         */
        public FamilyData getFamilyData() {
            return familyData;
        }
    }
}
