/*
 * Shows a product row on the post editor and keeps the draft's linked product in step with it.
 * Each constructor inflates the data-bound layout and builds one click listener that opens mall
 * search with the stored fragment and store id. init stores the fragment and draft and shows the
 * empty state. showProductInfo writes the chosen product, or null, into the draft, fills the
 * avatar and title, and decides whether the row stays clickable. setStoreId has to be called
 * before a click for the search to get a store id.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedCorrelationExtInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class PostSelectProductView extends RelativeLayout {
    /**
     * Hot-patch redirect used by every PatchProxy check in this class; when a check reports the
     * call as supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initView, which every constructor calls, so all other methods can rely on it being
     * non-null.
     */
    private ViewPostSelectProductLayoutBinding binding;
    /**
     * Draft being edited; showProductInfo writes the product and its correlation info into it.
     */
    private FeedDraftEntity feedDraftEntity;
    private Fragment fragment;
    /**
     * Passed to mall search on click; stays null until setStoreId is called.
     */
    private String storeId;


    public PostSelectProductView(Context context) {
        super(context);
        initView(context);
    }

    public PostSelectProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostSelectProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public PostSelectProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the layout with attachToRoot true, so it becomes a child of this RelativeLayout,
     * then creates the listener that resetView and showProductInfo attach or remove.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 53804, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_post_select_product_layout, this, true);
        // Built once and reused, so attaching it to the row and removing it again never creates a
        // new object.
        toMallSearchPage = new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // replaces the handler.
                ViewClickTracker.trackClick(view);

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53809, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks do nothing until init or showProductInfo has supplied a fragment.
                if (fragment != null) {
                    Sdks.Companion.getCompfeedCbgSdk().startMallSearchForResult(fragment, 65, storeId, null);
                }
            }
        };
    }

    /**
     * Binds the fragment and draft and puts the row back into its empty, clickable state; any
     * product already on the draft is not shown.
     */
    public void init(Fragment fragment, FeedDraftEntity entity) {
        if (PatchProxy.proxy(new Object[]{fragment, entity}, this, changeQuickRedirect, false, 53805, new Class[]{Fragment.class, FeedDraftEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.feedDraftEntity = entity;
        this.fragment = fragment;
        resetView();
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Links a product to the draft and redraws the row. entity must be non-null because it is
     * written before product is checked. For a null product the draft loses its correlation info
     * and resetView restores the empty state. canEdit is applied after that, so with canEdit false
     * the click listener that resetView just set is removed again and the arrow is hidden.
     */
    public void showProductInfo(Fragment fragment, FeedDraftEntity entity, Product product, boolean canEdit) {
        if (PatchProxy.proxy(new Object[]{fragment, entity, product, new Byte(canEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53806, new Class[]{Fragment.class, FeedDraftEntity.class, Product.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.feedDraftEntity = entity;
        this.fragment = fragment;
        entity.product = product;

        if (product != null) {
            GLImageLoader.build(fragment)
                    .displayCircleImage(product.getThumbnailUrl())
                    .into(binding.ivAvatar);
            binding.tvProductInfo.setText(Util.d("") + product.getTitle());
            // feedDraftEntity is the same object as entity here, since it was assigned above.
            feedDraftEntity.setCorrelationExtInfo(getExrInfo(product));
        } else {
            entity.setCorrelationExtInfo(null);
            resetView();
        }

        if (canEdit) {
            binding.getRoot().setOnClickListener(toMallSearchPage);
            binding.ivArrow.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not
            // shift between the two modes.
            binding.getRoot().setOnClickListener(null);
            binding.ivArrow.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Builds the correlation info stored on the draft from the product's id and a fixed object
     * type. product must be non-null, and showProductInfo only calls this inside its non-null
     * branch.
     */
    public FeedCorrelationExtInfo getExrInfo(Product product){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{product}, this, changeQuickRedirect, false, 53808, new Class[]{Product.class}, FeedCorrelationExtInfo.class);
        if (proxyResult.isSupported) {
            return (FeedCorrelationExtInfo) proxyResult.result;
        }
        FeedCorrelationExtInfo correlationExtInfo = new FeedCorrelationExtInfo();
        correlationExtInfo.objectId = product.getId();
        correlationExtInfo.objectType = Util.d("");
        return correlationExtInfo;
    }

    /**
     * Empty state: default head image, placeholder text, arrow shown and the row clickable into
     * mall search.
     */
    private void resetView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.ivAvatar.setVisibility(View.VISIBLE);
        binding.ivAvatar.setImageResource(R.drawable.avatar_default_head);
        binding.tvProductInfo.setText(Util.d(""));
        binding.getRoot().setOnClickListener(toMallSearchPage);
        binding.ivArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Has no initializer, so the value assigned by initView during construction stays in place for
     * init and showProductInfo.
     */
    private OnClickListener toMallSearchPage;
}
