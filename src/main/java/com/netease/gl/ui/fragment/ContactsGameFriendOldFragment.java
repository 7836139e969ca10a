/*
 * Shows the game-friend contact list of the bound game role inside a contacts tab, reusing the
 * list, adapter and view model of GameFriendListNewFragment with the parent's chrome hidden.
 * Scroll callbacks turn the first visible row into a section letter and post a
 * ContactsTabSyncEvent when that letter changes, while the LetterView methods let the holder read
 * the letters and jump to one. A change of bound role clears the exposure log, updates the adapter
 * and reloads, and each scroll then reports newly visible friends once under the IMV2 test.
 * setEmptyView picks the empty-state text, state code and action-button visibility from the load
 * outcome and the bound role.
 */
package com.netease.gl.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.gamerelation.FriendRelationManager;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.event.chat.ContactsTabSyncEvent;
import com.netease.gl.ui.interfaces.LetterView;
import com.netease.xcrash.Util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactsGameFriendOldFragment extends GameFriendListNewFragment implements LetterView {
    /**
     * Letter of the first visible row as last posted; it is null until the first scroll, and
     * getSelectedLetter turns that null into an empty string.
     */
    private String lastSelectedLetter;

    /**
     * Role values already reported by trackVisibleItemExposures; it is cleared on a bound-role
     * change so the new role's friends are reported afresh.
     */
    private final Set<String> mExpContactListLogs = new HashSet<>();

    @Override
    public void onEvent(BindingRoleChangeEvent event) {
        super.onEvent(event);
        // Only type 0 events that switch from one non-null role to a different one reset anything
        // here; when currentBindRole is null this block does nothing, even if a role arrives.
        if (event.type == 0 && currentBindRole != null && event.bindingRole != null
                && !currentBindRole.equals(event.bindingRole)) {
            currentBindRole = event.bindingRole;
            // Clearing before loadData lets friends of the new role be reported again even when
            // their role values match ones already seen.
            mExpContactListLogs.clear();
            if (mAdapter != null) {
                mAdapter.updateCurrentRole(currentBindRole);
            }
            loadData();

            // Tag relations are fetched only under IMV2, the same flag that gates exposure
            // tracking, which reads tags through FriendRelationManager.
            if (Sdks.getServiceConfigSdk().abtestHelper().isIMV2() && viewModel != null) {
                viewModel.fetchDmFriendTagRelation();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Hides the parent's status bar, toolbar and index view so only the list and the empty
        // view remain in this fragment.
        mBinding.statusBar.setVisibility(View.GONE);
        mBinding.toolbar.setVisibility(View.GONE);
        mBinding.livIndex.setVisibility(View.GONE);

        mBinding.emptyView.getTopMaskView().setVisibility(View.GONE);
        mBinding.emptyView.getBottomMaskView().setVisibility(View.GONE);

        ViewGroup.LayoutParams imageLayoutParams = mBinding.emptyView.getImageView().getLayoutParams();
        // The image margin is set only when the image's layout params are LinearLayout params; any
        // other params are left unchanged.
        if (imageLayoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) imageLayoutParams).topMargin = DisplayUtil.dip2px(getContext(), 36F);
            mBinding.emptyView.getImageView().setLayoutParams(imageLayoutParams);
        }
        mBinding.emptyView.getRootLayout().setGravity(Gravity.NO_GRAVITY);
        // The loading layout is placed 96dp below the top and centred within its own width,
        // instead of following the root layout's gravity.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dip2px(getContext(), 96F);
        mBinding.emptyView.getLoadingLayout().setLayoutParams(params);
        mBinding.emptyView.getLoadingLayout().setGravity(Gravity.CENTER);
        mBinding.emptyView.getLoadingLayout().setOrientation(LinearLayout.VERTICAL);

        mBinding.emptyView.setEmptyText(R.string.empty_tip_no_role_for_game_friends);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        // Action code 4 is the one the listener below treats as the role-binding button; codes 8
        // and 16 match the error states set in setEmptyView.
        mBinding.emptyView.putActionText(4, Util.d(""));
        TextView actionBtn = mBinding.emptyView.getActionBtn();
        actionBtn.setTextAppearance(R.style.PingFangSCMedium);
        actionBtn.setBackgroundResource(R.drawable.se_login_button);
        actionBtn.setTextSize(16f);
        // Makes a full-width button with 35dp side margins, a 50dp height and 30dp above it, each
        // converted to pixels by DisplayUtil.dip2px.
        LinearLayout.LayoutParams actionBtnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        actionBtnParams.leftMargin = DisplayUtil.dip2px(AppProfile.getContext(), 35F);
        actionBtnParams.rightMargin = DisplayUtil.dip2px(AppProfile.getContext(), 35F);
        actionBtnParams.height = DisplayUtil.dip2px(AppProfile.getContext(), 50F);
        actionBtnParams.topMargin = DisplayUtil.dip2px(AppProfile.getContext(), 30F);
        actionBtn.setLayoutParams(actionBtnParams);
        mBinding.emptyView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int code) {
                // Code 4 logs the click and opens role binding, codes 8 and 16 retry loadData, and
                // other codes are ignored.
                if (code == 4) {

                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(ContactsGameFriendOldFragment.this));

                    Sdks.getServiceAccount().ui().startGameRoleActivity(getActivity(), Util.d(""));
                } else if (code == 8 || code == 16) {
                    loadData();
                }
            }
        });
    }

    @Override
    public void loadDataWithAuth(boolean auth) {
        // Only an authorised call refreshes the view model and calls initObserver; false leaves
        // the current list untouched.
        if (auth) {
            viewModel.refresh();
            initObserver();
        }
    }

    @Override
    public void onClickRole() {
        // Rapid repeated taps are dropped before any logging or navigation.
        if (Utils.isFastClick()) {
            return;
        }
        // Without a bound role the tap opens the role-binding screen; with one it opens
        // startFloatGameRoleActivity instead, and each branch logs its own event first.
        if (currentBindRole == null) {
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId(this));

            Sdks.getServiceAccount().ui().startGameRoleActivity(getActivity(), Util.d(""));

        } else {
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId(this));

            Sdks.getServiceAccount().ui().startFloatGameRoleActivity(getActivity(), true);
        }
    }

    @Override
    public void onRecyclerViewScrolled(RecyclerView recyclerview, int x, int y) {
        // A negative position (no row laid out) or missing sessions sends an empty letter instead
        // of looking up a section.
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition >= 0 && mAdapter.getSessions() != null) {
            notifySelected(mAdapter.getLetter(firstVisibleItemPosition));
        } else {
            notifySelected("");
        }

        // Exposure tracking runs on every scroll callback; the set inside
        // trackVisibleItemExposures keeps repeats from being reported.
        trackVisibleItemExposures();
    }

    private void notifySelected(String letter) {
        // Posts only when the letter changes, so scrolling inside one section does not flood the
        // event bus; from null, the letters A, A, B post twice.
        if (!TextUtils.equals(letter, lastSelectedLetter)) {
            lastSelectedLetter = letter;
        } else {
            return;
        }

        // The event carries 4 and false but not the letter; the letter itself is read through
        // getSelectedLetter.
        EventbusUtil.post(new ContactsTabSyncEvent(4, false));
    }

    @Override
    public void onLoaded(GLResult<List<ChatRoleEntity>> glResult) {
        super.onLoaded(glResult);
        // Posted only after super.onLoaded returns, so anything reacting to the event sees the
        // state that call left behind.
        EventbusUtil.post(new ContactsTabSyncEvent(4));
    }

    @Override
    public String[] getLetters() {
        // Letters are offered only for a list with at least two sections and at least ten entries;
        // for example, 12 friends all under one letter give null.
        return mAdapter != null && mAdapter.getSessions() != null
                && mAdapter.getSessions().getLetters() != null && mAdapter.getSessions().getLetters().length >= 2
                && mAdapter.getSessions().getCount() >= 10 ? mAdapter.getLetters() : null;
    }

    @Override
    public void selectLetter(String letter) {
        if (mAdapter != null && mAdapter.getSessions() != null) {
            // Scrolls so that the row at getLetterIndex for the letter sits at the top with no
            // offset.
            mLayoutManager.scrollToPositionWithOffset(mAdapter.getLetterIndex(letter), 0);
        }
    }

    @Override
    public String getSelectedLetter() {
        return lastSelectedLetter == null ? "" : lastSelectedLetter;
    }

    @Override
    public void setLetters(String[] strings, int i) {

    }

    @Override
    public void setEmptyView(boolean isEmpty, boolean isNetError, boolean isBindingRole) {
        // A non-empty list here selects error state 16 for network errors or 8 otherwise, and
        // clicks on the visible action button for either state retry loadData.
        if (!isEmpty) {
            setActionBtnVisibility(View.VISIBLE);
            if (!isNetError) {
                mBinding.emptyView.onStateChanged(8);
            } else {
                mBinding.emptyView.onStateChanged(16);
            }
        } else {
            // The empty text explains why there are no friends: no bound role, a game without
            // friend support (checked only outside IMV2), or a role with no friends yet.
            if (isBindingRole) {
                if (currentBindRole == null) {
                    mBinding.emptyView.setEmptyText(R.string.empty_tip_no_role_for_game_friends);
                } else {
                    if (!Sdks.getServiceConfigSdk().abtestHelper().isIMV2() && !Sdks.getServiceUserSdk().gameUtil()
                        .isGameSupportFriend(currentBindRole.getAppKey(), currentBindRole.getServer())) {
                        mBinding.emptyView.setEmptyText(R.string.empty_tips_game_not_support);
                    } else {
                        mBinding.emptyView.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_game_friend_list_new_fragment_your_character_has_no_friends_for_time_being));
                    }
                }
                mBinding.emptyView.onStateChanged(4);
                // The role-binding action button shows only when no role is bound.
                if (currentBindRole == null) {
                    setActionBtnVisibility(View.VISIBLE);
                } else {
                    setActionBtnVisibility(View.GONE);
                }
            } else {
                // Without the binding flag, state 1 is shown and the action button keeps its
                // current visibility.
                mBinding.emptyView.onStateChanged(1);
            }
        }
    }

    private void setActionBtnVisibility(int visibility) {
        // Skips the visibility change when the empty view has no action button.
        if (mBinding.emptyView.getActionBtn() != null) {
            mBinding.emptyView.getActionBtn().setVisibility(visibility);
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    // Reports each visible friend role once until the bound role changes.
    private void trackVisibleItemExposures() {
        // Outside the IMV2 test nothing is recorded, so the set stays empty.
        if (!Sdks.getServiceConfigSdk().abtestHelper().isIMV2()) {
            return;
        }

        final int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // Either position is negative when no rows are laid out, so there is nothing to report.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }

        RoleEntity currentRole = com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.getCurrentRole();
        // Without a current IM role, the relation lookup below runs with an empty cache key.
        String cacheKey = "";
        if (currentRole != null) {
            cacheKey = FriendRelationManager.INSTANCE.getCacheKey(
                    currentRole.getAppKey(),
                    currentRole.getRoleId(),
                    currentRole.getServer()
            );
        }

        // Walks the visible range with both ends included; rows that are not ChatRoleEntity are
        // skipped.
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            Object data = mAdapter.getData(i);
            if (data instanceof ChatRoleEntity) {
                ChatRoleEntity item = (ChatRoleEntity) data;
                // Exposures are deduplicated by role value, so two rows with the same role report
                // only once.
                if (!mExpContactListLogs.contains(item.getRole())) {
                    mExpContactListLogs.add(item.getRole());
                    // The uid falls back to an empty string and the tag is added only when it is
                    // non-empty, so a friend with no relation data still reports its role.
                    DmFriendTagEntity dmFriendTagEntity = FriendRelationManager.INSTANCE.getDmFriendRelation(cacheKey, item.getRole());
                    String tagValue = dmFriendTagEntity != null
                            ? dmFriendTagEntity.getTag()
                            : null;
                    JsonObject eventInfo = new JsonObject();
                    eventInfo.addProperty(
                            Util.d(""),
                            dmFriendTagEntity != null && dmFriendTagEntity.getUid() != null
                                    ? dmFriendTagEntity.getUid()
                                    : ""
                    );
                    eventInfo.addProperty(
                            Util.d(""),
                            item.getRole()
                    );

                    if (tagValue != null && !tagValue.isEmpty()) {
                        eventInfo.addProperty(
                                Util.d(""),
                                tagValue
                        );
                    }

                    // The page id and the JSON text of eventInfo go out as one tracked event for
                    // each newly seen friend.
                    IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
                    params.put(
                            Util.d(""),
                            PageUtils.findPageId(this)
                            );
                    params.put(
                            Util.d(""),
                            eventInfo.toString()
                    );

                    Sdks.getServiceLogSdk().eventTracker().trackEvent(
                        Util.d(""),
                        params.build()
                    );
                }
            }
        }
    }

    /**
     * Sets the empty view's top margin to 0 for the new version or 46.5dp otherwise, and only when
     * its params are RelativeLayout params.
     */
    private void adjustEmptyView(boolean newVersion) {
        ViewGroup.LayoutParams rootLayoutParams = mBinding.emptyView.getLayoutParams();
        if (rootLayoutParams instanceof RelativeLayout.LayoutParams) {
            if (newVersion) {
                ((RelativeLayout.LayoutParams) rootLayoutParams).topMargin = 0;
            } else {
                ((RelativeLayout.LayoutParams) rootLayoutParams).topMargin = DisplayUtil.dip2px(getContext(), 46.5F);
            }
            mBinding.emptyView.setLayoutParams(rootLayoutParams);
        }
    }
}
