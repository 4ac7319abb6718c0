// Stand-in for the Cauly ad SDK, which can't be had here: builds a banner's settings.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {

	public CaulyAdInfoBuilder(String adCode) {
	}

	public CaulyAdInfoBuilder effect(String effect) {
		return this;
	}

	public CaulyAdInfo build() {
		return new CaulyAdInfo();
	}
}
