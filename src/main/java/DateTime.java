import java.util.Calendar;

/*
 * DateTime.java
 */
public class DateTime {

    /* A string for the formatted time (dhhmm). */
    static String mstrTime = "";
    /* A calendar object */
    Calendar now = null;

    /**
     * Built once when the class loads, so names follow the message lookup at that moment. Index 0
     * is Sunday, matching getDayOfWeek().
     */
    static String[] strDay = { LocalizationSupport.getMessage("SUNDAY"), LocalizationSupport.getMessage("MONDAY"),
    LocalizationSupport.getMessage("TUESDAY"), LocalizationSupport.getMessage("WEDNESDAY"),
    LocalizationSupport.getMessage("THURSDAY"), LocalizationSupport.getMessage("FRIDAY"),
    LocalizationSupport.getMessage("SATURDAY")
    };

    /**
     * Initialise calendar object
     */
    public DateTime() {
        // Captures the time once. Every getter reads this same instant, so the parts of one record
        // agree even if called across a minute boundary.
        now = Calendar.getInstance();
    }

    /**
     * Get today's day in a number, from 0 to 6
     *
     * @return String containing day number
     */
    public String getDayOfWeek() {
        /* Calendar days of the week start at 1 for Sunday */
        return Integer.toString((now.get(Calendar.DAY_OF_WEEK)-1));
    }

    /**
     * Get day of the week from number
     *
     * @param day Day number, from 0 to 6
     * @return String containing day name
     */
    public static String getDayShort(int day) {
        // Only 0 to 6 is valid. Any other value throws ArrayIndexOutOfBoundsException.
        return strDay[day];
    }


    /**
     * Get today's date of the month, from 1 to 31
     *
     * @return String containing day number
     */
    public String getDayOfMonth() {
        return Integer.toString(now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Get today's month, from 1 to 12
     *
     * @return String containing month number
     */
    public String getMonth() {
        /* Calendar months start at 0 for January */
        return Integer.toString((now.get(Calendar.MONTH)+1));
    }

    /**
     * Get today's year
     *
     * @return String containing year
     */
    public String getYear() {
        return Integer.toString((now.get(Calendar.YEAR)));
    }

    /**
     * Get the hour of the day, from 0 to 23
     *
     * @return String containing hour number
     */
    public String getHourOfDay() {
        return Integer.toString(now.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Get the minute, from 0 to 59
     *
     * @return String containing minute number
     */
    public String getMinute() {
        return Integer.toString(now.get(Calendar.MINUTE));
    }

    /**
     * Get the second, from 0 to 59
     *
     * @return String containing second number
     */
    public String getSecond() {
        return Integer.toString(now.get(Calendar.SECOND));
    }

    /**
     * Get a string in the form "d hh:mm" combining today's day and the time
     *
     * @return String The formatted string
     */
    public String getTimeOld() {
        // Same layout as getTime() but with separators, e.g. Tuesday 9:05 gives "2 09:05". Also
        // overwrites the shared static mstrTime.
        mstrTime = new StringBuffer()
            .append(Integer.parseInt(getDayOfWeek()))
            .append(" ")
            .append(padding(getHourOfDay()))
            .append(":")
            .append(padding(getMinute()))
            .toString();

        return mstrTime;
    }

    /**
     * Get a string in the form dhhmm combining today's day and the time
     *
     * @return String The formatted string
     */
    public String getTime() {
        // Fixed five characters: one day digit plus two-digit hour and minute, e.g. Tuesday 9:05
        // gives "20905".
        mstrTime = new StringBuffer()
            .append(getDayOfWeek())
            .append(padding(getHourOfDay()))
            .append(padding(getMinute()))
            .toString();

        return mstrTime;
    }

    /**
     * Pad string with a zero
     * @param s String to pad
     * @return Padded string
     */
    public String padding(String s) {
        String paddedString = s;

        // Adds at most one zero, so "7" becomes "07" while longer strings pass through unchanged.
        if (s.length() < 2)
        {
            paddedString = (new StringBuffer().append("0").append(s)).toString();
        }
        return paddedString;
    }
}
