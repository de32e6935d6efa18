package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.KrollProxyPrototype;

/**
 * Stand-in for the host runtime: the base of the generated view proxy prototypes.
 */
public abstract class TiViewProxyPrototype extends KrollProxyPrototype {
}
