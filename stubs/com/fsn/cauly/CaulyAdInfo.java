// Stand-in for the Cauly ad SDK, which can't be had here: the settings of a banner.
package com.fsn.cauly;

public class CaulyAdInfo {
}
