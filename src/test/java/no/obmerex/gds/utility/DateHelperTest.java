/*
 * Exercises DateHelper's date arithmetic, period bounds, text formats and calendar facts. Every
 * date goes through the at and text helpers, so expectations read as yyyyMMddHHmmss strings. That
 * text drops milliseconds, so bounds that lie one millisecond before the next unit are compared as
 * epoch milliseconds. One test changes the JVM default zone and restores it in a finally block.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Dates are read and printed in the default time zone, as DateHelper does, so these pass in any
 * zone.
 */
public class DateHelperTest {

	/**
	 * Parses 14 digits, year first, into a Date.
	 */
	private static Date at(String yyyyMMddHHmmss) throws ParseException {
		return DateHelper.parseyyyyMMddHHmmss(yyyyMMddHHmmss);
	}

	private static String text(Date date) {
		return DateHelper.formatyyyyMMddHHmmss(date);
	}

	@Test
	public void movesDates() throws Exception {
		Date d = at("20240315103045");
		assertEquals("20240316103045", text(DateHelper.addDays(d, 1)));
		assertEquals("20240315123045", text(DateHelper.addHours(d, 2)));
		assertEquals("20240315110045", text(DateHelper.addMinutes(d, 30)));
		assertEquals("20240315103100", text(DateHelper.addSeconds(d, 15)));
		assertEquals("20240315103046", text(DateHelper.addMillis(d, 1000)));
		assertEquals("20240415103045", text(DateHelper.addMonths(d, 1)));
		assertEquals("20230315103045", text(DateHelper.addYears(d, -1)));
		// January 31 plus one month lands on the last day of February, which is the 29th in the
		// leap year 2024, and the time moves to 23:59:59.
		assertEquals("20240229235959", text(DateHelper.addMonthsAndSetLastDayInMonth(at("20240131120000"), 1)));
	}

	@Test
	public void findsStartAndEndOfPeriods() throws Exception {
		Date d = at("20240315103045");
		assertEquals("20240315000000", text(DateHelper.getStartOfDay(d)));
		// The text shows only whole seconds, so this holds whatever the milliseconds of the end of
		// day are.
		assertEquals("20240315235959", text(DateHelper.getEndOfDay(d)));
		assertEquals("20240315100000", text(DateHelper.getStartOfHour(d)));
		// The end of an hour is one millisecond before the next hour starts.
		assertEquals(at("20240315110000").getTime() - 1, DateHelper.getEndOfHour(d).getTime());
		assertEquals("20240101000000", text(DateHelper.getStartOfYear(d)));
		assertEquals("20241231235959", text(DateHelper.getEndOfYear(d)));
		assertEquals("20230101000000", text(DateHelper.getStartOfYear(2023)));
		assertEquals("20231231235959", text(DateHelper.getEndOfYear(2023)));
		// Month 2 gives March, so the month argument counts from 0 as Calendar does. In the next
		// line, month 1 is February.
		assertEquals(at("20240301000000"), DateHelper.getStartOfMonth(2024, 2));
		assertEquals(at("20240301000000").getTime() - 1, DateHelper.getEndOfMonth(2024, 1).getTime());
	}

	@Test
	public void weekStartsOnMonday() throws Exception {
		Date sunday = at("20240317103045");
		// March 17 2024 is a Sunday, and its week begins on Monday March 11, six days earlier.
		assertEquals("20240311000000", text(DateHelper.getStartOfWeek(sunday)));
		assertEquals("20240311000000", text(DateHelper.getFirstDayOfWeekForDate(sunday)));
		assertEquals(at("20240318000000").getTime() - 1, DateHelper.getEndOfWeek(sunday).getTime());
		// December 30 2024 is a Monday, so its week ends on Sunday January 5 of the next year.
		assertEquals("20250105235959", text(DateHelper.getEndOfWeek(at("20241230120000"))));
	}

	@Test
	public void tellsLastPartOfPeriod() throws Exception {
		Date start = at("20240301000000");
		Date end = at("20240331235959");
		// With a 5-day tail on the period March 1 to 31, March 29 falls inside the tail. March 10
		// and the dates before the start or after the end do not.
		assertTrue(DateHelper.getInLastPartOfPeriode(start, end, at("20240329000000"), Calendar.DAY_OF_MONTH, 5));
		assertFalse(DateHelper.getInLastPartOfPeriode(start, end, at("20240310000000"), Calendar.DAY_OF_MONTH, 5));
		assertFalse(DateHelper.getInLastPartOfPeriode(start, end, at("20240229000000"), Calendar.DAY_OF_MONTH, 5));
		assertFalse(DateHelper.getInLastPartOfPeriode(start, end, at("20240401000000"), Calendar.DAY_OF_MONTH, 5));
		// A null end gives false rather than an exception.
		assertFalse(DateHelper.getInLastPartOfPeriode(start, null, end, Calendar.DAY_OF_MONTH, 5));
	}

	@Test
	public void formatsAndParsesText() throws Exception {
		Date d = at("20240315103000");
		assertTrue(DateHelper.dateIsValid("20240229"));
		// 2023 is not a leap year, so February 29 is refused rather than rolled over into March.
		assertFalse(DateHelper.dateIsValid("20230229"));
		assertEquals("20240315", DateHelper.formatYyyyMMdd(d));
		assertEquals("2024-03-15", DateHelper.formatYyyyMMdd(d, "-"));
		assertEquals("15.03.2024", DateHelper.formatddMMyyyyWithDot(d));
		assertEquals("20240315 10:30", DateHelper.formatyyyyMMddAndHHmm(d));
		assertTrue(DateHelper.formatyyyyMMddAndHHmmz(d).startsWith("20240315 10:30 "));
		assertEquals(at("20240315000000"), DateHelper.parseYyyyMMdd("20240315"));
		assertEquals(at("20240315000000"), DateHelper.parseDdMMyyyy("15/03/2024"));
		assertEquals(d, DateHelper.parseyyyyMMddAndTime("20240315 10:30"));
		assertEquals(d, DateHelper.parseyyyyMMddAndHHmmWithDash("2024-03-15 10:30"));
		// The +01:00 offset is taken out, and the output is in UTC with milliseconds and a
		// trailing Z.
		assertEquals("2024-03-15T10:30:45.000Z", DateHelper.getISODateFormat(DateHelper.parseISO8601("2024-03-15T11:30:45+01:00")));
		assertNull(DateHelper.getISODateFormat(null));
	}

	@Test
	public void readsZAsUtc() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// This zone lies 5 hours 30 minutes from UTC, so reading Z as local time would show up as
		// a shifted result.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			// parseTime accepts the value wrapped in double quotes.
			assertEquals("2024-03-15T10:30:00.000Z", DateHelper.getISODateFormat(DateHelper.parseTime("\"2024-03-15T10:30:00Z\"")));
		} finally {
			// Restores the zone so that later tests run in the original default.
			TimeZone.setDefault(zone);
		}
	}

	@Test(expected = ParseException.class)
	public void refusesMalformedDate() throws Exception {
		DateHelper.parseYyyyMMdd("March");
	}

	@Test
	public void answersCalendarFacts() throws Exception {
		DateHelper now = new DateHelper();
		LocalDate today = LocalDate.now();
		assertEquals(today.getMonthValue(), now.getCurrentMonth());
		assertEquals(today.getYear(), now.getCurrentYear());
		assertEquals(today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), now.getCurrentWeek());
		assertTrue(Math.abs(DateHelper.getNowSQLTimestamp().getTime() - System.currentTimeMillis()) < 1000);

		// Month names count from 0.
		assertEquals("January", DateHelper.getMonthName(0));
		// CustomMonth counts from 1, unlike getMonthName.
		assertEquals("March", new CustomMonth(3, 2024).toString());
		assertEquals(4, DateHelper.getMonthFromQuarter(2, 1));
		assertEquals(12, DateHelper.getMonthFromQuarter(4, 5));
		Date d = at("20240815120000");
		assertEquals(Integer.valueOf(3), DateHelper.getQuarterFromDate(d));
		assertEquals(Integer.valueOf(2024), DateHelper.getYearFromDate(d));
		// August gives 7, so this also counts from 0.
		assertEquals(7, DateHelper.getMonthFromDate(d));
		assertTrue(DateHelper.isLeapYear(2000));
		// 1900 is divisible by 100 but not by 400, so it is not a leap year, while 2000 is
		// divisible by 400.
		assertFalse(DateHelper.isLeapYear(1900));

		// 14 days and 6 hours apart, so a change to or from summer time still leaves 14 whole days.
		Date later = at("20240829180000");
		assertEquals(14, DateHelper.numberOfDays(d, later));
		assertEquals(14, DateHelper.differenceInDays(d, later));
		// 90061000 ms is 86400000 + 3600000 + 60000 + 1000, which is one day, one hour, one minute
		// and one second. The second is dropped.
		assertEquals("1d 1h 1m", DateHelper.millisAsDaysHoursAndMinutes(90061000L));
		// The unit is singular for 1 and plural otherwise. Hours and minutes are joined with "and"
		// only when both are nonzero.
		assertEquals("1 minute", DateHelper.getMinutesAsPrettyString(1));
		assertEquals("45 minutes", DateHelper.getMinutesAsPrettyString(45));
		assertEquals("1 hour", DateHelper.getMinutesAsPrettyString(60));
		assertEquals("1 hour and 1 minute", DateHelper.getMinutesAsPrettyString(61));
		assertEquals("2 hours and 5 minutes", DateHelper.getMinutesAsPrettyString(125));
	}
}
