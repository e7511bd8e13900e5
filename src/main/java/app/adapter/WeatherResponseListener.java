/*
 * Handles the reply to one airport's weather request. On success it caches the data, clears the
 * loading mark and fills the row. On an empty result it deletes the airport from storage and from
 * the list. On error it shows the retry state.
 */
package app.adapter;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.WeatherFromYahooModule;
import com.cysafen.module.entity.WeatherFromYahooDetail;

import api.BaseRequest;
import model.AirportItem;
import com.cysafen.db.UserDao;
import app.util.ToastUtil;

class WeatherResponseListener implements BaseRequest.ResponseListener<WeatherFromYahooModule> {

    final AirportWeatherAdapter adapter;
    private final AirportItem airport;
    private final String cityCode;
    private final AirportWeatherAdapter.ViewHolder holder;
    private final String cityName;

    WeatherResponseListener(AirportWeatherAdapter adapter, AirportItem airport, String cityCode, AirportWeatherAdapter.ViewHolder holder, String cityName) {
        this.adapter = adapter;
        this.airport = airport;
        this.cityCode = cityCode;
        this.holder = holder;
        this.cityName = cityName;
    }


    @Override
    public void onResponse(WeatherFromYahooModule weatherFromYahooModule) {
       // A count of zero skips caching and removal, and only restores the content view below.
       if (weatherFromYahooModule.getCount() > 0) {
            WeatherFromYahooDetail weather = weatherFromYahooModule.getCityWeatherList();
            if (weather != null) {
                // 缓存天气信息
                adapter.weatherCache.put(airport.getCode(), weather);
                // 去除加载的机场
                adapter.loadingCities.remove(cityCode);
                // 判断缓存是否重用
                if (holder.airportCode.getText().equals(cityName)) {
                    // The holder may have been recycled for another airport while the request ran.
                    // The data is drawn only if its text still equals this city name, but it is
                    // cached either way.
                    adapter.fillViews(holder, weather);
                }
            } else {
                // remove the airport -- no weather data
                new UserDao(adapter.context).remove(airport);
                adapter.loadingCities.remove(cityCode);
                adapter.removeAirport(airport);

                ToastUtil.show(adapter.context.getString(R.string.weather_toast_no_content));
            }

        }
        // Runs for every response, hiding the loading indicator on the captured holder.
        adapter.showContent(holder);
    }


    @Override
    public void onError(VolleyError e) {
        // Clearing the code lets the retry click or a later bind send a new request.
        adapter.loadingCities.remove(cityCode);

        adapter.stopLoading(holder);
    }
}
