/*
 * Shows the friend list of the user's bound game role in a RecyclerView with a letter index
 * sidebar, and sends a tapped friend to a chat, to an invite screen, or back to the caller as a
 * result. The active-role LiveData drives the flow: when its first role changes, the adapter is
 * updated and loadData either shows an empty state or asks the view model for friends and friend
 * relations. Loaded friends arrive in onLoaded, which picks the empty-view state, groups roles
 * into GameFriendSessions and feeds their letters to the index view. The relation observer then
 * marks matching role IDs in the adapter. Scrolling keeps the index selection on the first visible
 * row, and touching a letter scrolls the list and shows a floating letter popup.
 */
package com.netease.gl.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.gamerelation.FriendRelationManager;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.databinding.FragmentGameFriendListNewBinding;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.GameFriendSessions;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity;
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.cache.IChatRoleDataCache;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.session.p2p.activity.InviteToGodActivity;
import com.netease.gl.ui.activity.vm.GameFriendListNewFragmentVM;
import com.netease.gl.ui.adapter.GameFriendListNewAdapter;
import com.netease.gl.ui.helper.JumpHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFriendListNewFragment extends GameFriendListNewFragmentVM implements LetterIndexView.OnTouchingLetterChangedListener{
    /**
     * Role whose friends are listed. Only bindRoleObserver sets it. It is null until a role list
     * arrives, and again whenever that list is empty.
     */
    protected RoleEntity currentBindRole;
    /**
     * Assigned in onCreateView. Every view method reads it, so none of them may run before the
     * view is created.
     */
    FragmentGameFriendListNewBinding mBinding;
    GameFriendListNewAdapter mAdapter;
    /**
     * When true, tapping a friend returns that friend's contact ID to the host activity instead of
     * opening a chat.
     */
    private boolean isChatSelectMode = false;
    protected LinearLayoutManager mLayoutManager;
    /**
     * Takes the first role of the list as the current role. An empty or null list yields null, and
     * loadData then shows the bind prompt.
     */
    Observer<List<RoleEntity>> bindRoleObserver = roleEntities -> {
        RoleEntity newCurrentRole = null;
        if(roleEntities!=null && !roleEntities.isEmpty()){
            newCurrentRole = roleEntities.get(0);
        }

        // The null test forces a reload on every emission while no role is bound, even a repeated
        // empty list. Once a role is bound, equals filters out emissions that repeat the same
        // role.
        if(currentBindRole==null||!currentBindRole.equals(newCurrentRole)){
            currentBindRole = newCurrentRole;
            if(mAdapter!=null){
                mAdapter.updateCurrentRole(newCurrentRole);
            }
            loadData();
        }
    };
    /**
     * With null args the fragment is created without an arguments bundle.
     */
    public static GameFriendListNewFragment newInstance(Bundle args){

        GameFriendListNewFragment fragment = new GameFriendListNewFragment();
        if(args!=null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    public GameFriendListNewFragment() {
    }


    /**
     * Both observers are tied to the view lifecycle, so this must run after the view exists.
     * Friend list results are routed to onLoaded.
     */
    public void initObserver(){
        viewModel.getActiveRoleLiveData().observe(getViewLifecycleOwner(),bindRoleObserver);
        viewModel.observeGameFriend().observe(getViewLifecycleOwner(), this::onLoaded);
    }

    @Override
    public void initView(){
        ToolbarHelper.layoutTitleCenter(getContext(), mBinding.toolbar,R.string.game_friend);
        mBinding.toolbar.setNavigationOnClickListener(v-> {
            ViewClickTracker.trackClick(v);
            onBackPressed();
        });
        // 16 and 8 are the two failure states setEmptyView picks: 16 when networkFailed is true, 8
        // otherwise. Each state gets its own text, image and refresh action.
        mBinding.emptyView.putStateText(16, R.string.report_network_error);
        mBinding.emptyView.putStateText(8, R.string.server_busy);

        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error);
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);



        mBinding.emptyView.setEmptyImage(R.drawable.pic_salaam);
        mBinding.emptyView.putActionText(16, R.string.refresh);
        mBinding.emptyView.putActionText(8, R.string.refresh);


        // Only the two failure states retry through loadData. An action click in any other state
        // does nothing.
        mBinding.emptyView.setOnActionClickedListener(state -> {

            if(state == 8||state==16){
                loadData();
            }
        });

        mAdapter = new GameFriendListNewAdapter(new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object param) {

                // The contact ID joins the bound role's app key, server and role ID with the
                // tapped friend's server and role. currentBindRole is non-null here because
                // loadData only requests friends once a role is bound.
                if (isChatSelectMode && param instanceof ChatRoleEntity) {
                    //选择模式，返回所选联系人

                    ChatRoleEntity entity = (ChatRoleEntity) param;

                    String contactId = GlGameChatHelper.getContactId(currentBindRole.getAppKey(), entity.getServer(), entity.getRole(), currentBindRole.getServer(), currentBindRole.getRoleId());
                    // The contact ID goes back as a one-item string list together with the game
                    // session type value. The host activity then finishes with RESULT_OK.
                    Set<String> selected = new HashSet<>();
                    selected.add(contactId);
                    if (!selected.isEmpty() && getActivity() != null) {
                        Intent data = new Intent();
                        ArrayList<String> result = new ArrayList<>(selected);
                        data.putStringArrayListExtra(Util.d(""), result);
                        data.putExtra(Util.d(""), SessionTypeEnum.Game.getValue());
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }

                } else if (param instanceof ChatRoleEntity) {

                    ChatRoleEntity entity = (ChatRoleEntity) param;
                    // The tracking event uses the user's current role from the user SDK cache, not
                    // currentBindRole. The event is skipped when that cache has no role.
                    RoleEntity roleEntity = Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRole();
                    if (roleEntity != null) {
                        ChatRoleEntity selfChatRoleEntity = GlGameChatHelper.fromRoleEntity(roleEntity);
                        Map<String, String> map = new HashMap<>();
                        map.put(Util.d(""), Util.d(""));
                        map.put(Util.d(""), Util.d(""));
                        map.put(Util.d(""), GlGameChatHelper.getContactId(entity, selfChatRoleEntity));
                        map.put(Util.d(""), roleEntity.getAppKey());
                        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);

                    }

                    //检测是否支持im
                    if(Sdks.getServiceConfigSdk().abtestHelper().isIMV2() && !Sdks.getServiceUserSdk().gameUtil().isGameSupportFriend(entity.getAppKey(),entity.getServer())){
                        // When IM v2 is on and the friend's game and server do not support in-game
                        // friends, the tap goes through the direct-message lookup. Otherwise it
                        // opens the game P2P session directly.
                        handleNonChatGameFriendClick(entity);
                    }else{
                        jumpGameP2PSession(entity);
                    }



                } else if (position == 0) {

                    // A tap at position 0 that carries no ChatRoleEntity is handled as the role
                    // header and opens role management.
                    onClickRole();
                }

            }
        });
        // Kept in a field because the scroll handler reads the first visible row from it and the
        // letter handler scrolls with it.
        mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecyclerViewScrolled(recyclerView, dx, dy);
            }
        });
        mBinding.livIndex.setOnTouchingLetterChangedListener(this);
    }

    /**
     * Clears the adapter and hides the letter index first, so the previous role's friends and
     * letters do not stay on screen during the reload.
     */
    public void loadData(){
        if(mAdapter!=null){
            mAdapter.clean();
        }
        setLetters(null,0);
        // Because && binds tighter than ||, this is true when no role is bound, or when IM v2 is
        // off and the role's game does not support friends. Example: a bound role with IM v2 off
        // and an unsupported game gives true, and the not-supported tip is shown.
        boolean needBindRole = (currentBindRole==null||
                 (!Sdks.getServiceConfigSdk().abtestHelper().isIMV2()) &&
                (!Sdks.getServiceUserSdk().gameUtil().isGameSupportFriend(currentBindRole.getAppKey(),currentBindRole.getServer())));

        if(needBindRole){
            if(mAdapter!=null){
                mAdapter.updateCurrentRole(currentBindRole);
            }

            // success and empty are both true, so setEmptyView chooses the bind prompt when no
            // role is bound and the not-supported tip otherwise.
            setEmptyView(true,false,true);
        }else{
            // Sets state 2 before the two requests start. The friend list comes back through
            // onLoaded, and the relation list through the observer added in onActivityCreated.
            mBinding.emptyView.onStateChanged(2);
            viewModel.load();
            viewModel.fetchGameFriendRelation(currentBindRole.getAppKey(), currentBindRole.getRoleId());
        }

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first because the observer callbacks, loadData and onLoaded, use
        // mAdapter and the index view that initView sets up.
        initView();
        initObserver();

        // Collects the non-null role IDs of the friend relations and hands them to the adapter. A
        // null or empty list, or one holding only null IDs, leaves the adapter as it was.
        viewModel.observeGameFriendRelationLd().observe(getViewLifecycleOwner(), new Observer<List<GameFriendInfoEntity>>() {
            @Override
            public void onChanged(List<GameFriendInfoEntity> data) {
                HashSet<String> gids = new HashSet<>();
                if(data != null && !data.isEmpty()) {
                    for(GameFriendInfoEntity ge : data) {
                        if(ge != null && ge.getRoleId() != null) {
                            gids.add(ge.getRoleId());
                        }
                    }
                }

                if(!gids.isEmpty()) {
                    mAdapter.updateSessionsItems(gids);
                }

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null)
            getActivity().onBackPressed();
        return super.onBackPressed();
    }

    /**
     * Returns early without a current user role. Otherwise it builds one contact ID from the
     * tapped role and the user's own role, logs the event and opens the session with that ID.
     */
    private void jumpGameP2PSession(ChatRoleEntity entity){

        RoleEntity roleEntity = Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRole();

        if(entity==null || roleEntity==null){
            return;
        }

        ChatRoleEntity selfChatRoleEntity = GlGameChatHelper.fromRoleEntity(roleEntity);

        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), Util.d(""));
        map.put(Util.d(""), Util.d(""));
        map.put(Util.d(""), GlGameChatHelper.getContactId(entity, selfChatRoleEntity));
        map.put(Util.d(""), roleEntity.getAppKey());

        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);

        JumpHelper.startGameP2PSession(getContext(), GlGameChatHelper.getContactId(entity, selfChatRoleEntity));


    }

    @Override
    public void onCancel() {
        // letterPop stays null until the first letter touch, hence the null check.
        if (letterPop != null && letterPop.isShowing()) letterPop.dismiss();
    }

    /**
     * Flags the role-management log helper as coming from the relation screen before starting the
     * game role activity.
     */
    public void onClickRole() {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));

        Sdks.getServiceAccount().ui().roleManagementLogHelper().setFromRelation(true);
        Sdks.getServiceAccount().ui().startGameRoleActivity(getContext(), Util.d(""));
    }

    private void handleNonChatGameFriendClick(ChatRoleEntity chatRoleEntity) {
        // Quick repeated taps are dropped, so a tap that is still loading cannot start a second
        // lookup.
        if(Utils.isFastClick()){
            return;
        }


        String gid = chatRoleEntity.getAppKey();

        String server = chatRoleEntity.getServer();
        String role = chatRoleEntity.getRole();
        UserInfoEntity userInfoEntity = null;
        RoleEntity curRole = Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRole();
        // With a current role, the code first looks up a DM friend tag cached in
        // FriendRelationManager. The cache key is built from the current role's app key, role ID
        // and server, and the tag is matched by the tapped role. A non-empty uid opens the P2P
        // chat at once.
        if(curRole != null) {
            FriendRelationManager manager = FriendRelationManager.INSTANCE;
            DmFriendTagEntity dmFriendTagEntity = manager.getDmFriendRelation(manager.getCacheKey(curRole.getAppKey(), curRole.getRoleId(), curRole.getServer()), role);

            if (dmFriendTagEntity!=null&&dmFriendTagEntity.getUid() != null && !dmFriendTagEntity.getUid().isEmpty()) {

                NimUIKit.startP2PSession(getContext(), dmFriendTagEntity.getUid());
                return ;
            }

        }

        IChatRoleDataCache chatRoleDataCache = Sdks.getServiceUserSdk().chatRoleDataCache();
        // Next the code tries the cached user-info relation for the tapped role. Without one it
        // queries the chat role with a loading dialog shown. On success it rereads the cache
        // rather than using the returned entity, so a still-missing entry leads to the invite
        // screen.
        if (chatRoleDataCache.hasUserInfoRelation(gid, server, role)) {

            userInfoEntity = chatRoleDataCache.getUserInfo(gid, server, role);
            routeNonChatGameFriend(chatRoleEntity, userInfoEntity);

        } else {
            ChatExtRepo repo = RepoHelper.getChatExtRepo();

            // With no repo available, the tap has no effect.
            if (repo != null) {
                DialogMaker.showLoadingDialog(getContext());
                repo.queryChatRole(gid, server, role, new RequestCallback<ChatRoleEntity>() {
                    @Override
                    public void onSuccess(ChatRoleEntity o) {
                        DialogMaker.dismissProgressDialog();
                        UserInfoEntity userInfoEntity = chatRoleDataCache.getUserInfo(gid, server, role);
                        routeNonChatGameFriend(chatRoleEntity, userInfoEntity);
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        // Failure and exception both just close the dialog and show a toast. The
                        // toast uses the app context, so it works even when the fragment is
                        // detached.
                        ToastUtil.showToast(AppProfile.getContext(), R.string.load_network_error);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showToast(AppProfile.getContext(), R.string.load_network_error);
                    }
                });
            }

        }


    }

    /**
     * With user info, opens a P2P chat by uid. Without it, builds a contact ID against
     * currentBindRole and opens the invite screen. Does nothing when the fragment has no context.
     */
    private void routeNonChatGameFriend(ChatRoleEntity chatRoleEntity, UserInfoEntity userInfo) {

        Context context = getContext();

        if (context != null) {
            if (userInfo != null) {

                NimUIKit.startP2PSession(context, userInfo.getUid());
            } else {
                String contactId = GlGameChatHelper.getContactId(chatRoleEntity,GlGameChatHelper.fromRoleEntity(currentBindRole));
                InviteToGodActivity.Companion.start(context, contactId, chatRoleEntity);

            }
        }

    }

    /**
     * A load counts as failed when the result, its status or its payload is null, or when the
     * status is not success. Network failures then pick state 16 and all other failures state 8.
     */
    public void onLoaded(GLResult<List<ChatRoleEntity>> result) {
        boolean loadSuccess = true;
        List<ChatRoleEntity> roles = null;
        if(result == null) {
            loadSuccess = false;
        } else if (result.getResult() == null
                || result.getSpecific() == null
                ||!result.getResult().isSuccess()) {
            loadSuccess = false;
        } else {
            roles = result.getSpecific();
        }

        if(!loadSuccess) {
            if(result == null
                    || result.getResult()==null
                    || !result.getResult().isNerWorkFail()){
                setEmptyView(false,false,true);
            }else {
                setEmptyView(false,true,true);
            }
        } else {

            // An empty role list still counts as success, but it switches the view to the empty
            // text.
            setEmptyView(true,false,roles.isEmpty());
            // The sessions model ignores section titles here. Its letters and count decide whether
            // the index is shown.
            GameFriendSessions sessions = new GameFriendSessions();
            sessions.setIgnoreSessionTitleEnable(true);
            sessions.setIgnoreSessionTitle(true);

            for(ChatRoleEntity role : roles) {
                sessions.add(role);
            }

            setLetters(sessions.getLetters(),sessions.getCount());
            mAdapter.updateSessions(sessions);
        }
    }

    /**
     * A negative first position means no row is laid out. That, or an adapter with no sessions,
     * clears the index selection.
     */
    public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        if(firstPosition < 0 || mAdapter.getSessions() == null) {
            mBinding.livIndex.select("");
            return ;
        }

        String letter = mAdapter.getLetter(firstPosition);
        mBinding.livIndex.select(letter);
    }

    @Override
    public void onTouchLetter(String letter,float x, float y) {
        showLetterPop(letter,x,y);

        if (mAdapter != null) {
            // The adapter's index for the letter is passed straight to the layout manager, which
            // scrolls that row to the top with no offset.
            int index = mAdapter.getLetterIndex(letter);
            mLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * State mapping: failure gives 8, or 16 when networkFailed. Success with empty gives 4 with a
     * context-specific text. Success with items gives 1.
     */
    public void setEmptyView(boolean success,boolean networkFailed,boolean empty){

        if(!success){
            if(!networkFailed){
                mBinding.emptyView.onStateChanged(8);
            }else{
                mBinding.emptyView.onStateChanged(16);
            }
        }else{
            if(empty){
                //empty ui

                if (currentBindRole == null) {
                    // The empty text depends on the role: no role gives the bind prompt, IM v2 on
                    // or friend support gives "no friends yet", and anything else gives the
                    // not-supported tip.
                    mBinding.emptyView.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_game_friend_list_new_fragment_you_haven_t_bound_character_yet__n_click_on_top_right_corner_to_complete_binding_to_view_game_friends_));
                } else if (Sdks.getServiceConfigSdk().abtestHelper().isIMV2() || Sdks.getServiceUserSdk().gameUtil().isGameSupportFriend(currentBindRole.getAppKey(), currentBindRole.getServer())) {
                    mBinding.emptyView.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_game_friend_list_new_fragment_your_character_has_no_friends_for_time_being));
                } else {
                    mBinding.emptyView.setEmptyText(R.string.empty_tips_game_not_support);
                }
                mBinding.emptyView.onStateChanged(4);

            }else{
                mBinding.emptyView.onStateChanged(1);
            }
        }

    }

    public void setLetters(String[] letters,int total){
        // The index is shown only with at least two letters and at least ten items. Example: 25
        // friends all under one letter hide it, and so do 9 friends spread over three letters.
        if(letters == null || letters.length < 2 || total<10){
            //show no letter view
            mBinding.livIndex.setVisibility(View.GONE);
        }else{
            mBinding.livIndex.setLetters(letters);
            mBinding.livIndex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created on the first letter touch and reused for later touches.
     */
    private SafePopupWindow letterPop;

    public void showLetterPop(String letter,float x,float y){
        if(letterPop == null){
            View v = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_letter, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterPop = new SafePopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside touchability lets a touch outside the
            // popup dismiss it.
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }
        TextView tv = letterPop.getContentView().findViewById(R.id.tv_letter);
        tv.setText(letter);
        Point point = new Point();
        // point gets the bottom of the index view. offsetY caps the touch y at that bottom, then
        // subtracts half the popup height to centre the popup on the finger. Example: y 900,
        // bottom 800, height 120 gives 740.
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, point);
        // Integer halving gives 0 for a height under 2, so an unmeasured content view is measured
        // before its height is used.
        if (letterPop.getContentView().getMeasuredHeight() / 2 == 0) {
            letterPop.getContentView().measure(View.MEASURED_SIZE_MASK, View.MEASURED_SIZE_MASK);
        }
        float offsetY = Math.min(y, point.y) - letterPop.getContentView().getMeasuredHeight() / 2f;
        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // A popup that is already showing is only moved. Otherwise it is shown anchored top-start
        // to the index view, and an exception from showAtLocation is printed instead of crashing.
        if (letterPop.isShowing()) {
            // -1 keeps the current width and height
            letterPop.update(0, (int) offsetY, -1, -1);
        } else {
            try {
                letterPop.showAtLocation(mBinding.livIndex, Gravity.TOP | Gravity.START, 0, (int) offsetY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event-bus link lasts the
        // fragment's whole life rather than the view's.
        EventbusUtil.register(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_friend_list_new,container,false);
        return mBinding.getRoot();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindingRoleChangeEvent event){
    }

}
