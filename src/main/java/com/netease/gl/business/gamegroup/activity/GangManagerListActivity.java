/*
 * Lists the managers of a game guild in a vertical list and opens a profile when a row is tapped.
 * start launches the screen without extras. The role list is handed over instead through the
 * static GameGangHelper.sManagerChatRoleListCache, which initData reads and then sets to null. The
 * view model turns those roles into GangRoleInfoEntity records via LiveData, and the first result
 * builds a GangManagerListAdapter whose holders show avatar, nickname and job title. A tapped row
 * opens the user's home page when a uid is known, and the role info page otherwise.
 */
package com.netease.gl.business.gamegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGangManagerBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.session.game.utils.GameGangHelper;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * Description: 公会管理员列表
 */
public class GangManagerListActivity extends UI {

    /**
     * Robust hot-patch hook; each method first offers its arguments to PatchProxy.proxy and
     * returns early when a patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityGangManagerBinding mBinding;
    private GangMemberViewModel mViewModel;


    /**
     * A null context is ignored without error. The intent carries no data, so the caller must fill
     * GameGangHelper.sManagerChatRoleListCache before calling this.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5496, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, GangManagerListActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5497, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gang_manager);
        // Views are set up before data, so the back arrow works while the manager list is still
        // loading.
        initView();
        initData();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackViewOnClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5500, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mViewModel = ViewModelProviders.of(this).get(GangMemberViewModel.class);

        // The loading dialog stays up until the first LiveData value reaches onChanged below.
        DialogMaker.showLoadingDialog(this);
        List<ChatRoleEntity> roles = GameGangHelper.sManagerChatRoleListCache;
        // Clearing the static field right after reading it makes the handoff one-shot: a later
        // initData, such as after the activity is recreated, reads null unless a caller refills
        // it.
        GameGangHelper.sManagerChatRoleListCache = null;
        LiveData<List<GangRoleInfoEntity>> liveData = mViewModel.queryGodUserByRoleInfo(roles);
        liveData.observe(this, new Observer<List<GangRoleInfoEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(List<GangRoleInfoEntity> gangRoleInfoEntities) {
                if (PatchProxy.proxy(new Object[]{gangRoleInfoEntities}, this, changeQuickRedirect, false, 5501, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The observer detaches on the first value, so the adapter is built and filled
                // once even if the LiveData emits again.
                liveData.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                // The layout manager and adapter are attached only here, so the RecyclerView has
                // no adapter while the query is pending.
                GangManagerListAdapter adapter = new GangManagerListAdapter();
                mBinding.rvTeamManager.setLayoutManager(new LinearLayoutManager(GangManagerListActivity.this));
                mBinding.rvTeamManager.setAdapter(adapter);
                adapter.setDataList(gangRoleInfoEntities);
            }
        });
    }

    /**
     * Wraps each GangRoleInfoEntity in a BaseViewHolderData of one view type and lets its delegate
     * create the row holders.
     */
    public static class GangManagerListAdapter extends AdvancedAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final static int TYPE_NORMAL = 1;
        public GangManagerListAdapter() {
            // The delegate ignores viewType and always returns a GangManagerHolder, which matches
            // the single TYPE_NORMAL that setDataList uses.
            setDelegate(new AdvancedDelegate() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 5504, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                    if (result.isSupported) {
                        return (BaseViewHolder) result.result;
                    }
                    return new GangManagerHolder(parent);
                }
            });
        }

        public void setDataList(List<GangRoleInfoEntity> dataList) {
            if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 5503, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null or empty list returns before clear, so the adapter keeps whatever rows it
            // already had; for the freshly created adapter in initData, that means no rows.
            if (CollectionUtil.isEmpty(dataList)) {
                return;
            }
            // Clearing first means a second call replaces the rows rather than appending to them.
            // Entities are then added in list order, so three managers give three TYPE_NORMAL
            // rows.
            clear();
            //管理员列表
            for (GangRoleInfoEntity data : dataList) {
                this.dataList.add(new BaseViewHolderData(TYPE_NORMAL, data));
            }

            notifyDataSetChanged();
        }


        /**
         * Binds one manager row: avatar, nickname and job title, plus the click that opens the
         * person's profile.
         */
        public class GangManagerHolder extends BaseViewHolder<GangRoleInfoEntity> {


            public static ChangeQuickRedirect changeQuickRedirect;
            private HeadImageView mHeadImageView;
            private TextView mNameTv;
            private TextView mOwnerTv;

            public GangManagerHolder(ViewGroup parent) {
                super(parent, R.layout.item_gang_manager_list);
            }

            @Override
            public void findViews() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5505, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mHeadImageView = (HeadImageView) itemView.findViewById(R.id.iv_manager_avatar);
                mNameTv = (TextView) itemView.findViewById(R.id.tv_manager_name);
                mOwnerTv = (TextView) itemView.findViewById(R.id.tv_team_owner);
            }

            @Override
            public void onBindViewHolder(GangRoleInfoEntity entity, List<Object> payload) {
                if (PatchProxy.proxy(new Object[]{entity, payload}, this, changeQuickRedirect, false, 5506, new Class[]{GangRoleInfoEntity.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null entity returns before any view or listener is touched.
                if (entity == null) {
                    return;
                }

                //头像
                LiveData<String> iconLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(entity.getAppKey(),
                        entity.getAvatar());
                // observeForever is used because the holder has no lifecycle owner. The observer
                // removes itself after the first avatar URL, so each bind loads the image once and
                // leaves no observer attached.
                iconLd.observeForever(new Observer<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(String userAvatar) {
                        if (PatchProxy.proxy(new Object[]{userAvatar}, this, changeQuickRedirect, false, 5509, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        iconLd.removeObserver(this);
                        mHeadImageView.loadAvatar(userAvatar);
                    }
                });

                //名称
                mNameTv.setText(entity.getNick());
                // The job title shows only when GameGangHelper.canShowJobName accepts the entity
                // and a title exists. Otherwise an empty string is set, so a reused row does not
                // keep an earlier title.
                mOwnerTv.setText(GameGangHelper.canShowJobName(entity) && entity.getOrgJobName() != null ? entity.getOrgJobName() : "");

                itemView.setOnClickListener(v -> {
                    ViewClickTracker.trackViewOnClick(v);
                    if (PatchProxy.proxy(new Object[]{entity, v}, this, changeQuickRedirect, false, 5508, new Class[]{GangRoleInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A non-empty uid opens that user's home page. A null or empty uid falls back
                    // to the role info page, built from the entity with ChatRoleEntity.convert.
                    if (!TextUtils.isEmpty(entity.getUid())) {
                        //跳转个人主页
                        NimUIKitImpl.getSessionListener().onHomePage(context, entity.getUid());
                    } else {
                        //跳转群名片页
                        NimUIKitImpl.getSessionListener().jumpRoleInfoActivity(context, ChatRoleEntity.convert(entity), true);
                    }
                });
            }
        }
    }
}
