/*
 * Stacks three children built in code; the order they are added sets the drawing order, so the
 * photo lies at the bottom, the template image over it and the text on top. Placement uses
 * FrameLayout gravity, which the two setters rewrite from the template number through gravityOf.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One share template page: the photo fills the page, the template picture lies over it and the
 * text sits on the template. Template 1 puts the picture and text at the bottom, template 2 at
 * the top, template 3 in the middle. The whole page is shared as a snapshot.
 */
public class ShareLayout extends FrameLayout {
    private ImageView backgroundView;
    private ImageView modelView;
    private TextView modelText;

    public ShareLayout(Context context) {
        super(context);
        init();
    }

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        backgroundView = new ImageView(getContext());
        // Fills the whole page, cropping the photo instead of stretching it.
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        modelView = new ImageView(getContext());
        // Stretched to full width; the height follows the drawable.
        modelView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(modelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        modelText = new TextView(getContext());
        modelText.setTextColor(Color.WHITE);
        // The single-argument setTextSize uses sp.
        modelText.setTextSize(18);
        // 16 dp truncated to pixels: density 2.5 gives 40.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        modelText.setPadding(padding, padding, padding, padding);
        addView(modelText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT));
    }

    public void setBackgroundPic(Drawable drawable) {
        backgroundView.setImageDrawable(drawable);
    }

    /**
     * @param model template number, 1 to 3
     */
    public void setModelDrawable(Drawable drawable, int model) {
        modelView.setImageDrawable(drawable);
        // Edits the existing params, so the width and height set in init stay.
        LayoutParams params = (LayoutParams) modelView.getLayoutParams();
        // Template 2 gives TOP | CENTER_HORIZONTAL; any number other than 2 or 3 falls to BOTTOM.
        params.gravity = gravityOf(model) | Gravity.CENTER_HORIZONTAL;
        modelView.setLayoutParams(params);
    }

    /**
     * @param model template number, 1 to 3
     */
    public void setModelText(String text, int model) {
        modelText.setText(text);
        LayoutParams params = (LayoutParams) modelText.getLayoutParams();
        // Templates 1 and 2 keep the text box at the left edge; template 3 centres both the box
        // and the lines inside it.
        params.gravity = gravityOf(model) | (model == 3 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
        modelText.setGravity(model == 3 ? Gravity.CENTER : Gravity.LEFT);
        modelText.setLayoutParams(params);
    }

    public String getModelText() {
        return modelText.getText().toString();
    }

    private int gravityOf(int model) {
        switch (model) {
            case 2:
                return Gravity.TOP;
            case 3:
                return Gravity.CENTER_VERTICAL;
            default:
                // Covers template 1 and any value outside 1 to 3.
                return Gravity.BOTTOM;
        }
    }
}
