/*
 * Kinds of downloader failure passed to showAlertDialog.
 */
package com.priterio.downloader;

enum ErrorCode {
	NOINTERNET, UPDATEFAIED, UNSUPPORTED, DOWNLOAD3G
}
