package org.appcelerator.kroll;

/**
 * Stand-in for the host runtime: the Java side of a script object, as Proxy sees it.
 */
public interface KrollProxySupport {
	Object getProperty(String name);

	void setProperty(String name, Object value);

	void onPropertyChanged(String name, Object value);
}
