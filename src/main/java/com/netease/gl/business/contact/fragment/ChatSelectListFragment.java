/*
 * Shows a list of recent conversations and entry rows from which the user picks where to forward
 * or share content. onActivityCreated builds the title bar, then load() wires a ChatSelectAdapter
 * to a RecyclerView and feeds it the recent-contact list observed from the inherited viewModel.
 * Taps either store the chosen contact in the viewModel, open the search view, start contact
 * selection (request 24) or start chatroom selection (request 42). Results from those screens come
 * back through onActivityResult. While the fragment exists, it redraws the list on identity-icon,
 * chat-role and gang events received over EventBus.
 */
package com.netease.gl.business.contact.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.activity.ChatroomSelectActivity;
import com.netease.gl.business.contact.activity.ContactSelect2Activity;
import com.netease.gl.business.contact.activity.vm.ChatSelectFragmentVM;
import com.netease.gl.business.contact.adapter.ChatSelectAdapter;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentChatSelectListBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.serviceim.business.game.event.ChatRoleFetchedEvent;
import com.netease.gl.serviceim.business.game.event.GangFetchedEvent;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every method below first passes its arguments to PatchProxy.proxy; when the returned result is
 * supported, the method returns that result or simply returns, and its own body is skipped.
 */
public class ChatSelectListFragment extends ChatSelectFragmentVM {
    public static final String RESULT_CODE = "RESULT_CODE";
    public static final String GOTO_CHATROOM = "GOTO_CHATROOM";
    /**
     * Filled in by the Robust patching library; while it stays null the proxy checks report
     * unsupported and the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreateView; load() reads its recyclerView, so load must not run before the
     * view is inflated.
     */
    private FragmentChatSelectListBinding mBinding;
    private ChatSelectAdapter adapter;
    private TitleWrapper titleWrapper;
    private LinearLayoutManager layoutManager;

    /**
     * Returns the patched instance when a patch handles the call, otherwise a plain new fragment
     * with no arguments.
     */
    public static ChatSelectListFragment newInstance() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4834, new Class[0], ChatSelectListFragment.class);
        return patch.isSupported ? (ChatSelectListFragment) patch.result : new ChatSelectListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4835, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Bundle.class};
        PatchProxyResult patch = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4836, clsArr, View.class);
        if (patch.isSupported) {
            return (View) patch.result;
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.mBinding = (FragmentChatSelectListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chat_select_list, container, false);
        return this.mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 4837, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4838, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // initTitle calls getView(), and load uses mBinding and getViewLifecycleOwner(), so both
        // need the view built in onCreateView before this point.
        initTitle();
        load();
        // Registration comes after load() has created the adapter, because every event handler
        // calls notifyDataSetChanged on it.
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exceptions from unregistering are swallowed so that super.onDestroy still runs.
        try {
            EventbusUtil.unregister(this);
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title wrapper is bound to the title_layout view inside this fragment's own layout.
        TitleWrapper titleWrapper2 = new TitleWrapper(getView().findViewById(R.id.title_layout));
        this.titleWrapper = titleWrapper2;
        titleWrapper2.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_chat_select_list_fragment_choose_chat));
        this.titleWrapper.setLeftActionText(ContextProvider.getGlobalContext().getString(R.string.main_chat_select_list_fragment_close));
        this.titleWrapper.setRightActionHide();
        this.titleWrapper.setLeftActionListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                PatchProxyResult patch = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4849, new Class[]{View.class}, Void.TYPE);
                if (patch.isSupported) {
                    return;
                }
                // The host is told the choice was cancelled before it is closed by the back
                // action.
                ChatSelectListFragment.this.getActivity().setResult(Activity.RESULT_CANCELED);
                ChatSelectListFragment.this.getActivity().onBackPressed();
                // When the request came from an external SDK caller, that app also receives a
                // callback with code 0 and no data; failures are only logged.
                if (ChatSelectListFragment.this.viewModel.isSdkCallback()) {
                    try {
                        ImSdks.serviceOAuthSdk.openSdkShareHandler().callbackToRequestApp(ChatSelectListFragment.this.getActivity(), 0, null);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), Util.d(""), e);
                    }
                }
            }
        });
    }

    private void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.layoutManager = new LinearLayoutManager(getContext());
        this.mBinding.recyclerView.setLayoutManager(this.layoutManager);
        // The click listener receives the bound item object and branches on its runtime type, so
        // the list can mix recent contacts with the search, chatroom and contact entry rows.
        this.adapter = new ChatSelectAdapter(new DefaultItemClickLister() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
            public void onClick(View v, int pos, Object obj) {
                Object[] objArr = {v, new Integer(pos), obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {View.class, Integer.TYPE, Object.class};
                Class cls = Void.TYPE;
                if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4850, clsArr, cls).isSupported) {
                    if (obj instanceof RecentContact) {
                        // Picking a recent contact only records it in the viewModel; this fragment
                        // does not close or start anything itself.
                        ChatSelectListFragment.this.viewModel.setSelectedRecentContact((RecentContact) obj);
                    } else if (obj instanceof ChatSelectAdapter.Search) {
                        // The search listener is optional, so a tap on the search row does nothing
                        // when none is set.
                        if (ChatSelectListFragment.this.listener != null) {
                            ChatSelectListFragment.this.listener.onSearchShow();
                        }
                    } else if (obj instanceof ChatSelectAdapter.ChatRoomEntrance) {
                        ChatSelectListFragment.this.shareToChatroom();
                    } else if (obj instanceof ChatSelectAdapter.Contact) {
                        // Starts single contact selection with request code 24, passing the
                        // viewModel's forward type; the picked result returns in onActivityResult.
                        ContactSelect2Activity.startForSingleWithTeamAndGameMode(ChatSelectListFragment.this, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_list_fragment_choose_friends), 24, ChatSelectListFragment.this.viewModel.getForwardType());
                    }
                }
            }
        }, this.viewModel);
        this.mBinding.recyclerView.setAdapter(this.adapter);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, and
        // each emitted list replaces the adapter's content.
        this.viewModel.load().observe(getViewLifecycleOwner(), new Observer<List<RecentContact>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable List<RecentContact> list) {
                if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4851, new Class[]{List.class}, Void.TYPE).isSupported) {
                    ChatSelectListFragment.this.adapter.update(list);
                }
            }
        });
    }

    @Override // com.netease.gl.business.contact.activity.vm.ChatSelectFragmentVM
    public void onObserverDataChanged() {
        // Refreshes only after load() has made the adapter and it holds at least one row; earlier
        // or empty-list calls are ignored.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4843, new Class[0], Void.TYPE).isSupported && this.adapter != null && this.adapter.getItemCount() > 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Intent.class};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4842, clsArr, cls).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled or failed results are ignored, so backing out of a picker leaves this list
            // open.
            if (resultCode == Activity.RESULT_OK) {
                // A null intent still goes to the request-code branch. An intent whose extra
                // equals the marker string from Util.d reopens chatroom sharing instead of being
                // handled by request code.
                if (data == null || !Util.d("").equals(data.getStringExtra(Util.d("")))) {
                    // 24: contact selection, 42: chatroom selection
                    if (requestCode == 24) {
                        // For request 24 the whole result intent goes to the viewModel, which
                        // extracts the chosen contact.
                        this.viewModel.setSelectedResult(data);
                    } else if (requestCode == 42 && getActivity() != null) {
                        // For request 42 the host activity is finished, ending the share flow; a
                        // fragment already detached from its activity skips this.
                        getActivity().finish();
                    }
                } else {
                    shareToChatroom();
                }
            }
        }
    }

    /**
     * The three event handlers run on the main thread and redraw every row, since the events carry
     * data the rows display, such as identity icons, chat roles or gangs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateIdentityIconEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4845, new Class[]{UpdateIdentityIconEvent.class}, Void.TYPE).isSupported) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatRoleFetchedEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4846, new Class[]{ChatRoleFetchedEvent.class}, Void.TYPE).isSupported) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GangFetchedEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4847, new Class[]{GangFetchedEvent.class}, Void.TYPE).isSupported) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Exactly one payload is shared, checked in order: message attachment first, then a non-empty
     * picture path, then the message. Each launches chatroom selection with request code 42.
     */
    private void shareToChatroom() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4844, new Class[0], Void.TYPE).isSupported) {
            if (this.viewModel.getMsgAttachment() != null) {
                ChatroomSelectActivity.start(this, this.viewModel.getMsgAttachment(), 42);
            } else if (!TextUtils.isEmpty(this.viewModel.getSharePicturePath())) {
                ChatroomSelectActivity.start(this, this.viewModel.getSharePicturePath(), 42);
            } else if (this.viewModel.getMessage() != null) {
                ChatroomSelectActivity.start(this, this.viewModel.getMessage(), 42);
            } else {
                // Shown when none of the three payloads is present; no screen is started.
                ToastUtil.showToast(getContext(), Util.d(""));
            }
        }
    }
}
