/*
 * Static date arithmetic, period boundaries, parsing and formatting built on a Calendar set up for
 * ISO-8601 weeks. Boundary methods set fields and let lenient resolution roll overflowing or zero
 * values, so ends of periods come out as the last millisecond before the next period starts.
 * Fixed-pattern formatters are held per thread, while methods with varying patterns or zones build
 * a fresh formatter per call. An instance captures the current month, year and ISO week once, at
 * construction.
 */
package no.obmerex.gds.utility;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateHelper {
	
	/**
	 * Zero-based, as Calendar reports it; getCurrentMonth adds one so callers see 1 to 12.
	 */
	private int _month;
	private int _year;
	private int _week;
	
	public static Timestamp getNowSQLTimestamp(){
		return new Timestamp(System.currentTimeMillis());
	}
	
	public int getCurrentMonth(){
		return _month + 1;
	}
	
	public int getCurrentYear(){
		return _year;
	}
	
	public int getCurrentWeek(){
		return _week;
	}
	
    public static boolean dateIsValid(String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing rejects values such as month 13 or a 30th of February instead of
            // rolling them into another month; text after the eight digits is not checked, since
            // DateFormat.parse only needs a parseable prefix.
            simpleDateFormat.setLenient(false);
            simpleDateFormat.parse(date);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

	
	/** Monday is first day of week */
	public static Calendar getCalendarInstance(){
		// Each call returns a new instance in the default time zone and locale, so callers may
		// mutate it; Monday start and a four-day minimum first week give ISO-8601 week numbers.
		Calendar cal = GregorianCalendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setMinimalDaysInFirstWeek(4);
		return cal;
	}
	
	public DateHelper(){
		Calendar cal = getCalendarInstance();
		_month = cal.get(Calendar.MONTH);
		_year = cal.get(Calendar.YEAR);
		_week = cal.get(Calendar.WEEK_OF_YEAR);
	}
	
	public static Date addHours(Date origDate, int hoursToAdd){
		Calendar cal = getCalendarInstance();
		cal.setTime(origDate);
		// Negative counts move backwards, and Calendar.add carries into larger fields, so 5 hours
		// added to 22:00 gives 03:00 the next day.
		cal.add(Calendar.HOUR, hoursToAdd);
		return cal.getTime();
	}
	
	public static Date addSeconds(Date origDate, int secondsToAdd){
		Calendar cal = getCalendarInstance();
		cal.setTime(origDate);
		cal.add(Calendar.SECOND, secondsToAdd);
		return cal.getTime();
	}
	
	public static Date addMillis(Date origDate, int millisToAdd){
		Calendar cal = getCalendarInstance();
		cal.setTime(origDate);
		cal.add(Calendar.MILLISECOND, millisToAdd);
		return cal.getTime();
	}
	
	public static Date addDays(Date origDate, int daysToAdd){
		Calendar cal = getCalendarInstance();
		cal.setTime(origDate);
		// DAY_OF_YEAR additions carry across years, so adding 1 to a year's last day gives the
		// next year's first day.
		cal.add(Calendar.DAY_OF_YEAR, daysToAdd);
		return cal.getTime();
	}
	
	public static Date addMonths(Date origDate, int monthsToAdd){
		Calendar cal = getCalendarInstance();
		cal.setTime(origDate);
		// Calendar.add clamps the day to the target month's length, so day 31 plus one month lands
		// on day 30 of a 30-day month.
		cal.add(Calendar.MONTH, monthsToAdd);
		return cal.getTime();
	}
	
	
	public static Date addMinutes(Date origDate, int minutesToAdd){
		Calendar cal = getCalendarInstance();
		cal.setTime(origDate);
		cal.add(Calendar.MINUTE, minutesToAdd);
		return cal.getTime();
	}
	
	
	/**
	 * Adds the given months and returns the end of the resulting month.
	 */
	public static Date addMonthsAndSetLastDayInMonth(Date origDate, int monthsToAdd){
		// The shifted date only supplies year and zero-based month; getEndOfMonth then returns
		// that month's last millisecond, discarding the original day and time.
		Date date = addMonths(origDate, monthsToAdd);
		
		Calendar cal = getCalendarInstance();
		cal.setTime(date);
		
		return getEndOfMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) );
	}
	
	
	public static Date getFirstDayOfWeekForDate(Date origDate){
		Calendar c = getCalendarInstance();
		c.setTime(origDate);
		// With Monday as first day of week, setting DAY_OF_WEEK stays within the same week, so a
		// Sunday moves back six days rather than forward one.
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		
		return getStartOfDay(c.getTime());
	}
	
	
	
	
	public static Date addYears(Date origDate, int yearsToAdd){
		Calendar cal = getCalendarInstance();
		cal.setTime(origDate);
		cal.add(Calendar.YEAR, yearsToAdd);
		return cal.getTime();
	}
	
	
	public static Date getStartOfDay(Date date){
		Calendar cal = getCalendarInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	public static Date getEndOfDay(Date date){
		Calendar cal = getCalendarInstance();
		cal.setTime(date);
		// The calendar is lenient by default, so hour 24 rolls to the next midnight and
		// millisecond -1 steps back, giving 23:59:59.999 of the same day.
		cal.set(Calendar.HOUR_OF_DAY, 24);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}
	
	public static Date getStartOfMonth(int year, int month){
		Calendar cal = getCalendarInstance();
		cal.setLenient(true);
		cal.set(Calendar.YEAR, year);
		// Month is zero-based and leniency is explicit, so month 12 resolves to January of year+1.
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	public static Date getEndOfMonth(int year, int month){
		Calendar cal = getCalendarInstance();
		cal.setLenient(true);
		cal.set(Calendar.YEAR, year);
		// Day 0 of the following month is this month's last day: month 1 (February) in a leap year
		// becomes March's day 0, i.e. day 29, then hour 24 and millisecond -1 give 23:59:59.999 on
		// it.
		cal.set(Calendar.MONTH, month+1);
		cal.set(Calendar.DAY_OF_MONTH, 0);
		cal.set(Calendar.HOUR_OF_DAY, 24);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}
	
	
	public static Date getStartOfYear(Date date){
		Calendar cal = getCalendarInstance();
		cal.setTime(date);
		cal.set(Calendar.DAY_OF_YEAR, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	public static Date getStartOfYear(int year){
		Calendar cal = getCalendarInstance();
		// Unset fields come from the current time; DAY_OF_YEAR, set last, wins over month and day
		// of month during resolution.
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DAY_OF_YEAR, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	
	public static Date getEndOfYear(Date date){
		Calendar cal = getCalendarInstance();
		cal.setTime(date);
		// Day 0 of next year resolves to this year's last day, and the hour 24 and millisecond -1
		// pair yields its final millisecond.
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+1);
		cal.set(Calendar.DAY_OF_YEAR, 0);
		cal.set(Calendar.HOUR_OF_DAY, 24);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}
	
	public static Date getEndOfYear(int year){
		Calendar cal = getCalendarInstance();
		cal.set(Calendar.YEAR, year+1);
		cal.set(Calendar.DAY_OF_YEAR, 0);
		cal.set(Calendar.HOUR_OF_DAY, 24);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}
	
	
	public static Date getStartOfHour(Date time) {
		Calendar cal = getCalendarInstance();
		cal.setTime(time);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	public static Date getEndOfHour(Date time) {
		Calendar cal = getCalendarInstance();
		cal.setTime(time);
		// HOUR is the 12-hour field; leniently setting it one higher carries across noon or
		// midnight, so 14:20 becomes 15:00 and the -1 millisecond below gives 14:59:59.999.
		cal.set(Calendar.HOUR, cal.get(Calendar.HOUR)+1);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}
	
	/** ISO8601 */
	public static Date getStartOfWeek(Date time) {
		Calendar cal = getCalendarInstance();
		cal.setTime(time);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	/** ISO8601 */
	public static Date getEndOfWeek(Date time) {
		Calendar cal = getCalendarInstance();
		cal.setTime(time);
		// Moving a week forward first makes Monday resolve to next week's Monday at midnight, and
		// millisecond -1 then gives Sunday 23:59:59.999 of the input's week, also when the input
		// is a Sunday.
		cal.add(Calendar.WEEK_OF_YEAR, 1);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}
	

	public static String getMonthName(int m) {
		Calendar cal = getCalendarInstance();
		// Day is set to 1 before the month so a current day such as 31 cannot roll a 30-day month
		// into the next; m is zero-based, 0 giving January.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, m);

		// Four or more M letters print the full month name, in English whatever the default
		// locale.
		DateFormat format = new SimpleDateFormat("MMMMM", new Locale("en", "us"));
		return format.format(cal.getTime());
	}
	
	
	/**
	 * True when sample lies inclusively within the period (null start means no lower bound) and
	 * moving it forward by count units of field passes the end; a sample on day 25 of a period
	 * ending day 30, with DAY_OF_YEAR and 7, reaches day 32, so true.
	 */
	public static boolean getInLastPartOfPeriode(Date periodeStart, Date periodeEnd, Date sample, int field, int count){
		if (periodeEnd == null || sample == null)
			return false;
		
		if (periodeStart != null){
			if (sample.before(periodeStart))
				return false;
		}
		
		
		if (sample.after(periodeEnd))
			return false;
		
		Calendar cal = DateHelper.getCalendarInstance();
		cal.setTime(sample);
		cal.add(field, count);
		
		return cal.getTime().after(periodeEnd);
	}
	
	/**
	 * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance on first
	 * get(); these formatters all use the default time zone.
	 */
	private static ThreadLocal<DateFormat> _formater_yyyyMMdd = new ThreadLocal<DateFormat>(){ 
		protected synchronized DateFormat initialValue() { 
			return new SimpleDateFormat("yyyyMMdd"); 
		} 
	};
	
	private static ThreadLocal<DateFormat> _formater_ddMMyyyy_ = new ThreadLocal<DateFormat>(){ 
		protected synchronized DateFormat initialValue() { 
			return new SimpleDateFormat("dd/MM/yyyy"); 
		} 
	};
	
	private static ThreadLocal<DateFormat> _formater_yyyyMMddAndHHmm = new ThreadLocal<DateFormat>(){ 
		protected synchronized DateFormat initialValue() { 
			return new SimpleDateFormat("yyyyMMdd HH:mm"); 
		} 
	};

        private static ThreadLocal<DateFormat> _formateryyyyMMddAndHHmmWithDash = new ThreadLocal<DateFormat>(){  
                protected synchronized DateFormat initialValue() {  
                        return new SimpleDateFormat("yyyy-MM-dd HH:mm");  
                }  
       };

	
	private static ThreadLocal<DateFormat> _formater_yyyyMMddHHmmss = new ThreadLocal<DateFormat>(){ 
		protected synchronized DateFormat initialValue() { 
			return new SimpleDateFormat("yyyyMMddHHmmss"); 
		} 
	};

        
	
	private static ThreadLocal<DateFormat> _formater_yyyyMMddAndHHmm_z = new ThreadLocal<DateFormat>(){ 
		protected synchronized DateFormat initialValue() { 
			return new SimpleDateFormat("yyyyMMdd HH:mm z"); 
		} 
	};

	
	private static ThreadLocal<DateFormat> _formater_ddMMyyyyWithDot = new ThreadLocal<DateFormat>(){ 
		protected synchronized DateFormat initialValue() { 
			return new SimpleDateFormat("dd.MM.yyyy"); 
		} 
	};
	
	public static String formatYyyyMMdd(Date d) {
		return _formater_yyyyMMdd.get().format(d);
	}

	public static Date parseYyyyMMdd(String d) throws ParseException {
		return _formater_yyyyMMdd.get().parse(d);
	}
	
	public static Date parseDdMMyyyy(String d) throws ParseException {
		return _formater_ddMMyyyy_.get().parse(d);
	}
	
	public static int numberOfDays(Date fromDate, Date toDate) {
		// Joda counts whole days between the instants in the default zone; the result is negative
		// when toDate precedes fromDate.
		return Days.daysBetween(new DateTime(fromDate), new DateTime(toDate)).getDays();
	}

	public static boolean isLeapYear(int year) {
		return Year.of(year).isLeap();
	}
	
	public static Date parseyyyyMMddAndTime(String dateString) throws ParseException{
		return _formater_yyyyMMddAndHHmm.get().parse(dateString);
	}

        public static Date parseyyyyMMddHHmmss(String dateString) throws ParseException{
		return _formater_yyyyMMddHHmmss.get().parse(dateString);
	}

        public static String formatyyyyMMddHHmmss(Date date) {
            return _formater_yyyyMMddHHmmss.get().format(date);
        }

	
	public static String formatyyyyMMddAndHHmm(Date date) {
		return _formater_yyyyMMddAndHHmm.get().format(date);
	}
	
	public static String formatyyyyMMddAndHHmmz(Date date) {
		return _formater_yyyyMMddAndHHmm_z.get().format(date);
	}

	public static String millisAsDaysHoursAndMinutes (long millis) {
		// Each divisor is the unit's length in milliseconds; 90,061,000 ms gives 1d 1h 1m and the
		// leftover second is dropped.
		long days = millis / (24 * 60 * 60 * 1000);
		long hours = (millis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
		long minutes = (millis % (24 * 60 * 60 * 1000) % (60 * 60 * 1000)) / (60 * 1000);
		return days + "d " + hours + "h " + minutes + "m";
	}
	
	public static String formatddMMyyyyWithDot(Date date) {
		return _formater_ddMMyyyyWithDot.get().format(date);
	}

	public static String getMinutesAsPrettyString(Integer minutes) {
		// Zero and negative values fall to the else branch, so 0 gives "0 hours and 0 minutes"; 90
		// gives "1 hour and 30 minutes", 120 gives "2 hours and 0 minutes".
		if (minutes < 60 && minutes > 1) {
			return String.format("%s minutes", minutes);
		} else if (minutes == 1){
			return "1 minute";
		} else if (minutes == 60) {
			return "1 hour";
		} else {
			int hours = minutes / 60;
			int m = minutes - (hours * 60);

			String hourNotation = hours == 1 ? "hour" : "hours";
			String minuteNotation = m == 1 ? "minute": "minutes"; 

			return String.format("%s %s and %s %s", hours, hourNotation, m, minuteNotation);
		}

	}

	public static int differenceInDays(Date updated, Date today) {
		// Elapsed milliseconds divided by a day's length and truncated toward zero, so 47 hours
		// count as 1 day; calendar days and clock changes are ignored.
		long difference = (today.getTime() - updated.getTime()) / (1000 * 60 * 60 * 24);
		return (int)difference;
	}

	public static Date parseTime(String time) throws ParseException {
		time = StringUtils.replaceQuoteMarks(time);
		// The Z is a quoted literal, not an offset, so it must appear as text, and the zone set
		// below makes the time read as UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.parse(time);
	}
	
	public static int getMonthFromQuarter(int q, int m) {
		// q is a 1-based quarter and m the month within it, capped at 3: q=2, m=5 gives 3 + 3 = 6;
		// values below 1 are not clamped.
		if (m > 3)
			m = 3;
		return ((q - 1) * 3) + m;
	}
	
	public static String getISODateFormat(Date date) {
		if (date == null)
			return null;
		DateTimeFormatter format = ISODateTimeFormat.dateTime();
		DateTime dt = new DateTime(date, DateTimeZone.forID("UTC"));
		return format.print(dt);
	}
        
        public static String formatYyyyMMdd(Date date, String separator) {
            // The separator goes into the pattern, so "-" yields yyyy-MM-dd, but letters in it
            // would be read as pattern letters.
            String pattern = String.format("yyyy%sMM%sdd", separator, separator);
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return df.format(date);
    }

       

	public static Date parseISO8601(String input) throws ParseException { 
		// Accepts the partial ISO-8601 forms Joda's parser allows, such as date-only text; an
		// offset in the input is honoured when converting to a Date.
		DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();
		DateTime dateTime = parser.parseDateTime(input);
		return dateTime.toDate();
	} 

        public static Integer getQuarterFromDate(Date date) {
		Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Month 7 (August) divided by 3 is 2, plus one gives quarter 3.
                int month = c.get(Calendar.MONTH);
     
                // month is zero-based
                return ((month / 3) + 1);		
        }
	
	public static Integer getYearFromDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.YEAR);
	}      

	public static int getMonthFromDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.MONTH);
	}

	public static Date parseyyyyMMddAndHHmmWithDash(String date) throws ParseException {
		return _formateryyyyMMddAndHHmmWithDash.get().parse(date);
	}

}
