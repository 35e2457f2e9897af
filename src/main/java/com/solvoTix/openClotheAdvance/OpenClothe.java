/*
 * Builds the main screen: a thumbnail gallery, an image switcher that previews the selected item,
 * and an ad banner at the bottom. Selecting a gallery item slides in that item's column-0
 * FullImage and records the position in pos. A click on a gallery item or on the switcher starts
 * ShowImage with an item index under the key "Image". findView must run after setContentView
 * because it looks up views in that layout. A single Bundle is reused for every launch, and each
 * put replaces the previous "Image" value.
 */
package com.solvoTix.openClotheAdvance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.guohead.sdk.GuoheAdLayout;
import com.guohead.sdk.GuoheAdStateListener;

public class OpenClothe extends Activity 
		implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener,
				ViewSwitcher.ViewFactory {

	private Gallery mainGallery;
	private ImageSwitcher myImageswitch;
	/**
	 * Holds the last selected position. It starts at 0, so a switcher click before any selection
	 * opens item 0.
	 */
	private int pos = 0;
	private Bundle bundle;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        bundle = new Bundle();
        findView();
        showAD();
    }
    private void showAD()
    {
	//先设置显示广告布局的宽、高等信息
	RelativeLayout.LayoutParams rp =  
	    		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	
	//获得广告布局
	LinearLayout footer = findViewById(R.id.ad1);
	
	// The ad view is created in code and attached to the footer layout below, filling the width at
	// its own height.
	GuoheAdLayout guohead =new GuoheAdLayout(this);
	
	//设置广告监听器
	guohead.setListener(new GuoheAdStateListener() {
    
    @Override
    public void onFail() {
Log.v("GuoheAd", "OnFail");
    }
    
    @Override
    public void onClick() {
Log.v("GuoheAd", "OnClick");
    }

    @Override
    public void onReceiveAd() {
Log.v("GuoheAd", "OnReceiveAd");
    }

    @Override
    public void onRefreshAd() {
Log.v("GuoheAd", "OnRefreshAd");
    }
});
	//将国赫广告添加到 底部布局
	footer.addView(guohead, rp);
    }
    private void findView() {
		mainGallery = findViewById(R.id.myGallery);
		mainGallery.setAdapter(new ImageAdapter(this));
		mainGallery.setOnItemSelectedListener(this);
		mainGallery.setOnItemClickListener(this);
		
		myImageswitch = findViewById(R.id.myImageSwitch);
		// The factory must be set before any setImageResource call, because the switcher asks
		// makeView for the child views it alternates between.
		myImageswitch.setFactory(this);
		
		// The incoming image slides in from the left and the outgoing one leaves to the right.
		myImageswitch.setInAnimation(AnimationUtils.loadAnimation(this, 
				android.R.anim.slide_in_left));
		myImageswitch.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right));
		
		myImageswitch.setOnClickListener(this);
	}
    @Override
    public View makeView() {
		ImageView mImageView = new ImageView(this);
		// FIT_CENTER keeps the aspect ratio, and the black background fills the bars left around
		// the image.
		mImageView.setBackgroundColor(Color.BLACK);
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mImageView.setLayoutParams(new ImageSwitcher.LayoutParams(
				ImageSwitcher.LayoutParams.FILL_PARENT, ImageSwitcher.LayoutParams.FILL_PARENT));
		return mImageView;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, 
			int position, long id) {
		// The gallery position doubles as the FullImage row, which relies on the thumbnail order
		// in ImageAdapter.
		myImageswitch.setImageResource(ImageAdapter.FullImage[position][0]);
		pos=position;
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	@Override
	public void onClick(View v) {
		// A switcher click opens the previewed item, taken from pos, since the click carries no
		// position.
		bundle.putInt("Image", pos);
		Intent intent = new Intent();
		intent.setClass(OpenClothe.this, ShowImage.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Uses the tapped position directly, which can differ from pos when the tap lands on an
		// item that is not yet selected.
		bundle.putInt("Image", position);
		Intent intent = new Intent();
		intent.setClass(OpenClothe.this, ShowImage.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
