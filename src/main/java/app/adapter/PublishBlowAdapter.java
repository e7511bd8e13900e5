/*
 * Shows a list of published items whose row class depends on each item's state, and runs a
 * countdown for items in state 2. The constructor queues the first tick two seconds later on a
 * PublishCountdownHandler. That handler then decrements the items' seconds, redraws through this
 * adapter, and calls DawnListener when an item finishes. stop() and the stopped flag end the
 * ticking. The blows list, the flag, the handler and the listener are package-private so that the
 * handler can reach them.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysafen.fqqmobile.view.BlowPublishCantDawnedItem;
import com.cysafen.fqqmobile.view.BlowPublishDawnedItem;
import com.cysafen.fqqmobile.view.BlowPublishSaleItem;
import com.cysafen.fqqmobile.view.BlowPublishTimeOutItem;
import com.cysafen.module.entity.PublishBlow;

import java.util.ArrayList;

public class PublishBlowAdapter extends BaseAdapter{
    private Context context;
    ArrayList<PublishBlow> blows;
    /**
     * Set by stop() or by the handler when it notifies the listener; once it is true no further
     * tick is queued, though a tick already queued still runs.
     */
    boolean stopped;
    final Handler handler = new PublishCountdownHandler(this);
    DawnListener listener;

    public void stop() {
        stopped = true;
    }

    public PublishBlowAdapter(Context context, ArrayList<PublishBlow> blows, DawnListener dawnListener) {
        this.context = context;
        this.blows = blows;
        this.listener = dawnListener;
        init();
        // Message 1 starts the countdown loop; the first tick fires two seconds after
        // construction.
        handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
    }

    private void init() {

    }

    public void appendBlows(ArrayList<PublishBlow> blows) {
        if(blows != null && blows.size() != 0) {
            this.blows.addAll(this.blows.size(), blows);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return blows.size();
    }

    @Override
    public Object getItem(int i) {
        return blows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int position2 = 0;
        // States 1 to 4 map to types 0 to 3; any other state falls back to type 0, the same row
        // class as state 1.
        switch (blows.get(position).getState()) {
            case 1:
                position2 = 0;
                break;
            case 2:
                position2 = 1;
                break;
            case 3:
                position2 = 2;
                break;
            case 4:
                position2 = 3;
                break;
        }

        return position2;
    }

    @Override
    public int getViewTypeCount() {
        // Four types let the list hand each row a recycled view of its own class, so the casts
        // below match.
        return 4;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        PublishBlow blow = null;
        if (position < blows.size()) {
            blow = blows.get(position);
        }

        switch (type) {
            case 0: {
                BlowPublishDawnedItem item;
                if (view == null) {
                    item = new BlowPublishDawnedItem(context);
                    view = item;
                }
                else
                    item = (BlowPublishDawnedItem) view;

                if (blow != null)
                    item.setData(blow);
                break;
            }

            case 1: {
                BlowPublishSaleItem item;
                if (view == null) {
                    item = new BlowPublishSaleItem(context);
                    view = item;
                }
                else
                    item = (BlowPublishSaleItem) view;

                if (blow != null)
                    item.setData(blow);
                break;
            }

            case 2: {
                BlowPublishCantDawnedItem item;
                if (view == null) {
                    item = new BlowPublishCantDawnedItem(context);
                    view = item;
                }
                else
                    item = (BlowPublishCantDawnedItem) view;

                if(blow != null)
                    item.setData(blow);
                break;
            }

            case 3: {
                BlowPublishTimeOutItem item;
                if (view == null) {
                    item = new BlowPublishTimeOutItem(context);
                    view = item;
                }
                else
                    item = (BlowPublishTimeOutItem) view;

                if(blow != null)
                    item.setData(blow);
                break;
            }
        }

        return view;
    }

    public interface DawnListener{
        /**
         * Called by the countdown handler when an item in state 2 reaches zero seconds and turns
         * into state 1.
         */
        public void onBlowDawned();
    }
}
