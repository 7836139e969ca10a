/*
 * Shows a dialog with the total number of badge image URLs and a grid of at most the first 20,
 * each loaded into its own cell by GLImageLoader. show() records when the dialog appeared and logs
 * an exposure. The close button and the show-all button both log a click with the time visible and
 * the full badge count, then dismiss. The show-all button also opens an H5 page built from the
 * uid.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.log.MedalLogHelper;
import com.netease.gl.compfeed.circle.medal.helper.MedalUserHelper;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.xcrash.Util;

import java.util.List;

public class DialogShowBadges extends SafeAppCompatDialog {

    private String mUid;
    private Context mContext;
    // 存储获得的勋章Url
    private List<String> mBadges;
    private View mRootView;
    /**
     * Set from SystemClock.elapsedRealtime() in show(); both click handlers subtract it to report
     * how many milliseconds the dialog was visible.
     */
    private long showTime;

    public DialogShowBadges(Context context,List<String> badges,String uid) {
        super(context);
        mContext = context;
        mBadges = badges;
        mUid = uid;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, and the window background is made transparent so
        // only the inflated layout is drawn.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_badges, null, false);
        setContentView(mRootView);
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.drawable.transparent);
        }
        // 初始化数据
        TextView mTxBadgeNumber = mRootView.findViewById(R.id.tv_badges_number);
        // The count shows the full list size even though the grid is capped, e.g. 35 URLs show
        // "35" with 20 cells; the list must be non-null.
        mTxBadgeNumber.setText(String.valueOf(mBadges.size()));
        GridView mGridView = mRootView.findViewById(R.id.gv_badges);
        // Math.min keeps the end index within the list, so lists shorter than 20, including empty
        // ones, give a grid with that many cells instead of throwing.
        mGridView.setAdapter(new BadgeGridAdapter(mContext, mBadges.subList(0, Math.min(mBadges.size(), 20))));
        mRootView.findViewById(R.id.ic_close).setOnClickListener(jt-> {

            // false marks the close path; the duration is measured from the latest show().
            MedalLogHelper.clkProfileAchievementBadgePop(false,SystemClock.elapsedRealtime()-showTime,mBadges.size());
            dismiss();
        });
        mRootView.findViewById(R.id.tv_show_All).setOnClickListener(jt-> {
            // String.format places the uid into the MEDAL_WALL_URL pattern.
            String mUrl = String.format(MedalUserHelper.MEDAL_WALL_URL, mUid);
            Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, mUrl, Util.d(""), Util.d(""), false);
            // true marks the show-all path, logged after the page launch is requested.
            MedalLogHelper.clkProfileAchievementBadgePop(true,SystemClock.elapsedRealtime()-showTime,mBadges.size());
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        // The timestamp is taken after super.show(), which runs onCreate on the first show, so the
        // timing starts once the dialog is displayed.
        showTime = SystemClock.elapsedRealtime();
        MedalLogHelper.exposureProfileAchievementBadgePop();
    }

    // 数据适配器
    public class BadgeGridAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mBadges;

        public BadgeGridAdapter(Context mContext, List<String> mBadges) {
            this.mContext = mContext;
            this.mBadges = mBadges;
        }

        @Override
        public int getCount() {
            return mBadges.size();
        }

        // 传递某一个具体数据
        @Override
        public Object getItem(int i) {
            return mBadges.get(i);
        }

        // 一般没用
        @Override
        public long getItemId(int i) {
            // Every item reports id 0, since the adapter does not declare stable ids.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // 不为空的时候就进行复用
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_badges_view, viewGroup, false);
                viewHolder = new ViewHolder(view);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Each bind loads the URL into the reused ImageView, showing the empty-honor
            // placeholder until the image arrives.
            GLImageLoader.build(viewHolder.cover).displayImage(mBadges.get(i)).setPlaceHolder(R.drawable.ic_gl_honor_empty_white).into(viewHolder.cover);
            return view;
        }
    }

    /**
     * The constructor stores itself as the view's tag, so it must be built exactly once per
     * inflated item view for getView's getTag cast to work.
     */
    public static class ViewHolder{

        ImageView cover;

        private ViewHolder(View view) {
            cover = view.findViewById(R.id.iv_badge);
            view.setTag(this);
        }
    }

}
