/*
 * Orders string ids by their integer value, and any id that fails to parse, null included, counts
 * as 0; a non-String argument fails its cast with ClassCastException.
 */
package com.bravorio.toolbox.utils;

import java.util.Comparator;

class SortByID implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		String s1 = (String) o1;
		String s2 = (String) o2;
		int i1 = 0;
		int i2 = 0;
		// each id on its own: a non-numeric one counts as 0 whichever side it stands on
		try {
			i1 = Integer.parseInt(s1);
		} catch (Exception e) {

		}
		try {
			i2 = Integer.parseInt(s2);
		} catch (Exception e) {

		}

		// Comparing with > and < rather than returning i1 - i2 avoids int overflow when the two
		// ids lie far apart.
		if (i1 > i2) {
			return 1;
		} else if (i1 < i2) {
			return -1;
		} else {
			return 0;
		}
	}

}
