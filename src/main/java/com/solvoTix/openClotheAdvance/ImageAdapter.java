/*
 * Supplies the thumbnail gallery with 21 icons and holds, for each index, the matching pair of
 * full-size image resources. getView fills a new or recycled ImageView with the thumbnail at the
 * requested position. The other screens index FullImage with that same gallery position, so row i
 * of FullImage and entry i of mThumbIds must describe the same item. getItem and getItemId both
 * return the position.
 */
package com.solvoTix.openClotheAdvance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Each row holds two resources: column 0 is previewed on the main screen, and both columns are
	 * handed to the detail view. The number of rows must stay equal to the length of mThumbIds.
	 */
	public static int [][]FullImage = new int[][]{
		{ R.drawable.g1_up, R.drawable.g1_back},
		{ R.drawable.g2_up, R.drawable.g2_back},
		{ R.drawable.g3_up, R.drawable.g3_back},
		{ R.drawable.g4_up, R.drawable.g4_back},
		{ R.drawable.g5_up, R.drawable.g5_back},
		{ R.drawable.g6_up, R.drawable.g6_back},
		{ R.drawable.g7_up, R.drawable.g7_back},
		{ R.drawable.g8_up, R.drawable.g8_back},
		{ R.drawable.g9_up, R.drawable.g9_back},
		{ R.drawable.g10_up, R.drawable.g10_back},
		{ R.drawable.g11_up, R.drawable.g11_back},
		{ R.drawable.g12_up, R.drawable.g12_back},
		{ R.drawable.g13_up, R.drawable.g13_back},
		{ R.drawable.g14_up, R.drawable.g14_back},
		{ R.drawable.g15_up, R.drawable.g15_back},
		{ R.drawable.g16_up, R.drawable.g16_back},
		{ R.drawable.g17_up, R.drawable.g17_back},
		{ R.drawable.g18_up, R.drawable.g18_back},
		{ R.drawable.g19_up, R.drawable.g19_back},
		{ R.drawable.g20_up, R.drawable.g20_back},
		{ R.drawable.g21_up, R.drawable.g21_back},
	};
	public int []mThumbIds = {
			R.drawable.g1_icon, R.drawable.g2_icon,
			R.drawable.g3_icon, R.drawable.g4_icon,
			R.drawable.g5_icon, R.drawable.g6_icon,
			R.drawable.g7_icon, R.drawable.g8_icon,
			R.drawable.g9_icon, R.drawable.g10_icon,
			R.drawable.g11_icon, R.drawable.g12_icon,
			R.drawable.g13_icon, R.drawable.g14_icon,
			R.drawable.g15_icon, R.drawable.g16_icon,
			R.drawable.g17_icon, R.drawable.g18_icon,
			R.drawable.g19_icon, R.drawable.g20_icon,
			R.drawable.g21_icon,
	};
	
	public ImageAdapter(Context c) {
		mContext = c;
	}
	
	@Override
	public int getCount() {
		// The count comes from mThumbIds, so positions run 0 to 20. A thumbnail added without a
		// FullImage row makes later FullImage lookups throw ArrayIndexOutOfBoundsException.
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView mImageView;
		// The gallery passes back a view it handed out before, when it has one, and that view is
		// reused. The cast assumes every view it offers was made here.
		if (convertView == null) {
			mImageView = new ImageView(mContext);
		}
		else {
			mImageView = (ImageView)convertView;
		}
		mImageView.setImageResource(mThumbIds[position]);
		mImageView.setAdjustViewBounds(true);
		// WRAP_CONTENT combined with adjustViewBounds lets each item take the size of its icon.
		mImageView.setLayoutParams(new Gallery.LayoutParams(
				Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
		return mImageView;
	}

}
