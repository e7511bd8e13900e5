/*
 * Hosts a catalog strip and a container that shows one of three child fragments at a time.
 * onCreateView inflates the layout, enables the strip's animation and then sets up the children.
 * The children are created, CatelogLayoutCallback is registered on the strip, and the summary
 * fragment is shown first. showFragment replaces the container's content through the child
 * fragment manager, so the children follow this fragment's lifecycle.
 */
package app.blow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowCatelogLayout;

public class BlowRecordFragment
        extends Fragment {
    private FragmentManager fragmentManager;
    private BlowCatelogLayout catalogLayout;
    Fragment summaryFragment;
    Fragment listFragment;
    Fragment goingFragment;
    private FragmentTransaction transaction;

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.blowrecord, container, false);
        this.catalogLayout = ((BlowCatelogLayout) view.findViewById(R.id.bcl_label));
        this.catalogLayout.setAnimationEnable(true);
        // Runs after catalogLayout is found, because setting up the children registers a listener
        // on it.
        initFragments();
        return view;
    }

    private void initFragments() {
        this.catalogLayout.setListener(new CatelogLayoutCallback(this));
        this.fragmentManager = getChildFragmentManager();
        this.summaryFragment = new GoingBlowFragment();
        this.listFragment = new PublishBlowFragment();
        this.goingFragment = new GoingBlowListFragment();
        // The first two children share this one empty Bundle; goingFragment gets no arguments.
        Bundle args = new Bundle();
        this.summaryFragment.setArguments(args);
        this.listFragment.setArguments(args);
        showFragment(this.summaryFragment);
    }

    /**
     * replace removes whatever the container held before. commit is asynchronous, so the swap
     * happens on a later pass of the main thread.
     */
    final void showFragment(Fragment fragment) {
        this.transaction = this.fragmentManager.beginTransaction();
        this.transaction.replace(R.id.fragment_layout, fragment);
        this.transaction.commit();
    }
}
