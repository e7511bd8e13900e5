/*
 * Forwards a tap on a group header to the adapter's current GroupClickListener, read at tap time,
 * along with the group position, and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

class GroupHeaderClickListener implements View.OnClickListener
{
    final FindTrackGroupAdapter adapter;
    private final int position;

    GroupHeaderClickListener(FindTrackGroupAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.clickListener != null)
            adapter.clickListener.onGroupClick(position);

    }
}
