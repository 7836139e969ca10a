/*
 * Shows a bottom-sheet share dialog that either asks the user to log in or lists share contacts
 * from the shared share view model. Creation runs view wiring, then data loading. When a user id
 * is present, the first list of share items is handed to the adapter and the dialog stops
 * observing. Items whose display data may be missing are then fetched in the background, each
 * fetch refreshing the adapter. Contact taps and the "more" entry are passed to an optional
 * listener set by the caller.
 */
package com.netease.gl.business.teammanage.widget.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammember.viewmodel.TeamViewModel;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceshare.share.IShareViewModel;
import com.netease.gl.serviceshare.share.ShareItem;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class GroupShareDialog extends SafeBottomSheetDialog {
    /**
     * PatchProxy guard field; every method below returns early when PatchProxy reports the call as
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CustomRecyclerView mRvContacts;
    private View mLoginLayout;
    /**
     * May be null or set after the dialog is shown, because each click checks it at click time and
     * does nothing when it is unset.
     */
    private ShareToContactListener mShareToContactListener;
    /**
     * Assigned only when a user id is present; the callbacks that use it are registered only on
     * that path.
     */
    private GroupShareAdapter mAdapter;
    private View mContactsLayout;
    /**
     * Scopes the share and team view models and launches login, so it must be the activity that
     * hosts this dialog.
     */
    private final FragmentActivity mActivity;

    public GroupShareDialog(FragmentActivity activity) {
        super(activity, R.style.group_share_dialog_style);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11260, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Content and window animation are set before initView so the findViewById calls there can
        // resolve views.
        setContentView(getLayoutInflater().inflate(R.layout.group_share_dialog, null));
        getWindow().setWindowAnimations(R.style.bottomDialogStyle);
        // initView must run before initData, since initData toggles the login and contacts layouts
        // that initView looks up.
        initView();
        initData();
        setCancelable(true);
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRvContacts = (CustomRecyclerView) findViewById(R.id.rv_contacts);
        mLoginLayout = findViewById(R.id.ll_login);
        mContactsLayout = findViewById(R.id.ll_contacts);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11267, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        // The "more" entry only forwards to the listener and does not dismiss the dialog itself.
        findViewById(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11268, new Class[]{View.class}, Void.TYPE).isSupported || mShareToContactListener == null) {
                    return;
                }
                mShareToContactListener.postShareMore();
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11269, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Login is started before dismissing, so the dialog closes as the login screen
                // opens.
                goLogin();
                dismiss();
            }
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IShareViewModel viewModel = ImSdks.serviceShareSdk.getSharedShareViewModel(mActivity);
        // An empty or null uid means no signed-in user: the login prompt is shown and the contact
        // list is hidden, and no adapter or data request is made.
        if (TextUtils.isEmpty(viewModel.getUid())) {
            mLoginLayout.setVisibility(View.VISIBLE);
            mContactsLayout.setVisibility(View.GONE);
        } else {
            mAdapter = new GroupShareAdapter(getContext(), new GroupShareAdapter.OnShareItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onContactClick(ShareItem shareItem) {
                    if (PatchProxy.proxy(new Object[]{shareItem}, this, changeQuickRedirect, false, 11270, new Class[]{ShareItem.class}, Void.TYPE).isSupported || mShareToContactListener == null) {
                        return;
                    }
                    mShareToContactListener.postShareToContact(shareItem);
                }
            });
            mRvContacts.setAdapter(mAdapter);
            // Requests share items through getShareItems with true, 8 and null as arguments, then
            // observes the result forever.
            LiveData<List<ShareItem>> liveData = viewModel.getShareItems(true, 8, null);
            liveData.observeForever(new Observer<List<ShareItem>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable List<ShareItem> data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11271, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only the first delivered list is used, because the observer removes itself
                    // at the end of this call.
                    mAdapter.setData(data);
                    tryFetch(mActivity, data);
                    // The contacts layout is made visible only for more than one item; with one
                    // item its visibility is left as it already was.
                    if (data.size() > 1) {
                        findViewById(R.id.ll_contacts).setVisibility(View.VISIBLE);
                    }
                    liveData.removeObserver(this);
                }
            });
        }
    }

    /**
     * Sorts items by type: type 0 items are fetched only when the user info provider has nothing
     * cached for them, type 1 items are always fetched. For example, a list of one cached type 0,
     * one uncached type 0 and one type 1 item gives one batch user request for a single id and one
     * team member fetch, each followed by an adapter refresh.
     */
    private void tryFetch(FragmentActivity activity, List<ShareItem> data) {
        // Null or empty lists need no fetch, so the method returns before building the id lists.
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 11264, new Class[]{FragmentActivity.class, List.class}, Void.TYPE).isSupported || data == null || data.isEmpty()) {
            return;
        }
        List<String> needFetch = new ArrayList<>();
        List<String> needFetch2 = new ArrayList<>();
        for (ShareItem item : data) {
            if (item.type == 0) {
                if (NimUIKit.getUserInfoProvider().getUserInfo(item.contactId) == null) {
                    needFetch.add(item.contactId);
                }
            } else if (item.type == 1) {
                needFetch2.add(item.contactId);
            }
        }
        if (!needFetch.isEmpty()) {
            // All missing user ids go in one batch request; on success the adapter is redrawn so
            // rows can pick up the newly available user info.
            Sdks.serviceIMSdk.userService().fetchUserInfo(needFetch, new RequestCallback<List<NimUserInfo>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 11273, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mAdapter.notifyDataSetChanged();
                }

                // On failure or exception nothing is done and the list keeps whatever it showed
                // before.
                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable e) {

                }
            });
        }
        if (!needFetch2.isEmpty()) {
            // The TeamViewModel is scoped to the activity, so it is shared with any other user of
            // TeamViewModel in that activity.
            TeamViewModel teamViewModel = ViewModelProviders.of(activity).get(TeamViewModel.class);
            for (String uid : needFetch2) {
                // Team members are fetched one id at a time, each with its own observer that
                // refreshes the adapter on the first value and then detaches.
                LiveData<String> liveData = teamViewModel.fetchTeamMember(uid);
                liveData.observeForever(new Observer<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable String o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11275, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mAdapter.notifyDataSetChanged();
                        liveData.removeObserver(this);
                    }
                });
            }
        }
    }

    private void goLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the login intent from the hosting activity and starts the account login screen.
        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mActivity));
    }

    /**
     * Passing null turns contact and "more" clicks into no-ops.
     */
    public void setShareToContactListener(ShareToContactListener shareToContactListener) {
        this.mShareToContactListener = shareToContactListener;
    }

    /**
     * Receives taps from the dialog: a tapped contact row delivers its ShareItem, and the "more"
     * entry delivers a call with no item.
     */
    public interface ShareToContactListener {
        void postShareToContact(ShareItem item);

        void postShareMore();
    }
}
