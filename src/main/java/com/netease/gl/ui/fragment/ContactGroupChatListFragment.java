/*
 * Adapts the group-chat list to sit inside a contacts tab. It hides the toolbar, status bar and
 * built-in letter index, and serves letters and scroll-to-letter requests as a LetterView instead.
 * While the list scrolls, the first visible row's letter is stored and a ContactsTabSyncEvent is
 * posted only when that letter changes; finished loads post the same kind of event without the
 * flag. Binding-role changes and team sync events both call loadData, the former only when the
 * role really differs. A nested delegate gives the view type 3 row a holder that restyles its
 * empty and loading views.
 */
package com.netease.gl.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.event.StickySyncTeamEvent;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.ui.adapter.ChatGroupListNewAdapter;
import com.netease.gl.ui.adapter.holder.CommonItemLoadHolder;
import com.netease.gl.ui.event.chat.ContactsTabSyncEvent;
import com.netease.gl.ui.interfaces.LetterView;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactGroupChatListFragment extends GroupChatListNewFragment implements LetterView {
    /**
     * Letter of the first visible row as last reported; null until the first scroll, and read back
     * as an empty string by getSelectedLetter.
     */
    private String lastSelectedLetter;

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public BaseDelegate getDelegate() {
        // The delegate differs from the parent's only for view type 3, which gets
        // ContactItemLoadHolder.
        return new ContactGroupChatDelegate();
    }

    @Override
    public void initView() {
        super.initView();
        // The list lives in a tab, so the host's chrome and the list's own index are hidden; the
        // index is offered through getLetters and selectLetter instead.
        mBinding.toolbar.setVisibility(View.GONE);
        mBinding.statusBar.setVisibility(View.GONE);
        mBinding.livIndex.setVisibility(View.GONE);
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // Active roles are observed only after authentication, once the parent's auth handling has
        // run.
        observerActiveRoles();
    }

    @Override
    public void onClickRole() {
        // Taps inside the fast-click window are ignored. With no current role the user goes to
        // role management, marked as coming from relations; otherwise the floating role picker
        // opens.
        if (!Utils.isFastClick()) {
            String attribute = Util.d("");
            if (currentRole == null) {
                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), attribute, PageUtils.findPageId(this));
                Sdks.getServiceAccount().ui().roleManagementLogHelper().setFromRelation(true);
                Sdks.getServiceAccount().ui().startGameRoleActivity(getContext(), Util.d(""));
            } else {
                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), attribute, PageUtils.findPageId(this));
                Sdks.getServiceAccount().ui().startFloatGameRoleActivity(getActivity(), true);
            }
        }

    }

    @Override
    public String[] getLetters() {
        // An index is offered only with at least two letters and ten sessions. For example, 9
        // sessions under 5 letters returns null, and so do 30 sessions under one letter. Each step
        // of the chain is null-checked first.
        if (mAdapter == null || mAdapter.getSessions() == null || mAdapter.getSessions().getLetters() == null || mAdapter.getSessions().getLetters().length < 2 || mAdapter.getSessions().getCount() < 10) {
            return null;
        } else {
            return mAdapter.getLetters();
        }
    }

    @Override
    public void setLetters(String[] letters, int textSize) {
        // for recyclerView, don't need this method.
    }

    @Override
    public String getSelectedLetter() {
        return (lastSelectedLetter == null) ? "" : lastSelectedLetter;
    }

    @Override
    public void selectLetter(String letter) {
        if (mAdapter != null && mAdapter.getSessions() != null) {
            // Scrolls so the first row of that letter sits at the top with zero offset; the
            // position comes from the adapter's letter lookup.
            mLayoutManager.scrollToPositionWithOffset(mAdapter.getLetterIndex(letter), 0);
        }
    }

    @Override
    public void onEvent(BindingRoleChangeEvent event) {
        super.onEvent(event);
        // Only type 0 events are handled here, and only when both the old and the new role are
        // known; going from no role to a role is not acted on in this method.
        if (event.type == 0 && currentRole != null && event.bindingRole != null) {
            // An equal role leaves the list alone and avoids a reload. A different role is pushed
            // to the adapter before loadData, so the rebuilt rows use the new role.
            if (!currentRole.equals(event.bindingRole)) {
                currentRole = event.bindingRole;
                if (mAdapter != null) {
                    mAdapter.updateCurrentRole(currentRole);
                }
                loadData();
            }
        }
    }

    private void notifySelected(String letter) {
        // TextUtils.equals treats two nulls as equal, so repeated scroll callbacks within one
        // section post nothing.
        if (TextUtils.equals(letter, lastSelectedLetter)) {
            return;
        }
        lastSelectedLetter = letter;
        // Posts a sync event built with 3 and false; onLoaded posts one built with 3 alone.
        EventbusUtil.post(new ContactsTabSyncEvent(3, false));
    }

    @Override
    public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A position of -1 means no row is visible; that case, or missing sessions, reports an
        // empty letter.
        int index = mLayoutManager.findFirstVisibleItemPosition();
        if (index < 0 || mAdapter.getSessions() == null) {
            notifySelected("");
        } else {
            notifySelected(mAdapter.getLetter(index));
        }
    }


    /**
     * Runs on the main thread, so the reload after a team sync starts on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickySyncTeamEvent event) {
        LogUtil.d(Util.d(""), Util.d(""));
        loadData();
    }

    @Override
    public void onLoaded() {
        EventbusUtil.post(new ContactsTabSyncEvent(3));
    }


    public static class ContactGroupChatDelegate extends ChatGroupListNewAdapter.GroupChatListDelegate {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 3 is the load row; it gets the no-group-chats hint, and all other types
            // fall through to the parent.
            if (viewType == 3) {
                return new ContactItemLoadHolder(parent, ContextProvider.getGlobalContext().getString(R.string.main_chat_group_list_new_adapter_you_haven_t_joined_any_group_chats_yet_));
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public static class ContactItemLoadHolder extends CommonItemLoadHolder {
        public ContactItemLoadHolder(ViewGroup parent, String emptyHint) {
            super(parent, emptyHint);
        }

        @Override
        public void onBindViewHolder(ItemLoad data, List<Object> payloads) {
            // Restyling runs after the parent bind, so these settings are the last applied on
            // every bind: masks hidden, image and loading block moved down.
            super.onBindViewHolder(data, payloads);
            loadView.getTopMaskView().setVisibility(View.GONE);
            loadView.getBottomMaskView().setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = loadView.getImageView().getLayoutParams();
            // The 36dp top margin is set only when the image's parent is a LinearLayout; other
            // layout params are left as they are.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = DisplayUtil.dip2px(context, 36);
                loadView.getImageView().setLayoutParams(layoutParams);
            }
            loadView.getRootLayout().setGravity(Gravity.NO_GRAVITY);
            // New RelativeLayout params replace the loading layout's: full width, wrapping height
            // and 96dp from the top, with content stacked vertically and centred.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtil.dip2px(context, 96);
            loadView.getLoadingLayout().setLayoutParams(params);
            loadView.getLoadingLayout().setGravity(Gravity.CENTER);
            loadView.getLoadingLayout().setOrientation(LinearLayout.VERTICAL);
        }
    }


}
