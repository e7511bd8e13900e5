/*
 * Base adapter holding a context, an inflater and a list that may be null; subclasses supply
 * getView. setItems swaps the list, refreshItems and mergeItems fold new items in by equals(), and
 * count and item lookups treat a null list as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;
	protected LayoutInflater inflater;

	public BaseListAdapter(Context context) {
		this(context, null);
	}

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List<T> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Removing equal elements before appending moves them to the end and replaces them with the
	 * new instances.
	 */
	public void refreshItems(List<T> tempItems) {
		if (items == null) {
			setItems(tempItems);
		} else {
			items.removeAll(tempItems);
			items.addAll(tempItems);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * @return 合并到原list中的新元素数
	 */
	public int mergeItems(List<T> tempItems) {
		// Example: items [A,B,C], tempItems [B,D]. Removal leaves [A,C], so movedItemsCount is 1
		// and newItemsCount is 2 - 1 = 1. The list becomes [A,C,B,D].
		int newItemsCount;
		if (items == null) {
			setItems(tempItems);
			newItemsCount = tempItems != null ? tempItems.size() : 0;
		} else {
			if (tempItems != null) {
				int originCount = items.size();
				items.removeAll(tempItems);

				int movedItemsCount = originCount - items.size();
				newItemsCount = tempItems.size() - movedItemsCount;
				// Appends only when the count is not negative.
				if (newItemsCount >= 0) {
					items.addAll(tempItems);
				}
				this.notifyDataSetChanged();
			} else {
				newItemsCount = 0;
            }
        }

        return newItemsCount;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


}
