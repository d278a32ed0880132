/*
 * Formats clock and date strings for display and classifies a program's start and end against a
 * reference clock, producing Vietnamese status and remaining-time text. Most checks take epoch
 * seconds and compare them with the system clock divided by 1000. Overloads that accept date
 * strings parse them into milliseconds and compare against raw milliseconds, so the unit of any
 * box time must match the overload. A positive box time often replaces the system clock as the
 * reference; offset variants switch to it only for programs far ahead. Parse failures fall back
 * silently: stringToTime yields 0, stringToTimex the current date.
 */
package com.mimenix.cltv.util;

import android.content.Context;

import com.mimenix.cltv.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    public static final String FORMAT_DAY = "dd/MM/yyyy";
    public static final String FORMAT_HOUR = "HH:mm";

    /**
     * Formats the current local time as HH:mm on the 24-hour clock; any exception gives an empty
     * string instead.
     */
    public static String getHourDisplay() {
        try {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat(FORMAT_HOUR);
            return df.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes an end time in epoch seconds and is true only once the system clock is strictly past
     * it, so the end second itself still counts as not recorded.
     */
    public static boolean isRecorded(long currentObjectEndTime) {
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime > currentObjectEndTime) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the end is earlier than the reference time. A box time of zero or less is replaced
     * by the system clock in seconds.
     */
    public static boolean isInEnd(long currentObjectStartTime, long currentObjectEndTime,
        long boxTime) {
        long currentTime = System.currentTimeMillis() / 1000;
        if (boxTime <= 0) {
            boxTime = currentTime;
        }
        if (currentObjectEndTime < boxTime) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string and keeps only its HH:mm part. An unparseable string
     * makes stringToTime return 0, which formats as the epoch instant in the device time zone.
     */
    public static String getHourDisplay(String dayTime) {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_HOUR);
        return df.format(stringToTime(dayTime, "yyyy-MM-dd HH:mm:ss"));
    }

    public static String getDateDisplay() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_DAY);
        return df.format(c.getTime());
    }

    /**
     * Maps the Calendar.DAY_OF_WEEK of the current instant to a fixed Vietnamese label, numbering
     * Monday as 2 through Saturday as 7, with Sunday as its own word. The three overloads share
     * this table and differ only in the instant they read.
     */
    public static String getDayOfWeek() {
        Calendar c = Calendar.getInstance();
        String dayOfVeek = "";
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfVeek = "Thứ 2";
                break;
            case Calendar.TUESDAY:
                dayOfVeek = "Thứ 3";
                break;
            case Calendar.WEDNESDAY:
                dayOfVeek = "Thứ 4";
                break;
            case Calendar.THURSDAY:
                dayOfVeek = "Thứ 5";
                break;
            case Calendar.FRIDAY:
                dayOfVeek = "Thứ 6";
                break;
            case Calendar.SATURDAY:
                dayOfVeek = "Thứ 7";
                break;
            case Calendar.SUNDAY:
                dayOfVeek = "Chủ nhật";
                break;
        }

        return dayOfVeek;
    }

    /**
     * Takes epoch milliseconds, not seconds, because the value goes straight into
     * Calendar.setTimeInMillis.
     */
    public static String getDayOfWeek(long currentTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTime);
        String dayOfVeek = "";
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfVeek = "Thứ 2";
                break;
            case Calendar.TUESDAY:
                dayOfVeek = "Thứ 3";
                break;
            case Calendar.WEDNESDAY:
                dayOfVeek = "Thứ 4";
                break;
            case Calendar.THURSDAY:
                dayOfVeek = "Thứ 5";
                break;
            case Calendar.FRIDAY:
                dayOfVeek = "Thứ 6";
                break;
            case Calendar.SATURDAY:
                dayOfVeek = "Thứ 7";
                break;
            case Calendar.SUNDAY:
                dayOfVeek = "Chủ nhật";
                break;
        }

        return dayOfVeek;
    }

    /**
     * Parses through stringToTimex, which returns the current date on failure, so bad input yields
     * today's label rather than an empty string.
     */
    public static String getDayOfWeek(String time, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setTime(stringToTimex(time, pattern));
        String dayOfVeek = "";
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfVeek = "Thứ 2";
                break;
            case Calendar.TUESDAY:
                dayOfVeek = "Thứ 3";
                break;
            case Calendar.WEDNESDAY:
                dayOfVeek = "Thứ 4";
                break;
            case Calendar.THURSDAY:
                dayOfVeek = "Thứ 5";
                break;
            case Calendar.FRIDAY:
                dayOfVeek = "Thứ 6";
                break;
            case Calendar.SATURDAY:
                dayOfVeek = "Thứ 7";
                break;
            case Calendar.SUNDAY:
                dayOfVeek = "Chủ nhật";
                break;
        }

        return dayOfVeek;
    }

    /**
     * Joins the weekday label and the dd/MM/yyyy date with a comma and space. If either call
     * throws, the result stays empty.
     */
    public static String getDisplayDate() {
        String date = "";
        try {
            String dayOfWeek = getDayOfWeek();
            String dateDisplay = getDateDisplay();

            date = dayOfWeek + ", " + dateDisplay;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Remaining time until endTime, in epoch seconds, measured from the system clock. For 5430
     * seconds left, hour is 1 and min is 30, giving "1h 30 phút". An exact whole number of hours,
     * under a minute left, or an end already reached all leave the result empty.
     */
    public static String getHourMinutes(long endTime, long boxTime) {

        long currentTime = System.currentTimeMillis() / 1000;
        String hourNow = "";
        if (currentTime < endTime) {
            long timeLeft = endTime - currentTime;
            // Whole hours are split off first, and min holds only the leftover whole minutes;
            // remaining seconds are dropped.
            int hour = (int) timeLeft / 3600;
            int min = (int) (timeLeft - hour * 3600) / 60;

            if (hour > 0) {
                if (min > 0) {
                    hourNow = hour + "h " + min + " phút";
                }
            } else {
                if (min > 0) {
                    hourNow = min + " phút";
                }
            }
        }

        return hourNow;
    }

    /**
     * Same split as the two-argument form, but with giờ for hours and a text for whole hours: 7200
     * seconds left gives "2 giờ".
     */
    public static String getHourMinutes(long endTime, long startTime, long boxTime) {
        long currentTime = System.currentTimeMillis() / 1000;
        String hourNow = "";
        // The box time is kept only when it is positive and the end lies more than 1000 whole
        // hours past the system clock, which by integer division means at least 1001 hours. A
        // nearer or already passed end falls back to the system clock.
        if (boxTime <= 0 || (endTime - currentTime) / 3600 <= 1000) {
            boxTime = currentTime;
        }
        if (boxTime < endTime) {
            long timeLeft = endTime - boxTime;
            int hour = (int) timeLeft / 3600;
            int min = (int) (timeLeft - hour * 3600) / 60;

            if (hour > 0) {
                if (min > 0) {
                    hourNow = hour + " giờ " + min + " phút";
                } else {
                    hourNow = hour + " giờ";
                }
            } else {
                // Under a minute left still shows as "1 phút", so the text is never empty while
                // the reference is before the end.
                if (hour == 0 && min == 0) {
                    min = 1;
                }
                if (min > 0) {
                    hourNow = min + " phút";
                }
            }
        }

        return hourNow;
    }

    /**
     * Returns the past or current resource string. Before the start it returns "<startTimex>, còn
     * N giờ hơn" or "còn N phút hơn". A start or end of 0 gives "".
     */
    public static String getTvProgramStatus(String startTimex, long startTime, long endTime,
        long boxTime, Context context) {
        // All times are epoch seconds. A box time of zero or less falls back to the system clock;
        // otherwise the box time is the reference.
        long currentTime = System.currentTimeMillis() / 1000;

        if (boxTime <= 0) {
            boxTime = currentTime;
        }
        String status = "";

        if (startTime != 0 && endTime != 0) {
            if (boxTime > endTime) {
                return context.getResources()
                    .getString(R.string.tv_program_past);
            } else if (startTime <= boxTime && boxTime <= endTime) {
                return context.getResources()
                    .getString(R.string.tv_program_current);
            } else if (boxTime < startTime) {

                // Once at least one whole hour remains, only hours are shown, so 5430 seconds
                // before the start reads as 1 giờ and the leftover minutes are dropped.
                long timeLeft = startTime - boxTime;
                int hour = (int) timeLeft / 3600;
                int min = (int) (timeLeft - hour * 3600) / 60;
                if (hour > 0) {
                    status = startTimex + ", còn " + hour + " giờ hơn";
                } else {
                    if (min > 0) {
                        status = startTimex + ", còn " + min + " phút hơn";
                    }
                }

                // With under a minute to go, for example 45 seconds where hour and min are both 0,
                // the program is already reported as current instead of returning an empty status.
                if (hour == 0 && min == 0) {
                    return context.getResources()
                        .getString(R.string.tv_program_current);
                }
            }
        }
        return status;
    }

  public static String getTvProgramStatus(String startTimex, long programStartTime, long programEndTime,
      long boxTimestamp, Context context, boolean isOffSet) {
    // Epoch seconds throughout. The reference starts as the system clock and may be swapped for
    // the box time below.
    long systemTimestamp = System.currentTimeMillis() / 1000;

    // With offset, the box time is used only for programs more than 100 hours away from system time
    if (isOffSet) {
      if ((int) (programStartTime - systemTimestamp) / 3600 > 100 && boxTimestamp > 0) {
        systemTimestamp = boxTimestamp;
      }
    } else {
      // Without the offset flag, any positive box time becomes the reference.
      if (boxTimestamp > 0) {
        systemTimestamp = boxTimestamp;
      }
    }

    String status = "";

    if (programStartTime != 0 && programEndTime != 0) {
      if (systemTimestamp > programEndTime) {
        return context.getResources().getString(R.string.tv_program_past);
      } else if (programStartTime <= systemTimestamp && systemTimestamp <= programEndTime) {
        return context.getResources().getString(R.string.tv_program_current);
      } else if (systemTimestamp < programStartTime) {

        long timeLeft = programStartTime - systemTimestamp;
        int hour = (int) timeLeft / 3600;
        int min = (int) (timeLeft - hour * 3600) / 60;
        if (hour > 0) {
          status = startTimex + ", còn " + hour + " giờ hơn";
        } else {
          // Here under a minute left is raised to one minute, so 30 seconds before the start reads
          // "còn 1 phút hơn" rather than current or empty.
          if (hour == 0 && min == 0) {
            min = 1;
          }
          if (min > 0) {
            status = startTimex + ", còn " + min + " phút hơn";
          }
        }
      }
    }
    return status;
  }

    public static String getTvProgramStatus(String startTimex, long programStartTime, long programEndTime,
        Context context) {
        // Uses only the system clock in epoch seconds. Unlike the box-time variants, under a
        // minute before the start leaves the status empty.
        long systemTimestamp = System.currentTimeMillis() / 1000;

         String status = "";

        if (programStartTime != 0 && programEndTime != 0) {
            if (systemTimestamp > programEndTime) {
                return context.getResources()
                    .getString(R.string.tv_program_past);
            } else if (programStartTime <= systemTimestamp && systemTimestamp <= programEndTime) {
                return context.getResources()
                    .getString(R.string.tv_program_current);
            } else if (systemTimestamp < programStartTime) {

                long timeLeft = programStartTime - systemTimestamp;
                int hour = (int) timeLeft / 3600;
                int min = (int) (timeLeft - hour * 3600) / 60;
                if (hour > 0) {
                    status = startTimex + ", còn " + hour + " giờ hơn";
                } else {
                    if (min > 0) {
                        status = startTimex + ", còn " + min + " phút hơn";
                    }
                }
            }
        }
        return status;
    }

    public static String getTvProgramStatus(String programStartTimeStr, String programEndTimeStr,
        Context context) {
        // Both strings are parsed as yyyy-MM-dd HH:mm:ss into epoch milliseconds, so comparisons
        // use currentTimeMillis without dividing. A parse failure gives 0, and the method then
        // returns an empty status.
        long programStartTime = stringToTime(programStartTimeStr, "yyyy-MM-dd HH:mm:ss");
        long programEndTime = stringToTime(programEndTimeStr, "yyyy-MM-dd HH:mm:ss");
        long systemTimestamp = System.currentTimeMillis();

        String status = "";

        if (programStartTime != 0 && programEndTime != 0) {
            if (systemTimestamp > programEndTime) {
                return context.getResources()
                        .getString(R.string.tv_program_past);
            } else if (programStartTime <= systemTimestamp && systemTimestamp <= programEndTime) {
                return context.getResources()
                        .getString(R.string.tv_program_current);
            } else if (systemTimestamp < programStartTime) {
                // The HH:mm start text is derived from the parsed start here rather than passed
                // in.
                java.util.Date date = new Date(programStartTime);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String startTimex = sdf.format(date);

                // Milliseconds become seconds before splitting: 8100000 ms left gives 8100 s, so
                // hour is 2 and min is 15. That becomes "2h 15 phút", which is formatted into the
                // tv_program_next resource together with the start text.
                long timeLeft = (programStartTime - systemTimestamp) / 1000;
                int hour = (int) timeLeft / 3600;
                int min = (int) (timeLeft - hour * 3600) / 60;
                String hourNow = "";
                // A whole number of hours with zero minutes, or under a minute left, produces no
                // text.
                if (hour > 0) {
                    if (min > 0) {
                        hourNow = hour + "h " + min + " phút";
                        status = String.format( context.getResources()
                                .getString(R.string.tv_program_next), startTimex,
                                hourNow);
                    }
                } else {
                    if (min > 0) {
                        hourNow = min + " phút";
                        status = String.format( context.getResources()
                                        .getString(R.string.tv_program_next), startTimex,
                                hourNow);
                    }
                }
            }
        }
        return status;
    }

    /**
     * True while the end time, in epoch seconds, is after the reference. The reference is the box
     * time when positive, else the system clock.
     */
    public static boolean isInNext(long currentObjectEndTime, long currentObjectStartTime, long boxTime) {

        long currentTime = System.currentTimeMillis() / 1000;
        if (boxTime <= 0) {
            boxTime = currentTime;
        }
        if (currentObjectEndTime > boxTime) {
            return true;
        } else {
            return false;
        }
    }
  /**
   * This offset rule compares the end time, not the start, with the system clock. The box time is
   * used only when the end is more than 100 whole hours ahead and the box time is positive.
   */
  public static boolean isInNext(long currentObjectEndTime, long currentObjectStartTime, long boxTimestamp,
      boolean isOffSet) {

    long currentTime = System.currentTimeMillis() / 1000;
    if (isOffSet) {
      if ((int) (currentObjectEndTime - currentTime) / 3600 > 100 && boxTimestamp > 0) {
        currentTime = boxTimestamp;
      }
    } else {
      if (boxTimestamp > 0) {
        currentTime = boxTimestamp;
      }
    }

    if (currentObjectEndTime > currentTime) {
      return true;
    } else {
      return false;
    }

  }
    /**
     * Uses only the system clock in epoch seconds.
     */
    public static boolean isInNext(long currentObjectEndTime, long currentObjectStartTime) {

        long currentTime = System.currentTimeMillis() / 1000;
        if (currentObjectEndTime > currentTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inclusive at both ends: a reference equal to the start or end second counts as playing.
     */
    public static boolean isPlaying(long currentObjectStartTime, long currentObjectEndTime, long boxTime) {

        long currentTime = System.currentTimeMillis() / 1000;
        if (boxTime <= 0) {
            boxTime = currentTime;
        }
        if (currentObjectStartTime <= boxTime && boxTime <= currentObjectEndTime) {
            return true;
        } else {

            return false;
        }
    }

  /**
   * Chooses the reference like the offset form of getTvProgramStatus, keyed on the start lying
   * more than 100 whole hours after the system clock.
   */
  public static boolean isPlaying(long currentObjectStartTime, long currentObjectEndTime, long boxTimestamp,
      boolean isOffSet) {
    long currentTime = System.currentTimeMillis() / 1000;
    if (isOffSet) {
      if ((int) (currentObjectStartTime - currentTime) / 3600 > 100 && boxTimestamp > 0) {
        currentTime = boxTimestamp;
      }
    } else {
      if (boxTimestamp > 0) {
        currentTime = boxTimestamp;
      }
    }

    if (currentObjectStartTime <= currentTime && currentTime <= currentObjectEndTime) {
      return true;
    } else {

      return false;
    }
  }
    /**
     * System clock only, in epoch seconds, inclusive at both ends.
     */
    public static boolean isPlaying(long currentObjectStartTime, long currentObjectEndTime) {

        long currentTime = System.currentTimeMillis() / 1000;

        if (currentObjectStartTime <= currentTime && currentTime <= currentObjectEndTime) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Parsed strings give milliseconds and the fallback is currentTimeMillis, so a positive
     * boxTime must also be in milliseconds here. An unparseable start or end becomes 0.
     */
    public static boolean isPlaying(String currentObjectStartTimex, String currentObjectEndTimex, long boxTime) {

        long currentObjectStartTime = stringToTime(currentObjectStartTimex, "yyyy-MM-dd HH:mm:ss");
        long currentObjectEndTime = stringToTime(currentObjectEndTimex, "yyyy-MM-dd HH:mm:ss");
        long currentTime = System.currentTimeMillis();

        if (boxTime <= 0) {
            boxTime = currentTime;
        }
        if (currentObjectStartTime <= boxTime && boxTime <= currentObjectEndTime) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Returns epoch milliseconds in the device time zone. When the text, including a null one, or
     * the pattern cannot be parsed, it prints the stack trace and returns 0, which the
     * string-based status method treats as no time.
     */
    public static long stringToTime(String time, String patern) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(patern);
            Date date = formatter.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Unlike stringToTime, a failure returns the current date, so callers cannot tell bad input
     * from now.
     */
    public static Date stringToTimex(String time, String patern) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(patern);
            return formatter.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Splits seconds into h:mm:ss. 3725 gives hr 1, mn 2, sec 5 and "1:02:05". Zero or negative
     * input gives "".
     */
    public static String getTimeFromSec(int sTime) {

        if (sTime <= 0) {

            return "";
        }

        int hr = sTime / 3600;
        int rem = sTime - hr * 3600;
        int mn = rem / 60;
        int sec = rem - mn * 60;
        String secex = sec + "";
        // Seconds below ten get a leading zero, so 5 becomes "05".
        if (sec <= 9) {
            secex = "0" + sec;
        }

        // Under an hour the hour field is dropped: 125 seconds gives hr 0, mn 2, sec 5, and only
        // the minutes from NumberUtil.decimalFormat and ":05" are joined.
        if (hr == 0) {
            return NumberUtil.decimalFormat(mn) + ":" + secex;
        } else {
            return hr + ":" + NumberUtil.decimalFormat(mn) + ":" + secex;
        }
    }

    /**
     * Text that does not parse with the in pattern is swapped for the current date by
     * stringToTimex. The catch therefore returns the input unchanged only when formatting with the
     * out pattern throws.
     */
    public static String getDisPlayTime(String time, String in, String out) {
        try {
            java.util.Date date = stringToTimex(time, in);

            SimpleDateFormat sdf2 = new SimpleDateFormat(out);
            return sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * time is epoch milliseconds; an invalid out pattern makes the result empty.
     */
    public static String getDisPlayTime(long time, String out) {
        try {

          SimpleDateFormat sdf2 = new SimpleDateFormat(out);
          Calendar c = Calendar.getInstance();
          c.setTimeInMillis(time);
          return sdf2.format(c.getTime());
      } catch (Exception e) {
          e.printStackTrace();
      }
        return "";
    }
}
