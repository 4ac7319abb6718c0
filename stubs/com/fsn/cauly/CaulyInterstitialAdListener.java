// Stand-in for the Cauly ad SDK, which can't be had here: what a full-screen ad tells its owner.
package com.fsn.cauly;

public interface CaulyInterstitialAdListener {

	void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean isChargeableAd);

	void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMsg);

	void onClosedInterstitialAd(CaulyInterstitialAd ad);

	void onLeaveInterstitialAd(CaulyInterstitialAd ad);
}
