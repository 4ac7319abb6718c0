// Stand-in for the Cauly ad SDK, which can't be had here: its log level.
package com.fsn.cauly;

public class Logger {

	public enum LogLevel { Info }

	public static void setLogLevel(LogLevel level) {
	}
}
