/*
 * Shows the stickers of one category, picked by id from StickerManagerNew's current category.
 * Callers use start, which puts the category id and visit location into the intent. init reads
 * them back and looks the category up: when none matches it toasts and finishes, otherwise it sets
 * the title, back navigation and a StickerDetailsAdapter fed with the category and visit location.
 * The activity listens on EventBus between onCreate and onDestroy and finishes on any
 * StickerUseEvent, while buildPageInfo reports the page with a collected flag, the id and the
 * name.
 */
package com.netease.gl.business.sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityStickerDetailsBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerDetailsActivity extends GLActivity {

    public static final String EXTRA_STICKER_CATEGORY_ID = "stickerCategoryId";
    public static final String EXTRA_VISIT_LOCATION = "extra_visit_location";
    private ActivityStickerDetailsBinding mBinding;
    private String mStickerCategoryId;
    private StickerCategory mStickerCategory;
    private String mVisitLocation;


    /**
     * The extra keys come from Util.d and must match the ones init reads, or no category is found
     * and the activity closes.
     */
    public static void start(Context context, String stickerCategoryId, String visitLocation) {
        Intent intent = new Intent(context, StickerDetailsActivity.class);
        intent.putExtra(Util.d(""), stickerCategoryId);
        intent.putExtra(Util.d(""), visitLocation);
        context.startActivity(intent);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // isCollected becomes true only when the my-sticker data is non-empty and contains this
        // id; otherwise the default false picks the other type value.
        boolean isCollected = false;
        if (!CollectionUtil.isEmpty(StickerManagerNew.getInstance().getCurrentCategory().getMyStickerDataString())) {
            isCollected = StickerManagerNew.getInstance().getCurrentCategory().getMyStickerDataString().contains(mStickerCategoryId);
        }
        // Stays empty when the lookup failed, so the page info never reads a name from a missing
        // category.
        String stickerName = "";
        if (mStickerCategory != null) {
            stickerName = mStickerCategory.getName();
        }
        return new PageViewInfo(new StickerDetailsParam(Util.d(""), isCollected ? Util.d("") : Util.d(""), mStickerCategoryId, stickerName));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sticker_details);
        // Pairs with unregister in onDestroy, which still runs when init calls finish.
        EventbusUtil.register(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickerUseEvent event) {
        finish();
    }

    private void init() {
        // Without an intent both fields stay null, and the lookup below then matches only a
        // non-null category whose id is also null.
        if (getIntent() != null) {
            mStickerCategoryId = getIntent().getStringExtra(Util.d(""));
            mVisitLocation = getIntent().getStringExtra(Util.d(""));
        }
        // Searches for a non-null category whose id equals mStickerCategoryId; TextUtils.equals
        // also treats two nulls as equal.
        mStickerCategory = ListUtils.find(StickerManagerNew.getInstance().getCurrentCategory().getStickerData(), category -> category != null && TextUtils.equals(category.getId(), mStickerCategoryId));
        if (mStickerCategory == null) {
            ToastUtil.showToast(StickerDetailsActivity.this, Util.d(""));
            finish();
        } else {
            // An empty name leaves the title the layout provides.
            if (!TextUtils.isEmpty(mStickerCategory.getName())) {
                mBinding.tvTitle.setText(mStickerCategory.getName());
            }
            mBinding.toolbar.setNavigationOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                finish();
            });

            StickerDetailsAdapter adapter = new StickerDetailsAdapter(this);
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mBinding.recyclerView.setAdapter(adapter);
            adapter.setData(mStickerCategory);
            adapter.setVisitLocation(mVisitLocation);
        }
    }

    /**
     * Page-log parameters; Gson writes the fields under the names type, cid and cid_name, and
     * pageName goes to Param.
     */
    public static class StickerDetailsParam extends Param {

        @SerializedName("type")
        public String type;

        @SerializedName("cid")
        public String cid;

        @SerializedName("cid_name")
        public String cidName;

        public StickerDetailsParam(String pageName, String type, String cid, String cidName) {
            super(pageName);
            this.type = type;
            this.cid = cid;
            this.cidName = cidName;
        }
    }
}
