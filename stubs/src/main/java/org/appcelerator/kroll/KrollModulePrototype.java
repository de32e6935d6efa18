package org.appcelerator.kroll;

/**
 * Stand-in for the host runtime: the base of the generated module prototypes.
 */
public abstract class KrollModulePrototype extends KrollProxyPrototype {
	/** Set by module prototypes; require() only hands out objects of module bindings. */
	protected boolean isModule;

	public boolean isModule() {
		return isModule;
	}
}
