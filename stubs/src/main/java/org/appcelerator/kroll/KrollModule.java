package org.appcelerator.kroll;

/**
 * Stand-in for the host runtime: the Java side of a module that scripts get from require().
 */
public class KrollModule extends KrollProxy {
}
