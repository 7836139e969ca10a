/*
 * Runs a search screen for picking a chat target: typing in the search field starts queries on the
 * inherited viewModel and teamViewModel, their observed results are pushed into the adapter, and a
 * click on a result passes the chosen item back to viewModel. onActivityCreated wires the text
 * field, then the list, then the buttons, and only then registers for event bus events, which
 * onDestroy unregisters. The keyword is stored on viewModel so the adapter callback and click
 * logging read the same value the queries used. Event bus notices about fetched roles and gangs
 * only redraw the list.
 */
package com.netease.gl.business.contact.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.activity.vm.ChatSelectFragmentVM;
import com.netease.gl.business.contact.adapter.ChatSelectSearchAdapter;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentContactSelectSearchListBinding;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.game.event.ChatRoleFetchedEvent;
import com.netease.gl.serviceim.business.game.event.GangFetchedEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatSelectSearchFragment extends ChatSelectFragmentVM implements View.OnClickListener {
  /**
   * Inflated in onCreateView, and every view access goes through it, so the methods that touch
   * views work only after that point.
   */
  FragmentContactSelectSearchListBinding mBinding;
  /**
   * Created in initRV and null before it, which is why onObserverDataChanged checks it.
   */
  private ChatSelectSearchAdapter adapter;

  public static ChatSelectSearchFragment newInstance() {
    return new ChatSelectSearchFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_select_search_list, container, false);
    return mBinding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initET();
    initRV();
    setViewListener();
    // Registration comes after initRV, so both onEvent handlers always find adapter already set.
    EventbusUtil.register(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // The unregister call is wrapped so a thrown exception cannot skip super.onDestroy.
    try {
      EventbusUtil.unregister(this);
    } catch (Exception e) {

    }
    super.onDestroy();
  }

  @Override
  public void onObserverDataChanged() {
    // Redraws only when rows exist; an empty or not yet built list is left alone.
    if (adapter != null && adapter.getItemCount() > 0) {
      adapter.notifyDataSetChanged();
    }
  }

  private void initRV() {
    adapter = new ChatSelectSearchAdapter(new OnItemClickListener() {
      @Override
      public void onClick(View view, int position, Object object) {
        // The type tag decides the payload's class, so each cast must match the adapter's tag;
        // tags not listed here fall through and do nothing.
        ChatSelectSearchAdapter.ListData listData = (ChatSelectSearchAdapter.ListData) object;
        switch (listData.type) {
          case 2: {
            RecentContact recentContact = (RecentContact) listData.getData();
            viewModel.setSelectedRecentContact(recentContact);
            break;
          }
          case 3: {
            UserInfo userInfo = (UserInfo) listData.getData();
            viewModel.setSelectedContact(userInfo);
            break;
          }
          case 4: {
            TeamResult teamResult = (TeamResult) listData.getData();
            // Team results pass only their team field, while gang and game group results below
            // pass the whole TeamResult.
            viewModel.setSelectedTeam(teamResult.team);
            break;
          }
          case 5: {
            TeamResult teamResult = (TeamResult) listData.getData();
            viewModel.setSelectedGang(teamResult);
            break;
          }
          case 6: {
            ChatRoleEntity chatRole = (ChatRoleEntity) listData.getData();
            viewModel.setSelectedGameFriend(chatRole);
            break;
          }
          case 7: {
            // This row type reads no payload; besides selecting global search it logs the click,
            // and the keyword is sent as an empty string when none is set.
            viewModel.setSelectedGlobalSearch();
            ImSdks.compFeedSdk.logClkSearch(PageUtils.findPageId(ChatSelectSearchFragment.this), Util.d(""));
            ImSdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(Util.d(""), Util.d(""), TextUtils.isEmpty(viewModel.getKeyWord()) ? "" : viewModel.getKeyWord());
            break;
          }
          case 8: {
            TeamResult gameGroup = (TeamResult) listData.getData();
            viewModel.setSelectedGameGroup(gameGroup);
            break;
          }
          case 9: {
            Channel channel = (Channel) listData.getData();
            viewModel.setSelectedChannel(channel);
            break;
          }
        }
      }

      @Override
      public boolean onLongClick(View view, int position, Object object) {
        return false;
      }
    }, viewModel);
    adapter.setListener(new ChatSelectSearchAdapter.Listener() {
      @Override
      public void onDataChange(boolean isEmpty) {
        // The empty view appears only for a non-empty keyword with no results; with an empty
        // keyword and no results the list stays shown.
        showView(isEmpty && !TextUtils.isEmpty(viewModel.getKeyWord()));
      }
    });
    mBinding.recyclerView.setAdapter(adapter);
    // In search-only mode the content area is shown at once, since updateData otherwise hides it
    // while the keyword is empty.
    if (viewModel.isSearchModeOnly()) {
      mBinding.flContent.setVisibility(View.VISIBLE);
    }
    // Each observer is tied to this fragment's lifecycle and replaces one result category in the
    // adapter, so the categories arrive and update independently.
    teamViewModel.observeQueryTeams().observe(this, new Observer<List<TeamResult>>() {
      @Override
      public void onChanged(@Nullable List<TeamResult> teamResults) {
        adapter.setTeams(teamResults);
      }
    });
    teamViewModel.observeQueryGangs().observe(this, new Observer<List<TeamResult>>() {
      @Override
      public void onChanged(@Nullable List<TeamResult> teamResults) {
        adapter.setGangs(teamResults);
      }
    });
    teamViewModel.observeGameGroup().observe(this, new Observer<List<TeamResult>>() {
      @Override
      public void onChanged(@Nullable List<TeamResult> teamResults) {
        adapter.setGameGroup(teamResults);
      }
    });
    viewModel.observeQueryRecentContactData().observe(this, new Observer<List<RecentContact>>() {
      @Override
      public void onChanged(@Nullable List<RecentContact> recentContacts) {
        adapter.setRecentContacts(recentContacts);
      }
    });
    viewModel.observeQueryContactData().observe(this, new Observer<List<UserInfo>>() {
      @Override
      public void onChanged(@Nullable List<UserInfo> userInfos) {
        adapter.setUserInfos(userInfos);
      }
    });

    viewModel.observeQueryChannelData().observe(this, new Observer<List<Channel>>() {
      @Override
      public void onChanged(@Nullable List<Channel> channels) {
        adapter.setChannels(channels);
      }
    });
  }

  public void showView(boolean isEmpty) {
    mBinding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    mBinding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
  }

  private void performBackPressed() {
    // The keyboard is hidden before leaving so it does not stay open over the previous screen.
    KeyboardUtils.hideKeyboard(mBinding.searchEt);
    getActivity().onBackPressed();
  }

  private void setViewListener() {
    mBinding.cancelAction.setOnClickListener(this);
    mBinding.flClear.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    ViewClickTracker.trackClick(view);
    int idx = view.getId();
    if (idx == R.id.cancel_action) {
      performBackPressed();
    } else if (idx == R.id.fl_clear) {
      // Clearing the field resets the stored keyword and reruns every enabled query with an empty
      // string.
      mBinding.searchEt.setText("");
      updateData("");
    }
  }

  private void updateData(String s) {
    // INVISIBLE rather than GONE keeps the content area's layout space while it is hidden.
    if (!viewModel.isSearchModeOnly() && TextUtils.isEmpty(s)) {
      mBinding.flContent.setVisibility(View.INVISIBLE);
    } else {
      mBinding.flContent.setVisibility(View.VISIBLE);
    }
    // searchType is a bit mask selecting which categories are queried
    final int searchType = viewModel.getSearchType();
    // The keyword is stored before any query runs, so results that come back read the current
    // keyword in onDataChange.
    viewModel.setKeyWord(s);
    // Each bit is tested on its own; for example searchType 0x2D (1, 4, 8 and 0x20) queries recent
    // contacts and teams, and gangs and game groups only when game types are supported. Bit 0x10
    // is not tested here.
    if ((searchType & 1) > 0) {
      viewModel.query(s);
    }
    if ((searchType & 2) > 0) {
      viewModel.queryContact(s);
    }
    if ((searchType & 4) > 0) {
      teamViewModel.queryTeam(s);
    }
    if ((searchType & 8) > 0 && viewModel.isSupportGameType()) {
      teamViewModel.queryGang(s);
    }
    if ((searchType & 0x20) > 0 && viewModel.isSupportGameType()) {
      teamViewModel.queryGameGroup(s);
    }
    // Channel search needs both the IMV2 test flag and bit 0x40; if either is missing, the channel
    // results are not queried from this method.
    if (ImSdks.serviceConfigSdk.abtestHelper().isIMV2()){
      if ((searchType & 0x40) > 0) {
        viewModel.queryChannel(s);
      }
    }
  }

  private void initET() {
    mBinding.searchEt.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear button follows the text, visible only while the field holds characters.
        if (s == null || TextUtils.isEmpty(s.toString())) {
          mBinding.flClear.setVisibility(View.INVISIBLE);
        } else {
          mBinding.flClear.setVisibility(View.VISIBLE);
        }
        // Every edit, including deleting down to nothing, reruns the queries with the full current
        // text.
        String key = s == null ? "" : s.toString();
        updateData(key);
      }
    });

    // Posted on the root view, the keyboard opens on the UI thread 200 ms after setup.
    mBinding.getRoot().postDelayed(new Runnable() {
      @Override
      public void run() {
        KeyboardUtils.showKeyboard(mBinding.searchEt);
      }
    }, 200);

  }

  /**
   * Delivered on the main thread because it touches the adapter; a full redraw lets visible rows
   * rebind after roles are fetched.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ChatRoleFetchedEvent event) {
    adapter.notifyDataSetChanged();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GangFetchedEvent event) {
    adapter.notifyDataSetChanged();
  }
}
