/*
 * Shows a three-page swipeable introduction. Each page is a FeatureFragment built from bundle
 * arguments by the pager adapter. A row of three indicator images is redrawn whenever a page is
 * selected. Only the last page shows a button, which records that the features were viewed and
 * opens StarterActivity.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.databinding.ActivityFeaturesBinding;
import com.netease.mkey.databinding.FragmentFeatureBinding;
import com.netease.ps.widget.ViewUtils;

import java.util.ArrayList;

public class FeaturesActivity extends EkeyBaseActivity {

	private ActivityFeaturesBinding mBinding;
	/**
	 * Shared by the adapter and the indicator loop; it must equal the number of indicator views
	 * added in onCreate, or mFeatureIndicators.get(i) runs out of range.
	 */
	private static final int PAGE_COUNT = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_features);
		mAdapter = new MyAdapter(getSupportFragmentManager());
		mBinding.pager.setAdapter(mAdapter);
		mBinding.pager.setOnPageChangeListener(mOnPageChangeListener);
		// Indicators are added in page order, so list index i corresponds to pager position i.
		mFeatureIndicators = new ArrayList<ImageView>();
		mFeatureIndicators.add(mBinding.featureIndicator0);
		mFeatureIndicators.add(mBinding.featureIndicator1);
		mFeatureIndicators.add(mBinding.featureIndicator2);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mEkeyBase.setStatusTint(true, 0xffe34b3e);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private MyAdapter mAdapter;

	private ArrayList<ImageView> mFeatureIndicators;
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Every indicator is rewritten on each selection, so exactly one shows the on image.
			for (int i = 0; i < PAGE_COUNT; ++i) {
				ImageView imageView = mFeatureIndicators.get(i);
				if (i == position) {
					imageView.setImageResource(R.drawable.feature_indicator_on);
				} else {
					imageView.setImageResource(R.drawable.feature_indicator_off);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * Static so it keeps no reference to the activity; pages are created by position on demand.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			if (position == 0) {
				fragment = FeatureFragment.getInst(R.drawable.background,
						R.drawable.feature_bg_1, "", false);
			} else if (position == 1) {
				fragment = FeatureFragment.getInst(R.drawable.background,
						R.drawable.feature_bg_2, "", false);
			} else {
				// Any position other than 0 or 1 yields the third page, the only one with its
				// button enabled.
				fragment = FeatureFragment.getInst(R.drawable.background,
						R.drawable.feature_bg_3, "", true);
			}
			return fragment;
		}
	}

	public static class FeatureFragment extends Fragment {

		private FragmentFeatureBinding mBinding;

		/**
		 * Bundle keys written by getInst and read back in onCreateView.
		 */
		public static final class Args {
			public static final String BACKGROUND_RES_ID = "1";
			public static final String FEATURE_IMAGE_RES_ID = "2";
			public static final String TEXT = "3";
			public static final String BUTTON_ENABLED = "4";

			private Args() {
			}
		}

		/**
		 * A public no-argument constructor lets the framework recreate the fragment, which then
		 * gets its state only from the arguments bundle.
		 */
		public FeatureFragment() {
		}

		/**
		 * Stores everything in arguments rather than fields, so a recreated fragment rebuilds the
		 * same page.
		 */
		public static FeatureFragment getInst(@DrawableRes int bgResId, @DrawableRes int drawableResId, CharSequence title, boolean buttonEnabled) {
			FeatureFragment fragment = new FeatureFragment();

			Bundle bundle = new Bundle();
			bundle.putInt(Args.BACKGROUND_RES_ID, bgResId);
			bundle.putCharSequence(Args.TEXT, title);
			bundle.putInt(Args.FEATURE_IMAGE_RES_ID, drawableResId);
			bundle.putBoolean(Args.BUTTON_ENABLED, buttonEnabled);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			DiskLogUtil.page("fragment: " + getClass().getSimpleName() + " onActivityCreated()");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Assumes the fragment came from getInst; without arguments getArguments returns null
			// and the reads below throw.
			Bundle bundle = getArguments();
			int bgResId = bundle.getInt(Args.BACKGROUND_RES_ID);
			int drawableResId = bundle.getInt(Args.FEATURE_IMAGE_RES_ID);
			bundle.getCharSequence(Args.TEXT);
			boolean buttonEnabled = bundle.getBoolean(Args.BUTTON_ENABLED);

			mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_feature, container, false);
			mBinding.getRoot().setBackgroundResource(bgResId);
			mBinding.image.setImageResource(drawableResId);
			// INVISIBLE rather than GONE keeps the button's space, so the layout is the same on
			// every page.
			mBinding.button.setVisibility(buttonEnabled ? View.VISIBLE : View.INVISIBLE);
			mBinding.button.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
				@Override
				protected void onUnShiveringClick(View v) {
					// The viewed flag is saved before StarterActivity opens, with CLEAR_TOP
					// closing activities above it in the task.
					MkeyManager.instance().getEkeyDb().setFeatureViewed();
					Intent intent = new Intent(getActivity(), StarterActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			return mBinding.getRoot();
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			DiskLogUtil.page("fragment: " + getClass().getSimpleName() + " onDestroy()");
		}
	}
}
