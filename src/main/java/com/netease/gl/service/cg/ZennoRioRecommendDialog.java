/*
 * Shows a full-screen dialog that can't be cancelled, listing recommended games in a horizontally
 * scrolling grid with two rows. The OK button logs a click, dismisses the dialog and finishes the
 * host when that host is a ZennoRioActivity. Tapping a game logs the source game's and the tapped
 * game's square ids, then opens the tapped game's detail page through the router. GameAdapter
 * creates one GameViewHolder per item. Each holder sizes its icon and root from the screen width,
 * and it only loads the icon and name while the dialog's context is a live Activity.
 */
package com.netease.gl.service.cg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.cg.component.ServiceZennoRioSdkImp;
import com.netease.gl.service.cg.databinding.DialogZennoRioRecommendBinding;
import com.netease.gl.service.cg.databinding.ItemZennoRioRecommendBinding;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class ZennoRioRecommendDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameAdapter mAdapter;

    private DialogZennoRioRecommendBinding mBinding;
    private Context mContext;

    /**
     * Handed to the adapter as the same list reference; it can be null, in which case the grid
     * shows no items.
     */
    private List<GameInfoEntity> mRecommendGames;

    /**
     * The game the dialog was opened for; only its square id is used, as a log field, and it
     * becomes an empty string when the game is null.
     */
    private GameInfoEntity mGame;


    public ZennoRioRecommendDialog(Context context, List<GameInfoEntity> recommendGames, GameInfoEntity game) {
        super(context, R.style.GlDialog);
        mContext = context;
        mRecommendGames = recommendGames;
        mGame = game;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Class[] clsArr = {Bundle.class};
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93677, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflated with no parent; it becomes the window's content only if the window exists.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_cloud_game_recommend, null, false);
        ChangeQuickRedirect screenUtilRedirect = ScreenUtil.changeQuickRedirect;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mBinding.getRoot());
            window.setGravity(Gravity.CENTER);
            // Both -1 values are MATCH_PARENT, so the dialog window fills the screen.
            window.setLayout(-1, -1);
        }
        // Back presses and outside taps are both ignored, which leaves the OK button as the only
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A horizontal grid with span count 2 fills columns of two, so for example five games take
        // three columns, the last holding a single game.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        mBinding.rcvGame.setLayoutManager(layoutManager);
        mAdapter = new GameAdapter(mRecommendGames);
        mBinding.rcvGame.setAdapter(mAdapter);
        // Setting a listener makes the root clickable, so taps on the background are tracked and
        // do nothing else.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackViewOnClick(view);
            }
        });
        mBinding.ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ViewClickTracker.trackViewOnClick(view);
                // The click is tracked before the patch check, so it is recorded even when a patch
                // takes over the handler.
                if (!PatchProxy.proxy(new Object[]{view}, ZennoRioRecommendDialog.this, changeQuickRedirect, false, 93678, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ZennoRioLogHelper.clk_cloud_game_busy_popups(mGame != null ? mGame.getSquareId() : "", "", Util.d(""));
                    dismiss();
                    // The host is only finished when it is a ZennoRioActivity; any other context
                    // just sees the dialog close.
                    if (mContext != null && (mContext instanceof ZennoRioActivity)) {
                        ((ZennoRioActivity) mContext).finish();
                    }
                }
            }
        });
    }

    public class GameAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<GameInfoEntity> datas;

        public GameAdapter(List<GameInfoEntity> datas) {
            this.datas = datas;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so none of the bind methods is called for it.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93681, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else if (this.datas != null) {
                return this.datas.size();
            } else {
                return 0;
            }
        }

        @NonNull
        public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 93679, new Class[]{ViewGroup.class, Integer.TYPE}, GameViewHolder.class);
            if (result.isSupported) {
                return (GameViewHolder) result.result;
            }
            // The parent is passed so layout params are built for it, but it is not attached here,
            // because RecyclerView adds the view itself.
            ItemZennoRioRecommendBinding gameBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cloud_game_recommend, parent, false);
            return new GameViewHolder(gameBinding);
        }

        public void onBindViewHolder(@NonNull GameViewHolder holder, final int position) {
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 93680, new Class[]{GameViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // Positions come from RecyclerView within getItemCount, so get stays inside the
                // list.
                holder.setData(this.datas.get(position));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 93682, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // The cast holds because every holder this adapter creates is a GameViewHolder.
                onBindViewHolder((GameViewHolder) viewHolder, position);
            }
        }

        @NonNull
        public RecyclerView.ViewHolder onCreateRecyclerViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 93683, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            // Without a patch this forwards to onCreateViewHolder.
            return result.isSupported ? (RecyclerView.ViewHolder) result.result : onCreateViewHolder(viewGroup, viewType);
        }
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ItemZennoRioRecommendBinding gameBinding;
        private GameInfoEntity mGameInfoEntity;

        public GameViewHolder(ItemZennoRioRecommendBinding binding) {
            super(binding.getRoot());
            this.gameBinding = binding;
            // The int casts truncate; on a 1080 px wide screen the icon becomes 132 by 132 (from
            // 132.48) and the item root 253 wide (from 253.44).
            float s = ScreenUtil.screenWidth;
            if (binding.rivGameIcon.getLayoutParams() != null) {
                this.gameBinding.rivGameIcon.getLayoutParams().width = (int) (s * 0.122666664f);
                this.gameBinding.rivGameIcon.getLayoutParams().height = (int) (s * 0.122666664f);
            }
            float s2 = ScreenUtil.screenWidth;
            if (this.gameBinding.llRoot.getLayoutParams() != null) {
                this.gameBinding.llRoot.getLayoutParams().width = (int) (s2 * 0.23466666f);
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ViewClickTracker.trackViewOnClick(view);
                    // A holder that was never bound, or was bound to null, ignores taps.
                    if (!PatchProxy.proxy(new Object[]{view}, GameViewHolder.this, changeQuickRedirect, false, 93685, new Class[]{View.class}, Void.TYPE).isSupported && mGameInfoEntity != null) {
                        ZennoRioLogHelper.clk_cloud_game_busy_popups(mGame != null ? mGame.getSquareId() : "", mGameInfoEntity.getSquareId(), Util.d(""));
                        ServiceZennoRioSdkImp.sRouter.startGameDetailActivity(gameBinding.getRoot().getContext(), mGameInfoEntity.getSquareId());
                    }
                }
            });
        }

        /**
         * The entity is stored first so the click handler can use it even when the view update
         * below is skipped.
         */
        public void setData(GameInfoEntity gameInfoEntity) {
            if (!PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 93684, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                this.mGameInfoEntity = gameInfoEntity;
                // The image load and the name are skipped unless the dialog's context is an
                // Activity that is neither destroyed nor finishing.
                if (this.mGameInfoEntity != null && ZennoRioRecommendDialog.this.mContext != null && (ZennoRioRecommendDialog.this.mContext instanceof Activity) && !((Activity) ZennoRioRecommendDialog.this.mContext).isDestroyed() && !((Activity) ZennoRioRecommendDialog.this.mContext).isFinishing()) {
                    GLImageLoader.build(gameBinding.rivGameIcon).displayImage(gameInfoEntity.getIcon()).into(gameBinding.rivGameIcon);
                    this.gameBinding.tvGameName.setText(this.mGameInfoEntity.getName());
                }
            }
        }
    }
}
