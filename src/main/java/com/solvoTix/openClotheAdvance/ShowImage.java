/*
 * Shows one item: it reads the index "Image" from the launch extras, gives GameView that item's
 * two FullImage resources and a square size, and adds an ad banner. A touch listener counts
 * touches and plays a sound on every fifth one unless muted. The options menu shows help, toggles
 * mute, and picks a square size of 15, 30 or 40. sqsize and mute are static, so the chosen size
 * and mute state carry over to the next ShowImage opened in the same process. onDestroy stops and
 * releases the players.
 */
package com.solvoTix.openClotheAdvance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.guohead.sdk.GuoheAdLayout;
import com.guohead.sdk.GuoheAdStateListener;

public class ShowImage extends Activity {
	private Bundle bundle;
	private MediaPlayer mediaplay;
	private MediaPlayer mediaplay1;
	private GameView mView;
	int touchnum = 0;
	/**
	 * Starts at 30 and is applied in onCreate, so a size picked on one item is reused on the next.
	 */
	private static int sqsize=30;
	private static boolean mute = false;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show);
		bundle = this.getIntent().getExtras();
		// The index must be a valid FullImage row; it comes from a gallery position on the main
		// screen.
		int image_num = bundle.getInt("Image");
		mView = findViewById(R.id.mainView);
		mView.setInitialImage(ImageAdapter.FullImage[image_num][0],
				ImageAdapter.FullImage[image_num][1]);
		mView.setSquare(sqsize);
		// MediaPlayer.create returns null when the player cannot be prepared, which is why
		// onDestroy checks for null.
		mediaplay = MediaPlayer.create(this, R.raw.sound);
		
		showAD();
		mView.setOnTouchListener(
				new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						// play the sound on every fifth touch unless muted; a touch is counted at its
						// down event, so a drag's moves do not add to it
						if(event.getAction() == MotionEvent.ACTION_DOWN) {
							touchnum++;
						}
						// This check runs on every event, not only on down events. While muted the
						// count keeps rising past 5, so after unmuting the very next event of any
						// kind plays the sound and resets the count to 0.
						if(mute == false && touchnum >= 5) {
							touchnum = 0;
							mediaplay.start();
						}
						// Returning false leaves the event for GameView's own touch handling.
						return false;
					}
				});
	} 
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.help) {
			new AlertDialog.Builder(ShowImage.this).
			setTitle(R.string.help).
			setMessage(R.string.body).
			show();
		} else if(item.getItemId() == R.id.sound) {
			// Flips the static flag and relabels the item with the action that would undo it.
			if(mute == false) {
				mute = true;
				item.setTitle(R.string.Unmute);
				item.setIcon(R.drawable.unmute);
			} else {
				mute = false;
				item.setTitle(R.string.Mute);
				item.setIcon(R.drawable.mute);
			}
		} else if(item.getItemId() == R.id.eraser) {
			new AlertDialog.Builder(ShowImage.this).
			setTitle(R.string.eraser).
			setItems(R.array.size_eraser, new 
					DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// which is the index chosen from the size_eraser array: 0 gives 15, 1
							// gives 30, 2 gives 40. Any other index keeps the current size, but
							// setSquare still runs.
							switch(which) {
							case 0:
								sqsize=15;
								break;
							case 1:
								sqsize=30;
								break;
							case 2:
								sqsize=40;
								break;
						}
							mView.setSquare(sqsize);
							
					}
			}).show();
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Each player is stopped and released only if it exists, which frees its native resources
		// when the screen is destroyed.
		if (mediaplay != null) {
			mediaplay.stop();
			mediaplay.release();
		}
		if(mediaplay1 != null) {
			mediaplay1.stop();
			mediaplay1.release();
		}
	}
	  private void showAD()
	    {
		//先设置显示广告布局的宽、高等信息
		RelativeLayout.LayoutParams rp =  
		    		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		//获得广告布局
		LinearLayout footer = findViewById(R.id.ad2);
		
		// Same banner setup as the main screen, but placed in the ad2 footer.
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
}
