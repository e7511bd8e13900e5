/*
 * Draws a row of strings in black, each with an optional icon just to its left, at per-item x
 * positions that start past the right screen edge. startMarquee measures the strings, sets their
 * starting x and posts message 0 to scrollHandler, a MarqueeHandler on the main looper that is
 * given this view. onDraw paints each item wherever its x stands. Detaching clears the items and
 * icon and drops queued messages.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.DensityUtil;

import java.util.ArrayList;

public class MarqueeTextView extends TextView {

    private final int scrollSpeed = 3;
    private final int iconPadding = 15;
    class MarqueeItem {
        int x;
        String text;
        float width;
        public MarqueeItem(int x, String text, float width) {
            this.x = x;
            this.text = text;
            this.width = width;
        }
    }

    ArrayList<MarqueeItem> items;

    int startX;
    int nextX;

    int itemGap;

    /**
     * Smallest step between items that wrap to the end; 0 means the step is the item width plus
     * itemGap.
     */
    int minDistance;

    private Bitmap icon;
    private float lineHeight;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null list is ignored. Example with a 1080 px screen, a 40 px icon and strings 200 px and
     * 120 px wide: itemGap is 270, the first x is 1080 + 40 + 15 = 1135 and the second is 1135 +
     * 200 + 270 = 1605. The += truncates the float sum to int.
     */
    public void startMarquee(ArrayList<String> contents, Bitmap icon) {
        if (contents != null) {
            this.icon = icon;
            items = new ArrayList<MarqueeItem>(contents.size());
            // Items start just beyond the right edge of the screen
            startX = DensityUtil.getScreenWidth(getContext());
            nextX = startX;
            itemGap = startX / 4;
            if (this.icon != null) {
                nextX += this.icon.getWidth() + iconPadding;
            }
            for (String content : contents) {
                float width = getPaint().measureText(content, 0, content.length());
                items.add(new MarqueeItem(nextX, content, width));
                nextX += width + itemGap;
            }
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            lineHeight = fontMetrics.descent - fontMetrics.ascent;
            // Dropping any pending message 0 first keeps a restart from queuing a second one.
            if(scrollHandler.hasMessages(0)) {
                scrollHandler.removeMessages(0);
            }
            scrollHandler.sendEmptyMessage(0);
        }
    }

    boolean detached;

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        icon = null;
        items = null;
        if(scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items != null) {
            for (MarqueeItem item : items) {
                if (icon != null) {
                    // The icon ends iconPadding pixels left of each item's x.
                    int iconX = item.x - icon.getWidth() - iconPadding;
                    canvas.drawBitmap(icon, iconX, (getHeight() - icon.getHeight()) / 2, getPaint());
                }
                Paint drawingPaint = getPaint();
                drawingPaint.setColor(Color.BLACK);
                // The baseline is half the view height, integer-divided, plus a quarter of the
                // font's ascent-to-descent height.
                canvas.drawText(item.text, 0, item.text.length(), item.x, getHeight() / 2 + lineHeight / 4.0f, drawingPaint);
            }
        }
    }

    private Handler scrollHandler = new MarqueeHandler(this, Looper.getMainLooper());
}
