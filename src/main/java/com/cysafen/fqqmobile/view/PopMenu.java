/*
 * Wraps a PopupWindow that drops down below an anchor view and lists strings through an inner
 * BaseAdapter. Items are added to or cleared from an ArrayList that the adapter reads directly.
 * Each row's text view gets a PopMenuItemClickListener, which reports the row index to this menu's
 * listener. The window is built in the constructor with its width taken from R.dimen.popmenu_width
 * and a wrap-content height.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import java.util.ArrayList;

public class PopMenu {
     private ArrayList<String> items;  
     private Context context;  
     private PopupWindow popupWindow;  
     private ListView listView;
     /**
      * Package-private so PopMenuItemClickListener can reach it. It must be set before any row is
      * tapped, because that listener calls it without a null check.
      */
     OnMenuItemClickListener listener;
     
     public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnMenuItemClickListener {
         void onItemClick(int index);
     }
     
     public PopMenu(Context context){  
         this.context = context;  
         items = new ArrayList<String>();  
           
         LayoutInflater inflater = LayoutInflater.from(context);  
         View ll_popup = inflater.inflate(R.layout.popmenu, null);  
         listView = (ListView)ll_popup.findViewById(R.id.listView);  
         listView.setAdapter(new PopMenuAdapter());  
         listView.setFocusableInTouchMode(true);
         listView.setFocusable(true);
         
         popupWindow = new PopupWindow(ll_popup, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
         popupWindow = new PopupWindow(ll_popup, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
         // Giving the window a background drawable lets it respond to outside touches and the back
         // key.
         popupWindow.setBackgroundDrawable(new BitmapDrawable());  
     }
     /**
      * Appends in the given order and keeps duplicates.
      */
     public void addItems(String[] items){  
         for(String s:items)
         {
             this.items.add(s);
         }
     }
     
     public void clear()
     {
         items.clear();
     }
     
     public void addItem(String item)
     {
         items.add(item);
     }
       
     /**
      * Focusable and outside-touchable are set after showing, and update() applies them to the
      * window that is already on screen.
      */
     public void show(View view){  
         popupWindow.showAsDropDown(view);  
         popupWindow.setFocusable(true);  
         popupWindow.setOutsideTouchable(true);  
         popupWindow.update();  
     }
     
     public void dismiss(){
         popupWindow.dismiss();
     }
     
     
     final class PopMenuAdapter extends BaseAdapter{  
         final PopMenu popMenu = PopMenu.this;

         private PopMenuAdapter() {
         }

         @Override  
         public int getCount() {  
             return items.size();  
         }  
  
         @Override  
         public Object getItem(int position) {  
             return items.get(position);  
         }  
  
         @Override  
         public long getItemId(int position) {  
             return position;  
         }  
  
         @Override  
         public View getView(int position, View convertView, ViewGroup parent) {
             // Rows are recycled: a new row is inflated only when convertView is null, and its
             // text view is kept in a ViewHolder stored as the row's tag.
             ViewHolder holder = null;
             if(convertView==null){    
                 convertView = LayoutInflater.from(context).inflate(R.layout.pomenu_item,null);  
                 holder = new ViewHolder();
                 convertView.setTag(holder);
                 holder.textView = (TextView) convertView.findViewById(R.id.textView);  
             }else{  
                 holder = (ViewHolder) convertView.getTag();
             }
             holder.textView.setText(items.get(position));
             // A new listener is attached on every bind, so a recycled row reports its current
             // position.
             holder.textView.setOnClickListener(new PopMenuItemClickListener(this, position));
               
             return convertView;  
         }
         
         private final class ViewHolder{  
             TextView textView;  
         }
     }
}
