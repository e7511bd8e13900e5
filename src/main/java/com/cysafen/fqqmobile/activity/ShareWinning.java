/*
 * Shows the "title" extra in a text view, then at once snapshots the content view and opens the
 * OnekeyShare sheet with that view. The activity finishes itself right after show, so it acts as a
 * pass-through to the share sheet.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.cysafen.fqqmobile.R;

public class ShareWinning extends BaseActivity {
	public static final String EXTRA_DATA = "DATA";
	private String shareTitle;
	private TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winningshare);

		// Read under "title", not under EXTRA_DATA.
		shareTitle = getIntent().getStringExtra("title");
		bindViews();
		fillContent();

		// Runs inside onCreate, so the view must be measured and laid out by hand in
		// captureScreen.
		share();
	}

	private void bindViews() {
		contentView = (TextView) findViewById(R.id.winningshare_content);
	}

	private void fillContent() {
		contentView.setText(shareTitle);
	}

	private void share() {
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setTitle(getString(R.string.flying_global));
		oks.setViewToShare(captureScreen());
		oks.show(this);
		// Called right after show, so the activity closes while the share sheet stays up.
		finish();
	}

	private View captureScreen() {
		// The content view: the decor view is not attached yet in onCreate, and laying it out
		// unattached fails on newer Android.
		View view = findViewById(android.R.id.content);
		// An UNSPECIFIED spec with size 0 lets the view take whatever width and height its content
		// needs.
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
						0, View.MeasureSpec.UNSPECIFIED));
		// Gives the view bounds equal to its measured size, so the drawing cache is not empty.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view;
	}
}
