/*
 * Maps weather descriptions and numeric condition codes to drawable icons and to display strings
 * from the app's resources. Three public static maps start empty and are filled only when the
 * matching build method runs, so callers must invoke buildWeatherIconByName,
 * buildWeatherStatusByName or buildWeatherIconByCode before reading the fields directly. Each
 * build method returns the same shared map it fills, and calling it again only rewrites the same
 * keys. Code-to-text lookups use a switch or index a resource string array and never touch the
 * maps.
 */
package app.api;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import java.util.HashMap;
import java.util.Map;

public class WeatherResources {

    /**
     * Keyed by the same 17 description strings as weatherStatusByName. It stays empty until
     * buildWeatherIconByName runs, and get returns null for any other description.
     */
    public static Map<String, Integer> weatherIconByName = new HashMap<>();
    public static Map<String, String> weatherStatusByName = new HashMap<>();
    /**
     * Holds codes 0 through 47 once buildWeatherIconByCode has run; get returns null for any other
     * code.
     */
    public static Map<Integer, Integer> weatherIconByCode = new HashMap<>();

    /**
     * Several descriptions share one drawable, such as the five rain strings, and the first entry
     * reuses the smoke icon also used by the last four keys.
     */
    public static Map<String, Integer> buildWeatherIconByName() {
        weatherIconByName.put("灰尘 / 沙尘暴", R.drawable.weather_smoke);
        weatherIconByName.put("晴间少云", R.drawable.weather_clear);
        weatherIconByName.put("阴", R.drawable.weather_cloudy);
        weatherIconByName.put("阴天", R.drawable.weather_cloudy);

        weatherIconByName.put("雨", R.drawable.weather_rain);
        weatherIconByName.put("阵雨", R.drawable.weather_rain);
        weatherIconByName.put("小雨", R.drawable.weather_rain);
        weatherIconByName.put("大雨", R.drawable.weather_rain);
        weatherIconByName.put("暴雨", R.drawable.weather_rain);

        weatherIconByName.put("晴朗", R.drawable.weather_sunny);
        weatherIconByName.put("晴", R.drawable.weather_sunny);

        weatherIconByName.put("雪", R.drawable.weather_snow);

        weatherIconByName.put("龙卷风", R.drawable.weather_thunderstorms);

        weatherIconByName.put("烟", R.drawable.weather_smoke);
        weatherIconByName.put("烟雾", R.drawable.weather_smoke);
        weatherIconByName.put("浓雾", R.drawable.weather_smoke);
        weatherIconByName.put("零星薄雾", R.drawable.weather_smoke);
        return weatherIconByName;
    }

    /**
     * Each of the 17 keys takes the entry at the matching position of the
     * flight_detail_weather_status array, in the same key order as buildWeatherIconByName. The
     * array must therefore hold at least 17 entries in that order, or the read at a missing
     * position throws ArrayIndexOutOfBoundsException. The application instance and the array are
     * fetched again for every put.
     */
    public static Map<String, String> buildWeatherStatusByName() {
        weatherStatusByName.put("灰尘 / 沙尘暴", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[0]);
        weatherStatusByName.put("晴间少云", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[1]);
        weatherStatusByName.put("阴", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[2]);
        weatherStatusByName.put("阴天", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[3]);

        weatherStatusByName.put("雨", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[4]);
        weatherStatusByName.put("阵雨", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[5]);
        weatherStatusByName.put("小雨", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[6]);
        weatherStatusByName.put("大雨", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[7]);
        weatherStatusByName.put("暴雨", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[8]);

        weatherStatusByName.put("晴朗", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[9]);
        weatherStatusByName.put("晴", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[10]);

        weatherStatusByName.put("雪", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[11]);

        weatherStatusByName.put("龙卷风", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[12]);

        weatherStatusByName.put("烟", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[13]);
        weatherStatusByName.put("烟雾", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[14]);
        weatherStatusByName.put("浓雾", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[15]);
        weatherStatusByName.put("零星薄雾", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_weather_status)[16]);
        return weatherStatusByName;
    }


    /**
     * Returns a description for condition codes 0 to 47, and several codes share one text: 11 and
     * 12, 27 and 28, 38 and 39, 41 and 43. Any other code, negatives included, falls through to
     * the fixed string at the end. Some results are keys of weatherIconByName, such as "晴" for 31
     * or 32 and "阴" for 26. Others are not, such as "多云" for 27, so looking up this result in that
     * map can give null.
     */
    public static String describeWeatherCode(int code) {
        switch (code) {
            case 0:
                return "龙卷风";
            case 1:
                return "热带风暴";
            case 2:
                return "暴风";
            case 3:
                return "大雷雨";
            case 4:
                return "雷阵雨";
            case 5:
                return "雨夹雪";
            case 6:
                return "雨夹雹";
            case 7:
                return "雪夹雹";
            case 8:
                return "冻雾雨";
            case 9:
                return "细雨";
            case 10:
                return "冻雨";
            case 11:
            case 12:
                return "阵雨";
            case 13:
                return "阵雪";
            case 14:
                return "小阵雪";
            case 15:
                return "高吹雪";
            case 16:
                return "雪";
            case 17:
                return "冰雹";
            case 18:
                return "雨淞";
            case 19:
                return "粉尘";
            case 20:
                return "雾";
            case 21:
                return "薄雾";
            case 22:
                return "烟雾";
            case 23:
                return "大风";
            case 24:
                return "风";
            case 25:
                return "冷";
            case 26:
                return "阴";
            case 27:
                return "多云";
            case 28:
                return "多云";
            case 29:
                return "局部多云";
            case 30:
                return "局部多云";
            case 31:
                return "晴";
            case 32:
                return "晴";
            case 33:
                return "转晴";
            case 34:
                return "转晴";
            case 35:
                return "雨夹冰雹";
            case 36:
                return "热";
            case 37:
                return "局部雷雨";
            case 38:
            case 39:
                return "偶有雷雨";
            case 40:
                return "偶有阵雨";
            case 41:
                return "大雪";
            case 42:
                return "零星阵雪";
            case 43:
                return "大雪";
            case 44:
                return "局部多云";
            case 45:
                return "雷阵雨";
            case 46:
                return "阵雪";
            case 47:
                return "局部雷阵雨";
        }
        return "水深火热";
    }

    /**
     * Uses desc directly as an index into the status string array. A negative value, or one at or
     * past the array length, throws ArrayIndexOutOfBoundsException rather than falling back as
     * describeWeatherCode does.
     */
    public static String getYahooWeatherStatus(int desc) {
        FqqApplication application = FqqApplication.getInstance();
        return application.getResources().getStringArray(R.array.weather_yahoo_status)[desc];
    }

    /**
     * Fills one icon for every code from 0 through 47, which is 48 entries, with many codes
     * grouped. For example, 26 to 30 and 44 all map to weather_cloudy, and 37 to 40, 45 and 47 map
     * to weather_part_thunderstorm.
     */
    public static Map<Integer, Integer> buildWeatherIconByCode() {
        weatherIconByCode.put(0, R.drawable.weather_tornado);
        weatherIconByCode.put(1, R.drawable.weather_tropical);
        weatherIconByCode.put(2, R.drawable.weather_stormwind);
        weatherIconByCode.put(3, R.drawable.weather_tornadorain);
        weatherIconByCode.put(4, R.drawable.weather_thundershower);
        weatherIconByCode.put(5, R.drawable.weather_rainsleet);
        weatherIconByCode.put(6, R.drawable.weather_rainhail);
        // Code 7 uses the plain snow icon, as do 16, 41, 42, 43 and 46.
        weatherIconByCode.put(7, R.drawable.weather_snow);
        weatherIconByCode.put(8, R.drawable.weather_fog_precipitation);
        weatherIconByCode.put(9, R.drawable.weather_drizzle);
        weatherIconByCode.put(10, R.drawable.weather_freezerain);
        weatherIconByCode.put(11, R.drawable.weather_shower);
        weatherIconByCode.put(12, R.drawable.weather_shower);
        weatherIconByCode.put(13, R.drawable.weather_snowshower);
        weatherIconByCode.put(14, R.drawable.weather_snowshower);
        weatherIconByCode.put(15, R.drawable.weather_blowingsnow);
        weatherIconByCode.put(16, R.drawable.weather_snow);
        weatherIconByCode.put(17, R.drawable.weather_hailstone);
        weatherIconByCode.put(18, R.drawable.weather_vergla);
        weatherIconByCode.put(19, R.drawable.weather_stive);
        weatherIconByCode.put(20, R.drawable.weather_fog);
        weatherIconByCode.put(21, R.drawable.weather_haze);
        weatherIconByCode.put(22, R.drawable.weather_smoke);
        weatherIconByCode.put(23, R.drawable.weather_gale);
        weatherIconByCode.put(24, R.drawable.weather_windy);
        weatherIconByCode.put(25, R.drawable.weather_cold);
        weatherIconByCode.put(26, R.drawable.weather_cloudy);
        weatherIconByCode.put(27, R.drawable.weather_cloudy);
        weatherIconByCode.put(28, R.drawable.weather_cloudy);
        weatherIconByCode.put(29, R.drawable.weather_cloudy);
        weatherIconByCode.put(30, R.drawable.weather_cloudy);
        weatherIconByCode.put(31, R.drawable.weather_clear);
        weatherIconByCode.put(32, R.drawable.weather_clear);
        weatherIconByCode.put(33, R.drawable.weather_clearup);
        weatherIconByCode.put(34, R.drawable.weather_clearup);
        weatherIconByCode.put(35, R.drawable.weather_rain_clip_hail);
        weatherIconByCode.put(36, R.drawable.weather_hot);
        weatherIconByCode.put(37, R.drawable.weather_part_thunderstorm);
        weatherIconByCode.put(38, R.drawable.weather_part_thunderstorm);
        weatherIconByCode.put(39, R.drawable.weather_part_thunderstorm);
        weatherIconByCode.put(40, R.drawable.weather_part_thunderstorm);
        weatherIconByCode.put(41, R.drawable.weather_snow);
        weatherIconByCode.put(42, R.drawable.weather_snow);
        weatherIconByCode.put(43, R.drawable.weather_snow);
        weatherIconByCode.put(44, R.drawable.weather_cloudy);
        weatherIconByCode.put(45, R.drawable.weather_part_thunderstorm);
        weatherIconByCode.put(46, R.drawable.weather_snow);
        weatherIconByCode.put(47, R.drawable.weather_part_thunderstorm);
        return weatherIconByCode;
    }
}
