/*
 * Lists the sales of one special topic, passed in the Intent as a Serializable "special". onCreate
 * maps each Feature that has a sale into a GoingBlow row with display-ready text. It then shows
 * the rows in a pull-to-refresh list with pulling turned off, so the list stays fixed for the life
 * of the screen. Item clicks go to BlowFeatureItemClickListener.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.Feature;
import com.cysafen.module.entity.GoingBlow;
import com.cysafen.module.entity.Special;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import annotation.PageTitle;
import app.adapter.GoingBlowAdapter;
import app.util.DateUtil;

import java.util.ArrayList;

@PageTitle(value = "一击即中专题")
public class BlowFeature extends BaseTitleActivity {
    /**
     * UI
     */
    private TextView titleView;
    private PullToRefreshListView pullListView;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.title);
        // Assumes the extra is present and holds a Special; if it is missing, reading sp.list
        // throws.
        Special sp = (Special) getIntent().getSerializableExtra("special");
        ArrayList<GoingBlow> lists = new ArrayList<GoingBlow>();
        for (Feature fe : sp.list) {
            // Features without a sale are skipped, so the list can be shorter than sp.list.
            if (fe.sale != null) {
                GoingBlow going = new GoingBlow();
                going.setUrl(fe.sale.product.img);
                going.setTitle(fe.sale.product.title);
                going.setTotal(String.valueOf(fe.sale.total));
                // The remaining count is total minus sold, both parsed as ints: total "100" and
                // saleCount "30" give "70". Non-numeric text throws NumberFormatException and
                // stops onCreate.
                going.setLeft(String.valueOf(Integer.parseInt(fe.sale.total) -
                        Integer.parseInt(fe.sale.saleCount)));
                // The product's last date is parsed with the full date-time pattern and
                // reformatted as date only, which drops the time part.
                going.setEndTime("结束时间: "+ DateUtil.formatDateWithPattern(DateUtil.parseDateToMillisWithPattern(fe.
                        sale.product.lastdate,
                        "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
                going.setPrice("价值"+fe.sale.product.price+"元");
                going.setSale(fe.sale.saleCount);
                going.setSaleId(fe.sale.id);
                going.setProductId(fe.sale.product.id);
                lists.add(going);
            }
        }

        titleView.setText("专题");
        GoingBlowAdapter adapter = new GoingBlowAdapter(this, lists, false);

        //listview initialization
        pullListView = (PullToRefreshListView) findViewById(R.id.blow_selectionLv);
        pullListView.setShowIndicator(false);
        // DISABLED turns off both pull directions, so nothing reloads these rows.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BlowFeatureItemClickListener(this));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.blow_feature;
    }

    @Override
    protected String getTitleText() {
        return "分类";
    }
}
