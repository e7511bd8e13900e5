/*
 * Maps the three catalog tabs to BlowRecordFragment's listFragment, goingFragment and
 * summaryFragment, each shown through its showFragment method.
 */
package app.blow;

import com.cysafen.fqqmobile.view.BlowCatelogLayout;

class CatelogLayoutCallback implements BlowCatelogLayout.CatelogTabListener {
    final BlowRecordFragment owner;

    CatelogLayoutCallback(BlowRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabOne() {
        owner.showFragment(owner.listFragment);
    }

    @Override
    public void onTabTwo() {
        owner.showFragment(owner.goingFragment);
    }

    @Override
    public void onTabThree() {
        owner.showFragment(owner.summaryFragment);
    }
}
