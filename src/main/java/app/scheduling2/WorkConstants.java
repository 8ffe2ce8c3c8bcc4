/*
 * One day in milliseconds, 86,400,000, taken from TimeUnit.
 */
package app.scheduling2;

import java.util.concurrent.TimeUnit;

public abstract class WorkConstants {

	public static final long oneDayMillis = TimeUnit.DAYS.toMillis(1);
}
