/*
 * Abstract fragment base for a chat-select screen that tells its subclass when user info or team
 * data changes. On view creation it fetches three shared view models and then registers two
 * observers through NimUIKit, and both observers call the abstract onObserverDataChanged.
 * onDestroy hands the same observers back with a false flag and clears the fields. onAttach
 * requires the host context to implement OnFragmentSwitchListener and throws otherwise.
 */
package com.netease.gl.business.contact.activity.vm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.business.teammember.viewmodel.TeamViewModel;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.session.game.viewmodel.GameFriendViewModel;
import com.netease.xcrash.Util;

import java.util.List;

public abstract class ChatSelectFragmentVM extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three view models are assigned in onViewCreated, so they are null before that call.
     */
    protected ChatSelectViewModel viewModel;
    protected TeamViewModel teamViewModel;
    public GameFriendViewModel gameFriendviewModel;
    private UserInfoObserver userInfoObserver;
    private TeamDataChangedObserver teamDataChangedObserver;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the body is skipped, including the super
        // call; most methods in this file open with the same guard.
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 4589, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        viewModel = getSharedViewModel(ChatSelectViewModel.class);
        teamViewModel = getSharedViewModel(TeamViewModel.class);
        gameFriendviewModel = getSharedViewModel(GameFriendViewModel.class);
        // Registration comes after the view models are assigned, so onObserverDataChanged can use
        // them when a callback arrives.
        registerObserver();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Observers are released before super.onDestroy, while the observer fields are still set.
        unregisterObserver();
        super.onDestroy();
    }

    private void registerObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null checks keep a single registration when onViewCreated runs again for a recreated
        // view, since the observers are only released in onDestroy.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    if (PatchProxy.proxy(new Object[]{accounts}, this, changeQuickRedirect, false, 4593, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The changed accounts are ignored; any user info change triggers a full
                    // refresh.
                    onObserverDataChanged();
                }
            };
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        }
        if (teamDataChangedObserver == null) {
            teamDataChangedObserver = new TeamDataChangedObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUpdateTeams(List<Team> teams) {
                    if (PatchProxy.proxy(new Object[]{teams}, this, changeQuickRedirect, false, 4594, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null team list does not trigger a refresh.
                    if (teams != null) {
                        onObserverDataChanged();
                    }
                }

                @Override
                public void onRemoveTeam(Team team) {
                }
            };
            NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, true);
        }

    }

    private void unregisterObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userInfoObserver != null) {
            // Passing false to the same register method removes the observer; clearing the field
            // lets a later registerObserver build a fresh one.
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
            userInfoObserver = null;
        }
        if (teamDataChangedObserver != null) {
            NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, false);
            teamDataChangedObserver = null;
        }
    }

    /**
     * Subclasses refresh their data here; it is called on each user info change and on each
     * non-null team update.
     */
    public abstract void onObserverDataChanged();


    /**
     * Set in onAttach to the host context; it stays null until then.
     */
    public OnFragmentSwitchListener listener;


    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4588, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // The host must implement OnFragmentSwitchListener; any other context makes attachment
        // fail.
        if (context instanceof OnFragmentSwitchListener) {
            listener = (OnFragmentSwitchListener) context;
        } else {
            // The message starts with the context's toString, so the host that lacks the interface
            // can be identified.
            throw new RuntimeException(context.toString()
                    + Util.d(""));
        }
    }

    public interface OnFragmentSwitchListener {
        void onSearchShow();
    }
}
