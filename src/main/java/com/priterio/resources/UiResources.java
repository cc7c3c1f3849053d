/*
 * Holds the layout constants that KeyLockPanel reads: two colours as ARGB ints, sizes as plain
 * numbers that are multiplied by the density, and one flag.
 */
package com.priterio.resources;

/**
 * Colours, sizes (before scaling by the screen density) and the icon of KeyLockPanel.
 */
public final class UiResources {
	/**
	 * The top byte FF is the alpha, so both colours are fully opaque.
	 */
	public static final int BACKGROUND_COLOR = 0xFF121212;
	public static final int TEXT_COLOR = 0xFFFFFFFF;
	public static final String ICON_NAME = "icon_m";

	/**
	 * At density 1.5 the 48-unit message row becomes 72 pixels.
	 */
	public static final int MESSAGE_HEIGHT = 48;
	public static final int MESSAGE_TEXT_SIZE = 18;
	public static final int LEFT_BUTTON_WIDTH = 64;
	public static final int LEFT_BUTTON_HEIGHT = 40;
	public static final int LEFT_BUTTON_LEFT_MARGIN = 4;
	public static final int RIGHT_BUTTON_WIDTH = 64;
	public static final int RIGHT_BUTTON_HEIGHT = 40;
	public static final int RIGHT_BUTTON_RIGHT_MARGIN = 4;
	public static final int BUTTON_TOP_MARGIN = 4;

	/**
	 * The scroll area plus its two side margins takes 240 + 8 + 8 = 256 units, which is 512 pixels
	 * at density 2.
	 */
	public static final int SCROLL_WIDTH = 240;
	public static final int SCROLL_HEIGHT = 200;
	public static final int SCROLL_TOP_MARGIN = 8;
	public static final int SCROLL_LEFT_MARGIN = 8;
	public static final int SCROLL_RIGHT_MARGIN = 8;
	public static final int SCROLL_PADDING_LEFT = 4;
	public static final int SCROLL_PADDING_TOP = 4;
	public static final int SCROLL_PADDING_RIGHT = 4;
	public static final int SCROLL_PADDING_BOTTOM = 4;
	public static final int DETAIL_TEXT_SIZE = 16;

	public static final int CENTER_BUTTON_WIDTH = 120;
	public static final int CENTER_BUTTON_HEIGHT = 44;
	public static final int CENTER_BUTTON_TOP_MARGIN = 12;
	public static final int CENTER_BUTTON_TEXT_SIZE = 18;
	// When set, the centre button sits lower on wide screens.
	public static final boolean ADJUST_CENTER_BUTTON_MARGIN = true;
}
