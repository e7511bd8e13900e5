/*
 * Draws the drawable through a BitmapShader onto a circle that fits the padded content box, then
 * strokes the border inside the same box. onDraw does all the work each frame: it turns the
 * drawable into a bitmap, scales the bitmap so its smaller side covers the circle's diameter,
 * centres it, and draws the circle. ImageView's own onDraw is never called, so the scale type has
 * no effect on the result.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cysafen.fqqmobile.AppResourceIds;

/**
 * 圆形头像：把图片裁成内切圆（居中铺满），外加一圈边框。
 * 属性 border_width（尺寸，默认 0）与 border_color（颜色，默认黑色）。
 */
public class CircleImageView extends ImageView {

    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int borderColor = DEFAULT_BORDER_COLOR;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Only the attribute-set constructors read these values; the one-argument constructor
            // keeps the defaults.
            TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableRes.CircleImageView, defStyle, 0);
            borderWidth = a.getDimensionPixelSize(AppResourceIds.StyleableRes.CircleImageView_border_width, DEFAULT_BORDER_WIDTH);
            borderColor = a.getColor(AppResourceIds.StyleableRes.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
            a.recycle();
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For drawables other than bitmaps, a new bitmap is rendered on every draw.
        Bitmap bitmap = toBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn without a drawable or before the view has a content size.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float outer = Math.min(width, height) / 2f;
        // The circle fits the shorter side, and the image radius leaves room for the border: a 100
        // x 80 content box with a border of 4 gives outer 40 and radius 36.
        float radius = outer - borderWidth;

        // 居中裁剪铺满圆
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float diameter = radius * 2;
        // The larger of the two ratios makes the bitmap's smaller side fill the diameter. A 200 x
        // 100 bitmap into a diameter of 72 scales by max(0.36, 0.72) = 0.72, becoming 144 x 72.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        // Centres the scaled bitmap on (cx, cy), so the overflow on the longer side falls outside
        // the circle evenly.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);

        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so radius outer - borderWidth / 2 keeps it between
            // radius and outer. With outer 40 and border 4, it strokes at 38 and covers 36 to 40.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so they get at least a 1 x 1 bitmap.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(c);
        return bitmap;
    }
}
