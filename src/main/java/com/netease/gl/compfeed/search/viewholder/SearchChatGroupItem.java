/*
 * Builds and drives one chat-group row in a search result list. The static create method inflates
 * the row layout and passes the binding, view model and fragment to the private constructor.
 * bindData then shows the team name, logs an exposure and wires a click. A click logs itself,
 * waits for the first value of a LiveData, and opens either the team chat or the team info screen.
 * Two further flows run a join check on an IO thread, then on the main thread open the apply
 * screen, send a join request, or toast the check's message.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemSearchHotChatGroupBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

/**
 * Between binds it keeps only the fields set in the constructor, and each bind replaces the click
 * listener, so a recycled holder acts on the last team bound.
 */
public class SearchChatGroupItem extends RecyclerView.ViewHolder {
    /**
     * Patch hook consulted by every PatchProxy.proxy call below; when a call reports isSupported,
     * the patched result replaces the rest of that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemSearchHotChatGroupBinding mBinding;
    /**
     * Read only by getUid, and may be null.
     */
    private DefaultViewModel mDefaultViewModel;
    /**
     * Taken from the row's root view, so screens and toasts started here use the context the row
     * was inflated with.
     */
    private Context mContext;
    /**
     * Used to look up the page id that both the exposure log and the click log carry.
     */
    private GLFragment mFragment;

    /**
     * Private so that rows are built only through create, which inflates the binding first.
     */
    private SearchChatGroupItem(ItemSearchHotChatGroupBinding binding, DefaultViewModel defaultViewModel, GLFragment fragment) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mContext = binding.getRoot().getContext();
        this.mDefaultViewModel = defaultViewModel;
        mFragment = fragment;
    }

    public static SearchChatGroupItem create(Context context, ViewGroup parent, DefaultViewModel defaultViewModel, GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, defaultViewModel, fragment}, null, changeQuickRedirect, true, 67236, new Class[]{Context.class, ViewGroup.class,
                DefaultViewModel.class, GLFragment.class}, SearchChatGroupItem.class);
        if (proxyResult.isSupported) {
            return (SearchChatGroupItem) proxyResult.result;
        } else {
            // attachToRoot is false because RecyclerView adds the item view itself; a view that
            // already has a parent would make that add throw.
            ItemSearchHotChatGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_search_hot_chat_group, parent, false);

            return new SearchChatGroupItem(binding, defaultViewModel, fragment);
        }
    }

    public void bindData(final Team team, String query) {
        if (PatchProxy.proxy(new Object[]{team, query}, this, changeQuickRedirect, false, 67237, new Class[]{Team.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a null team the views are left as they were, so a recycled row keeps the previous
        // team's name and listener.
        if (team == null) {
            return;
        }

        // The lambda captures this call's team, so rebinding the holder changes which team a click
        // acts on.
        itemView.setOnClickListener(v -> onClickToItem(team, v));
        mBinding.searchChatGroupTv.setText(team.getName());

        // An exposure is logged on every bind, so a row scrolled back into view is logged again;
        // the click log sends the same page id, decoded second argument and team id.
        SearchLogHelper.expSearchImagWord(PageUtils.findPageId(mFragment), Util.decode("zw==\n"), team.getId());
    }

    /**
     * Returns an empty string when no view model was supplied; otherwise returns whatever the view
     * model gives.
     */
    private String getUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67241, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            String uid = "";
            if (mDefaultViewModel != null) {
                uid = mDefaultViewModel.getUid();
            }

            return uid;
        }
    }

    private void onClickToItem(final Team team, View view) {
        // The click is tracked before the patch check, so it is recorded even when a patch
        // replaces the rest of the method.
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{team, view}, this, changeQuickRedirect, false, 67244, new Class[]{Team.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each click creates a new LiveData and observer; the observer fires at once if a value is
        // already set, or later when one arrives.
        LiveData<Boolean> isApplyJoinGroup = Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(team);
        Observer<Boolean> observe = new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean isJoinTeam) {
                if (PatchProxy.proxy(new Object[]{isJoinTeam}, this, changeQuickRedirect, false, 67246, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Detaching on the first value stops this forever-observer from opening another
                // screen on later updates and from outliving the row.
                isApplyJoinGroup.removeObserver(this);
                // Membership alone decides which screen opens.
                if (team.isMyTeam()) {
                    // 在群中，直接进入会话
                    onClickToChat(team);
                } else {
                    // Any team the user is not in opens its info screen by id.
                    Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(mContext, team.getId());
                }
            }
        };
        // observeForever takes no lifecycle owner, so nothing clears the observer on view
        // destruction; the self-removal above is what ends it.
        isApplyJoinGroup.observeForever(observe);

        // The click log comes after registration, so it is sent whether or not the LiveData has
        // already delivered a value.
        SearchLogHelper.clkSearchImagWord(PageUtils.findPageId(mFragment), Util.decode("zw==\n"), team.getId());
    }

    /**
     * Opens the team chat by id without checking membership, so callers must already know the user
     * is in the team.
     */
    private void onClickToChat(Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 67238, new Class[]{Team.class}, Void.TYPE).isSupported) {
            return;
        }

        Sdks.serviceIMSdk.ui().startTeamSession(mContext, team.getId());
    }

    private void onClickToApply(final Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 67239, new Class[]{Team.class}, Void.TYPE).isSupported) {
            return;
        }

        // checkJoinTeam runs on an IO thread and its result arrives on the main thread, so the
        // activity start and toast below run on the UI thread.
        Rx2Creator.<TeamJoinCheckResult>createObservable(() -> Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, getUid())).compose(Rx2Schedulers.observableIoToMain()).subscribeWith(new DisposableObserver<TeamJoinCheckResult>() {
            @Override
            public void onNext(@NonNull TeamJoinCheckResult teamJoinCheckResult) {
                if (PatchProxy.proxy(new Object[]{teamJoinCheckResult}, this, changeQuickRedirect, false, 67248, new Class[]{TeamJoinCheckResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Only AllRight opens the apply screen; every other result, FreeJoin included,
                // toasts the result's message instead.
                if (TeamJoinCheckResult.AllRight == teamJoinCheckResult) {
                    Sdks.serviceIMSdk.ui().startApplyJoinTeamActivity(mContext, team);
                } else {
                    ToastUtil.showToast(mContext, teamJoinCheckResult.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 67249, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A failed check is printed to the error stream, and no screen or toast follows.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onClickToJoin(final Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 67240, new Class[]{Team.class}, Void.TYPE).isSupported) {
            return;
        }

        // This uses the same IO-to-main check as the apply flow, but here two results lead
        // straight to a join request.
        Rx2Creator.<TeamJoinCheckResult>createObservable(() -> Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, getUid())).compose(Rx2Schedulers.observableIoToMain()).subscribeWith(new DisposableObserver<TeamJoinCheckResult>() {
            @Override
            public void onNext(@NonNull TeamJoinCheckResult teamJoinCheckResult) {
                if (PatchProxy.proxy(new Object[]{teamJoinCheckResult}, this, changeQuickRedirect, false, 67251, new Class[]{TeamJoinCheckResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                // 可直接加入或无需验证时才发起入群请求
                if (TeamJoinCheckResult.AllRight == teamJoinCheckResult || TeamJoinCheckResult.FreeJoin == teamJoinCheckResult) {
                    // The loading dialog is dismissed on each of the three callback paths below,
                    // so any added path must dismiss it too.
                    DialogMaker.showLoadingDialog(mContext);
                    Sdks.serviceIMSdk.teamService().joinTeam(team.getId(), "", new RequestCallback<Team>() {
                        @Override
                        public void onSuccess(Team joinedTeam) {
                            if (PatchProxy.proxy(new Object[]{joinedTeam}, this, changeQuickRedirect, false, 67254, new Class[]{Team.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            DialogMaker.dismissProgressDialog();
                            // The chat opens only when the callback returns a team with a
                            // non-empty id; otherwise the dialog just closes.
                            if (joinedTeam != null && !TextUtils.isEmpty(joinedTeam.getId())) {
                                Sdks.serviceIMSdk.ui().startTeamSession(mContext, joinedTeam.getId());
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 67255, new Class[]{int.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            DialogMaker.dismissProgressDialog();
                            // The failure code is not shown; both failure paths give the same long
                            // toast, with its text read through the global context.
                            ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_join_failure));
                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 67256, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            DialogMaker.dismissProgressDialog();
                            ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_join_failure));
                        }
                    });
                } else {
                    // Any other result toasts its message, and no join request or dialog is made.
                    ToastUtil.showToast(mContext, teamJoinCheckResult.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 67252, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // No loading dialog exists yet on this path, so a failed check is only printed and
                // nothing needs dismissing.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
