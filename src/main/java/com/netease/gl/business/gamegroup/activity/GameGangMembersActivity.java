/*
 * Shows a game guild's member list for one session: leaders come first, then the other members in
 * lettered categories, with a side letter index and a text search. The caller passes the member
 * roles in through the static setData before starting the screen. onCreate then reads the intent
 * extras, builds the views and adapters, and asks the view model to resolve those roles into
 * GangRoleInfoEntity objects while a loading dialog shows. refreshData turns that result into
 * category entries whose order matches both the adapter rows and the index letters, so a letter's
 * position in mLetters is also its row. Typing swaps the grouped list for a search list, fed by
 * the view model's query over the last loaded members.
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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.gamegroup.adapter.GangMembersAdapter;
import com.netease.gl.business.gamegroup.model.GangRoleInfoSessions;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.common.log.GroupSettingsParams;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGameGangMembersBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangMembersMainEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameGangMembersActivity extends GLActivity implements LetterIndexView.OnTouchingLetterChangedListener {

    /**
     * Read by the PatchProxy.proxy calls of this class's own methods; each anonymous class below
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_GUILD_ID = "EXTRA_GUILD_ID";
    private static final String EXTRA_TITLE = "TITLE";
    private static final String EXTRA_P2P_ACCOUNT_ID = "EXTRA_P2P_ACCOUNT_ID";
    private ActivityGameGangMembersBinding mBinding;
    private String mSessionId;
    /**
     * The last list delivered by the view model in initData. Searches run over this full list, so
     * it stays null until that first load arrives.
     */
    private List<GangRoleInfoEntity> mGangRoleList;
    private LinearLayoutManager mLayoutManager;
    private GangMembersAdapter mAdapter;
    private GangMembersAdapter.InnerAdapter mSearchAdapter;
    /**
     * Category labels in adapter order. Entry i labels adapter row i, which onTouchLetter relies
     * on when it scrolls.
     */
    private String[] mLetters;
    /**
     * Created on the first letter touch and reused after that.
     */
    private SafePopupWindow letterPop;
    private GangMemberViewModel mViewModel;
    /**
     * Static so that the caller of start can supply the roles before the activity exists. It stays
     * set until onDestroy clears it, and both initViews (the title count) and initData read it.
     */
    private static List<ChatRoleEntity> sData;
    private ChatRoleEntity mChatRoleEntity;
    private String mGuildId;
    private String title;

    //初始化数据
    private void initData() {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body. The same guard, with its own number, opens every method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mViewModel = getViewModel(GangMemberViewModel.class);
        // mSessionId comes from parseIntent, so parseIntent must have run first.
        mViewModel.setSessionId(mSessionId);
        // Kept for buildPageInfo, which uses an empty app key and server while this is null.
        mChatRoleEntity = GlGameChatHelper.parseMineRole(mSessionId);
        // The dialog stays up until the first emission below dismisses it.
        DialogMaker.showLoadingDialog(GameGangMembersActivity.this);
        final LiveData<List<GangRoleInfoEntity>> liveData = mViewModel.queryGodUserByRoleInfo(sData);
        liveData.observe(this, new Observer<List<GangRoleInfoEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(List<GangRoleInfoEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5431, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing the observer first makes this a one-shot load. Later emissions from the
                // same LiveData neither rebuild the list nor touch the dialog again.
                liveData.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                refreshData(list);
            }
        });
    }

    //初始化视图
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5425, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        // title is used as a format string that receives the member count. For example, 12 roles
        // passed to setData fill in 12, and the count is 0 when sData is null.
        mBinding.tvTitle.setText(String.format(title, sData != null ? sData.size() : 0));
        // Search taps are logged against this page's id when the field gains focus and also on
        // click.
        mBinding.etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5424, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (hasFocus) {
                TeamInfoLogHelper.clkSearch(PageUtils.findPageId(GameGangMembersActivity.this));
            }
        });
        mBinding.etSearch.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5423, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            TeamInfoLogHelper.clkSearch(PageUtils.findPageId(GameGangMembersActivity.this));
        });
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5429, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // INVISIBLE rather than GONE keeps the clear button's space in the layout when the
                // text is empty.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mBinding.flClear.setVisibility(View.VISIBLE);
                } else {
                    mBinding.flClear.setVisibility(View.INVISIBLE);
                }
                // Every edit, including clearing to empty, goes through searchData, which restores
                // the grouped list when the text is empty.
                searchData(s != null ? s.toString() : "");
            }
        });

        mBinding.flClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5422, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Setting empty text also fires afterTextChanged, which itself calls searchData with
            // an empty string.
            mBinding.etSearch.setText("");
            searchData("");
        });

        mLayoutManager = new LinearLayoutManager(this);
        mBinding.listView.setLayoutManager(mLayoutManager);
        // The grouped adapter starts empty; refreshData fills it once the load completes.
        mAdapter = new GangMembersAdapter(mViewModel, this, mGuildId);
        mBinding.listView.setAdapter(mAdapter);
        // Letter touches reach this activity through onTouchLetter and onCancel.
        mBinding.livIndex.setOnTouchingLetterChangedListener(this);
        mBinding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 5430, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Keeps the index highlight on the category of the topmost visible row. Each
                // adapter position is treated as an index into getData().
                int firstPos = mLayoutManager.findFirstVisibleItemPosition();
                if (firstPos >= 0) {
                    GangMembersMainEntity model = mAdapter.getData().get(firstPos);
                    String category = model.getCategory();
                    mBinding.livIndex.select(category);
                } else {
                    // With no visible item the position is -1, as with an empty list, and the
                    // selection is cleared with an empty category.
                    mBinding.livIndex.select("");
                }
            }
        });

        mBinding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; searchData later supplies each set of matches together with the
        // query.
        mSearchAdapter = new GangMembersAdapter.InnerAdapter(null, mViewModel,
                true, this, mGuildId, true);
        mBinding.rvSearch.setAdapter(mSearchAdapter);

    }

    //解析数据
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The session id feeds the view model and role parsing. The guild id feeds both adapters
        // and the page info.
        mSessionId = getIntent().getStringExtra(Util.d(""));
        mGuildId = getIntent().getStringExtra(Util.d(""));
        title = getIntent().getStringExtra(Util.d(""));
        // A missing or empty title falls back to a built-in default.
        if (TextUtils.isEmpty(title)) {
            title = Util.d("");
        }
    }

    //刷新数据
    private void refreshData(List<GangRoleInfoEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5414, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored for searchData, which filters this full list rather than the grouped entries.
        mGangRoleList = data;
        List<GangMembersMainEntity> modelList = new ArrayList<>();

        List<GangRoleInfoEntity> chargerList = new ArrayList<>();
        GangRoleInfoSessions gangRoleInfoSessions = new GangRoleInfoSessions();
        // Leaders are split off. Everyone else goes into gangRoleInfoSessions, which groups them
        // into sessions whose ids become the category labels.
        for (GangRoleInfoEntity info : mGangRoleList) {
            if (GameGangHelper.isCharger(info)) {
                chargerList.add(info);
            } else {
                gangRoleInfoSessions.add(info);
            }
        }
        // 优先排会长和副会长
        if (!chargerList.isEmpty()) {
            // The comparator orders leaders by guild job. The leader group is added before any
            // session, so when it exists it is always row 0.
            Collections.sort(chargerList, new GameGangHelper.GangJobComparatorByGangRole());
            GangMembersMainEntity model = new GangMembersMainEntity();
            model.setCategory(Util.d(""));
            model.setGangRoleInfoEntityList(chargerList);
            modelList.add(model);
        }
        // Sessions are added in the order GangRoleInfoSessions reports them. Every item added
        // above is a GangRoleInfoEntity, which is what makes the cast back from item.data hold.
        int categoryCount = gangRoleInfoSessions.getSessionCount();
        for (int i = 0; i < categoryCount; i++) {
            SessionsBase.SessionBase session = gangRoleInfoSessions.getSession(i);
            List<SessionsBase.SessionBase.Item> items = session.items();
            List<GangRoleInfoEntity> infos = ListUtils.map(items, item -> (GangRoleInfoEntity) item.data);
            GangMembersMainEntity model = new GangMembersMainEntity();
            model.setCategory(session.getId());
            model.setGangRoleInfoEntityList(infos);
            modelList.add(model);
        }
        // categories follows modelList's order, so mLetters[i] labels adapter row i. For example,
        // with a leader group and sessions A and B the letters are the leader label, A and B, and
        // touching B scrolls to row 2.
        List<String> categories = ListUtils.map(modelList, GangMembersMainEntity::getCategory);
        if (CollectionUtil.isNoEmpty(categories)) {
            mLetters = categories.toArray(new String[0]);
            mBinding.livIndex.setLetters(mLetters);
            mBinding.livIndex.setVisibility(View.VISIBLE);
        } else {
            // With no members at all the index is hidden and mLetters keeps its previous value,
            // which is null on the first load.
            mBinding.livIndex.setVisibility(View.GONE);
        }
        mAdapter.setData(modelList);
    }

    //搜索数据
    private void searchData(String query) {
        if (PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 5418, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty text restores the grouped list and index and hides the empty-state views. The
        // search list is hidden but keeps its last results.
        if (TextUtils.isEmpty(query)) {
            mBinding.listView.setVisibility(View.VISIBLE);
            mBinding.livIndex.setVisibility(View.VISIBLE);
            mBinding.rvSearch.setVisibility(View.GONE);
            setSearchEmptyViewVisibility(false);
            return;
        }
        mBinding.listView.setVisibility(View.GONE);
        mBinding.livIndex.setVisibility(View.GONE);
        // The query runs over mGangRoleList as loaded by initData. The query string is captured so
        // that the search adapter receives it along with the matches.
        final LiveData<List<GangRoleInfoEntity>> liveData = mViewModel.query(query, mGangRoleList);
        liveData.observe(this, new Observer<List<GangRoleInfoEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable List<GangRoleInfoEntity> gangRoleInfoEntities) {
                if (PatchProxy.proxy(new Object[]{gangRoleInfoEntities}, this, changeQuickRedirect, false, 5433, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A one-shot observer, as in initData: each keystroke creates a new query and
                // observer, and each observer removes itself after its first result.
                liveData.removeObserver(this);
                // No matches, including a null result, shows the empty-state views in place of the
                // search list.
                if (CollectionUtil.isNoEmpty(gangRoleInfoEntities)) {
                    mSearchAdapter.setGangRoleList(gangRoleInfoEntities, query);
                    mBinding.rvSearch.setVisibility(View.VISIBLE);
                    setSearchEmptyViewVisibility(false);
                } else {
                    mBinding.rvSearch.setVisibility(View.GONE);
                    setSearchEmptyViewVisibility(true);
                }
            }
        });
    }

    //设置搜索数据
    public static void setData(List<ChatRoleEntity> data) {
        // Must be called before start, since initViews and initData read sData during onCreate.
        // Passing null makes the title count 0.
        GameGangMembersActivity.sData = data;
    }

    // 当搜索数据为空的时候的显示
    private void setSearchEmptyViewVisibility(boolean isVisi) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5419, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisi) {
            mBinding.ivEmpty.setVisibility(View.VISIBLE);
            mBinding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivEmpty.setVisibility(View.GONE);
            mBinding.tvEmpty.setVisibility(View.GONE);
        }
    }

    //显示字词
    private void showLetterPop(String letter, float x, float y) {
        if (PatchProxy.proxy(new Object[]{letter, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 5417, new Class[]{String.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The content view is inflated once; later calls only change the text and position.
        if (letterPop == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.popup_window_letter, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            letterPop = new SafePopupWindow(v,
                    WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is set together with outside-touchable and focusable, so the window
            // handles touches outside itself.
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }
        TextView letterView = letterPop.getContentView().findViewById(R.id.tv_letter);
        // Single-character labels use size 40; longer labels use 20.
        letterView.setTextSize(letter.length() == 1 ? 40 : 20);
        letterView.setText(letter);
        Point point = new Point();
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, point);
        // Centres the popup on the touch y, capped at the bottom of the index view. For example,
        // touch y 900, index bottom 800 and measured height 100 give showY 800 - 50 = 750.
        float showY = Math.min(y, point.y) - letterPop.getContentView().getMeasuredHeight() / 2;
        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // A popup that is already showing is moved in place rather than shown again.
        if (letterPop.isShowing()) {
            letterPop.update(0, (int) showY, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            // Any exception from showing is only printed, and the popup then stays hidden.
            try {
                letterPop.showAtLocation(mBinding.livIndex, Gravity.TOP | Gravity.START, 0, (int) showY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void start(Context context, String p2pAccountId, String detailType, String title) {
        // A null context returns without starting anything. The caller is expected to have called
        // setData already.
        if (PatchProxy.proxy(new Object[]{context, p2pAccountId, detailType, title}, null, changeQuickRedirect, true, 5409, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported || context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GameGangMembersActivity.class);
        // The three arguments are stored as extras under keys from Util.d, in the order account
        // id, detail type, title.
        intent.putExtra(Util.d(""), p2pAccountId);
        intent.putExtra(Util.d(""), detailType);
        intent.putExtra(Util.d(""), title);
        context.startActivity(intent);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5421, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // Builds page info for logging. The middle value is a format filled with the role's app
        // key, its server and the guild id; the first two are empty while mChatRoleEntity is still
        // null.
        GroupSettingsParams groupSettingsParams = new GroupSettingsParams(
                Util.d(""),
                String.format(
                        Util.d(""),
                        mChatRoleEntity != null ? mChatRoleEntity.getAppKey() : "",
                        mChatRoleEntity != null ? mChatRoleEntity.getServer() : "",
                        mGuildId
                ),
                Util.d("")
        );
        return new PageViewInfo(groupSettingsParams);
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called through the letter index listener. It hides the letter popup if it is showing and
        // leaves the list where the last letter scrolled it.
        if (letterPop != null && letterPop.isShowing()) {
            letterPop.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5410, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_gang_members);
        // The order matters. parseIntent supplies the title, guild id and session id; initViews
        // creates the listeners and mAdapter that refreshData fills; initData then starts the load
        // whose result needs both.
        parseIntent();
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Clearing the static list stops it outliving this screen, so a later start must call
        // setData again.
        setData(null);
    }

    @Override
    public void onTouchLetter(String letter, float x, float y) {
        if (PatchProxy.proxy(new Object[]{letter, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 5415, new Class[]{String.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A letter's position in mLetters is its adapter row, so scrolling there with offset 0
        // puts that category at the top. Unknown letters do nothing.
        int index = Arrays.asList(mLetters).indexOf(letter);
        if (index >= 0) {
            mLayoutManager.scrollToPositionWithOffset(index, 0);
            showLetterPop(letter, x, y);
        }
    }
}
