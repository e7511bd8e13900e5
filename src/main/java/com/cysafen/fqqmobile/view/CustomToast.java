/*
 * Builds toasts whose view is inflated from R.layout.transient_notification, with the message
 * placed in its android.R.id.message text view and the toast centered on screen. The makeText
 * overloads match Toast's static factories but return these custom-view toasts. The resource
 * variant looks up the text first and then hands off to buildToast.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;

public class CustomToast extends Toast {
	/**
	 * getText throws Resources.NotFoundException when resId does not exist, and that exception
	 * passes straight through here.
	 */
	public static Toast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {
		return CustomToast.buildToastFromResource(context, resId, duration);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return CustomToast.buildToast(context, text, duration);
	}

	public CustomToast(Context context) {
		super(context);
	}
	

	
	/**
	 * The layout is inflated with no parent and must contain a TextView with the id
	 * android.R.id.message, or the setText call on it fails.
	 */
	public static CustomToast buildToast(Context context, CharSequence text, int duration) {
		CustomToast toast = new CustomToast(context);
		
		// 获取LayoutInflater对象 
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
  
        // 由R.layout.transient_notification布局文件创建View对象 
        View toastView = inflater.inflate(R.layout.transient_notification, null); 
  
        // 获取R.layout.transient_notification布局文件中的TextView控件 
        TextView txtMessage = (TextView) toastView.findViewById(android.R.id.message); 
  
        // 设置TextView控件显示的文本 
        txtMessage.setText(text); 
  
        // 使用新的View对象设置Toast对象显示的View对象 
        toast.setView(toastView); 
        
        toast.setDuration(duration); 
        
        // Center gravity with zero x and y offsets replaces the default toast position.
        toast.setGravity(Gravity.CENTER, 0, 0); 
  
        return toast; 
	}
	
	/**
	 * The id is resolved with getText rather than getString, so styled text from the resource is
	 * kept.
	 */
	public static CustomToast buildToastFromResource(Context context, int resId, int duration) {

		return buildToast(context, context.getResources().getText(resId), duration);
	}

}
