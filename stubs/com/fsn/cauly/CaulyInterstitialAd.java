// Stand-in for the Cauly ad SDK, which can't be had here: a full-screen ad. Nothing is shown.
package com.fsn.cauly;

public class CaulyInterstitialAd {

	public void show() {
	}
}
