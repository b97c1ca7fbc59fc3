/*
 * JFreeChart Month labelled by its English name; getMonth() is 1-based, so one is subtracted for
 * DateHelper.
 */
package no.obmerex.gds.utility;

import org.jfree.data.time.Month;

public class CustomMonth extends Month {
	

	public CustomMonth(int month, int year) {
		super(month, year);
	}
	
	public String toString(){
		return DateHelper.getMonthName(getMonth()-1);
	}

}
