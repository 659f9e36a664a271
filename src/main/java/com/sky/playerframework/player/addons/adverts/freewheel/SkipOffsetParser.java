/*
 * Converts a skip offset written as HH:mm:ss into milliseconds, or returns null for a null or
 * unparsable value. Parsing in GMT makes the epoch time equal the duration, e.g. 00:00:05 gives
 * 5000.
 */
package com.sky.playerframework.player.addons.adverts.freewheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SkipOffsetParser {

	public Long parseSkipOffset(String skipOffset) {
		Long skipOffsetInMillis = null;
		if (skipOffset != null) {
			try {
				SimpleDateFormat simpleDateFormat = new
						SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
				simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				Date date = simpleDateFormat.parse(skipOffset);
				skipOffsetInMillis = date.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return skipOffsetInMillis;
	}
}
