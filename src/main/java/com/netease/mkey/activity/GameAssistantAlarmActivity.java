/*
 * Shows a game product's timed events for today and tomorrow in an expandable list and lets the
 * user turn a reminder on or off for each upcoming event. onCreate reads the product, account and
 * feature from the intent, renders the config cached in mEkeyDb through populate, then starts
 * GetAlarmConfigTask, which fetches a fresh config, drops stored reminders for events no longer
 * listed, caches it and calls populate again. populate rebuilds mEventDays and mEventsOnEachDay,
 * which the renderers and click listeners read by group and child position. Reminders are stored
 * in mEkeyDb and scheduled or cancelled by starting EventAlarmService with intents.
 */
package com.netease.mkey.activity;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.GameProduct;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.databinding.ActivityGameAssistantAlarmBinding;
import com.netease.mkey.service.EventAlarmService;
import com.netease.mkey.util.TransitionUtil;
import com.netease.mkey.view.CheckerView;
import com.netease.ps.widget.ListAdapting;
import com.netease.ps.widget.Utils;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

public class GameAssistantAlarmActivity extends EkeyBaseWithActionBarActivity {

	/**
	 * Equal to the platform's RESULT_FIRST_USER, so it cannot collide with RESULT_OK or
	 * RESULT_CANCELED.
	 */
	public static final int RESULT_NEED_BINDING = 1;
	
	/**
	 * 86,400,000 fits in an int, but the long type makes products such as MILLSECONDS_PER_DAY * i
	 * long arithmetic.
	 */
	private static final long MILLSECONDS_PER_DAY = 60 * 60 * 24 * 1000;
	/**
	 * Header text colors indexed by group position; populate reads DATE_COLORS[i] for every i
	 * below DAYS_DISPLAYED, so it needs at least that many entries.
	 */
	private static final int[] DATE_COLORS = {R.color.game_assist_alarm__header_1, 
		R.color.game_assist_alarm__header_2, R.color.game_assist_alarm__header_3, 
		R.color.game_assist_alarm__header_4};
	/**
	 * Number of day groups in the list. populate skips events that start on a later day and
	 * records that in outOfRange.
	 */
	private static final int DAYS_DISPLAYED = 2;
	/**
	 * Compared with the elapsed time since sLastRefreshTimeMillis, so a resume does not start a
	 * new fetch while the last successful one is younger than this.
	 */
	private static final long MIN_AUTO_REFRESH_INTERVAL = MILLSECONDS_PER_DAY / 12; //2 hours
	
	/**
	 * Intent extra keys read in onCreate. PRODUCT and FEATURE are required; URS_INFO may be
	 * absent, in which case a null account is sent with the fetch.
	 */
	public static final class Args {
		public static final String FEATURE = "3";
		public static final String PRODUCT = "1";
		public static final String URS_INFO = "2";
	}
	
	/**
	 * Period in milliseconds (10 s) at which mInsightRefresher re-renders from the cache while
	 * resumed, so the in-progress and starting-soon states follow the clock.
	 */
	private static final long INSIGHT_REFRESH_INTERVAL = 10000;
	
	private DataStructure.FlurryEvents.PageViewEvent mPageViewEvent;
	private GameProduct mProduct;
	private BoundUrsInfo mUrs;
	private DataStructure.GameAssistFeature mFeature;
	
	private GetAlarmConfigTask mGetAlarmConfigTask;
	/**
	 * Static, so it is shared by every instance in the process and the tip throttling survives
	 * reopening the screen; 0 means the tip was never shown.
	 */
	private static long sLastShowCloseTipTimeMillis = 0;
	/**
	 * Elapsed-realtime stamp of the last successful fetch, shared across instances; 0 means none
	 * in this process yet.
	 */
	private static long sLastRefreshTimeMillis = 0;
	
	/**
	 * Zone offset in milliseconds at the moment of the last populate call, used to find local
	 * midnight.
	 */
	private long mLocalTimeOffset;
	/**
	 * Header data for one day group: the label, the month-day date and the color resource.
	 */
	public static final class EventDateConfig {
		public int colorId;
		public CharSequence date;
		public CharSequence name;

		private EventDateConfig() {}
	}
	
	/**
	 * Parallel to mEventsOnEachDay: index g holds the header of group g, and
	 * mEventsOnEachDay.get(g) holds its children in display order.
	 */
	private ArrayList<EventDateConfig> mEventDays;
	private ArrayList<ArrayList<DataStructure.AlarmEventlet>> mEventsOnEachDay;
	private ListAdapting.SimplerExpandableListAdapter mAdapter;
	/**
	 * Ids of events whose description is shown. It lives outside populate, so expansion survives
	 * refreshes and the child renderer can restore it on recycled views.
	 */
	private HashSet<String> mExpandedEvents;
	private ActivityGameAssistantAlarmBinding mBinding;

	
	/**
	 * Rebuilds both day lists from config (null yields empty groups), rebinds the adapter and
	 * keeps every group open. When fromLocalDB is true it may also start a throttled network
	 * fetch.
	 */
	private void populate(DataStructure.EventAlarmConfig config, boolean fromLocalDB) {
		mLocalTimeOffset = Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis());
		ArrayList<DataStructure.AlarmEventlet> all;
		// flatten turns the config into per-product events, each with fromTime, toTime and its
		// event data.
		if (config == null) 
			all = new ArrayList<>();
		else 
			all = config.flatten(mProduct.getPid());
		
		// Sampled once so that the expiry, in-progress and day checks below all compare against
		// the same instant.
		long currentTime = System.currentTimeMillis();
		// Start of the current local day as a UTC instant, using the zone's current offset. With
		// offset 28,800,000 (+8h) and now at local 02:00, adding the offset floors to local
		// midnight and subtracting it gives that midnight in UTC millis.
		long eventStartTime = (currentTime + mLocalTimeOffset) / MILLSECONDS_PER_DAY * MILLSECONDS_PER_DAY - mLocalTimeOffset;
		
		mEventsOnEachDay = new ArrayList<ArrayList<DataStructure.AlarmEventlet>>();
		mEventDays = new ArrayList<EventDateConfig>();
		
		for (int i = 0; i < DAYS_DISPLAYED; i++) {
			mEventsOnEachDay.add(new ArrayList<DataStructure.AlarmEventlet>());
			
			EventDateConfig dateConfig = new EventDateConfig();
			// The label depends on the group index: 0 and 1 use fixed strings, 2 a third fixed
			// string, and higher indices prefix the number to a string parsed as HTML.
			if (i == 0) {
				dateConfig.name = AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_today_s_activities);
			} else if (i == 1){
				dateConfig.name = AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_tomorrow_s_activities);
			} else if (i == 2) {
				dateConfig.name = AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_acquired_activities);
			} else {
				dateConfig.name = Html.fromHtml("<b>" + i + AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_activities_of___b__tianhou));
			}
			
			// Formats the midnight of day i as month-day; with i = 1 this is one day after today's
			// local midnight.
			dateConfig.date = Utils.strftime("%m-%d", eventStartTime + MILLSECONDS_PER_DAY * i);
			dateConfig.colorId = DATE_COLORS[i];
			mEventDays.add(dateConfig);
		}
		
		// Set to 1 when any future event starts after the last displayed day; that suppresses the
		// automatic fetch at the end.
		int outOfRange = 0;
		for (DataStructure.AlarmEventlet eventlet : all) {
			if (eventlet.toTime < currentTime) //过期事件
				continue;
			
			int dayOffset;
			// A running event is placed in today's group even if it began on an earlier day, where
			// the day arithmetic would give a negative offset.
			if (eventlet.fromTime < currentTime && eventlet.toTime > currentTime) {
				dayOffset = 0; //进行中的只出现在“今日”
			} else {
				// Whole days from today's local midnight. Example: an event starting at 15:00
				// tomorrow is 39 hours later, and 39 h / 24 h truncates to 1, the tomorrow group.
				dayOffset = (int)((eventlet.fromTime - eventStartTime) / MILLSECONDS_PER_DAY);
				if (dayOffset < 0)
					continue;
				if (dayOffset >= DAYS_DISPLAYED) {
					outOfRange = 1;
					continue;
				}
			}
			mEventsOnEachDay.get(dayOffset).add(eventlet);
		}
		
		// Child counts per group, in the same order as mEventsOnEachDay, for the adapter.
		ArrayList<Integer> groupItemCounts  = new ArrayList<Integer>();
		for (ArrayList<DataStructure.AlarmEventlet> events : mEventsOnEachDay) {
			groupItemCounts.add(events.size());
		}
		
		// The adapter is created and attached only once; later calls just re-adapt and notify it.
		if (mAdapter == null) {
			mAdapter = new ListAdapting.SimplerExpandableListAdapter(this);
			mBinding.events.setAdapter(mAdapter);
		}
		
		mAdapter.adapt(DAYS_DISPLAYED, groupItemCounts, R.layout.game_assistant_alarm_header, R.layout.game_assistant_alarm_item,
				mAlarmGroupViewRender, mAlarmItemViewRenderer);
		mAdapter.notifyDataSetChanged();
		
		// Every group is expanded after each rebuild; with the group click listener below
		// consuming clicks, groups can never be collapsed.
		for (int i = 0; i < DAYS_DISPLAYED; ++i) {
			mBinding.events.expandGroup(i);
		}
		mBinding.events.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
		
		mBinding.events.setOnChildClickListener(mOnAlarmItemClickListener);
		
		//如果没有超出显示天数的事件，则执行一次刷新（受最小自动刷新间隔限制）
		if ((outOfRange == 0) && fromLocalDB) {
			if ((sLastRefreshTimeMillis == 0 || SystemClock.elapsedRealtime() - sLastRefreshTimeMillis > MIN_AUTO_REFRESH_INTERVAL))
				runGetAlarmConfigTaskIfNotRunning(false);
		}
		
	}
	
	/**
	 * Toggles the description of a tapped event and records its id in mExpandedEvents, so the
	 * child renderer shows the same state when the row is rebound.
	 */
	ExpandableListView.OnChildClickListener mOnAlarmItemClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, final View view,
				int groupPosition, int childPosition, long id) {
			AlarmItemViewHolder holder = AlarmItemViewHolder.getOrGen(view);
			ArrayList<DataStructure.AlarmEventlet> children = mEventsOnEachDay.get(groupPosition);
			if (children == null)
				return false;
			
			DataStructure.AlarmEventlet eventlet = children.get(childPosition);
			if (eventlet == null)
				return false;
			
			String alarmId = eventlet.getEventAlarmId();
			
			if (!mExpandedEvents.contains(alarmId)) {
				holder.descView.setVisibility(View.VISIBLE);
				mExpandedEvents.add(alarmId);
				// Position and remaining list space are measured before the description is laid
				// out, while the row still has its collapsed height.
				final int top = view.getTop(); 
				final int theSpace = mBinding.events.getHeight() - top;
				
				// The 50 ms delay lets layout apply the now-visible description before the height
				// is read. If the row no longer fits, the list scrolls by the overflow but never
				// by more than top, so the row's top stays visible. Example: list height 1000 and
				// top 700 give space 300; an expanded height of 450 scrolls by min(700, 150) =
				// 150.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						int bottom = view.getHeight();
						if (bottom > theSpace) {
							mBinding.events.smoothScrollBy(Math.min(top, bottom - theSpace), 500);
						}
					}
					
				}, 50);
				
			} else {
				mExpandedEvents.remove(alarmId);
				holder.descView.setVisibility(View.GONE);
			}
			
			return true;
		}
		
	};
	
	ListAdapting.SimplerExpandableListAdapter.GroupViewRenderer mAlarmGroupViewRender = new ListAdapting.SimplerExpandableListAdapter.GroupViewRenderer() {
		
		@Override
		public void renderView(View view, int groupPosition) {
			TextView name = (TextView)view.findViewById(R.id.text);
			TextView noEvents = (TextView)view.findViewById(R.id.no_events);
			TextView date = (TextView)view.findViewById(R.id.date);
			
			EventDateConfig config = mEventDays.get(groupPosition);
			name.setText(config.name);
			name.setTextColor(getResources().getColor(config.colorId));
			date.setText(config.date);
			
			ArrayList<DataStructure.AlarmEventlet> children = mEventsOnEachDay.get(groupPosition);
			// The "no events" line shows only for an empty group, since groups stay expanded even
			// without children.
			if (children == null || children.size() == 0) {
				noEvents.setVisibility(View.VISIBLE);
			} else {
				noEvents.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Renders one event row in one of three states: already started, starting within the reminder
	 * lead time, or upcoming with a reminder switch.
	 */
	ListAdapting.SimplerExpandableListAdapter.ChildViewRenderer mAlarmItemViewRenderer = new ListAdapting.SimplerExpandableListAdapter.ChildViewRenderer() {
		
		private String formatTime(long time) {
			return Utils.strftime("%H:%M", time);
		}

		@Override
		public void renderView(View view, int groupPosition, int childPosition) {
			DataStructure.AlarmEventlet eventlet = mEventsOnEachDay.get(groupPosition).get(childPosition);
			final AlarmItemViewHolder holder = AlarmItemViewHolder.getOrGen(view);
			
			holder.nameView.setText(eventlet.event.name);
			holder.timeView.setText(formatTime(eventlet.fromTime) + " - " + formatTime(eventlet.toTime));
			holder.descView.setText(eventlet.event.desc);
			
			setDescContainerTransiton(holder.descContainer);
			
			// Rows are recycled, so the expanded state must be reset from mExpandedEvents on every
			// bind.
			if (mExpandedEvents.contains(eventlet.getEventAlarmId())) {
				holder.descView.setVisibility(View.VISIBLE);
			} else {
				holder.descView.setVisibility(View.GONE);
			}
			
			String alarmId = eventlet.getEventAlarmId();
			
			if (eventlet.fromTime < System.currentTimeMillis()) {
				holder.alarmSwitchContainer.setVisibility(View.GONE);
				holder.activityOn.setVisibility(View.VISIBLE);
				holder.activityOn.setText(AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_have_in_hand));
			} else if (eventlet.fromTime - mEkeyDb.getAlarmAheadTime(mProduct.getPid()) < System.currentTimeMillis()) {
				holder.alarmSwitchContainer.setVisibility(View.GONE);
				holder.activityOn.setVisibility(View.VISIBLE);
				holder.activityOn.setText(AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_begin_in_minute));
			}
			else {
				holder.activityOn.setVisibility(View.GONE);
				holder.alarmSwitchContainer.setVisibility(View.VISIBLE);
				
				// The switch shows checked exactly when a stored alarm exists for this event id.
				DataStructure.EventAlarm alarm = mEkeyDb.getAlarm(alarmId);
				if (alarm != null) {
					holder.alarmSwitch.setChecked(true);
				} else {
					holder.alarmSwitch.setChecked(false);
				}
				
				// The event rides on the switch's tag so the single shared click listener knows
				// which event was toggled.
				holder.alarmSwitch.setTag(R.id.game_assistant_alarm_switch_tag_event, eventlet);
				holder.alarmSwitch.setOnClickListener(mOnAlarmClickListener);
			}
			
		}
	};
	
	/**
	 * Caches the child row's views in the row's tag so findViewById runs only once per inflated
	 * row.
	 */
	public static final class AlarmItemViewHolder {
		public TextView nameView;
		public TextView timeView;
		public TextView descView;
		public CheckerView alarmSwitch;
		public View alarmSwitchContainer;
		public TextView activityOn;
		public ViewGroup descContainer;

		protected AlarmItemViewHolder() {}
		
		/**
		 * Reuses the holder when the tag already holds one; any other tag is replaced by a newly
		 * built holder.
		 */
		public static AlarmItemViewHolder getOrGen(View view) {
			Object holderObj = view.getTag();
			AlarmItemViewHolder holder = null;
			if (holderObj instanceof AlarmItemViewHolder) {
				holder = (AlarmItemViewHolder)holderObj;
			}
			if (holder == null) {
				holder = new AlarmItemViewHolder();
				holder.nameView = (TextView)view.findViewById(R.id.name);
				holder.timeView = (TextView)view.findViewById(R.id.timeslot);
				holder.descView = (TextView)view.findViewById(R.id.desc);
				holder.alarmSwitch = (CheckerView)view.findViewById(R.id.alarm_switch);
				holder.alarmSwitchContainer = view.findViewById(R.id.alarm_switch_container);
				holder.activityOn = (TextView)view.findViewById(R.id.activity_on);
				holder.descContainer = (ViewGroup)view.findViewById(R.id.desc_container);
				
				view.setTag(holder);
			}
			return holder;
		}
	}
	
	/**
	 * Handles taps on a reminder switch through ViewUtils.OnUnShiveringClickListener built with
	 * 67; onUnShiveringClick turns the event's stored alarm on or off and keeps the service in
	 * step.
	 */
	private View.OnClickListener mOnAlarmClickListener = new ViewUtils.OnUnShiveringClickListener(67) {

		@Override
		protected void onUnShiveringClick(View v) {
			final CheckerView checker = (CheckerView)v;
			final DataStructure.AlarmEventlet eventlet;
			try  {
				// The tag is set by the child renderer; a tag of another type gives a toast and no
				// change.
				eventlet = (DataStructure.AlarmEventlet)checker.getTag(R.id.game_assistant_alarm_switch_tag_event);
			} catch (ClassCastException e) {
				toast(AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_cannot_get_alarm_clock_data));
				return;
			}
			
			AnimUtil.springView(v, 0.7f, 0.3f, 4, 1200);
			
			if (checker.isChecked()) { //取消提醒
				checker.setVisibility(View.INVISIBLE);
				checker.setChecked(false);
				checker.setVisibility(View.VISIBLE);
				
				// The alarm is read before removeAlarm because the cancel intent needs its
				// database id, which is gone after removal.
				DataStructure.EventAlarm alarm = mEkeyDb.getAlarm(eventlet.getEventAlarmId());
				mEkeyDb.removeAlarm(eventlet.getEventAlarmId());
				if (alarm != null) {
					try {
						startService(EventAlarmService.getRemoveAlarmIntent(getApplicationContext(), alarm.id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else { //添加提醒
				checker.setChecked(true);
				
				// Extra data saved with the alarm as JSON: the product id and the feature title.
				DataStructure.GameActivityAlarmExtra data = new DataStructure.GameActivityAlarmExtra(mProduct.getPid(), mFeature.title);
				String json = com.netease.gl.mkey.util.Utils.jsonDumps(data);
				long alarmDbId = mEkeyDb.setAlarm("game_activity", mProduct.getPid(), 
						eventlet.getEventAlarmId(), "" + eventlet.event.groupId, 0, eventlet.fromTime, eventlet.toTime, eventlet.event.name, json);

				// A negative row id means nothing was stored, so no reminder is scheduled.
				if (alarmDbId >= 0) {
					try {
						// Trigger time is the start minus the lead time; an event at 20:00 with a
						// 5-minute lead is scheduled for 19:55.
						startService(EventAlarmService.getSetAlarmIntent(getApplicationContext(), alarmDbId, eventlet.fromTime - mEkeyDb.getAlarmAheadTime(mProduct.getPid()), eventlet.event.name));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				// The stamp is refreshed on every added reminder, whether or not the tip shows, so
				// the tip appears only when no reminder was added in the last 24 hours of elapsed
				// time.
				if (sLastShowCloseTipTimeMillis == 0 ||  
						(SystemClock.elapsedRealtime() - sLastShowCloseTipTimeMillis > MILLSECONDS_PER_DAY) ){
					toast(AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_pull_down_system_status_bar_to_shut_down_sound_when_alarm_clock_rings));
				}
				sLastShowCloseTipTimeMillis = SystemClock.elapsedRealtime();
			}
		}
		
	};

	/**
	 * Prevents overlapping fetches; a pull-to-refresh passes true so a failure always offers a
	 * retry.
	 */
	private void runGetAlarmConfigTaskIfNotRunning(boolean triggeredByUser) {
		if (mGetAlarmConfigTask == null || !mGetAlarmConfigTask.isRunning()) {
			mGetAlarmConfigTask = new GetAlarmConfigTask(triggeredByUser);
			mGetAlarmConfigTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	/**
	 * Fetches the config off the main thread, drops stored reminders whose events vanished, and on
	 * the main thread caches the result or falls back to the cache before calling populate.
	 */
	public class GetAlarmConfigTask extends AsyncTask<Void, Void, StInfo<DataStructure.EventAlarmConfig>> {
		
		/**
		 * True from construction, so a task created but not yet started already counts as running.
		 */
		private boolean mIsRunning = true;
		private boolean mTriggeredByUser;

		public GetAlarmConfigTask(boolean triggeredByUser) {
			super();
			mTriggeredByUser = triggeredByUser;
		}
		
		@Override
		protected StInfo<DataStructure.EventAlarmConfig> doInBackground(Void... params) {
			EkeyApi api = new EkeyApi(GameAssistantAlarmActivity.this);
			DataStructure.EventAlarmConfig config;

			try {
				config = api.getEventAlarmConfig(mEkeyDb.getAlarmUrlPrefix(), mProduct.getPid(), mEkeyDb.getAppSn(), mUrs != null ? mUrs.urs : null);
			} catch (EkeyApiException e) {
				Logging.logStackTrace(e);
				// The failure carries the API's error message for the dialog in onPostExecute.
				return new StInfo<DataStructure.EventAlarmConfig>().failure(e.getErrorMsg());
			}
			
			// Ids of every event in the fresh config. Stored game_activity alarms for this product
			// that getAlarms returns and whose id is not among them are deleted and their
			// scheduled reminders cancelled.
			ArrayList<DataStructure.AlarmEventlet>all = config.flatten(mProduct.getPid());
			HashSet<String> userAlarms = new HashSet<String>();
			for (DataStructure.AlarmEventlet eventlet : all)
				userAlarms.add(eventlet.getEventAlarmId());
			
			for (DataStructure.EventAlarm alarm : mEkeyDb.getAlarms("game_activity", mProduct.getPid(), System.currentTimeMillis())) {
				if (!userAlarms.contains(alarm.eventId)) {
					mEkeyDb.removeAlarm(alarm.eventId);
					try {
						startService(EventAlarmService.getRemoveAlarmIntent(getApplicationContext(), alarm.id));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			return new StInfo<DataStructure.EventAlarmConfig>().success(config);
		}
		
		public boolean isRunning() {
			return mIsRunning;
		}
		
		@Override
		protected void onPostExecute(StInfo<DataStructure.EventAlarmConfig> result) {
			super.onPostExecute(result);
			
			if (isFinishing()) {
				return;
			}
			
			mIsRunning = false;
			mBinding.swipeContainer.setRefreshing(false);
			setRefreshActionItemState(false);
			
			DataStructure.EventAlarmConfig config;
			// On failure the cached config is used silently, unless there is none or the user
			// asked for the refresh; then a retry dialog is shown instead of rendering.
			if (!result.success) {
				DataStructure.EventAlarmConfig dbConfig = mEkeyDb.getAlarmConfig(mProduct.getPid());
				
				if (dbConfig == null || mTriggeredByUser) {
				
					final DataStructure.EventAlarmConfig config2 = dbConfig;
					
					mAlerter.alert(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_retry), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Retry keeps the original trigger flag, so a retried automatic fetch
							// behaves the same way on failure.
							new GetAlarmConfigTask(mTriggeredByUser)
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					},
					AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_cancel), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Cancel closes the screen only when there was no cached config to
							// show.
							if (config2 == null) {
								finish();
							}
						}
					}, false);
					
					return;
				} else {
					config = dbConfig;
				}
			} else {
				// Success stamps the refresh time used for throttling, caches the config and
				// registers the product as having activity reminders.
				sLastRefreshTimeMillis = SystemClock.elapsedRealtime();
				config = result.data;
				
				mEkeyDb.setAlarmConfig(mProduct.getPid(), config);
				mEkeyDb.addAlarmTypeActivityProduct(mProduct.getPid());
			}
			
			// Passes false so this render does not start another fetch.
			populate(config, false);
		}

		@Override
		protected void onPreExecute() {
			mIsRunning = true;
			mBinding.swipeContainer.setRefreshing(true);
			setRefreshActionItemState(true);
			
			super.onPreExecute();
		}
	}
	
	/**
	 * Removes the animators for views disappearing and for layout changes caused by views
	 * appearing or disappearing, and shortens the rest to 150 ms. Containers without a
	 * LayoutTransition are left alone.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setDescContainerTransiton(ViewGroup container) {
		LayoutTransition transition = container.getLayoutTransition();
		if (transition == null)
			return;
		transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
		transition.setAnimator(LayoutTransition.DISAPPEARING, null);
		transition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
		transition.setDuration(150);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before the content view is set, so this precedes
		// setContentView.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_assistant_alarm);
		TransitionUtil.beginCircularReveal(this, savedInstanceState);

		mProduct = null;
		Intent intent = getIntent();
		if (intent != null) {
			mProduct = (GameProduct)intent.getSerializableExtra(Args.PRODUCT);
			mUrs = (BoundUrsInfo)intent.getSerializableExtra(Args.URS_INFO);
			mFeature = (DataStructure.GameAssistFeature)intent.getSerializableExtra(Args.FEATURE);
		}
		
		// Without a product or feature nothing can be shown, so the activity finishes with
		// RESULT_CANCELED.
		if (mProduct == null || mFeature == null) {
			this.setResult(RESULT_CANCELED);
			finish();
			return;
		}

		mPageViewEvent = new DataStructure.FlurryEvents.PageViewEvent(this);
		mPageViewEvent.put("pid", mProduct.getPid());

		populateActionBar(mFeature.title);
		// Expired alarms are purged before any rendering reads alarm state from the database.
		mEkeyDb.purgeExpiredAlarms();
		
		mExpandedEvents = new HashSet<String>();
		mBinding.events.setChildDivider(getResources().getDrawable(R.color.game_assist_alarm__sep_color));
		
		// Cached data appears at once while the fetch runs in the background.
		DataStructure.EventAlarmConfig dbConfig = mEkeyDb.getAlarmConfig(mProduct.getPid());
		populate(dbConfig, false);
		new GetAlarmConfigTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
		mBinding.swipeContainer.setColorSchemeResources(R.color.swipe_refresh_color_1,
				R.color.swipe_refresh_color_2, R.color.swipe_refresh_color_3, 
				R.color.swipe_refresh_color_4);
		mBinding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				runGetAlarmConfigTaskIfNotRunning(true);
			}
			
		});
		
		mBinding.swipeContainer.enableHeader(this, R.layout.swiperefresh_header, R.id.header_container,
				getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material));
		mBinding.swipeContainer.setHeaderColor(mSkin.primaryColor);
	}
	
	private AheadTimeSettingProvider mAheadTimeSettingProvider;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.game_assistant_alarm, menu);
		
		MenuItem item = menu.findItem(R.id.menu_set_ahead_time);
		// The provider comes from the inflated menu and starts with the product's stored lead
		// time; its selections go to mOnTimeSelectedListener.
		mAheadTimeSettingProvider = (AheadTimeSettingProvider)MenuItemCompat.getActionProvider(item);
		mAheadTimeSettingProvider.init(mEkeyDb.getAlarmAheadTime(mProduct.getPid()));
		mAheadTimeSettingProvider.setOnTimeSelectedListener(mOnTimeSelectedListener);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Stores the chosen lead time in milliseconds, starts the service with its init intent, and
	 * redraws rows so the starting-soon state uses the new lead time.
	 */
	AheadTimeSettingProvider.OnTimeSelectedListener mOnTimeSelectedListener = new AheadTimeSettingProvider.OnTimeSelectedListener() {

		@Override
		public void onTimeSelected(long minutes) {
			mEkeyDb.setAlarmAheadTime(mProduct.getPid(), minutes * 60 * 1000);
			try {
				startService(EventAlarmService.getInitIntent(getApplicationContext()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			mAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Action-bar control that shows the current reminder lead time and, when tapped, offers a
	 * popup of fixed choices in minutes.
	 */
	public static class AheadTimeSettingProvider extends ActionProvider {

		public static final class AheadTimeDesc {
			public long aheadTime;
			public long minutes;
			public String intro;
			public String desc;
			
			/**
			 * Whole minutes are derived by truncation, e.g. 300,000 ms gives 5; a value under one
			 * minute gets the at-start label for both intro and desc.
			 */
			public AheadTimeDesc(long aheadTime) {
				super();
				this.aheadTime = aheadTime;
				minutes = aheadTime / (60 * 1000);
				if (minutes == 0) {
					intro = AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_beginning_reminder);
					desc = AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_beginning_reminder);
				} else {
					desc = AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_before_start) + minutes + AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_minute_reminder);
					intro = AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_advance) + minutes + AppProfile.getContext().getString(R.string.compmkey_game_assistant_alarm_activity_minute);
				}
					
				
			}
			
			
		}
		
		public interface OnTimeSelectedListener {
			public void onTimeSelected(long minutes);
		};
		
		/**
		 * Lead time in milliseconds, kept so onCreateActionView can show it if init ran before the
		 * view existed.
		 */
		private long mAheadTime;
		
        public AheadTimeSettingProvider(Context context) {
            super(context);
        }

        @Override
		@SuppressLint("InflateParams")
        public View onCreateActionView() {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            mActionView = (ViewGroup) inflater.inflate(R.layout.action_view_game_assistant_alarm_ahead_time, null);
            
            mActionView.setOnClickListener(mOnClickListener);
            
            updateAheadTimeView(mAheadTime);

            return mActionView;
        }
        
        private void updateAheadTimeView(long time) {
        	AheadTimeDesc desc = new AheadTimeDesc(time);
        	
        	TextView view = (TextView)mActionView.findViewById(R.id.ahead_time);
        	view.setText(desc.intro);
        }
        
        /**
         * May run before or after onCreateActionView; the view is updated only if it already
         * exists.
         */
        public void init(long aheadTime) {
        	mAheadTime = aheadTime;
        	if (mActionView != null)
        		updateAheadTimeView(aheadTime);
        }

        public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            mOnTimeSelectedListener = listener;
        }
        
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewClickTracker.track(v);
				PopupMenu menu = new PopupMenu(getContext(), v);
				Menu subMenu = menu.getMenu();
				// Each menu item's id is its minute count, which is how the selection listener
				// recovers the chosen value.
				long[] options = { 0, 5, 10, 15, 20};
				
				for (int i = 0; i < options.length; ++i) {
					subMenu.add(Menu.NONE, (int)options[i], i, new AheadTimeDesc(options[i] * 60 * 1000).desc );
				}
				menu.show();
				menu.setOnMenuItemClickListener(mOnMenuSelectedListener);
			}
        	
        };
        
        private PopupMenu.OnMenuItemClickListener mOnMenuSelectedListener = new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The id is the minute count; 20 minutes gives 1,200,000 ms, well within int
				// range.
				int minutes = item.getItemId();
				mOnTimeSelectedListener.onTimeSelected(minutes);
				updateAheadTimeView(minutes * 60 * 1000);
				
				return true;
			}
		};
		
		private ViewGroup mActionView;
		private OnTimeSelectedListener mOnTimeSelectedListener;
		
	}
	
	/**
	 * Marker object stored in a view's tag; getOrSet returns the existing marker or replaces any
	 * other tag with a new one.
	 */
	public static final class AlarmIconTag {
		private AlarmIconTag() {
			
		}
		
		public static AlarmIconTag getOrSet(View view) {
			Object tag = view.getTag();
			AlarmIconTag tagObj = null;
			
			if (tag instanceof AlarmIconTag) {
				tagObj = (AlarmIconTag)tag;
			}
			
			if (tagObj == null) {
				tagObj = new AlarmIconTag();
				view.setTag(tagObj);
			}
			
			return tagObj;
		}
	}
	
	@Override
	public void onPause() {
		// Stops the periodic re-render while paused; onPostResume schedules it again.
		mHandler.removeCallbacks(mInsightRefresher);
		super.onPause();
	}
	
	@Override
	protected void onPostResume() {

		super.onPostResume();
		DataStructure.EventAlarmConfig dbConfig = mEkeyDb.getAlarmConfig(mProduct.getPid());
		// Re-renders from the cache with fromLocalDB true, which may start a fetch if the last
		// successful one is over two hours old.
		populate(dbConfig, true);
		mHandler.postDelayed(mInsightRefresher, INSIGHT_REFRESH_INTERVAL);
	}

	/**
	 * Re-renders from the cache every INSIGHT_REFRESH_INTERVAL and reschedules itself only while
	 * the activity is resumed.
	 */
	private Runnable mInsightRefresher = new Runnable() {
		@Override
		public void run() {
			if (GameAssistantAlarmActivity.this.checkIfResumed()) {
				DataStructure.EventAlarmConfig dbConfig = mEkeyDb.getAlarmConfig(mProduct.getPid());
				populate(dbConfig, false);
				mHandler.postDelayed(mInsightRefresher, INSIGHT_REFRESH_INTERVAL);
			}
		}
	};

}
