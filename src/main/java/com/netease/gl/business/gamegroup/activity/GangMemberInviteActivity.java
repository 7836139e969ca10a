/*
 * Shows a guild's members so the user can send one invite message to all of them, with sectioned
 * browsing, a letter index and keyword search. onCreate reads the intent, builds the views and
 * adapters, then initData fetches the chat roles. On success it runs a one-shot role-info query,
 * stores the result in the view model and signals load finish. The load and refresh observers then
 * call refreshData, which rebuilds the sections, the index letters and the title count. Search
 * swaps the sectioned list for a flat result list drawn from the filtered roles. The invite button
 * goes through a confirm dialog and then an edit dialog that sends the text to the fetched chat
 * roles.
 */
package com.netease.gl.business.gamegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.gamegroup.adapter.GangInviteMembersAdapter;
import com.netease.gl.business.gamegroup.model.GangRoleInfoSessions;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.common.ui.dialog.IMCommonEditDialog;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGangMemberInviteBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.model.Sessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangMembersMainEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.session.base.utils.ChatLogHelper;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the letter index callbacks so that touching a letter scrolls to its section and shows
 * a floating preview of that letter.
 */
public class GangMemberInviteActivity extends GLActivity implements LetterIndexView.OnTouchingLetterChangedListener {


    public static final String EXTRA_APP_KEY_KEY = "EXTRA_APP_KEY_KEY";

    public static final String EXTRA_GUID_ID = "EXTRA_GUID_ID";

    public static final String EXTRA_SERVER = "EXTRA_SERVER";

    private static final String EXTRA_P2P_ACCOUNT_ID = "EXTRA_P2P_ACCOUNT_ID";

    private static final String TAG = "GangMemberInviteActivity";

    /**
     * Starts empty but is replaced by parseIntentData, and getStringExtra returns null when the
     * extra is absent.
     */
    private String mAppKey = "";

    private String mServer = "" ;

    private String mGuildId = "";

    private GangMemberViewModel mViewModel;

    private ActivityGangMemberInviteBinding mBinding;

    /**
     * Set only when the member fetch succeeds; the invite button does nothing while this is null
     * or empty, and the invite goes to exactly these roles.
     */
    private List<ChatRoleEntity> mChatRoleEntityList;

    private LinearLayoutManager mLayoutManager;

    private SafePopupWindow letterPop;

    /**
     * Built in the same order as the adapter's sections, so a letter's index here is also the
     * adapter position of its section.
     */
    private String[] mLetters;

    private GangInviteMembersAdapter mAdapter;

    private GangInviteMembersAdapter.InnerAdapter mSearchAdapter;

    /**
     * Filtered roles from the last refreshData; search queries run against this list rather than
     * the full member list.
     */
    private List<GangRoleInfoEntity> mGangRoleList;

    /**
     * Launches with only the guild id, so the app key and server read in parseIntentData come back
     * null.
     */
    public static void start(Context context, String guildId) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), guildId);
        intent.setClass(context, GangMemberInviteActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String guildId, String appKey, String server) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), guildId);
        intent.putExtra(Util.d(""), appKey);
        intent.putExtra(Util.d(""), server);
        intent.setClass(context, GangMemberInviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the binding must exist before initViews touches views, and
        // parseIntentData must run before initViews because the adapters are built with mGuildId.
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gang_member_invite);
        parseIntentData();
        initViews();
        initData();
    }

    private void initData() {
        // initViews has already fetched this view model for the adapters; initData uses it to
        // start the member request.
        mViewModel = getViewModel(GangMemberViewModel.class);

        // The loading dialog is dismissed only inside the role-info observer, once the role lookup
        // delivers a result.
        DialogMaker.showLoadingDialog(this);

        mViewModel.getGangMembers(mAppKey, mServer, mGuildId, false, new RequestCallback<List<ChatRoleEntity>>() {
            @Override
            public void onSuccess(List<ChatRoleEntity> chatRoleEntities) {
                mChatRoleEntityList = chatRoleEntities;
                // The role lookup needs the fetched chat roles, so it can only start after the
                // member request succeeds.
                LiveData<List<GangRoleInfoEntity>> gangRoleListLiveData = mViewModel.queryGodUserByRoleInfo(mChatRoleEntityList);
                gangRoleListLiveData.observe(GangMemberInviteActivity.this, new Observer<List<GangRoleInfoEntity>>() {
                    @Override
                    public void onChanged(List<GangRoleInfoEntity> gangRoleEntities) {
                        // Removing the observer on the first emission makes this a one-shot read,
                        // so later emissions do not store the list again or signal another load
                        // finish.
                        gangRoleListLiveData.removeObserver(this);
                        DialogMaker.dismissProgressDialog();
                        mViewModel.setGangRoleInfoEntityList(gangRoleEntities);
                        // Signalling load finish fires the observeLoad observer below, which runs
                        // refreshData on the list just stored.
                        mViewModel.notifyLoadFinish();
                    }
                });
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

        // The load and refresh signals both rebuild the whole list through refreshData.
        mViewModel.observeLoad(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                refreshData();
            }
        });

        mViewModel.observeRefresh(this, new Observer<Void>() {
                    @Override
                    public void onChanged(Void aVoid) {
                        refreshData();
                    }
                }
        );
    }

    private void initViews() {
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());

        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear button's space in the layout, so the
                // search field does not shift as text appears.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mBinding.flClear.setVisibility(View.VISIBLE);
                } else {
                    mBinding.flClear.setVisibility(View.INVISIBLE);
                }
                // A null Editable becomes an empty keyword, which searchData treats as leaving
                // search mode.
                String keyword = s == null ? "" : s.toString();
                searchData(keyword);
            }
        });

        // Clearing the text returns the screen to the full sectioned list.
        mBinding.flClear.setOnClickListener(v -> {
            mBinding.etSearch.setText("");
            searchData("");
        });

        mLayoutManager = new LinearLayoutManager(this);
        mBinding.listView.setLayoutManager(mLayoutManager);
        // Fetched here because initViews runs before initData, and both adapters need the view
        // model.
        mViewModel = getViewModel(GangMemberViewModel.class);
        mAdapter = new GangInviteMembersAdapter(mViewModel, this, mGuildId);
        mBinding.listView.setAdapter(mAdapter);

        mBinding.livIndex.setOnTouchingLetterChangedListener(this);

        mBinding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each adapter row is one section, so the first visible position indexes the
                // section list directly. For example, with sections [chargers, A, C] and position
                // 2 on top, the index highlights C. A position of -1, when no rows are visible,
                // clears the highlight.
                int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                if (firstVisiblePosition >= 0) {
                    GangMembersMainEntity entity = mAdapter.getData().get(firstVisiblePosition);
                    String category = entity.getCategory();
                    mBinding.livIndex.select(category);
                } else {
                    mBinding.livIndex.select("");
                }
            }
        });


        mBinding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // The search adapter starts with no data; searchData fills it through setGangRoleList.
        mSearchAdapter = new GangInviteMembersAdapter.InnerAdapter(null, mViewModel, true, this, mGuildId);
        mBinding.rvSearch.setAdapter(mSearchAdapter);

        mBinding.btnInviteMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatRoleEntityList != null && !mChatRoleEntityList.isEmpty()) {
                    showInviteDialog();
                }
            }
        });
    }


    private void setSearchEmptyViewVisibility(final boolean visibility) {
        if (visibility) {
            mBinding.ivEmpty.setVisibility(View.VISIBLE);
            mBinding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivEmpty.setVisibility(View.GONE);
            mBinding.tvEmpty.setVisibility(View.GONE);
        }
    }

    private void parseIntentData() {
        mAppKey = getIntent().getStringExtra(Util.d(""));
        mGuildId = getIntent().getStringExtra(Util.d(""));
        mServer = getIntent().getStringExtra(Util.d(""));
    }


    /**
     * Rebuilds the sectioned list from the view model's stored roles. Chargers are sorted by gang
     * role into one leading section. Every other role goes into GangRoleInfoSessions, and each
     * session becomes a section named by its id. For example, two chargers plus members falling
     * into sessions A and C give sections [charger category, A, C]. These become three index
     * letters and adapter positions 0 to 2.
     */
    private void refreshData() {
        List<GangRoleInfoEntity> gangRoleList = mViewModel.getGangRoleList();
        List<GangRoleInfoEntity> godUserList = mViewModel.filterGodUserInfo(gangRoleList);
        mGangRoleList = godUserList;
        // The title shows the filtered count, or 0 when the filter returns null.
        mBinding.tvTitle.setText(String.format(Util.d(""), godUserList != null ? godUserList.size() : 0));

        List<GangMembersMainEntity> gangMembersMainEntityList = new ArrayList<>();
        List<GangRoleInfoEntity> tempChargerInfoList = new ArrayList<>();

        Sessions<GangRoleInfoEntity> tempMemberInfoSessions = new GangRoleInfoSessions();

        // Chargers form a leading group; everyone else is grouped by session
        for (GangRoleInfoEntity gangRoleInfoEntity : mGangRoleList) {
            if (GameGangHelper.isCharger(gangRoleInfoEntity)) {
                tempChargerInfoList.add(gangRoleInfoEntity);
            } else {
                tempMemberInfoSessions.add(gangRoleInfoEntity);
            }
        }

        if (!tempChargerInfoList.isEmpty()) {
            // Only the charger group is sorted here; member order inside each session comes from
            // GangRoleInfoSessions.
            Collections.sort(tempChargerInfoList, new GameGangHelper.GangJobComparatorByGangRole());
            GangMembersMainEntity gangMembersMainEntity = new GangMembersMainEntity();
            gangMembersMainEntity.setCategory(Util.d(""));
            gangMembersMainEntity.setGangRoleInfoEntityList(tempChargerInfoList);
            gangMembersMainEntityList.add(gangMembersMainEntity);
        }

        int sessionCount = tempMemberInfoSessions.getSessionCount();
        SessionsBase.SessionBase session;
        for (int i = 0; i < sessionCount; i++) {
            session = tempMemberInfoSessions.getSession(i);
            // The cast back to GangRoleInfoEntity holds because only GangRoleInfoEntity objects
            // were added to these sessions above.
            List<GangRoleInfoEntity> data = ListUtils.map(session.items(),
                    (SessionsBase.SessionBase.Item item) -> (GangRoleInfoEntity) item.data);
            GangMembersMainEntity gangMembersMainEntity = new GangMembersMainEntity();
            gangMembersMainEntity.setCategory(session.getId());
            gangMembersMainEntity.setGangRoleInfoEntityList(data);
            gangMembersMainEntityList.add(gangMembersMainEntity);
        }

        List<String> categoryList = ListUtils.map(gangMembersMainEntityList, GangMembersMainEntity::getCategory);
        // The index letters are the section categories in order, and the index is hidden when
        // there are no sections.
        if (CollectionUtil.isNoEmpty(categoryList)) {
            mLetters = categoryList.toArray(new String[0]);
            mBinding.livIndex.setLetters(mLetters);
            mBinding.livIndex.setVisibility(View.VISIBLE);
        } else {
            mBinding.livIndex.setVisibility(View.GONE);
        }

        // The adapter receives the data last, after the letters are set, so the index and the rows
        // describe the same section list.
        mAdapter.setData(gangMembersMainEntityList);
    }

    @Override
    public void onCancel() {
        // Called when the finger leaves the letter index; hides the preview if it is showing.
        if (letterPop != null && letterPop.isShowing()) {
            letterPop.dismiss();
        }
    }

    @Override
    public void onTouchLetter(String letter, float x, float y) {
        // indexOf on mLetters gives the adapter position because both come from the same section
        // list. Letters not in the list are ignored, so no scroll or popup happens.
        int startIndex = Arrays.asList(mLetters).indexOf(letter);
        if (startIndex >= 0) {
            // An offset of 0 puts the section's first row at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(startIndex, 0);
            showLetterPop(letter, x, y);
        }
        // 根据字母取出开头的位置
    }

    private void showLetterPop(String letter, float x, float y) {
        // The popup is created once and reused for every later touch.
        if (letterPop == null) {
            View pop = LayoutInflater.from(this).inflate(R.layout.popup_window_letter, null);
            pop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterPop = new SafePopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives the popup a background so that, with outside touch enabled, a tap outside it
            // can dismiss it.
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }

        TextView tvLetter = letterPop.getContentView().findViewById(R.id.tv_letter);
        // Single-character letters use 40 and longer labels use 20, so a multi-character category
        // such as the charger one still fits.
        int size = letter.length() == 1 ? 40 : 20;
        tvLetter.setTextSize(size);
        tvLetter.setText(letter);

        Point point = new Point();
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, point);
        // Clamps the touch y to the bottom of the index view so the preview cannot follow the
        // finger past it.
        y = Math.min(y, point.y);

        // Centres the popup vertically on the finger: y = 500 with a measured height of 120 gives
        // 440. The halving is integer division, and the measured height is 0 before the content
        // view has been measured.
        float offsetY = y - letterPop.getContentView().getMeasuredHeight() / 2;

        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // A popup already on screen is only moved; otherwise it is shown for the first time, and
        // any exception from showing it is printed rather than thrown.
        if (letterPop.isShowing()) {
            letterPop.update(0, (int) offsetY, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            try {
                letterPop.showAtLocation(mBinding.livIndex, Gravity.TOP | Gravity.START, 0, (int) offsetY);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A non-empty keyword hides the list, invite button and index, then runs a one-shot query over
     * mGangRoleList. Matches fill the search list; no matches show the empty image and text. An
     * empty keyword restores the list, button and index and hides both search views.
     */
    private void searchData(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            mBinding.listView.setVisibility(View.GONE);
            mBinding.btnInviteMembers.setVisibility(View.GONE);
            mBinding.livIndex.setVisibility(View.GONE);

            LiveData<List<GangRoleInfoEntity>> gangRoleListLiveData = mViewModel.query(keyword, mGangRoleList);
            gangRoleListLiveData.observe(GangMemberInviteActivity.this, new Observer<List<GangRoleInfoEntity>>() {
                @Override
                public void onChanged(@Nullable List<GangRoleInfoEntity> entityList) {
                    // The observer removes itself on the first result so that each keyword is
                    // answered once.
                    gangRoleListLiveData.removeObserver(this);
                    if (CollectionUtil.isNoEmpty(entityList)) {
                        mSearchAdapter.setGangRoleList(entityList, keyword);
                        mBinding.rvSearch.setVisibility(View.VISIBLE);
                        setSearchEmptyViewVisibility(false);
                    } else {
                        mBinding.rvSearch.setVisibility(View.GONE);
                        setSearchEmptyViewVisibility(true);
                    }
                }
            });
        } else {
            mBinding.listView.setVisibility(View.VISIBLE);
            mBinding.btnInviteMembers.setVisibility(View.VISIBLE);
            mBinding.livIndex.setVisibility(View.VISIBLE);
            mBinding.rvSearch.setVisibility(View.GONE);
            setSearchEmptyViewVisibility(false);
        }
    }

    private void sendInviteMsg() {
        // The edit dialog caps input at 100 characters and is prefilled with the default invite
        // text for this app key.
        IMCommonEditDialog dialog = new IMCommonEditDialog(this);
        dialog.setTitle(R.string.game_gang_invite_dialog_send_msg_title);
        dialog.limitInput(100);
        dialog.setText(GameGangHelper.getDefaultInviteText(mAppKey, true));
        dialog.setIActionCallBack(new IMCommonEditDialog.IActionCallBack() {
            @Override
            public void inputText(String s) {
                dialog.dismiss();

                // Sends the entered text to every role in mChatRoleEntityList. Success shows a
                // toast, and an exception shows its message.
                mViewModel.sendInviteAllMembers(s, mChatRoleEntityList, new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtil.showToast(GangMemberInviteActivity.this, getString(R.string.game_gang_invite_send_game_success));
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.showToast(GangMemberInviteActivity.this, exception.getMessage());
                    }
                });

                // The click is logged right after the send request starts, not after it succeeds,
                // and only when a current role is cached.
                RoleEntity role = Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRole();
                if (role != null) {
                    ChatLogHelper.logClkGameGroupInviteAllButton(mGuildId, mAppKey, role.getNick(), role.getServer(), role.getRoleId());
                }
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation first; only the confirm action opens the message editor.
     */
    private void showInviteDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.game_gang_invite_all_dialog_title);
        dialog.setContent(R.string.game_gang_invite_all_dialog_content);
        dialog.setLeftAction(R.string.cancel, v -> dialog.dismiss());
        dialog.setRightAction(R.string.confirm, R.color.textColorEmphasize, v -> {
            dialog.dismiss();
            sendInviteMsg();
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
