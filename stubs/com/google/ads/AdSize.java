// Stand-in for AdMob's banner sizes, which no registry serves.
package com.google.ads;

public enum AdSize {
	/**
	 * Only BANNER exists here, while the AdMob SDK offers further sizes.
	 */
	BANNER
}
