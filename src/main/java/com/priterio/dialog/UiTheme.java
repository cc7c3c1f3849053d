/*
 * Constants that ConfirmDialog reads for colour, text size and padding. The colours are packed
 * ARGB values whose top byte makes them fully opaque.
 */
package com.priterio.dialog;

/**
 * Colours and sizes (in dp, text sizes in sp) of the shop's dialogs: light text on dark grey.
 */
final class UiTheme {
	static final int dialogBackgroundColor = 0xFF263238;
	static final int panelBackgroundColor = 0xFF37474F;
	static final int progressBackgroundColor = 0xFF455A64;
	static final int textColor = 0xFFFFFFFF;
	static final int titleTextSize = 18;
	static final int messageTextSize = 14;
	static final int paddingTop = 6;
	static final int paddingBottom = 6;
	static final int paddingLeft = 10;
	static final int paddingRight = 10;
	static final int marginTop = 6;
	static final int marginBottom = 6;
	static final int marginLeft = 10;
	static final int marginRight = 10;
	static final int panelHeight = 80;
	static final int progressBarHeight = 12;
}
