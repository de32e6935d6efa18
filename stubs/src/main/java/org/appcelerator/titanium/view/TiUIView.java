package org.appcelerator.titanium.view;

import android.view.View;

/**
 * Stand-in for the host runtime: the view of a view proxy, holding its native Android view.
 */
public class TiUIView {
	private View nativeView;

	public View getNativeView() {
		return nativeView;
	}

	public void setNativeView(View nativeView) {
		this.nativeView = nativeView;
	}
}
