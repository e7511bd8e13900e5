/*
 * A frame that switches between three states: animated loading, an error panel that retries on
 * tap, and hidden. Visibility is the whole state: showLoading and showError make the frame visible
 * and pick one of the two inner parts, while hideLoading hides the frame itself. The animation is
 * the loading image's background and is started and stopped along with the state. The alias
 * methods all route to these three, so callers get the same behaviour whichever name they use.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysafen.fqqmobile.AppResourceIds;
import com.cysafen.fqqmobile.R;

/**
 * 页面加载状态控件：加载中（动画）、加载失败（点击重试）、加载完成（隐藏）。
 * 布局 view_custom_loading：image_view_loading、view_loading_text、error_main、
 * loading_error_promptTv、loading_error_promptTvBtn。
 * loading_type 为 0 时显示加载文字，其他值只显示动画（列表项内的小加载）。
 */
public class CustomLoading extends FrameLayout {

    /**
     * 失败后点击重试的回调，由 CustomLoadingClickListener 转发。
     */
    public View.OnClickListener clickListener;

    /**
     * Read once from the loading_type attribute; 0, which is also the default and the value for
     * views built in code, keeps the text next to the animation.
     */
    private int loadingType;
    private ImageView loadingImage;
    private TextView loadingText;
    private View errorLayout;

    public CustomLoading(Context context) {
        super(context);
        init(null);
    }

    public CustomLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Only reached when attributes exist; the code-only constructor leaves loadingType at
            // 0.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResourceIds.StyleableRes.CustomLoading);
            loadingType = ta.getInt(AppResourceIds.StyleableRes.CustomLoading_loading_type, 0);
            ta.recycle();
        }
        // Attaches the layout to this frame; every child lookup below is null-checked, so a layout
        // missing any of them still inflates.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_loading, this, true);
        loadingImage = (ImageView) v.findViewById(R.id.image_view_loading);
        loadingText = (TextView) v.findViewById(R.id.view_loading_text);
        errorLayout = v.findViewById(R.id.error_main);
        if (loadingText != null && loadingType != 0) {
            loadingText.setVisibility(View.GONE);
        }
        View retry = v.findViewById(R.id.loading_error_promptTvBtn);
        // One listener, which receives this view, serves both the retry button and the whole error
        // panel, so a tap anywhere on the panel counts.
        CustomLoadingClickListener l = new CustomLoadingClickListener(this);
        if (retry != null) {
            retry.setOnClickListener(l);
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(l);
            // The error panel starts hidden, while the loading part starts as the layout defines
            // it.
            errorLayout.setVisibility(View.GONE);
        }
    }

    public void setOnErrorClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        // The frame may have been hidden by hideLoading, so it is shown again before its parts are
        // set.
        setVisibility(View.VISIBLE);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        setLoadingPartVisibility(View.VISIBLE);
        // Only an AnimationDrawable background is started; any other background, or none, stays
        // static.
        Drawable d = loadingImage == null ? null : loadingImage.getBackground();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    public void startLoading() {
        showLoading();
    }

    public void show() {
        showLoading();
    }

    /**
     * 加载完成，隐藏控件显示内容
     */
    public void hideLoading() {
        // The animation stops before the frame hides; the inner parts keep their visibility until
        // the next show call sets them.
        stopAnimation();
        setVisibility(View.GONE);
    }

    public void showContent() {
        hideLoading();
    }

    public void stopLoading() {
        hideLoading();
    }

    public void finishLoading() {
        hideLoading();
    }

    public void hide() {
        hideLoading();
    }

    /**
     * 加载失败，显示重试提示
     */
    public void showError() {
        stopAnimation();
        setVisibility(View.VISIBLE);
        // Hides the image and, for type 0, the text, leaving only the error panel.
        setLoadingPartVisibility(View.GONE);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadFailed() {
        showError();
    }

    private void setLoadingPartVisibility(int visibility) {
        if (loadingImage != null) {
            loadingImage.setVisibility(visibility);
        }
        // For a nonzero type the text stays gone, so showLoading never brings it back.
        if (loadingText != null && loadingType == 0) {
            loadingText.setVisibility(visibility);
        }
    }

    private void stopAnimation() {
        Drawable d = loadingImage == null ? null : loadingImage.getBackground();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
    }
}
