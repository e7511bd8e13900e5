/*
 * Loads one sale, by either product id or numeric detail id, and shows its image, price, title,
 * remaining stock, summary and code. onCreate binds the views, reads the ids, attaches click
 * listeners and then starts the request. The response goes to MallDetailCallback. bindProduct
 * fills the views and reveals the content. showError hides the content, and the loader's error
 * click goes to MallDetailRetryClickListener, which holds this activity.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.module.bean.Product;

import api.ApiRequests;

public class MallDetail extends BaseTitleActivity {
    public static final String EXTRA_ID = "id";
    private ImageView productImage;
    private TextView priceText;
    private TextView titleText;
    private TextView surplusText;
    private TextView numberText;
    private TextView departureText;
    private TextView detailText;
    private Button grabButton;
    private CustomLoading loading;
    private LinearLayout contentLayout;
    int detailId;
    private String productId;
    Product product;
    String reserveText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntent();
        bindClicks();
        loadProduct();
    }

    private void readIntent() {
        // The intent must carry extras, since getExtras() is dereferenced directly. A missing "id"
        // gives 0.
        this.detailId = getIntent().getExtras().getInt(EXTRA_ID, 0);
        this.productId = getIntent().getStringExtra("productId");
    }

    final void loadProduct() {
        showLoading();
        // A product id takes priority over the detail id. Example: productId "42" sends 42 with
        // the flag true. Without it, detailId 7 sends 7 with the flag false. A productId that is
        // not digits makes Integer.parseInt throw.
        String id = this.productId == null ? String.valueOf(this.detailId) : this.productId;
        boolean useProductId = this.productId != null;
        ApiRequests.getSaleDetailById(useProductId, Integer.parseInt(id), new MallDetailCallback(this));
    }

    /**
     * The default picture is set first, so a product with no image URL still shows it. When there
     * is a URL, the image loader replaces the picture. The reserve is kept in reserveText as well
     * as shown.
     */
    void bindProduct(Product product) {
        this.productImage.setImageResource(R.drawable.default_pic);
        if (product.img != null) {
            FqqApplication.getInstance().getImageLoader().displayImage(product.img, this.productImage, FqqApplication.getInstance().getDisplayOptions());
        }
        // Price reads as the RMB string resource followed by mallPrice. Stock reads as surplus,
        // then the reserve count, then the zhang string.
        this.priceText.setText(new StringBuilder(String.valueOf(getString(R.string.RMB))).append(product.mallPrice).toString());
        this.titleText.setText(product.title);
        this.reserveText = String.valueOf(product.mallReserve);
        this.surplusText.setText(new StringBuilder(String.valueOf(getString(R.string.surplus))).append(this.reserveText).append(getString(R.string.zhang)).toString());
        this.departureText.setText(product.summary);
        this.numberText.setText(new StringBuilder(String.valueOf(getString(R.string.product_code))).append(product.id).toString());
        showContent();
    }

    private void bindClicks() {
        this.grabButton.setOnClickListener(new MallDetailBookClickListener(this));
        this.detailText.setOnClickListener(new MallDetailWebClickListener(this));
        this.productImage.setOnClickListener(new MallDetailEmptyClickListener(this));
        this.loading.setOnErrorClickListener(new MallDetailRetryClickListener(this));
    }

    private void bindViews() {
        this.productImage = (ImageView) findViewById(R.id.sop_item_img);
        this.priceText = (TextView) findViewById(R.id.tv_price);
        this.titleText = (TextView) findViewById(R.id.detail_title);
        this.surplusText = (TextView) findViewById(R.id.tv_surplus);
        this.numberText = (TextView) findViewById(R.id.product_number);
        this.departureText = (TextView) findViewById(R.id.departure_date);
        this.detailText = (TextView) findViewById(R.id.product_detail);
        this.grabButton = (Button) findViewById(R.id.btn_grab);
        this.loading = (CustomLoading) findViewById(R.id.loading);
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_main);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sop_detail;
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }

    /**
     * INVISIBLE keeps the content's layout space while the loader is shown. showContent and
     * showError switch back from this state.
     */
    private void showLoading() {
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.loading.showLoading();
    }

    private void showContent() {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.loading.hideLoading();
    }

    final void showError() {
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.loading.showError();
    }
}
