// Stand-in for the ad network's SDK, which no registry serves: an empty footer view that shows
// no ad. No ad is served here, so once on screen it tells its listener onFail.
package com.guohead.sdk;

import android.content.Context;
import android.widget.LinearLayout;

public class GuoheAdLayout extends LinearLayout {
	private GuoheAdStateListener listener;

	public GuoheAdLayout(Context context) {
		super(context);
	}

	public void setListener(GuoheAdStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onFail();
		}
	}
}
