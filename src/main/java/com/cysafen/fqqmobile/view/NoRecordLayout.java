/*
 * Empty-state panel that inflates view_no_record into itself and offers setters for its image,
 * hint text and join button. Every constructor runs init, which must look the views up before it
 * attaches a NoRecordClickListener, built with this layout, to the join button.
 * setJoinClickListener only stores a listener in a package-visible field.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

public class NoRecordLayout extends RelativeLayout {

    // UI References.
    private ImageView image;
    private TextView hintText;
    private TextView joinButton;
    OnClickListener joinClickListener;

    public NoRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoRecordLayout(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NoRecordLayout(Context context) {
        super(context);
        init();
    }

    /**
     * 控件的初始化操作
     */
    private void init(){
        findViews();
        setListeners();
    }

    /**
     * 通过findViewById来获取控件
     */
    private void findViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns this layout, so the lookups search the inflated
        // children through it.
        final View view = inflater.inflate(R.layout.view_no_record, this, true);
        joinButton = (TextView) view.findViewById(R.id.join);
        image = (ImageView) view.findViewById(R.id.img);
        hintText = (TextView) view.findViewById(R.id.tv1);
    }

    private void setListeners() {
        joinButton.setOnClickListener(new NoRecordClickListener(this));
    }


    public void setJoinClickListener(OnClickListener joinClickListener) {
        this.joinClickListener = joinClickListener;
    }

    public void setImgBackground(Drawable background) {
        image.setImageDrawable(background);
    }

    public void setHint(String resId) {
        // The argument is shown as literal text, not looked up as a resource.
        hintText.setText(resId);
    }

    public void setJoinVisible(boolean bEnable) {
        if (bEnable) {
            joinButton.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            joinButton.setVisibility(INVISIBLE);
        }
    }

}
