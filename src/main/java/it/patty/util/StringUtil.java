package it.patty.util;

import java.text.SimpleDateFormat;

public class StringUtil {

	public static final SimpleDateFormat format_ora_minuti = new SimpleDateFormat("HH:mm");

	public static final SimpleDateFormat format_data = new SimpleDateFormat("dd-MM-yyyy");

	/**
	 * One element a line, e.g. the frames of a stack trace.
	 */
	public static String arrayToString(Object[] array) {
		StringBuilder sb = new StringBuilder();
		for (Object o : array) {
			sb.append("\n").append(o);
		}
		return sb.toString();
	}

}
