/*
 * Builds a fixed list from the Special passed in the intent and turns each Feature that has a
 * mallSale into a ShoppingItem for ShoppingItemAdapter. Features without a mallSale are skipped.
 * Pull-to-refresh is disabled, so the list never reloads, and row taps go to
 * MallFeatureItemClickListener.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.Feature;
import com.cysafen.module.entity.ShoppingItem;
import com.cysafen.module.entity.Special;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.adapter.ShoppingItemAdapter;

import java.util.ArrayList;

public class MallFeature extends BaseTitleActivity {
    private TextView titleText;
    private PullToRefreshListView pullListView;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleText = (TextView) findViewById(R.id.title);
        // The "special" extra is required, because its list is iterated right away.
        Special special = (Special) getIntent().getSerializableExtra("special");
        ArrayList<ShoppingItem> items = new ArrayList();
        for (Feature feature : special.list) {
            if (feature.mallSale != null) {
                ShoppingItem item = new ShoppingItem();
                item.setId(feature.mallSale.id);
                item.setImgUrl(feature.mallSale.product.img);
                item.setPrice(feature.mallSale.product.mallPrice);
                item.setSurplus(feature.mallSale.product.mallReserve);
                // Time shows as "depStart - depEnd".
                item.setTime(new StringBuilder(String.valueOf(feature.mallSale.product.depStart)).append(" - ").append(feature.mallSale.product.depEnd).toString());
                item.setTitle(feature.mallSale.product.title);
                items.add(item);
            }
        }
        this.titleText.setText("专题");
        ShoppingItemAdapter adapter = new ShoppingItemAdapter(this, items);
        this.pullListView = (PullToRefreshListView) findViewById(R.id.blow_selectionLv);
        this.pullListView.setShowIndicator(false);
        // DISABLED turns off both pull directions, so no refresh listener is attached.
        this.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.listView = this.pullListView.getRefreshableView();
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new MallFeatureItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blow_feature;
    }

    @Override
    protected String getTitleText() {
        return "专题";
    }
}
