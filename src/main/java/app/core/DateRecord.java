/*
 * Reads two day/month/year triples from a 24-byte payload and turns them into epoch milliseconds.
 * The results go into one LongPair that is reused and returned on every call. A date whose day or
 * month byte is zero becomes 0.
 */
package app.core;

import java.util.GregorianCalendar;

public final class DateRecord
    extends FrameCodec
{
	private LongPair result = new LongPair();

	public DateRecord() {
		super((byte)115, new byte[0]);
	}

	public final LongPair parseDates() {
		if (!valid) {
			return null;
		}
		// Payloads of any other length leave the pair holding whatever values it had before. Month
		// bytes are reduced by one because GregorianCalendar counts months from zero, so month
		// byte 6 becomes calendar month 5.
		if (payload.length == 24) {
			if (payload[9] != 0 && payload[10] != 0) {
				result.second = new GregorianCalendar(2000 + payload[11], payload[10] - 1, (int)payload[9]).getTimeInMillis();
			}
			else {
				result.second = 0L;
			}
			if (payload[15] > 0 && payload[16] > 0) {
				result.first = new GregorianCalendar(2000 + payload[17], payload[16] - 1, (int)payload[15]).getTimeInMillis();
			}
			else {
				result.first = 0L;
			}
		}
		return result;
	}
}
