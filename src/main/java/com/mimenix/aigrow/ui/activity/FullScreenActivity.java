/*
 * Shows one image full screen in a zoomable view, loaded with Picasso from a URL that the
 * launching intent supplies; the back button closes the activity.
 */
package com.mimenix.aigrow.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.lib.TouchImage.TouchImageView;

public class FullScreenActivity extends BaseActivity {

    @BindView(R.id.img_full)
    TouchImageView imgFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        ButterKnife.bind(this);

        // The extra's key is the text of the text_url string resource, so the sender must put the
        // URL under that same string.
        updateUi(getIntent().getStringExtra(getString(R.string.text_url)));

    }

    public void updateUi(String imageUrl) {

        // The placeholder stays visible until Picasso delivers the downloaded image into the view.
        Picasso.with(FullScreenActivity.this)
                .load(imageUrl)
                .placeholder(R.mipmap.ic_img_place_holder)
                .into(imgFull);
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }
}
