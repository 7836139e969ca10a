/*
 * An abstract base fragment for selection screens that wires each instance to its host activity
 * and to shared view models. On attach the host must implement OnFragmentSwitchListener, otherwise
 * attaching throws. On view creation it fetches a shared selection view model, whose class the
 * host may supply, plus a shared TeamViewModel. Between onActivityCreated and onDestroy it listens
 * for user-info and team changes and forwards both to the subclass's onObserverDataChanged.
 */
package com.netease.gl.business.contact.fragment.vm;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.contact.interfaces.IBaseSelect;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.business.teammember.viewmodel.TeamViewModel;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.xcrash.Util;

import java.util.List;

public abstract class SelectFragmentVM extends GLFragment {

    /**
     * Assigned in onViewCreated, so it is null before the view exists; the instance is shared with
     * other fragments of the same activity.
     */
    protected BaseSelectViewModel viewModel;

    protected TeamViewModel teamViewModel;

    /**
     * Kept so unregisterObserver can hand the exact same instance back to the observable; null
     * means not currently registered.
     */
    private UserInfoObserver userInfoObserver;

    private TeamDataChangedObserver teamDataChangedObserver;

    /**
     * Set from the host context in onAttach; any non-null context that gets past that check leaves
     * this non-null.
     */
    public OnFragmentSwitchListener listener;

    private void registerObserver() {
        // The null checks make a repeated call register each observer only once rather than
        // stacking duplicate callbacks.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    onObserverDataChanged();
                }
            };
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        }

        if (teamDataChangedObserver == null) {
            teamDataChangedObserver = new TeamDataChangedObserver() {
                @Override
                public void onUpdateTeams(List<Team> teams) {
                    // Null team lists are dropped, and onRemoveTeam below is empty, so removing a
                    // team does not trigger a refresh.
                    if (teams == null) {
                        return;
                    }
                    onObserverDataChanged();
                }

                @Override
                public void onRemoveTeam(Team team) {

                }
            };
            NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, true);
        }
    }

    /**
     * 撤销观察者
     */
    private void unregisterObserver() {
        if (userInfoObserver != null) {
            // Passing false to the same register method removes the observer; clearing the field
            // lets a later registerObserver build a new one.
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
            userInfoObserver = null;
        }
        if (teamDataChangedObserver != null) {
            NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, false);
            teamDataChangedObserver = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerObserver();
    }

    /**
     * Subclasses reload their lists here; it runs for every user-info change and every non-null
     * team update.
     */
    public abstract void onObserverDataChanged();

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObserver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException whose message starts with the context's toString when
        // the host cannot receive switch callbacks.
        if (context instanceof OnFragmentSwitchListener) {
            listener = (OnFragmentSwitchListener) context;
        }else {
            throw new RuntimeException(context.toString()
                    + Util.d(""));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A host implementing IBaseSelect chooses the view model class, so all fragments of that
        // activity share its instance; any other host gets DefaultSelectViewModel.
        if (getActivity() != null && getActivity() instanceof IBaseSelect) {
            viewModel = getSharedViewModel(((IBaseSelect) getActivity()).getViewModelClass());
        }else {
            viewModel = getSharedViewModel(DefaultSelectViewModel.class);
        }

        teamViewModel = getSharedViewModel(TeamViewModel.class);
    }

    public static class DefaultSelectViewModel extends BaseSelectViewModel {

        public DefaultSelectViewModel(Application application) {
            super(application);
        }

        @Override
        public LiveData<BaseSelectSessions> load() {
            // Returns a fresh LiveData that this class never sets, so observers of the default
            // model receive no sessions.
            return new MutableLiveData<>();
        }
    }

    /**
     * Lets a fragment ask its host to switch to the search, team-selection or game-selection view.
     */
    public interface OnFragmentSwitchListener {
        void onSearchShow();
        void onTeamSelectShow();
        void onGameSelectShow();
    }
}
