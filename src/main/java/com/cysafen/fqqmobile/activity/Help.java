/*
 * Shows the help layout and gives its two images click listeners, one for customer service and one
 * for a call.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.cysafen.fqqmobile.R;

public class Help extends BaseActivity{
    private ImageView custImage;
    private ImageView callImage;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // Both views come from the help layout; a missing id there leaves the field null, and
        // setOnClickListener would then throw.
        custImage=(ImageView) findViewById(R.id.img_cust);
        callImage=(ImageView) findViewById(R.id.img_call);
        custImage.setOnClickListener(new CustomerServiceClickListener(this));
        callImage.setOnClickListener(new CustomerServiceCallListener(this));
    }
}
