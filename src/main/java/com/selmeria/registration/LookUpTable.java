package com.selmeria.registration;

/**
 * Row d gives the letters that stand for the digits 0 to 9 in a code whose look-up digit is d.
 */
public class LookUpTable {

	private static final String[] LOOKUP = { "UZVNOWXIBH", "XSNTWOHJBY", "BSZJCKIFDO",
			"OMESIFJQRY", "LPDBYGSIWU", "DMORBEVWUT", "SZQJCGNVRH", "XYZFJBLEVD", "QIUARPBETF",
			"ECRUSJDXIT" };

	public char[] getLookup(int digit) {
		return LOOKUP[digit].toCharArray();
	}
}
