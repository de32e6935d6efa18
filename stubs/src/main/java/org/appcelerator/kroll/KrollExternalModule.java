package org.appcelerator.kroll;

/**
 * Stand-in for the host runtime: an external module that the host bootstraps when it loads it.
 */
public interface KrollExternalModule {
	void bootstrap();
}
