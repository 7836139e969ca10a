/*
 * Shows a bottom-anchored dialog listing every ranking entry passed in, then logs one exposure
 * event per entry. The constructor keeps the entries, game map, fragment and promotion info;
 * onCreate inflates the layout, sizes the window, binds the list adapter, sets the title and
 * triggers the exposure logging. The single PromoteInfo object is shared with the adapter and
 * rewritten for each logged entry.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.game.databinding.DialogBlockGameRankingMoreBinding;
import com.netease.gl.compfeed.discovery.rank.GameRankingItemAdapter;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tracking.ViewClickTracker;

public class GameRankingMoreDialog extends SafeAppCompatDialog {

    private static final int NORMAL_TYPE = 0;
    private static final int NO_MORE_TYPE = 1;

    private DialogBlockGameRankingMoreBinding mBinding;
    /**
     * The constructor replaces this empty default with the caller's map as given, so a null
     * argument leaves this field null.
     */
    private Map<String, GameInfoEntity> mGameMap = new HashMap<>();
    private AppConfigEntity mConfigEntity;
    /**
     * Holds the dialog's own list; the caller's list is copied in rather than kept, so later
     * changes to it do not reach the adapter.
     */
    private List<AppConfigEntity> mDatas = new ArrayList<>();
    private GLFragment mGLFragment;
    private PromoteInfo mPromoteInfo;
    private boolean showTag;

    public GameRankingMoreDialog(Context context, Map<String, GameInfoEntity> gameMap, List<AppConfigEntity> datas, AppConfigEntity configEntity, GLFragment glFragment, PromoteInfo promoteInfo, boolean showTag) {
        super(context, R.style.GlDialog);

        this.mConfigEntity = configEntity;
        this.mGameMap = gameMap;
        // A null or empty list leaves mDatas empty, so the dialog shows no rows and logs nothing.
        if (datas != null && datas.size() > 0) {
            this.mDatas.clear();
            this.mDatas.addAll(datas);
        }
        this.mGLFragment = glFragment;
        this.mPromoteInfo = promoteInfo;
        this.showTag = showTag;
    }

    /**
     * Logs every entry in list order; any exception is printed and swallowed so a logging failure
     * cannot stop onCreate from finishing.
     */
    private void logExpSingle() {
        try {
            ListUtils.foreach(mDatas, new ListUtils.ForeachRunnable<AppConfigEntity>() {
                @Override
                public void run(AppConfigEntity item) {
                    logExposureSingle(mPromoteInfo,item);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the entry's id, name, type and value into the shared promoteInfo before logging, so
     * after a loop that object holds the last entry's values. Null info or a null entry skips the
     * event.
     */
    public void logExposureSingle(PromoteInfo promoteInfo, AppConfigEntity singleInfo) {
        if (promoteInfo == null || singleInfo == null) {
            return;
        }
        // The page id is looked up from the fragment on every call rather than cached.
        String pageId = PageUtils.findPageId(mGLFragment);
        promoteInfo.singleId = singleInfo.id;
        promoteInfo.singleName = singleInfo.name;
        promoteInfo.singleType = singleInfo.type;
        promoteInfo.singleValue = singleInfo.value;
        CardLogger.exposure_promote_card_single(promoteInfo, false, pageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_block_game_ranking_more, null, false);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.GameDetailDialogAnim);
            window.setContentView(mBinding.getRoot());
            window.setGravity(Gravity.BOTTOM);
            // Leaves a gap of 175dp, converted to pixels, above the dialog; a 2000px screen where
            // 175dp is 525px gives a height of 1475px.
            int height = ScreenUtil.screenHeight - DisplayUtil.dip2px(getContext(), 75f + 100f);
            // On a screen shorter than that gap the result is zero or negative, so the window
            // falls back to full height.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height <= 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
            ViewClickTracker.trackClick(v);
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter gets the same mDatas list and map instances, plus the promotion info and tag
        // flag given to the constructor.
        mBinding.recyclerView.setAdapter(new GameRankingItemAdapter(mDatas, mGameMap, getContext(), true, mGLFragment, false, mPromoteInfo, showTag,false,null));
        mBinding.recyclerView.addItemDecoration(new ListSpacesItemDecoration(DisplayUtil.dip2px(getContext(), 12), false, true));
        // When the config has no name, the title keeps whatever text the layout sets.
        if (mConfigEntity != null && !TextUtils.isEmpty(mConfigEntity.name)) {
            mBinding.tvTitle.setText(mConfigEntity.name);
        }
        logExpSingle();
    }
}
