/*
 * Shows the current user's game roles, optionally only those of one app key, and returns the
 * tapped role to the calling fragment. A fragment opens it through start, passing the currently
 * chosen role and key as intent extras with request code 26. onCreate builds the view, then
 * initRoleData reads those extras, wires a single-type adapter and loads the roles. loadRole
 * observes the view model's user info and refills the adapter each time it emits, and it runs
 * again whenever the default view model reports that the user info was updated. Tapping a row
 * sends that role back with result code 26 and closes the screen.
 */
package com.netease.gl.compfeed.feed.post.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityPostSelectRoleBinding;
import com.netease.gl.compfeed.feed.post.util.LabelColorUtil;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class PostSelectRoleActivity extends GLActivity {
    public static final String APP_KEY = "APP_KEY";
    ActivityPostSelectRoleBinding mBinding;
    protected PostFeedViewModel viewModel;
    /**
     * Role that was chosen before this screen opened, read from the launch intent; a row whose
     * role id matches it shows the select mark.
     */
    private RoleEntity roleEntity;

    /**
     * App key filter. It stays empty when the intent has no key extra, and an empty key lets every
     * role through.
     */
    private String appkey = "";
    private BaseAdapter<RoleEntity> adapter;

    /**
     * A null role is never added. An empty appkey accepts any role; otherwise the role's app key
     * must equal appkey. Example: with appkey empty, every non-null role passes; with a key set, a
     * role from another app is skipped.
     */
    private boolean isAddRole(RoleEntity roleEntity) {
        boolean contains = false;
        if (roleEntity != null) {
            if (!TextUtils.isEmpty(appkey)) {
                contains = StringUtil.safeEquals(roleEntity.getAppKey(), appkey);
            } else {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * Both extras are stored under keys from Util.d, and initRoleData reads them back with the
     * same calls. Request code 26 is also the result code that onSelect sets.
     */
    public static void start(Fragment fragment, RoleEntity roleEntity, @Nullable String appKey) {
        Intent intent = new Intent(fragment.getContext(), PostSelectRoleActivity.class);
        intent.putExtra(Util.d(""), roleEntity);
        intent.putExtra(Util.d(""), appKey);
        fragment.startActivityForResult(intent, 26);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first because initRoleData uses mBinding, which initView creates.
        initView();
        initRoleData();
    }

    private void initView() {
        mBinding = DataBindingUtil.setContentView(PostSelectRoleActivity.this, R.layout.activity_post_select_role);
        // Cancel closes the screen without setting a result.
        mBinding.toolbar.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //角色列表
    private void initRoleData() {

        viewModel = getViewModel(PostFeedViewModel.class);
        roleEntity = (RoleEntity) getIntent().getSerializableExtra(Util.d(""));
        String key = Util.d("");
        // appkey is replaced only when the extra exists, so an absent key keeps the empty default.
        // A present but null value becomes null, which TextUtils.isEmpty still treats as empty.
        if (getIntent().hasExtra(key)) {
            appkey = getIntent().getStringExtra(key);
        }
        // The adapter starts with an empty list, and loadRole fills it.
        List<RoleEntity> roleEntityList = new ArrayList<>();
        mBinding.gameRoleList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseAdapter<>(roleEntityList, new OnItemClickListener<RoleEntity>() {
            @Override
            public void onClick(View view, int position, RoleEntity data) {
                onSelect(data);
            }

            @Override
            public boolean onLongClick(View view, int position, RoleEntity data) {
                // Long presses are not consumed.
                return false;
            }
        });
        // All view holders the delegate creates share this one LabelColorUtil.
        final LabelColorUtil colorUtil = new LabelColorUtil();
        adapter.setDelegate(new BaseDelegate<RoleEntity>() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RoleItemViewHolder(parent, colorUtil);
            }

            @Override
            public int getItemViewType(RoleEntity data, int position) {
                // Every row uses the same view type, so one holder class serves the whole list.
                return 0;
            }
        });
        mBinding.gameRoleList.setAdapter(adapter);
        // Loads once now, and again each time the default view model signals that the user's info
        // was updated.
        loadRole();
        getDefaultViewModel().getMyUserInfoUpdated().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                loadRole();
            }
        });
    }

    /**
     * Row for one role. It is an inner class so it can read roleEntity and use the activity as the
     * lifecycle owner for its avatar observer.
     */
    public final class RoleItemViewHolder extends BaseViewHolder<RoleEntity> {
        private RelativeLayout container;
        private ImageView head, select;
        private TextView name;
        private TextView source;
        private TextView level;
        private View divider;
        private LabelColorUtil labelColorUtil;

        public RoleItemViewHolder(ViewGroup parent, LabelColorUtil colorUtil) {
            super(parent, R.layout.item_post_feed_game_role);
            this.labelColorUtil = colorUtil;
        }

        @Override
        public void findViews() {
            container = itemView.findViewById(R.id.rl_container);
            head = itemView.findViewById(R.id.imageView_head);
            select = itemView.findViewById(R.id.game_role_select);
            name = itemView.findViewById(R.id.role_name);
            source = itemView.findViewById(R.id.role_source);
            level = itemView.findViewById(R.id.role_level);
            divider = itemView.findViewById(R.id.v_divider);
        }

        @Override
        public void onBindViewHolder(RoleEntity dataSource, List<Object> payloads) {
            // Picks the card background from the row's position: a single row gets fully rounded
            // corners, the first of several gets top corners, the last gets bottom corners, and
            // the rest get the center shape. Example: with three roles, row 0 is top, row 1 center
            // and row 2 bottom.
            if (mAdapter.getItemCount() <= 1) {
                container.setBackgroundResource(R.drawable.sh_search_round_card_bg);
            } else if (isFirstItem()) {
                container.setBackgroundResource(R.drawable.sh_top_corner_card);
            } else if (isLastItem()) {
                container.setBackgroundResource(R.drawable.sh_card_bg_bottom);
            } else {
                container.setBackgroundResource(R.drawable.sh_round_card_center);
            }
            if (dataSource != null) {
                // The avatar URL arrives through LiveData observed on the activity's lifecycle,
                // and each emitted value is drawn as a circle into head.
                Sdks.serviceUserSdk.gameUtil().getAvatar(dataSource.getAppKey(), dataSource.getIcon())
                        .observe(PostSelectRoleActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        GLImageLoader.build(PostSelectRoleActivity.this)
                            .displayCircleImage(s)
                            .into(head);
                    }
                });
            }
            // Only the row whose role id equals the previously chosen role's id shows the mark.
            // The GONE branch clears it when a recycled view is bound to a different role.
            if (roleEntity != null && dataSource != null && StringUtil.safeEquals(dataSource.getRoleId(), roleEntity.getRoleId())) {
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }
            name.setText(dataSource.getNick());

            source.setText(dataSource.getGame());
            // The game util builds the server and level text from the whole entity.
            String serveName = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(dataSource);
            level.setText(serveName);
        }
    }

    /**
     * Rebuilds the list from the latest user info each time the observer fires. A null user info
     * leaves the list and the views unchanged.
     */
    private void loadRole() {
        viewModel.getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (userInfo != null) {
                    List<RoleEntity> list = new ArrayList<>();
                    // Walks every role by index and keeps only those that isAddRole accepts, in
                    // their original order.
                    for (int i = 0; i < userInfo.getRoleCount(); i++) {
                        RoleEntity roleEntity = userInfo.getRole(i);
                        if (isAddRole(roleEntity)) {
                            list.add(roleEntity);
                        }
                    }
                    // resetDataList replaces the adapter's contents with the filtered list.
                    adapter.resetDataList(list);
                    // An empty filtered list shows the empty text. A non-empty list shows the
                    // select hint and hides the empty text; this method never hides the hint
                    // again.
                    if (list.size() == 0) {
                        mBinding.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tvSelectHint.setVisibility(View.VISIBLE);
                        mBinding.tvEmpty.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Returns the tapped role under a key from Util.d with result code 26, the same number start
     * uses as its request code, then closes.
     */
    private void onSelect(RoleEntity entity) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), entity);
        setResult(26, intent);
        finish();
    }
}
