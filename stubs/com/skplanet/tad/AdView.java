// Stand-in for the TAD ad SDK, which can't be had here: a banner view that loads and shows nothing.
package com.skplanet.tad;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public enum AnimationType { ROTATE3D_180_VERTICAL }

	public AdView(Context context) {
		super(context);
	}

	public void setClientId(String clientId) {
	}

	public void setSlotNo(int slotNo) {
	}

	public void setAnimationType(AnimationType type) {
	}

	public void setRefreshInterval(long seconds) {
	}

	public void setUseBackFill(boolean useBackFill) {
	}

	public void setTestMode(boolean testMode) {
	}

	public void loadAd(Object request) {
	}

	public void destroyAd() {
	}
}
