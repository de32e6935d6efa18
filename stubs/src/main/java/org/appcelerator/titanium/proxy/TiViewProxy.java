package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.titanium.view.TiUIView;

import android.app.Activity;

/**
 * Stand-in for the host runtime: a proxy with a view, made on the current activity when first
 * needed.
 */
public abstract class TiViewProxy extends KrollProxy {
	private TiUIView view;

	public abstract TiUIView createView(Activity activity);

	public Activity getActivity() {
		return RhinoRuntime.getCurrentActivity();
	}

	public TiUIView getOrCreateView() {
		if (view == null) {
			view = createView(getActivity());
		}
		return view;
	}
}
