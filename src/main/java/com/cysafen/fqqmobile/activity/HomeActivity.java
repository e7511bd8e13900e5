/*
 * Builds the home screen. bindViews reads the views and screen size, initStatistics sets up the
 * entry gallery and the startup image, and checkUpdate sizes the corner images, the badge and the
 * popup from the screen size. The activity registers on the default EventBus so that a LoginEvent
 * shows the badge. A gallery tap maps the position plus an offset onto a target activity, and
 * showPopup opens a window placed relative to the corner image using the margins from checkUpdate.
 */
package com.cysafen.fqqmobile.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import app.adapter.IndexGalleryAdapter;
import app.event.LoginEvent;
import app.util.DensityUtil;
import de.greenrobot.event.EventBus;

import java.io.InputStream;

public class HomeActivity extends BaseHomeActivity implements AdapterView.OnItemClickListener {
    private ImageView secondaryCornerImage;
    ImageView cornerImage;
    TextView roundText;

    private int screenWidth;
    private int screenHeight;

    private int popupWidth;
    private int popupHeight;
    private int topMargin;
    private int rightMargin;
    private boolean loggedIn = false;
    /**
     * Added to the gallery position in onItemClick to choose the target activity.
     */
    public static final int guestOffset = 1;
    public static final int loggedInOffset = 3;
    /**
     * Constructed with this activity; DelayedStart sends it message 0.
     */
    private Handler handler = new HomeMessageHandler(this);

    ImageView homeImage;
    boolean isReady;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bindViews fills the views and screen size that initStatistics and
        // checkUpdate read, and checkUpdate's margins are later used by showPopup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        bindViews();
        initStatistics();
        checkUpdate();
        copyDatabase();
        bindClickListeners();
        EventBus.getDefault().register(this);
    }

    private Gallery gallery;

    private void initStatistics() {
        // loggedIn holds the application's isEnglish() result. It picks the adapter mode, the
        // first selected item (0 when true, 2 otherwise), the offset in onItemClick, and whether
        // the startup image is shown.
        loggedIn = FqqApplication.getInstance().isEnglish();
        gallery.setAdapter(new IndexGalleryAdapter(HomeActivity.this, loggedIn));
        gallery.setAnimationDuration(1500);
        gallery.setSelection(loggedIn ? 0 : 2);
        gallery.setOnItemClickListener(this);
        gallery.setSpacing(10);
        gallery.setUnselectedAlpha(0.5f);

        InputStream is = this.getResources().openRawResource(R.drawable.home1242);
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Sample size 2 decodes half the width and height, a quarter of the pixels. RGB_565 uses 2
        // bytes per pixel instead of 4, so the bitmap takes an eighth of a full ARGB_8888 decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

        if (loggedIn) {
            cornerImage.setVisibility(View.INVISIBLE);
            secondaryCornerImage.setVisibility(View.INVISIBLE);
            homeImage.setVisibility(View.INVISIBLE);
            navMine.setVisibility(View.GONE);

        } else {
            homeImage.setImageBitmap(bitmap);
            // The Handler is bound to the thread running onCreate, so the runner executes on that
            // thread after 3000 ms.
            new Handler().postDelayed(new HomeAdAnimationRunner(this), 3000);
        }

    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        cornerImage.setOnClickListener(new HomeBannerClickListener(this));
    }

    /**
     * Called by EventBus for each posted LoginEvent through the registration made in onCreate; it
     * only makes the badge visible.
     */
    public void onEvent(LoginEvent event) {
        roundText.setVisibility(View.VISIBLE);
    }


    private void checkUpdate() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Margins are 5% of the screen: on 1080 x 1920 px, topMargin is 96 and rightMargin 54, and
        // the popup becomes 864 x 1536.
        topMargin = (int) (0.05f * screenHeight);
        rightMargin = (int) (0.05f * screenWidth);
        params.setMargins(0, topMargin, rightMargin, 0);
        // Both corner images share one params object, so both sit at the same top-right position.
        cornerImage.setLayoutParams(params);
        secondaryCornerImage.setLayoutParams(params);
        RelativeLayout.LayoutParams roundTextParams = (RelativeLayout.LayoutParams) roundText.getLayoutParams();
        int padding = DensityUtil.dpToPx(this, 18);
        // Raises the badge by half of 18 dp: at density 3 that is 54 px, giving a top margin of 96
        // - 27 = 69.
        roundTextParams.setMargins(0, topMargin - padding / 2, 0, 0);
        roundText.setLayoutParams(roundTextParams);
        popupWidth = (int) (0.8f * screenWidth);
        popupHeight = (int) (0.8f * screenHeight);
    }

    private void bindViews() {
        navHome = (TextView) findViewById(R.id.tv_flight);
        navBlow = (TextView) findViewById(R.id.tv_setting);
        navMine = (TextView) findViewById(R.id.tv_service);
        secondaryCornerImage = (ImageView) findViewById(R.id.img_a);
        cornerImage = (ImageView) findViewById(R.id.img_c);
        roundText = (TextView) findViewById(R.id.tv_round);
        screenWidth = FqqApplication.getInstance().screenWidth;
        screenHeight = FqqApplication.getInstance().screenHeight;
        gallery = (Gallery) findViewById(R.id.gallery);
        homeImage = (ImageView) findViewById(R.id.home_img);
    }


    @SuppressLint("NewApi")
    final void showPopup(View v, boolean isFocus) {
        View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.popupwindow_ufo, null);
        ImageView googe = (ImageView) view.findViewById(R.id.iv_blow);
        googe.setImageDrawable(getResources().getDrawable(R.drawable.zhong2));
        // Focusability and outside touchability are both set below to the opposite of isFocus,
        // which overrides the true passed to this constructor.
        final PopupWindow window = new PopupWindow(view, popupWidth + 5, popupHeight - 35, true);
        window.setTouchable(true);
        window.setOutsideTouchable(!isFocus);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(!isFocus);
        int[] location = new int[2];
        cornerImage.getLocationOnScreen(location);
        googe.setOnClickListener(new HomeLoginClickListener(this, window));
        int imgWidth = cornerImage.getWidth();
        int imgHeight = cornerImage.getHeight();
        // For rightMargin 54, topMargin 96 and a 100 x 100 px corner image, xOff is 104 and yOff
        // 196, so the window opens at 89, 231 from the screen's top-left under NO_GRAVITY.
        int xOff = rightMargin + imgWidth / 2;
        int yOff = topMargin + imgHeight;
        // Skips showing while the activity is finishing, when its window can no longer host a
        // popup.
        if (!HomeActivity.this.isFinishing()) {
            window.showAtLocation(v, Gravity.NO_GRAVITY, xOff - 15, yOff + 35);
        }


    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The case is offset plus position. With offset 1, positions 0 to 3 open Mall, Blow,
        // TicketSearch and Weather; with offset 3, positions 0 and 1 open TicketSearch and
        // Weather. Sums above 4 open nothing.
        switch ((loggedIn ? loggedInOffset : guestOffset) + i) {
            case 0:
                startActivity(new Intent(HomeActivity.this, FindActivity.class));
                break;
            case 1:
                startActivity(new Intent(HomeActivity.this, Mall.class));
                break;
            case 2:
                startActivity(new Intent(HomeActivity.this, Blow.class));
                break;
            case 3:
                startActivity(new Intent(HomeActivity.this, TicketSearch.class));
                break;
            case 4:
                startActivity(new Intent(HomeActivity.this, Weather.class));
                break;

        }

    }

    /**
     * Blocks whatever thread runs it for 500 ms through sleepQuietly, then queues an empty message
     * with what 0 on handler, delivered 1000 ms later.
     */
    class DelayedStart implements Runnable {

        @Override
        public void run() {
            sleepQuietly(500);
            handler.sendEmptyMessageDelayed(0, 1000);

        }


    }
}
