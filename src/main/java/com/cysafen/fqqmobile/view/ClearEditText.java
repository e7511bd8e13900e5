/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text, and empties the field when a tap lands on that icon. Two paths decide whether the icon
 * shows, and both read the shared focused flag: focus changes and a text watcher. The touch
 * handler checks the right slot directly, so a tap on a hidden icon does nothing.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cysafen.fqqmobile.R;

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示清除图标，点击图标清空文字并通知 OnClearListener。
 * 图标取布局里的 drawableRight，没有时用 ic_delete。
 */
public class ClearEditText extends EditText {

    public interface OnClearListener {
        void onClear();
    }

    /**
     * Kept while hidden; setClearIconVisible swaps it in and out of the right slot instead of
     * toggling its visibility.
     */
    private Drawable clearDrawable;
    private OnClearListener listener;
    /**
     * Mirrors the last onFocusChanged value, because the text watcher gets no focus argument and
     * must only show the icon while focused.
     */
    private boolean focused;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable (left, top, right, bottom), so a drawableRight from XML
        // becomes the icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.ic_delete);
        }
        if (clearDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so they are set once here from
            // the drawable's own size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without focus, a text change such as setText from code leaves the icon as it is.
                if (focused) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.focused = focused;
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from the start of the right padding area, which includes the icon,
            // to the inner right padding: with width 300, total right padding 50 and right padding
            // 10, x must lie between 250 and 290.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing fires onTextChanged, which hides the icon if the field is focused; the
                // listener runs after the text is already empty.
                setText("");
                if (listener != null) {
                    listener.onClear();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        Drawable[] ds = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(ds[0], ds[1], right, ds[3]);
    }
}
