/*
 * Shows one stored photo under a title chosen by the type extra. initViews reads the screen size,
 * passes the photoPath extra with that width and height to BitmapUtils.decodeBitmap, and sets the
 * result on photoView. initData only makes the back button close the screen.
 */
package com.elbevex.psb2.order;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.util.BitmapUtils;
import com.elbevex.psb2.util.DensityUtils;

public class LookPhotoActivity extends BaseActivity implements
        View.OnClickListener {
	@Bind(R.id.iv_goback)
	ImageView goBackView;
	@Bind(R.id.tv_title_name)
	TextView titleView;
	@Bind(R.id.id_image_photo)
	ImageView photoView;


	int screenWidth;
	int screenHeight;
    private boolean pending = false;

    private int padding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_photo;
    }


	@Override
	protected void initViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Bundle bundle = getIntent().getExtras();
		String photoPath = bundle.getString("photoPath");
		int type = bundle.getInt("type");
		// Types 1 to 4 each select a title; any other type leaves the layout's title text
		// unchanged.
		if (type == 1) {
			titleView.setText(getString(R.string.box_invoice));
		} else if (type == 2) {
			titleView.setText(getString(R.string.imei_id_number));
		} else if (type == 3) {
			titleView.setText("身份证");
		} else if (type == 4) {
			titleView.setText("发票");
		}
		photoView.setImageBitmap(BitmapUtils.decodeBitmap(photoPath,
				screenWidth, screenHeight));
        // 48 dp converted to pixels for this screen's density.
        padding = DensityUtils.dip2px(this, 48.0F);
    }

	@Override
	protected void initData() {
		goBackView.setOnClickListener(this);
	}

	/**
	 * The back press closes the screen directly, without calling super.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_goback:
				finish();
				break;
		}
	}

    @Override
    public void onPause() {
        super.onPause();
    }

	@Override
	public void onResume() {
		super.onResume();
	}


}
