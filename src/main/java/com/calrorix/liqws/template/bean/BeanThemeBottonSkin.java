/*
 * Holder that wraps one BeanThemeTopSkin, which is set through its only constructor.
 */
package com.calrorix.liqws.template.bean;

public class BeanThemeBottonSkin {
	public BeanThemeTopSkin topSkin ;

	public BeanThemeBottonSkin(BeanThemeTopSkin topSkin) {
		this.topSkin = topSkin;
	}
}
