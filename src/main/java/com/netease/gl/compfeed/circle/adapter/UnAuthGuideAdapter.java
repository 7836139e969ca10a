/*
 * Pages through a fixed array of drawable resource ids, showing one full-size, centred ImageView
 * per page. instantiateItem returns the ImageView itself as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes the key object from the container.
 */
package com.netease.gl.compfeed.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class UnAuthGuideAdapter extends PagerAdapter {

    private Context mContext;
    private int[] data;

    public UnAuthGuideAdapter(Context context, int[] data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A position past the end of the array leaves the page as an empty ImageView.
        if (position < data.length) {
            view.setImageResource(data[position]);
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        container.addView(view);
        return view;
    }
}
