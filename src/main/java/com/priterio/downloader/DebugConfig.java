/*
 * Mutable statics, so any class that reads them after the config is loaded sees the replaced
 * values.
 */
package com.priterio.downloader;

/**
 * Settings the downloader starts with; tnbconfig.dat's DEBUG and DOWNLOADURL replace them.
 */
public final class DebugConfig {
	public static boolean isDebug = false;
	// The download server of this machine.
	public static String defaultDownloadUrl = "http://localhost:8091";
}
