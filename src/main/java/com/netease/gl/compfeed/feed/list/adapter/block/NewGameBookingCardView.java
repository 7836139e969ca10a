/*
 * Shows one new-game booking card. The layout is inflated once in the constructor. setData fills
 * the image, title and description from a config entry, then setupBookingInfo looks up the
 * matching game in a shared map to fill any empty text and to show or hide the booking count. The
 * map and view model passed to setData stay in fields, so updateBookingInfo can later redo the
 * count from the repository's booking cache for the same entry. Each public method first offers
 * the call to the Robust redirect and returns at once if it handled it.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.game.databinding.ItemBlockNewGameBookingCardBinding;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class NewGameBookingCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemBlockNewGameBookingCardBinding cardViewBinding;
    private AppConfigEntity cardViewdata;
    /**
     * Starts empty, but setData replaces it by reference with whatever map the caller passes,
     * which may be null; setupBookingInfo checks for null before reading it.
     */
    private Map<String, GameInfoEntity> mGameMap = new HashMap<>();
    private GameInfoViewModel mGameInfoViewModel;

    public NewGameBookingCardView(Context context) {
        this(context, null);
    }

    public NewGameBookingCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGameBookingCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot false so that addView below can attach the root with explicit
        // MATCH_PARENT params, making it fill this LinearLayout.
        cardViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_block_new_game_booking_card,
                this, false);
        addView(cardViewBinding.getRoot(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRootViewWidthAndHeight(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 34824,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Does nothing when the root has no layout params yet, since there is no object to write
        // the size into.
        if (cardViewBinding == null || cardViewBinding.rlRoot.getLayoutParams() == null) {
            return;
        }
        // Writes pixel values into the existing params object instead of setting new params. In
        // the dialog this runs before setData on every bind, so recycled cards take the dialog's
        // card size.
        cardViewBinding.rlRoot.getLayoutParams().width = width;
        cardViewBinding.rlRoot.getLayoutParams().height = height;
    }

    public void setData(AppConfigEntity cardData, int pos, Map<String, GameInfoEntity> gameMap, GameInfoViewModel gameInfoViewModel) {
        if (PatchProxy.proxy(new Object[]{cardData, new Integer(pos), gameMap, gameInfoViewModel}, this, changeQuickRedirect, false,
                34825, new Class[]{AppConfigEntity.class, int.class, Map.class, GameInfoViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // These fields are overwritten even when cardData is null, so a later updateBookingInfo
        // does nothing until a non-null entry is bound.
        cardViewdata = cardData;
        mGameMap = gameMap;
        mGameInfoViewModel=gameInfoViewModel;
        if (null != cardData) {
            String imgString = cardData.icon == null ? "" : cardData.icon;
            GLImageLoader imageLoader = GLImageLoader.build(cardViewBinding.ivBg);
            imageLoader.displaySmallRoundImage(imgString, 8).into(cardViewBinding.ivBg);

            // The config's own title and description are set first. setupBookingInfo only fills a
            // field from the game data when the config left it empty, e.g. a null name clears
            // tvTitle, which then gets the game's name.
            cardViewBinding.tvTitle.setText(cardData.name);
            cardViewBinding.tvDes.setText(cardData.content);

            // Passing null forces the cached booking result to be used when one exists for this
            // entry's game.
            setupBookingInfo(cardData, null);
        }
    }

    public void updateBookingInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-reads the cache for the last bound entry without touching the image or text set by
        // setData.
        if (cardViewdata != null) {
            setupBookingInfo(cardViewdata, null);
        }
    }

    private void setupBookingInfo(AppConfigEntity blockConfig, @Nullable GameBookingResultEntity bookingResult) {
        if (PatchProxy.proxy(new Object[]{blockConfig, bookingResult}, this, changeQuickRedirect, false, 34827,
                new Class[]{AppConfigEntity.class, GameBookingResultEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        GameInfoEntity gameInfo = null;
        // The map key is the config entry's value field. Any exception from the lookup is
        // swallowed, leaving gameInfo null, so the text is not filled in and the cache is not
        // consulted.
        if (mGameMap != null && blockConfig != null) {
            try {
                gameInfo = mGameMap.get((blockConfig.value));
            } catch (Exception e) {
            }
        }

        // fall back to the cached booking result of the game when none is given
        if (bookingResult == null && gameInfo != null && mGameInfoViewModel != null) {
            // The cache is keyed by the game's square id, not by the config value used for the map
            // lookup.
            GameBookingResultEntity cacheInfo = mGameInfoViewModel.getUserRepos().getGameCenterRepo().getBookResultCache(gameInfo.getSquareId());
            if (cacheInfo != null) {
                bookingResult = cacheInfo;
            }
        }

        if (gameInfo != null) {
            if (TextUtils.isEmpty(cardViewBinding.tvTitle.getText()) && !TextUtils.isEmpty(gameInfo.getName())) {
                cardViewBinding.tvTitle.setText(gameInfo.getName());
            }
            if (TextUtils.isEmpty(cardViewBinding.tvDes.getText()) && !TextUtils.isEmpty(gameInfo.getAbstracts())) {
                cardViewBinding.tvDes.setText(gameInfo.getAbstracts());
            }
        }
        // With a result the count is shown. Without one it is cleared and hidden, so a recycled
        // card never keeps a count from the entry it showed before.
        if (bookingResult != null) {
            try {
                long bookTotal = bookingResult.getTotalBookNum();
                String bookFormat = ProfileNumberFormatUtil.formatBookNum(bookTotal);
                // The formatted count is put into the pattern returned by Util.d. If formatting
                // throws, the stack trace is printed and tvBookCount keeps its previous text and
                // visibility.
                String finalText = String.format(Util.d(""), new Object[] {bookFormat});
                cardViewBinding.tvBookCount.setText(finalText);
                cardViewBinding.tvBookCount.setVisibility(VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cardViewBinding.tvBookCount.setText("");
            cardViewBinding.tvBookCount.setVisibility(GONE);
        }
    }

    public void setBottomMaskRadius(boolean isLast) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34828, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Chooses the rounded-corner mask drawable when isLast is true, and the plain mask
        // otherwise.
        cardViewBinding.viewNewGameBookingCardBottomMask.setBackground(ResourcesCompat.getDrawable(getResources(), isLast ?
                R.drawable.sh_new_game_booking_bottom_mask_corner : R.drawable.sh_new_game_booking_bottom_mask, null));
    }
}
