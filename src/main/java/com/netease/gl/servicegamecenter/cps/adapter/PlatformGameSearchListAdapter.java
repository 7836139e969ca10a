/*
 * Builds the row list for a platform game search result and maps each row type to a holder. init
 * clears the adapter and adds one game row per non-null entity, or a single empty-state row when
 * CollectionUtil reports the list empty. The delegate given to setDelegate turns these type codes
 * into holders: game rows reuse PlatformGameListAdapter.GameHolder with the stored activity and
 * view model, and empty rows use EmptyHolder.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.databinding.ItemGameSearchEmptyBinding;
import com.netease.gl.servicegamecenter.cps.viewmodel.PlatformGameViewModel;

import java.util.List;

public class PlatformGameSearchListAdapter extends AdvancedAdapter {

  private static final int TYPE_GAME = 1;

  private static final int TYPE_EMPTY = 2;

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Read by the delegate only when a holder is created, after the constructor has finished, so
   * setting these after setDelegate still works.
   */
  private GLActivity mActivity;
  private PlatformGameViewModel mViewModel;

  public PlatformGameSearchListAdapter(GLActivity activity, PlatformGameViewModel viewModel) {
    setDelegate(new GLAdvancedDelegate(this) {
      @Override
      public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, type}, this, changeQuickRedirect, false, 108036, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
          return (BaseViewHolder) result.result;
        }
        if (type == TYPE_GAME) {
          // The final false is passed on to GameHolder unchanged, and each game row gets the same
          // activity and view model.
          return new PlatformGameListAdapter.GameHolder(parent, R.layout.item_platform_game, mActivity, mViewModel, false);
        } else if (type == TYPE_EMPTY) {
          return new EmptyHolder(parent, R.layout.item_game_search_empty);
        }
        // Any type other than the two codes falls back to the base delegate.
        return super.onCreateViewHolder(parent, type);
      }
    });
    mActivity = activity;
    mViewModel = viewModel;
  }

  public void init(List<CooperativeGameInfoEntity> entityList) {
    if (PatchProxy.proxy(new Object[]{entityList}, this, changeQuickRedirect, false, 108035, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    if (CollectionUtil.isEmpty(entityList)) {
      clear();
      // EmptyHolder binds nothing, so this string payload is never read.
      add(TYPE_EMPTY, "");
      notifyDataSetChanged();
      return;
    }
    // A list that is non-empty but holds only nulls ends up with no rows, because the empty row is
    // added only in the branch above.
    clear();
    for (int i = 0; i < entityList.size(); i++) {
      CooperativeGameInfoEntity entity = entityList.get(i);
      if (entity == null) {
        continue;
      }
      add(TYPE_GAME, entity);
    }
    notifyDataSetChanged();
  }


  /**
   * Binds no data and exists only to show the empty-search layout.
   */
  public class EmptyHolder extends BaseBindingViewHolder<String, ItemGameSearchEmptyBinding> {

    public EmptyHolder(ViewGroup parent, int layout) {
      super(parent, layout);
    }

    @Override
    public void onBindViewHolder(String data, List<Object> payloads) {
    }
  }
}
