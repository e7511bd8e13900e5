/*
 * Shows the sales summary for one product issue passed in the "blowshare" extra, then at once
 * opens a one-click share panel built around that screen. onCreate reads the SaleStateResponse,
 * and bindViews fills the title, the progress bar and the remaining count from its data. share
 * then hands OnekeyShare the content view that captureDecorView has measured and cached, and
 * finishes the activity. bindViews must run before share, because the snapshot is taken from the
 * filled views.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.cysafen.bean.focus.SaleStateResponse;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.HorizontalProgressBarWithNumber;

public class ShareBlow extends Activity {
    private TextView title;
    private HorizontalProgressBarWithNumber progressBar;//销售进度条
    private TextView maxText;//总需多少份
    private TextView stillText;//还需多少份
    private TextView introText;//商品简介

    private SaleStateResponse saleState;

    @Override
    protected void onCreate(Bundle savedInstanceData) {
        super.onCreate(savedInstanceData);
        setContentView(R.layout.view_blow_share);
        // The intent must carry extras with a "blowshare" entry holding a SaleStateResponse;
        // getExtras() returns null when the intent has no extras.
        saleState = (SaleStateResponse) getIntent().getExtras().get("blowshare");
        bindViews();
        share();
    }

    private void bindViews() {
        title = (TextView) findViewById(R.id.blow_share_title);
        progressBar = (HorizontalProgressBarWithNumber) findViewById(R.id.blow_share_progressbar);
        maxText = (TextView) findViewById(R.id.blow_share_max);
        stillText = (TextView) findViewById(R.id.blow_share_still);
        introText = (TextView) findViewById(R.id.blow_share_intro_content);

        // The issue, total and sale count arrive as strings; Integer.parseInt throws
        // NumberFormatException on any that is not a whole number.
        int period = Integer.parseInt(saleState.getData().getIssue());//获取商品期数和标题
        title.setText("产品编号：" + saleState.getData().getId());
        title.setText("(第" + period + "期)" + saleState.getData().getProduct().getTitle());

        // For example, a total of "100" and a sale count of "37" show a bar at 37 of 100.
        progressBar.setMax(Integer.parseInt(saleState.getData().getTotal()));//设置进度条最大值，每期商品最多份数
        progressBar.setProgress(Integer.parseInt(saleState.getData().getSaleCount()));//设置商品销量
        maxText.setText("总需：" + saleState.getData().getTotal());//设置总需份数文本

        //设置还需多少份文本信息
        int shengyu = Integer.parseInt(saleState.getData().getTotal()) - Integer.parseInt(saleState.getData().getSaleCount());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("还需： ");
        // st marks where the digits begin, right after the four-character prefix, and ed where
        // they end, so only the number is colored. For example, 100 - 37 puts "63" in #00aaee.
        int st = spannableStringBuilder.length();
        spannableStringBuilder.append("" + shengyu);
        int ed = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00aaee")), st, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stillText.setText(spannableStringBuilder);

        introText.setText(saleState.getData().getProduct().getSummary());//设置商品分享的描述文案
    }


    private void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTheme(OnekeyShareTheme.CLASSIC); // 设置主题
        oks.setTitle("示例旅行");
        // The snapshot is taken only after bindViews has filled every view.
        oks.setViewToShare(captureDecorView());
        oks.show(this);
        // finish is called right after show, without waiting for any share result.
        finish();
    }

    /**
     * Measures the content view with UNSPECIFIED specs so it takes its content size, lays it out at
     * the origin, and builds its drawing cache for the share snapshot.
     */
    private View captureDecorView() {
        //获取内容View: onCreate 时根 View 还未挂到窗口, 新版 Android 上无法单独布局它
        View decorView = findViewById(android.R.id.content);
        //生成规格
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        decorView.measure(widthSpec, heightSpec);
        decorView.layout(0, 0, decorView.getMeasuredWidth(), decorView.getMeasuredHeight());
        //启用DrawingCache
        decorView.buildDrawingCache();
        return decorView;
    }

}
