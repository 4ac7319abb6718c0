// Stand-in for the Cauly ad SDK, which can't be had here: a banner view. There is no ad service,
// so every reload fails and nothing is shown.
package com.fsn.cauly;

import android.content.Context;
import android.view.View;

public class CaulyAdView extends View {

	public static final int NO_AD_SERVICE = -1;

	private CaulyAdViewListener listener;

	public CaulyAdView(Context context) {
		super(context);
	}

	public void setAdInfo(CaulyAdInfo adInfo) {
	}

	public void setAdViewListener(CaulyAdViewListener listener) {
		this.listener = listener;
	}

	public void reload() {
		listener.onFailedToReceiveAd(this, NO_AD_SERVICE, "no ad service");
	}
}
