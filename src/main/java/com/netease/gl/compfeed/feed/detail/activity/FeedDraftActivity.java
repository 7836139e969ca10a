/*
 * Shows the user's feed drafts in a list, manages the list, and either opens a chosen draft in the
 * post editor or returns it to the caller. Local drafts are sorted into a failed-send section and
 * a saved section. Server-side drafts are passed to the adapter as a separate block under their
 * own title. A header pinned above the list follows scrolling to show the current section title.
 * EventBus post-status events and onResume reload the list or prune it, and the subscription is
 * held between onCreate and onDestroy.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivityFeedDraftLayoutBinding;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDraftAdapter;
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftActivity25;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent;
import com.netease.gl.compfeed.sidebar25.GlDrawerSwitch;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostEnterTypeHelper;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftTitleEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.group.GroupInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * binding, viewModel and mFeedViewModel are used here but not declared here, so they come from the
 * generic base that is typed by this screen's layout binding.
 */
public class FeedDraftActivity extends FeedDraftActivityVM<ActivityFeedDraftLayoutBinding>{



    /**
     * True means the right action shows the manage label; clicks flip it, and an empty list resets
     * it to true.
     */
    private boolean isManageStatus = true;
    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    private FeedDraftAdapter mDraftAdapter;

    public FeedViewModel getFeedViewModel() {
        return mFeedViewModel;
    }
    public PostFeedViewModel getPostFeedViewModel() {
        return viewModel;
    }

    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the title row shown in the pinned header; it starts at 0, where the
     * first section title sits whenever the list has any rows.
     */
    private int titlePosition = 0;
    private int titleViewHeight = 0;

    @Override
    public int getLayout(){
        return R.layout.activity_feed_draft_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventbusUtil.register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    /**
     * Status 1 removes the posted draft from the adapter without a reload and marks the next
     * onResume to be skipped; the other listed statuses reload both sources, and unlisted statuses
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPostStatusEvent event) {
        switch (event.status) {
            case 1:
                FeedDraftEntity entity = event.data;
                mDraftAdapter.removeFeedDraftEntity(entity);
                justPostReadyBefore = true;
                break;
            case 22:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
                getData();
                break;
            case 32:
                getData();
                break;
        }

    }

    /**
     * The adapter is cleared first so that both queries rebuild the list from scratch instead of
     * adding to rows from the previous load.
     */
    private void getData() {
        if (mDraftAdapter != null) {
            mDraftAdapter.clearData();
        }
        initLocalData();
        initRemoteData();
    }

    /**
     * Category 0 drafts go to the saved section and category 1 drafts go to the failed section;
     * any other category is dropped.
     */
    private void initLocalData() {
        LiveData<List<FeedDraftEntity>> localData =
                viewModel.queryFeedDrafts(viewModel.getUid());
        localData.observe(this, new Observer<List<FeedDraftEntity>>() {
            @Override
            public void onChanged(@Nullable List<FeedDraftEntity> feedDraftEntities) {
                if (feedDraftEntities == null) {
                    return;
                }
                List<FeedDraftEntity> data = new ArrayList<>();
                List<FeedDraftEntity> failData = new ArrayList<>();
                for (FeedDraftEntity feedDraftEntity : feedDraftEntities) {
                    switch (feedDraftEntity.getCategory()) {
                        case 0:
                            data.add(feedDraftEntity);
                            break;
                        case 1:
                            failData.add(feedDraftEntity);
                            break;
                    }
                }

                // Failed drafts come first. For example, 2 failed and 3 saved drafts give 7 rows:
                // a failed title, 2 drafts, a saved title, then 3 drafts.
                List<Object> result = new ArrayList<>();
                if (!failData.isEmpty()) {
                    result.add(new FeedDraftTitleEntity(getString(R.string.feed_draft_send_fail)));
                    result.addAll(failData);
                }
                if (!data.isEmpty()) {
                    result.add(new FeedDraftTitleEntity(getString(R.string.feed_draft_save_forwardly)));
                    result.addAll(data);
                }
                // With no local rows the adapter is not reset, so rows already there stay; the
                // loading status still runs and can show the empty view.
                if (!result.isEmpty()) {
                    mDraftAdapter.resetData(result);
                }
                updateLoadingStatus();
            }
        });
    }
    /**
     * Server drafts are wrapped as category 2 draft entities, keeping the feed type and the
     * original entity. For example, 2 server drafts give 3 rows including their title.
     */
    private void initRemoteData(){
        LiveData<List<FeedEntity>> remoteData =
                 viewModel.queryRemoteDrafts();
        remoteData.observe(this, new Observer<List<FeedEntity>>() {
            @Override
            public void onChanged(@Nullable List<FeedEntity> feedEntities) {
                // An empty or null result returns before updateLoadingStatus, so it leaves the
                // screen state as the local load set it.
                if (feedEntities == null || feedEntities.isEmpty()) {
                    return;
                }
                List<Object> data = new ArrayList<>();
                data.add(new FeedDraftTitleEntity(getString(R.string.feed_draft_handle_on_service)));
                for (FeedEntity feedEntity : feedEntities) {
                    FeedDraftEntity feedDraftEntity = new FeedDraftEntity();
                    feedDraftEntity.type = feedEntity.getType();
                    feedDraftEntity.setCategory(2);
                    feedDraftEntity.draftEntity = feedEntity;
                    data.add(feedDraftEntity);
                }
                mDraftAdapter.addFirstData(data);
                updateLoadingStatus();
            }
        });
    }
    private void initView(){
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ToolbarHelper.layoutTitleCenter(this,binding.toolbar,getString(R.string.draft_box));
        linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // Every scroll step recomputes the pinned header's offset and text from the first two
        // visible rows.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                calTitleLayout(dy);
            }
        });

        mDraftAdapter = new FeedDraftAdapter(this,null);
        binding.recyclerView.setAdapter(mDraftAdapter);

        // Until a load finishes, the empty layout shows in state 4 with blank text;
        // updateLoadingStatus later replaces that text with the no-draft message.
        binding.layoutEmpty.setEmptyText("");
        binding.layoutEmpty.setEmptyImage(R.drawable.pic_emmm);
        binding.layoutEmpty.onStateChanged(4);
        binding.layoutEmpty.setVisibility(View.VISIBLE);

        // An empty click listener makes the header clickable, so taps on it are consumed and do
        // not reach the list row underneath.
        binding.titleLayout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The header slides up as the next title row approaches it. For example, with a 40px header
     * and the next title's top at 25px, the Y offset is -15; at 50px it is 0. The method returns
     * early when the row after the first visible one is not laid out.
     */
    private void calTitleLayout(int dy) {
        titleViewHeight = binding.titleLayout.getRoot().getHeight();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        Object data1 = mDraftAdapter.getObj(firstPosition);
        Object data2 = mDraftAdapter.getObj(firstPosition +1);
        View view = linearLayoutManager.findViewByPosition(firstPosition + 1);
        if (view == null) {
            return;
        }
        if (dy > 0) {
            // 上滑
            if (data2 != null && data2 instanceof FeedDraftTitleEntity) {
                if (view.getTop() <= titleViewHeight) {
                    // 下一个title将要出现
                    binding.titleLayout.getRoot().setY(-(titleViewHeight - view.getTop()));
                } else {
                    binding.titleLayout.getRoot().setY(0);
                }
            }
            // Once a title row becomes the first visible row while scrolling up, the header
            // switches to that title and snaps back to Y 0.
            if (titlePosition != firstPosition && data1 instanceof FeedDraftTitleEntity) {
                titlePosition = firstPosition;
                updateTitleLayout(firstPosition);
                binding.titleLayout.getRoot().setY(0);
            }
        } else {
            // 下滑
            if (data2 != null && data2 instanceof FeedDraftTitleEntity) {
                // A dy of 0 also takes this branch. The header shows the first visible row if that
                // row is a title; otherwise it shows the parent title the adapter reports for that
                // row.
                if (data1 instanceof FeedDraftTitleEntity) {
                    titlePosition = firstPosition;
                } else {
                    titlePosition = mDraftAdapter.getObjParent(firstPosition);
                }
                updateTitleLayout(titlePosition);
                if (view.getTop() <= titleViewHeight) {
                    binding.titleLayout.getRoot().setY(-(titleViewHeight - view.getTop()));
                } else {
                    binding.titleLayout.getRoot().setY(0);
                }
            }
        }
    }

    /**
     * A position that is not a title row, such as one past the data, hides the header.
     */
    private void updateTitleLayout(int position) {
        Object title = mDraftAdapter.getObj(position);
        if (title instanceof FeedDraftTitleEntity) {
            binding.titleLayout.getRoot().setVisibility(View.VISIBLE);
            binding.titleLayout.title.setText(((FeedDraftTitleEntity) title).reason);
        } else {
            binding.titleLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A draft that was just posted is already off the list: no reload for that return.
        if (justPostReadyBefore) {
            justPostReadyBefore = false;
            return;
        }
        if (viewModel != null && viewModel.getUserRepos() != null) {
            getData();
        }
    }

    /**
     * Set only by a status 1 event and cleared by the next onResume, so exactly one reload is
     * skipped per successful post.
     */
    private boolean justPostReadyBefore = false;

    public void updateLoadingStatus() {

        // A non-empty list hides the empty view and shows the manage action. An empty list clears
        // the pinned header and resets manage mode, so the next non-empty load starts with the
        // manage label.
        if(mDraftAdapter.getItemCount()>0) {
            binding.layoutEmpty.setVisibility(View.GONE);

            binding.rightAction.setVisibility(View.VISIBLE);
            updateRightText();
            updateTitleLayout(titlePosition);
        }else{
            binding.layoutEmpty.setEmptyText(getString(R.string.dont_has_draft));
            binding.layoutEmpty.onStateChanged(4);
            binding.layoutEmpty.setVisibility(View.VISIBLE);

            isManageStatus = true;
            binding.rightAction.setVisibility(View.GONE);
            binding.titleLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void updateRightText() {
        binding.rightAction.setText(getString(isManageStatus?R.string.manage : R.string.finish));
        // The adapter receives the mode value from before the toggle, and the label is then
        // updated to the new mode.
        binding.rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDraftAdapter.notifyDataSetChangedForPayLoad(isManageStatus);
                isManageStatus = !isManageStatus;
                binding.rightAction.setText(getString(isManageStatus?R.string.manage : R.string.finish));
            }
        });
    }

    private boolean toPostButNotFinsih;
    /**
     * When the launch intent's boolean extra is true, as startForResult sets it, the draft is
     * returned as RESULT_OK data and true is returned. Otherwise the post editor opens with the
     * draft, and false is returned. In that branch data must be non-null, because its fields are
     * read.
     */
    public boolean onFinish(FeedDraftEntity data){
        if(getIntent().getBooleanExtra(Util.d(""),false)){
            Intent intent = new Intent();
            intent.putExtra(Util.d(""), data);
            setResult(RESULT_OK, intent);
            return true;
        }else{
            FeedLogger.recordFeedPostLocation(Util.d(""));

            PostParams postParams = new PostParams(this, data)
                    .setAllowEditLink(data.type != 8)
                    .setFromPage(Util.d(""))
                    .setFromDraft(true);

            boolean isD90CombatVodType = data.isD90CombatVodType();
            if (isD90CombatVodType){
                postParams.setPostPageType(Util.d(""));
            }

            GroupInfo groupInfo = data.groupInfo;
            // The square id is passed as the app config id only when the square's app key equals
            // the compared key.
            if (groupInfo != null && groupInfo.squareId != null) {
                AppInfoEntity appInfoBySquareId = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(data.groupInfo.squareId);

                if (appInfoBySquareId != null && TextUtils.equals(Util.d(""), appInfoBySquareId.getAppKey())) {
                    postParams.setAppConfigEntityId(data.groupInfo.squareId);
                }
            }

            // The enter type is set only when fromTag is below the number of PostEnterType values.
            // For example, with 5 values a fromTag of 5 is skipped.
            boolean isContain = PostEnterType.values().length > data.fromTag;
            if (isContain){
                postParams.setPostEnterType(PostEnterTypeHelper.getEnumByIndex(data.fromTag));
            }

            PostFeedActivity.start(postParams);
            // Marks that the post editor has been opened for this draft.
            toPostButNotFinsih = true;
            return false;
        }
    }
    public static void start(Context context){
        // When the switch is on, the newer draft screen handles the launch and this activity is
        // not started.
        if (GlDrawerSwitch.INSTANCE.isNewDraftUI()) {
            FeedDraftActivity25.start(context);
        } else {
            Intent intent = new Intent(context, FeedDraftActivity.class);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The false extra makes onFinish open the post editor instead of returning a result.
            intent.putExtra(Util.d(""),false);
            context.startActivity(intent);
        }
    }
    public static void startForResult(Activity activity){
        if (GlDrawerSwitch.INSTANCE.isNewDraftUI()) {
            FeedDraftActivity25.startForResult(activity);
        } else {
            Intent intent = new Intent(activity, FeedDraftActivity.class);
            // The true extra makes onFinish hand the chosen draft back, and the caller receives it
            // under request code 32.
            intent.putExtra(Util.d(""),true);
            activity.startActivityForResult(intent, 32);
        }
    }
}
