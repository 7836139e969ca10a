/*
 * Hosts a contact picker in a single fragment container. onCreate builds the view model from the
 * subclass's getViewModelClass, copies the launch extras into it, then shows the subclass's list
 * fragment. Fragments call back through the switch-listener methods to stack a search or team
 * fragment over the list, or to start the game-friend picker for a result. The picker closes when
 * a CompleteSelectContactEvent arrives, or when the game-friend picker returns RESULT_OK, whose
 * data becomes this activity's result. Each method first offers the call to PatchProxy and skips
 * its own body when the proxy reports it supported.
 */
package com.netease.gl.business.contact.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.event.CompleteSelectContactEvent;
import com.netease.gl.business.contact.fragment.BaseSelectListFragment;
import com.netease.gl.business.contact.fragment.BaseSelectSearchFragment;
import com.netease.gl.business.contact.fragment.ContactSelectTeamFragment;
import com.netease.gl.business.contact.fragment.vm.SelectFragmentVM;
import com.netease.gl.business.contact.interfaces.IBaseSelect;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.business.gamefriend.activity.GameFriendActivity;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSelectActivity extends GLActivity implements SelectFragmentVM.OnFragmentSwitchListener, IBaseSelect {

    public static final String EXTRA_SELECT_TITLE = "selectTitle";
    public static final String EXTRA_SEARCH_TITLE = "searchTitle";
    public static final String EXTRA_SEARCH_HINT = "searchHint";
    public static final String EXTRA_HAS_CHATROOM = "hasChatroom";
    public static final String EXTRA_ALREADY_SELECTED_ACCOUNTS = "alreadySelectedAccounts";
    public static final String EXTRA_DEFAULT_SELECTED_ACCOUNTS = "defaultSelectedAccounts";
    public static final String EXTRA_FORWARD_TYPE = "forwardType";
    public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    public static final String EXTRA_SINGLE_SELECT_MODE = "singleSelectMode";
    public static final String EXTRA_INCLUDE_TEAM_MODE = "includeTeamMode";
    public static final String EXTRA_INCLUDE_GAME_MODE = "includeGameMode";
    public static final String EXTRA_SELECT_MAX_TIPS = "selectMaxTips";
    public static final String EXTRA_TEAM_ID = "teamId";


    /**
     * Passed to every PatchProxy.proxy call in this class; subclasses declare their own field of
     * the same name for their own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Filled by initExtra; selectTitle goes to the list fragment, while searchTitle and searchHint
     * go to the search fragment.
     */
    protected String selectTitle;
    protected String searchTitle;
    protected String searchHint;

    /**
     * Created in onCreate just before initExtra, which writes every launch option into it; it is
     * null until then.
     */
    protected BaseSelectViewModel viewModel;

    /**
     * Called once per onCreate, which sets arguments on the result, so it should return a new
     * fragment each call.
     */
    public abstract BaseSelectListFragment getBaseSelectListFragment();

    /**
     * Called on every onSearchShow, so each opening of search stacks a newly built fragment.
     */
    public abstract BaseSelectSearchFragment getBaseSelectSearchFragment();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4479, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must provide R.id.fragment_container, which every fragment add and finish
        // use.
        setContentView(R.layout.activity_fragment_container);
        // The view model has to exist before initExtra runs, because initExtra writes into it.
        viewModel = getViewModel(getViewModelClass());
        initExtra();
        BaseSelectListFragment selectListFragment = getBaseSelectListFragment();
        Bundle args = new Bundle();
        // The list fragment receives only selectTitle in its arguments; searchTitle and searchHint
        // are held back for the search fragment.
        args.putString(Util.d(""), selectTitle);
        selectListFragment.setArguments(args);
        addFragment(R.id.fragment_container, selectListFragment);
    }

    public void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each of these reads returns null when the caller put no such extra.
        selectTitle = getIntent().getStringExtra(Util.d(""));
        searchTitle = getIntent().getStringExtra(Util.d(""));
        searchHint = getIntent().getStringExtra(Util.d(""));
        //防止传入的参数为空
        if (searchTitle == null) {
            // Example: a launch with a title but no search title shows that title on the search
            // page too; if both are missing, both stay null.
            searchTitle = selectTitle;
        }
        // Either list is null when the caller put none, and it is handed to the view model as
        // read.
        ArrayList<String> stringAccounts = getIntent().getStringArrayListExtra(Util.d(""));
        ArrayList<String> lockedStringAccounts = getIntent().getStringArrayListExtra(Util.d(""));
        viewModel.setAlreadySelectedAccounts(stringAccounts);
        viewModel.setDefaultSelectedAccounts(lockedStringAccounts);
        // Defaults when an extra is missing: max count 1, single mode on, team mode off, game mode
        // on, forward type 0 and chatroom included.
        viewModel.setMaxSelectNum(getIntent().getIntExtra(Util.d(""), 1));
        viewModel.setSingleMode(getIntent().getBooleanExtra(Util.d(""), true));
        viewModel.setIncludeTeamMode(getIntent().getBooleanExtra(Util.d(""), false));
        viewModel.setIncludeGameMode(getIntent().getBooleanExtra(Util.d(""), true));
        viewModel.setMaxSelectTips(getIntent().getStringExtra(Util.d("")));
        viewModel.setTeamId(getIntent().getStringExtra(Util.d("")));
        viewModel.setForwardType(getIntent().getIntExtra(Util.d(""), 0));
        viewModel.includeChatroom(getIntent().getBooleanExtra(Util.d(""), true));
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the soft keyboard using the container view before super.finish starts closing the
        // activity.
        KeyboardUtils.hideKeyboard(findViewById(R.id.fragment_container));
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4485, new Class[0], Void.TYPE).isSupported) {
            // The default back handling runs only when the proxy does not take the call.
            super.onBackPressed();
        }
    }

    @Override
    public void onSearchShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds a fresh search fragment for each opening and hands it searchTitle and searchHint,
        // either of which can be null.
        BaseSelectSearchFragment selectSearchFragment = getBaseSelectSearchFragment();
        Bundle args = new Bundle();

        args.putString(Util.d(""), searchTitle);
        args.putString(Util.d(""), searchHint);

        selectSearchFragment.setArguments(args);
        // Stacked over the list in the same container.
        addFragmentToBackStack(R.id.fragment_container, selectSearchFragment);
    }

    @Override
    public void onTeamSelectShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The team picker shares the container with the list and takes no arguments from this
        // activity.
        ContactSelectTeamFragment teamFragment = ContactSelectTeamFragment.newInstance();
        addFragmentToBackStack(R.id.fragment_container, teamFragment);
    }

    @Override
    public void onGameSelectShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Request code 34 must match the check in onActivityResult; otherwise the chosen game
        // friend is never passed back.
        GameFriendActivity.startChatSelect(this, ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole(), 34);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 4486, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one for any other request, leaves this picker open.
        if (resultCode == RESULT_OK && requestCode == 34) {
            //游戏好友选择 回传消息界面
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompleteSelectContactEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4487, new Class[]{CompleteSelectContactEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the call when the activity is already closing, so finish and its keyboard hiding
        // run once per close.
        if (isFinishing()) {
            return;
        }
        finish();
    }
}
