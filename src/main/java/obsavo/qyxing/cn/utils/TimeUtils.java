package obsavo.qyxing.cn.utils;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * How long ago the date was, as a count and unit, e.g. "3年", "5个月", "2天", "4小时", "1分钟".
     */
    public static String getAge(Date date) {
        long minutes = (System.currentTimeMillis() - date.getTime()) / DateUtils.MINUTE_IN_MILLIS;
        long days = minutes / 1440;
        if (days >= 365) {
            return days / 365 + "年";
        }
        if (days >= 30) {
            return days / 30 + "个月";
        }
        if (days >= 1) {
            return days + "天";
        }
        if (minutes >= 60) {
            return minutes / 60 + "小时";
        }
        return Math.max(minutes, 1) + "分钟";
    }

    /**
     * The Western zodiac sign of a birthday, e.g. "白羊座".
     */
    public static String date2Constellation(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        int[] firstDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] names = {"摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯"};
        return names[c.get(Calendar.DAY_OF_MONTH) < firstDays[month] ? month : month + 1] + "座";
    }

    /**
     * The Chinese zodiac animal of a birthday's calendar year, e.g. "鼠".
     */
    public static String date2Zodica(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return String.valueOf("鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt(((c.get(Calendar.YEAR) - 4) % 12 + 12) % 12));
    }
}
