package com.selmeria.registration;

/**
 * Row d gives, for each position of a code jumbled with digit d, its position in the plain text.
 * Position 12, which carries the digit, stays in place in every row.
 */
public class Jumbling {

	private static final int[][] JUMBLING = {
			{ 11, 2, 19, 18, 7, 6, 17, 3, 0, 9, 5, 15, 12, 8, 14, 16, 1, 13, 4, 10 },
			{ 4, 19, 11, 5, 7, 13, 8, 6, 0, 15, 10, 3, 12, 16, 9, 17, 1, 14, 18, 2 },
			{ 13, 15, 11, 7, 6, 19, 0, 5, 17, 16, 1, 2, 12, 10, 14, 8, 9, 3, 18, 4 },
			{ 6, 11, 1, 13, 8, 19, 0, 17, 2, 3, 4, 5, 12, 15, 9, 7, 10, 14, 18, 16 },
			{ 8, 17, 10, 11, 16, 4, 19, 1, 0, 6, 7, 15, 12, 5, 13, 18, 14, 3, 2, 9 },
			{ 8, 13, 9, 6, 3, 5, 19, 14, 18, 0, 1, 10, 12, 11, 7, 4, 17, 2, 15, 16 },
			{ 19, 10, 18, 1, 15, 9, 7, 8, 6, 14, 2, 4, 12, 13, 17, 0, 16, 3, 5, 11 },
			{ 7, 2, 9, 13, 15, 0, 1, 3, 10, 5, 6, 11, 12, 17, 19, 16, 14, 4, 8, 18 },
			{ 3, 7, 1, 14, 11, 15, 10, 13, 9, 17, 18, 6, 12, 2, 19, 4, 8, 5, 16, 0 },
			{ 17, 4, 8, 5, 2, 11, 9, 15, 14, 1, 16, 0, 12, 6, 10, 7, 3, 18, 19, 13 } };

	public int[] getJumbalingArray(int digit) {
		return JUMBLING[digit];
	}
}
