/*
 * Holds shared constants for the board screens. BoardUiType gives five distinct int codes, 0
 * through 4, that can be compared or switched on. BoardType gives string keys for six board
 * categories plus a mapping key. Neither nested class holds state or logic.
 */
package com.cytalin.instantmessage.ui.board;

public final class BoardConstants {

	public static final class BoardUiType {
		public static final int BOARD_UI_TYPE_BOARD_NORMAL = 0;
		public static final int BOARD_UI_TYPE_BOARD_OPEN = 1;
		public static final int BOARD_UI_TYPE_SESSION = 2;
		public static final int BOARD_UI_TYPE_EXPAND = 3;
		public static final int BOARD_UI_TYPE_EMPTY = 4;

	}

	public static final class BoardType {

		public static final String BOARD_TYPE_FOLLOW = "board_type_follow";
		public static final String BOARD_TYPE_ABOUT = "board_type_about";
		public static final String BOARD_TYPE_USED = "board_type_used";
		public static final String BOARD_TYPE_MY = "board_type_my";
		public static final String BOARD_TYPE_PARD = "board_type_pard";
		public static final String BOARD_TYPE_ORGAN = "board_type_organ";

		public static final String BOARD_TYPE_MAPPING = "board_type_mapping";
	}
}
