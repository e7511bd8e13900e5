/*
 * Pull-to-refresh container. A header inflated from pull_to_refresh sits above a ListView that
 * must be the second child, kept hidden by a negative top margin equal to its height. Touches on
 * the list drive a status machine. Releasing once the header margin has passed 0 starts
 * RefreshTask, which slides the header to margin 0, sets STATUS_REFRESHING and calls onRefresh on
 * the AsyncTask's background thread. The caller then calls finishRefreshing, which stores the time
 * in default SharedPreferences and runs ResetHeaderTask to slide the header away.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

public class RefreshableView extends LinearLayout implements View.OnTouchListener {

	public static final int STATUS_PULL_TO_REFRESH = 0;
	public static final int STATUS_RELEASE_TO_REFRESH = 1;
	public static final int STATUS_REFRESHING = 2;
	public static final int STATUS_DONE = 3;

	/**
	 * Pixels the header margin moves in each 10 ms step of the two slide tasks.
	 */
	public static final int REFRESH_OFFSET = -20;

	public static final long ONE_MINUTE = 60 * 1000;
	public static final long ONE_HOUR = 60 * ONE_MINUTE;
	public static final long ONE_DAY = 24 * ONE_HOUR;
	/**
	 * A month is taken as 30 days, and a year as 12 such months, 360 days.
	 */
	public static final long ONE_MONTH = 30 * ONE_DAY;
	public static final long ONE_YEAR = 12 * ONE_MONTH;

	private static final String UPDATED_AT_KEY = "updated_at";

	private ViewGroup.MarginLayoutParams headerParams;
	private View headerView;
	private ListView listView;
	private int headerInitialMargin;
	private ImageView progressBar, arrow;
	private TextView description, updatedAt;
	private int status = STATUS_DONE;
	private int previousStatus = status;
	private boolean ableToPull;
	private float pullStartY;
	private int touchSlop;
	private boolean headerLaidOut;
	private RefreshListener refreshListener;
	private SharedPreferences prefs;
	/**
	 * Until setRefreshListener sets it, the id is -1, so the time key read by the constructor is
	 * updated_at-1; the key is always UPDATED_AT_KEY plus this id.
	 */
	private int prefsId = -1;
	private long lastUpdateTime;

	public interface RefreshListener {
		public void onRefresh();
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh, null, true);
		progressBar = (ImageView) headerView.findViewById(R.id.progress_bar);
		arrow = (ImageView) headerView.findViewById(R.id.arrow);
		description = (TextView) headerView.findViewById(R.id.description);
		updatedAt = (TextView) headerView.findViewById(R.id.updated_at);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		updateLastUpdateText();
		setOrientation(VERTICAL);
		addView(headerView, 0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Hide the header above the list once, on the first layout
		if (changed && !headerLaidOut) {
			// A 150 px header gives margin -150. Child 0 is the header, so child 1 must be the
			// ListView or the cast fails.
			headerInitialMargin = -headerView.getHeight();
			headerParams = (ViewGroup.MarginLayoutParams) headerView
					.getLayoutParams();
			headerParams.topMargin = headerInitialMargin;
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			headerLaidOut = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		setIsAbleToPull(event);
		if (ableToPull) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pullStartY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int delta = (int) (event.getRawY() - pullStartY);
				// Downward travel, or a header already partly shown, counts as a pull; other
				// moves, and moves shorter than the touch slop, are left to the list.
				boolean isPullingDown = delta > 0
						|| headerParams.topMargin > headerInitialMargin;
				if (!isPullingDown || delta < touchSlop)
					return false;
				if (status != STATUS_REFRESHING) {
					if (headerParams.topMargin > 0) {
						status = STATUS_RELEASE_TO_REFRESH;
					} else {
						status = STATUS_PULL_TO_REFRESH;
					}
					// Half the finger travel is added to the hidden margin. With a 150 px header,
					// a 400 px drag gives 50, so the next move switches to release-to-refresh.
					headerParams.topMargin = (delta / 2) + headerInitialMargin;
					headerView.setLayoutParams(headerParams);
				}
				break;
			case MotionEvent.ACTION_UP:
			default:
				// ACTION_UP and any other action end the pull: release-to-refresh starts the
				// refresh, and a short pull just slides the header back.
				if (status == STATUS_RELEASE_TO_REFRESH) {
					new RefreshTask().execute();
				} else if (status == STATUS_PULL_TO_REFRESH) {
					new ResetHeaderTask().execute();
				}
				break;
			}
			// While a pull is in progress, the event is consumed and the list is unpressed and
			// made unfocusable.
			if (status == STATUS_PULL_TO_REFRESH
					|| status == STATUS_RELEASE_TO_REFRESH) {
				updateHeaderView();
				listView.setPressed(false);
				listView.setFocusable(false);
				listView.setFocusableInTouchMode(false);
				previousStatus = status;
				return true;
			}
		}
		return false;
	}

	public void setRefreshListener(RefreshListener refreshListener,
			int prefsId) {
		this.refreshListener = refreshListener;
		this.prefsId = prefsId;
	}

	public void finishRefreshing() {
		status = STATUS_DONE;
		// commit writes the time synchronously, so the next updateLastUpdateText reads it. The
		// status is DONE before the header slides back.
		prefs.edit().putLong(UPDATED_AT_KEY + prefsId, System.currentTimeMillis()).commit();
		new ResetHeaderTask().execute();
	}

	private void setIsAbleToPull(MotionEvent event) {
		// The list is at the top when position 0 is first with its top at 0. pullStartY resets the
		// moment that becomes true, so the drag is measured from there. An empty list can always
		// pull; otherwise the header is hidden again.
		View firstChild = listView.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePos = listView.getFirstVisiblePosition();
			if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
				if (!ableToPull) {
					pullStartY = event.getRawY();
				}
				ableToPull = true;
			} else {
				if (headerParams.topMargin != headerInitialMargin) {
					headerParams.topMargin = headerInitialMargin;
					headerView.setLayoutParams(headerParams);
				}
				ableToPull = false;
			}
		} else {
			ableToPull = true;
		}
	}

	private void updateHeaderView() {
		// The header widgets change only when the status differs from the one onTouch last
		// recorded in previousStatus.
		if (previousStatus != status) {
			if (status == STATUS_PULL_TO_REFRESH) {
				description.setText(getResources().getString(
						R.string.pull_to_refresh));
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (status == STATUS_RELEASE_TO_REFRESH) {
				description.setText(getResources().getString(
						R.string.release_to_refresh));
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (status == STATUS_REFRESHING) {
				description
						.setText(getResources().getString(R.string.refreshing));
				progressBar.setVisibility(View.VISIBLE);
				arrow.clearAnimation();
				arrow.setVisibility(View.GONE);
			}
			updateLastUpdateText();
		}
	}

	private void rotateArrow() {
		float pivotX = arrow.getWidth() / 2f;
		float pivotY = arrow.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		// Pulling turns the arrow from 180 to 360 degrees, and release-ready turns it from 0 to
		// 180; fillAfter keeps the final angle.
		if (status == STATUS_PULL_TO_REFRESH) {
			fromDegrees = 180f;
			toDegrees = 360f;
		} else if (status == STATUS_RELEASE_TO_REFRESH) {
			fromDegrees = 0f;
			toDegrees = 180f;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				pivotX, pivotY);
		animation.setDuration(100);
		animation.setFillAfter(true);
		arrow.startAnimation(animation);
	}

	private void updateLastUpdateText() {
		// -1 means no time is stored. Example: 9,000,000 ms is at least ONE_HOUR and under
		// ONE_DAY, so 9,000,000 / 3,600,000 = 2 with the hours suffix fills updated_at. A stored
		// time ahead of the clock gives time_error.
		lastUpdateTime = prefs.getLong(UPDATED_AT_KEY + prefsId, -1);
		long timePassed = System.currentTimeMillis() - lastUpdateTime;
		long timeIntoFormat;
		String updatedAtValue;
		if (lastUpdateTime == -1) {
			updatedAtValue = getResources().getString(R.string.not_updated_yet);
		} else if (timePassed < 0) {
			updatedAtValue = getResources().getString(R.string.time_error);
		} else if (timePassed < ONE_MINUTE) {
			updatedAtValue = getResources().getString(
					R.string.updated_just_now);
		} else if (timePassed < ONE_HOUR) {
			timeIntoFormat = timePassed / ONE_MINUTE;
			String value = timeIntoFormat + "分钟";
			updatedAtValue = String.format(getResources().getString(
					R.string.updated_at), value);
		} else if (timePassed < ONE_DAY) {
			timeIntoFormat = timePassed / ONE_HOUR;
			String value = timeIntoFormat + "小时";
			updatedAtValue = String.format(getResources().getString(
					R.string.updated_at), value);
		} else if (timePassed < ONE_MONTH) {
			timeIntoFormat = timePassed / ONE_DAY;
			String value = timeIntoFormat + "天";
			updatedAtValue = String.format(getResources().getString(
					R.string.updated_at), value);
		} else if (timePassed < ONE_YEAR) {
			timeIntoFormat = timePassed / ONE_MONTH;
			String value = timeIntoFormat + "个月";

			updatedAtValue = String.format(getResources().getString(
					R.string.updated_at), value);
		} else {
			timeIntoFormat = timePassed / ONE_YEAR;
			String value = timeIntoFormat + "年";
			updatedAtValue = String.format(getResources().getString(
					R.string.updated_at), value);

		}
		updatedAt.setText(updatedAtValue);
	}

	private void sleep(int sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	class RefreshTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Steps the margin toward 0 by 20 px: from 50 it publishes 30 and 10, then stops at 0.
			// Setting STATUS_REFRESHING before the final publishProgress(0) lets onProgressUpdate
			// switch the header to its refreshing look.
			int topMargin = headerParams.topMargin;
			while (true) {
				topMargin = topMargin + REFRESH_OFFSET;
				if (topMargin <= 0) {
					topMargin = 0;
					break;
				}
				publishProgress(topMargin);
				sleep(10);
			}
			status = STATUS_REFRESHING;
			publishProgress(0);
			// onRefresh runs here, on the background thread, not on the UI thread.
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... topMargin) {
			updateHeaderView();
			headerParams.topMargin = topMargin[0];
			headerView.setLayoutParams(headerParams);
		}

	}

	class ResetHeaderTask extends AsyncTask<Void, Integer, Integer> {
		@Override
		protected Integer doInBackground(Void... params) {
			// Steps toward headerInitialMargin the same way: from -100 with -150 it publishes -120
			// and -140, then onPostExecute sets -150 and STATUS_DONE.
			int topMargin = headerParams.topMargin;
			while (true) {
				topMargin = topMargin + REFRESH_OFFSET;
				if (topMargin <= headerInitialMargin) {
					topMargin = headerInitialMargin;
					break;
				}
				publishProgress(topMargin);
				sleep(10);
			}
			return topMargin;
		}

		@Override
		protected void onProgressUpdate(Integer... topMargin) {
			headerParams.topMargin = topMargin[0];
			headerView.setLayoutParams(headerParams);
		}

		@Override
		protected void onPostExecute(Integer topMargin) {
			headerParams.topMargin = topMargin;
			headerView.setLayoutParams(headerParams);
			status = STATUS_DONE;
		}

	}

}
