/*
 * Shows an 80 dp square loading image that turns its current frame around the Y axis and moves to
 * the next of five drawables after each full turn, cycling through them. start decodes the first
 * frame and posts the first rotate message to a LoadingHandler on the main looper; the handler
 * updates rotation and frameIndex, and onDraw applies them when the view draws. Detaching sets
 * finished, drops the bitmap and removes pending rotate messages so scheduling stops.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.cysafen.fqqmobile.R;
import app.util.DensityUtil;

public class LoadingView extends ImageView {
    private static final int[] frameResIds;

    static {
        frameResIds = new int[]{R.drawable.rloading1, R.drawable.rloading2, R.drawable.rloading3,
                R.drawable.rloading4, R.drawable.rloading5};
    }

    private static final int MSG_ROTATE = 100;
    private static final int MSG_RESET = 200;
    private static final int MSG_FRAME_SWITCH = 200;
    private static final long ROTATE_DELAY_MS = 20L;
    /**
     * Degrees around the Y axis, from 0 to 360, written by LoadingHandler.
     */
    int rotation;
    /**
     * Only ever grows; getBitmap wraps it with modulo the frame count, so index 7 shows the third
     * drawable.
     */
    int frameIndex;
    /**
     * Set on detach; LoadingHandler schedules nothing more once it is true.
     */
    boolean finished;
    private Bitmap frameBitmap;
    private Handler handler = new LoadingHandler(this, Looper.getMainLooper());

    public LoadingView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public void start() {
        getBitmap();
        handler.sendEmptyMessage(MSG_ROTATE);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setImageBitmap(frameBitmap);
        setRotationY(rotation);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always reports 80 dp, converted to pixels, for both width
        // and height.
        setMeasuredDimension(DensityUtil.dpToPx(getContext(), 80.0F), DensityUtil.dpToPx(getContext(), 80.0F));
    }

    final void getBitmap() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        frameBitmap = BitmapFactory.decodeResource(getContext().getResources(), frameResIds[frameIndex % frameResIds.length], opts);
    }

    protected void onDetachedFromWindow() {
        finished = true;
        frameBitmap = null;
        if (handler.hasMessages(MSG_ROTATE)) {
            handler.removeMessages(MSG_ROTATE);
        }
        super.onDetachedFromWindow();
    }

    private void sleepQuietly(long delay) {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException ignored) {
        }

    }
}
