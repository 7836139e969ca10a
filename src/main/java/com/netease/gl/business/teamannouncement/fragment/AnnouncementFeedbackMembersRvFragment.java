/*
 * Shows one page at a time of the group members who have, or have not, responded to an
 * announcement, and lets the user open a member's page from a row. onActivityCreated reads the
 * arguments, sets up the load-more scroller and asks for page 1. requestMemberList gets member id
 * strings either from the guild query (LiveData) or from the team query (Rx), and hands each page
 * to initData, which builds the adapter once and appends every later page. Load-more moves to the
 * next page, and an UpdateAnnounceMemEvent changes memberNum, clears the rows and reloads from
 * page 1.
 */
package com.netease.gl.business.teamannouncement.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teamannouncement.event.UpdateAnnounceMemEvent;
import com.netease.gl.business.teamannouncement.viewmodel.AnnouncementViewModel;
import com.netease.gl.cache.TeamDataCache;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentAnnouncementMembersRvBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公告 - 已处理/未处理的群成员
 */
public class AnnouncementFeedbackMembersRvFragment extends GLFragment {
    /**
     * When this is non-null, each method first offers its call to PatchProxy. If the proxy reports
     * the call as supported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // arguments
    private static final String DONE_TAB = "";
    private static final String MEMBER_NUM = "";
    // view
    private FragmentAnnouncementMembersRvBinding mBinding;
    /**
     * Created in initViews, so requestMemberList, which calls setTouchEnd on it, must not run
     * before initViews.
     */
    private AutoLoadMore mAutoLoadMore;
    /**
     * Stays null until the first page result arrives; initData creates it once and only appends
     * after that.
     */
    private AnnouncementFeedbackMemberAdapter mAdapter;
    // view model
    private AnnouncementViewModel mViewModel;
    /**
     * One-based page index passed to both queries. loadMore raises it before requesting, and
     * onEvent and initViews reset it to 1.
     */
    private int mCurrentPage = 1;
    // 仅查看已处理还是未处理的群成员
    private boolean isDoneTab = false;

    /**
     * Member count taken from the arguments. requestMemberList queries only while this is above
     * zero and otherwise shows the empty hint.
     */
    private int memberNum;

    /**
     * Each result callback posts false here. loadMore swaps in a fresh instance and returns it, so
     * callbacks post to whichever instance the field holds when they run.
     */
    private MutableLiveData<Boolean> mNotifyAutoLoadMore;
    /**
     * Built lazily by getRefreshable and reused after that.
     */
    private GLRefreshableLD refreshable;
    /**
     * Guild member snapshot, replaced on each guild request. The adapter keeps the reference
     * current when it is created, while the row click listener reads this field on every click.
     */
    private List<ChatRoleEntity> mChatRoleEntityList;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments travel through setArguments.
     */
    public AnnouncementFeedbackMembersRvFragment() {}

    /**
     * Span drawn in a fixed colour with no underline. Its own onClick only records the click, and
     * its private constructor limits subclassing to code inside this class, such as
     * getClickableSpan.
     */
    public static class MyUrlSpan extends ClickableSpan{
        public static ChangeQuickRedirect changeQuickRedirect;

        private MyUrlSpan() {}

        @Override
        public void onClick(@NonNull View widget) {
            ViewClickTracker.trackClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 10245, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // recognised colour format.
            ds.setColor(Color.parseColor(Util.d("")));
            // Without this the link would show TextPaint's default underline.
            ds.setUnderlineText(false);
        }
    }
    /**
     * Builds the empty-state text, where characters 9 and 10 (end index 11 is exclusive) act as a
     * retry link. setSpan throws if the text is shorter than 11 characters.
     */
    private SpannableString getClickableSpan() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10220, new Class[0], SpannableString.class);
            if (proxy.isSupported) {
                return (SpannableString) proxy.result;
            }
        }
        SpannableString spanStr = new SpannableString(Util.d(""));
        spanStr.setSpan(new MyUrlSpan(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View widget) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.trackClick(widget);
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 10235, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Requests again with mCurrentPage unchanged, so a retry reloads the same page.
                requestMemberList();
            }
        }, 9, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }
    /**
     * Created on first call only; initViews passes the result to attachLoadMore.
     */
    private GLRefreshableLD getRefreshable() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10216, new Class[0], GLRefreshableLD.class);
            if (proxy.isSupported) {
                return (GLRefreshableLD) proxy.result;
            }
        }
        if (refreshable == null){
            refreshable = new GLRefreshableLD() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public LiveData refresh() {
                    // Pull refresh is disabled in initViews, so only loadMore drives requests.
                    return null;
                }

                @Override
                public LiveData loadMore() {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10224, new Class[0], LiveData.class);
                        if (proxy.isSupported) {
                            return (LiveData) proxy.result;
                        }
                    }
                    // Raised before the request because requestMemberList reads mCurrentPage to
                    // choose the page.
                    mCurrentPage++;
                    requestMemberList();
                    // The load-more helper gets this new instance as the LiveData to watch for the
                    // page that was just requested.
                    mNotifyAutoLoadMore = new MutableLiveData<>();
                    return mNotifyAutoLoadMore;
                }
            };
        }
        return refreshable;
    }
    /**
     * Prepares the list: a vertical linear layout, no pull-to-refresh, and load-more wired to
     * getRefreshable.
     */
    private void initViews() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must exist before the first requestMemberList, because both result callbacks call
        // postValue on it.
        mNotifyAutoLoadMore = new MutableLiveData<>();
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.setRefreshEnabled(false);

        mAutoLoadMore = new AutoLoadMore(mBinding.recyclerView) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getCheckCount() {
                return 0;
            }
        };
        // Hooks load-more to this fragment's lifecycle and to the shared refreshable.
        mAutoLoadMore.attachLoadMore(this, getRefreshable());
        mCurrentPage = 1;
    }

    /**
     * The order matters: requestMemberList reads mViewModel, memberNum, isDoneTab and
     * mAutoLoadMore, so the view model, parseIntent and initViews must come first. mBinding
     * already exists, since onCreateView runs earlier.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10213, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, which keeps onEvent receiving
        // events in between.
        EventbusUtil.register(this);

        mViewModel =getSharedViewModel(AnnouncementViewModel.class);

        parseIntent();
        initViews();

        requestMemberList();
    }

    /**
     * Stores the tab flag and member count under the keys that parseIntent reads back, so the two
     * places must use matching keys.
     */
    public static AnnouncementFeedbackMembersRvFragment newInstance(boolean isDoneTab, int memberNum) {
        if (changeQuickRedirect != null) {
            // The boolean is boxed as a Byte, 1 or 0, for the proxy argument array.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isDoneTab ? (byte) 1 : (byte) 0), new Integer(memberNum)}, null, changeQuickRedirect, true, 10210, new Class[]{Boolean.TYPE, Integer.TYPE}, AnnouncementFeedbackMembersRvFragment.class);
            if (proxy.isSupported) {
                return (AnnouncementFeedbackMembersRvFragment) proxy.result;
            }
        }
        AnnouncementFeedbackMembersRvFragment fragment = new AnnouncementFeedbackMembersRvFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Util.d(""), isDoneTab);
        bundle.putInt(Util.d(""), memberNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The caller's bundle must hold the same keys parseIntent reads. Otherwise the defaults false
     * and 0 apply, and a count of 0 shows the empty hint without any query.
     */
    public static AnnouncementFeedbackMembersRvFragment newInstance(Bundle bundleArgs) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundleArgs}, null, changeQuickRedirect, true, 10211, new Class[]{Bundle.class}, AnnouncementFeedbackMembersRvFragment.class);
            if (proxy.isSupported) {
                return (AnnouncementFeedbackMembersRvFragment) proxy.result;
            }
        }
        AnnouncementFeedbackMembersRvFragment fragment = new AnnouncementFeedbackMembersRvFragment();
        fragment.setArguments(bundleArgs);
        return fragment;
    }

    private void parseIntent() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no arguments, isDoneTab stays false and memberNum stays 0.
        if (getArguments() != null) {
            isDoneTab = getArguments().getBoolean(Util.d(""));
            memberNum = getArguments().getInt(Util.d(""));
        }
    }

    /**
     * Inflates the data-binding layout without attaching it, because the fragment manager adds the
     * returned root view itself.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10212, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_announcement_members_rv, container, false);
        return mBinding.getRoot();
    }

    /**
     * Fetches page mCurrentPage of member ids for the chosen tab. Guild groups use the view
     * model's LiveData query; other groups use its Rx query.
     */
    private void requestMemberList() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A count of zero or less skips the query and shows the empty hint in place of the list.
        if (memberNum > 0) {
            // Clears any earlier end-of-list mark before a new page is requested.
            mAutoLoadMore.setTouchEnd(false);
            mBinding.emptyHint.setVisibility(View.GONE);
            if(mViewModel.isGameGuild()){
               // Looks up the cached guild members by app key, server and guild id; rows and
               // clicks find a member by matching its role.
               mChatRoleEntityList = GangDataCache.getInstance().getGangMembers(GangEntity.newEntity(mViewModel.getmAppKey(), mViewModel.getmServer(), mViewModel.getmGuildId()));
                // When this returns null, no callback runs and nothing is posted to
                // mNotifyAutoLoadMore for this request.
                LiveData<List<String>> liveData = mViewModel.queryGangAnnouncementFeedbackMemList(isDoneTab, mCurrentPage);
                if(liveData !=null){
                    // Tied to this fragment's lifecycle, so delivery stops once the fragment's
                    // lifecycle is destroyed.
                    liveData.observe(this, new Observer<List<String>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(List<String> data) {
                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10229, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Removed on the first value so a page is added only once, even if the
                            // LiveData emits again.
                            liveData.removeObserver(this);
                            initData(data);
                            // Signals the load-more helper through the LiveData that loadMore
                            // returned.
                            mNotifyAutoLoadMore.postValue(false);
                            // A page with at least one id keeps loading open. A null or empty
                            // page, for example 0 ids on page 3, marks the end of the list.
                            if (data != null && data.size() > 0){
                                mAutoLoadMore.setTouchEnd(false);
                            }else {
                                mAutoLoadMore.setTouchEnd(true);
                            }
                        }
                    });
                }
            }else {
                // The query runs on the io scheduler and results come back on the main thread,
                // where touching views is allowed.
                mViewModel.queryTeamAnnouncementFeedbackMemList(isDoneTab, mCurrentPage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadPoster.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(List<String> uids) throws Exception {
                                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 10231, new Class[]{List.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                initData(uids);
                                mNotifyAutoLoadMore.postValue(false);
                                if (uids != null && uids.size() > 0){
                                    mAutoLoadMore.setTouchEnd(false);
                                }else {
                                    mAutoLoadMore.setTouchEnd(true);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10233, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Network errors show the shared network-unavailable string,
                                // protocol errors show their own message, and any other error
                                // shows no toast.
                                if (throwable instanceof AnnouncementViewModel.NetWorkErrorException) {
                                    ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getResources().getString(R.string.network_unavailable));
                                } else if (throwable instanceof AnnouncementViewModel.ReqProtoErrorException) {
                                    ToastUtil.showToast(getContext(), throwable.getMessage());
                                }
                                // Leaves the end mark off, so scrolling down can try loading
                                // again.
                                mAutoLoadMore.setTouchEnd(false);
                            }
                        });
            }
        } else {
            // Shows the hint and hides the list.
            mBinding.emptyHint.setText(Util.d(""));
            mBinding.emptyHint.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a guild member row into a navigation. It shows a loading dialog, fetches that one
     * role's info remotely, then opens the user's home page when a uid exists or the role info
     * page when it does not.
     */
    public void clickGameBangUserItem(ChatRoleEntity item) {
        // Because && binds tighter than ||, this returns when a patch handles the call or when
        // item is null, for example when no role matched the click.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 10217, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported || item == null) {
            return;
        }
        DialogMaker.showLoadingDialog(getContext());
        List<ChatRoleEntity> chatRoleEntityList = new ArrayList<>();
        chatRoleEntityList.add(item);
        LiveData<List<GangRoleInfoEntity>> liveData = RepoHelper.getChatExtRepo().queryGangRolesRemote(chatRoleEntityList);
        // observeForever needs no lifecycle owner, so the observer removes itself on the first
        // value.
        liveData.observeForever(new Observer<List<GangRoleInfoEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(List<GangRoleInfoEntity> gangRoleInfoEntities) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{gangRoleInfoEntities}, this, changeQuickRedirect, false, 10225, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                // The dialog is dismissed on every result. When the list is empty or its first
                // entry is null, nothing opens.
                DialogMaker.dismissProgressDialog();
                if(CollectionUtil.isNoEmpty(gangRoleInfoEntities) && gangRoleInfoEntities.get(0) != null){
                    String uid = gangRoleInfoEntities.get(0).getUid();
                    if(TextUtils.isEmpty(uid)){
                        NimUIKitImpl.getSessionListener().jumpRoleInfoActivity(getContext(), item, true);
                    }else {
                        NimUIKitImpl.getSessionListener().onHomePage(getContext(), uid);
                    }
                }
            }
        });
    }

    /**
     * Sends one page of ids to the list. The first call builds the adapter with the current guild
     * flag, member snapshot and view model, and later calls append through addData.
     */
    public void initData(List<String> data) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10218, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new AnnouncementFeedbackMemberAdapter(data, mViewModel.isGameGuild(), mChatRoleEntityList, mViewModel, new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Matches a member by role. The cast is safe in practice only because onClick
                // checks instanceof String before calling this.
                private static boolean isSameRole(Object o, ChatRoleEntity entity) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o, entity}, null, changeQuickRedirect, true, 10228, new Class[]{Object.class, ChatRoleEntity.class}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (boolean) proxy.result;
                        }
                    }
                    return TextUtils.equals(entity.getRole(), (String)o);
                }

                @Override
                public void onClick(View parent, int position, Object data) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{parent, new Integer(position), data}, this, changeQuickRedirect, false, 10227, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Guild path: finds the member whose role equals the clicked id. When none
                    // matches, find returns null and clickGameBangUserItem returns early.
                    if(mViewModel.isGameGuild()){
                        if(data instanceof String){
                            ChatRoleEntity chatRoleEntity = ListUtils.find(mChatRoleEntityList, entity -> isSameRole(data, entity));
                            clickGameBangUserItem(chatRoleEntity);
                        }
                    }else {
                        // Team path: opens the home page for the clicked uid, but only when the
                        // view model has a team id.
                        if (data instanceof String && mViewModel.getTeamId() != null){
                            NimUIKitImpl.getSessionListener()
                                    .onHomePage(getContext(), (String) data);
                        }
                    }
                }

                @Override
                public boolean onLongClick(View parent, int position, Object data) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            mBinding.recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addData(data);
        }
        // Runs after both the create and append branches, so an empty first page shows the retry
        // hint.
        if (CollectionUtil.isEmpty(mAdapter.dataList)) {
            mBinding.emptyHint.setText(getClickableSpan());
            // A TextView needs LinkMovementMethod before a ClickableSpan receives taps.
            mBinding.emptyHint.setMovementMethod(LinkMovementMethod.getInstance());
            mBinding.emptyHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters from the event bus to pair with the registration in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    /**
     * Runs on the main thread. On the done tab the count goes up by one, otherwise down by one:
     * for example 5 becomes 4. It then clears the rows and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAnnounceMemEvent event) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10221, new Class[]{UpdateAnnounceMemEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isDoneTab) {
            memberNum++;
        } else {
            memberNum--;
        }
        mCurrentPage = 1;
        // The adapter is still null if no page has arrived yet, and the reload then creates it.
        if (mAdapter!=null) {
            mAdapter.clearData();
        }
        requestMemberList();
    }

    /**
     * Adapter over member id strings with a single row type. Its rows show names and avatars from
     * the guild member list or from team and user caches.
     */
    public static class AnnouncementFeedbackMemberAdapter extends BaseAdapter<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Fixed at construction; it chooses which lookup each row uses.
         */
        private boolean mIsGameBang;
        private List<ChatRoleEntity> mGameGangMemDataList;

        public AnnouncementFeedbackMemberAdapter(List<String> data, boolean isGameBang, List<ChatRoleEntity> chatRoleEntityList, AnnouncementViewModel viewModel, OnItemClickListener onClickListener) {
            super(data, onClickListener);
            mGameGangMemDataList = chatRoleEntityList;
            mIsGameBang = isGameBang;
            setDelegate(new BaseDelegate() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getItemViewType(Object data, int position) {
                    return 0;
                }

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10238, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                        if (proxy.isSupported) {
                            return (BaseViewHolder) proxy.result;
                        }
                    }
                    // Each row gets the view model so team rows can read the team id.
                    return new MemberViewHolder(parent, viewModel);
                }
            });
        }

        /**
         * A null or empty page is ignored. Otherwise the ids are appended and the whole list is
         * redrawn.
         */
        public void addData(List<String> data) {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10236, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (data != null && data.size() != 0) {
                dataList.addAll(data);
                notifyDataSetChanged();
            }
        }

        /**
         * Empties the backing list in place, so isEmpty checks in initData see the cleared state.
         */
        public void clearData() {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10237, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            dataList.clear();
            notifyDataSetChanged();
        }
        /**
         * A non-static inner class, so rows read the adapter's mIsGameBang and
         * mGameGangMemDataList directly.
         */
        public class MemberViewHolder extends BaseViewHolder<String> {

            public static ChangeQuickRedirect changeQuickRedirect;
            private HeadImageView ivAvatar;
            private TextView tvNick;
            private AnnouncementViewModel viewModel;

            public MemberViewHolder(ViewGroup parent, AnnouncementViewModel viewModel) {
                super(parent, R.layout.item_announcement_member);
                this.viewModel = viewModel;
            }

            @Override
            public void findViews() {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10239, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                tvNick = itemView.findViewById(R.id.tv_nick);
            }

            @Override
            public void onBindViewHolder(String data, List<Object> payloads) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 10240, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TextUtils.isEmpty(data)){
                    return;
                }
                // Sets the default avatar first, so a recycled row does not show the previous
                // member's picture while its lookup runs.
                ivAvatar.setImageResource(R.drawable.avatar_default_head);
                if(mIsGameBang){
                    ChatRoleEntity chatRoleEntity;
                    String nick;
                    // The match is assigned inside the condition, so chatRoleEntity is non-null in
                    // the branch body.
                    if(CollectionUtil.isNoEmpty(mGameGangMemDataList) && (chatRoleEntity = ListUtils.find(mGameGangMemDataList, entity -> isSameRole(data, entity))) != null){
                        nick = chatRoleEntity.getNick();
                        String src = chatRoleEntity.getAvatar();
                        ivAvatar.loadAvatar(src);
                    }else {
                        // Used when the member list is empty or no role matches the id.
                        nick = Util.d("");
                    }
                    tvNick.setText(nick);
                }else {
                    // Team path: gets the team member record for this team id and uid as LiveData.
                    final LiveData<TeamMember> teamMemberLd = TeamDataCache.getInstance().getTeamMember(viewModel.getTeamId(), data);
                    teamMemberLd.observeForever(new Observer<TeamMember>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(TeamMember member) {
                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{member}, this, changeQuickRedirect, false, 10243, new Class[]{TeamMember.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A one-shot observer that removes itself after the first value,
                            // because observeForever has no owner to end it.
                            teamMemberLd.removeObserver(this);
                            UserInfoEntity userInfoEntity = Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(data);
                            // The team nickname is preferred when it is non-empty, then the cached
                            // user nickname, then an empty string. For example, an empty team nick
                            // and user nick "Ann" gives "Ann".
                            String nick = member != null && !TextUtils.isEmpty(member.getTeamNick()) ?
                                    member.getTeamNick() : (userInfoEntity != null ? userInfoEntity.getNick() : "");

                            // Uses the cached user icon when present and an empty source
                            // otherwise.
                            ivAvatar.loadAvatar(userInfoEntity != null ? userInfoEntity.getIcon() : "");
                            tvNick.setText(nick);
                        }
                    });
                }
            }

            /**
             * Static role match, the same test as the click listener's, used for the guild
             * nickname and avatar lookup.
             */
            private static boolean isSameRole(String userId, ChatRoleEntity entity) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId, entity}, null, changeQuickRedirect, true, 10242, new Class[]{String.class, ChatRoleEntity.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return (boolean) proxy.result;
                    }
                }
                return TextUtils.equals(entity.getRole(), userId);
            }
        }
    }

}
