// Stand-in for the ad network's SDK, which no registry serves: the listener that the screens
// hand to GuoheAdLayout.
package com.guohead.sdk;

public interface GuoheAdStateListener {
	void onFail();

	void onClick();

	void onReceiveAd();

	void onRefreshAd();
}
