/*
 * Shows a list of airports, each row with current weather and a three-day forecast. getView
 * recycles rows through ViewHolder, clears and re-shows them, writes city and country names, then
 * hands off to bindItem. bindItem fills a row from weatherCache, keyed by airport code, or starts
 * one Yahoo weather request per code, tracked in loadingCities so repeated binds while scrolling
 * don't send duplicates. WeatherResponseListener and RetryClickListener in this package read and
 * change that shared state and call the package-private bind, fill and loading methods. Those
 * listeners finish the load, fill the row, or show an error that can be clicked to retry.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.module.entity.WeatherFromYahooDetail;

import airport.AirportTables;
import api.ApiRequests;
import model.AirportItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机场列表天气adapter
 */
public class AirportWeatherAdapter extends BaseAdapter {

    Context context;
    private ArrayList<AirportItem> airports;
    private boolean metric;

    /**
     * Weather details keyed by airport code. WeatherResponseListener fills it on success, and
     * bindItem checks it before sending any request.
     */
    HashMap<String, WeatherFromYahooDetail> weatherCache = new HashMap<String, WeatherFromYahooDetail>();
    /**
     * Airport codes with a request in flight. Listeners remove a code on success, on an empty
     * result and on error, which lets a later bind or a retry request it again.
     */
    ArrayList<String> loadingCities = new ArrayList<String>();

    @Override
    public Object getItem(int i) {
        return getAirportAt(i);
    }

    /**
     * Stores the caller's list directly. The metric flag comes from the application's isEnglish()
     * and is passed to every AirportTables name lookup.
     */
    public AirportWeatherAdapter(Context cont, ArrayList<AirportItem> apts) {
        context = cont;
        airports = apts;
        metric = FqqApplication.getInstance().isEnglish();
    }

    /**
     * Notifying makes the list call getView again, so the new row gets bound and starts its own
     * weather request.
     */
    public void addAirport(AirportItem airport) {
        airports.add(airport);
        notifyDataSetChanged();
    }

    /**
     * WeatherResponseListener calls this when an airport has no weather data, so the row
     * disappears from the list.
     */
    public void removeAirport(AirportItem airport) {
        airports.remove(airport);
        notifyDataSetChanged();
    }

    public int getCount() {
        return airports.size();
    }

    public AirportItem getAirportAt(int index) {
        return airports.get(index);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds or recycles a row: look up views once per inflated row, reset it, bind names, then
     * bind weather and the retry click.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        AirportWeatherAdapter.ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.airportsweather_item, null);
            holder.airportCode = (TextView) convertView.findViewById(R.id.weather_airportcode);
            holder.cityName = (TextView) convertView.findViewById(R.id.weather_cityname);
            holder.status = (TextView) convertView.findViewById(R.id.weather_status);
            holder.statusDetail = (LinearLayout) convertView.findViewById(R.id.weather_status_detail);
            holder.temperature = (TextView) convertView.findViewById(R.id.weather_temperature);
            holder.divider = convertView.findViewById(R.id.weather_divider);
            holder.fahrenheit = (TextView) convertView.findViewById(R.id.weather_Fahrenheit);
            holder.speedKnots = (TextView) convertView.findViewById(R.id.weather_speedKnots);
            holder.direction = (TextView) convertView.findViewById(R.id.weather_direction);
            holder.image = (ImageView) convertView.findViewById(R.id.weather_img);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.weather_layout);

            holder.nextStatusDetail = (LinearLayout) convertView.findViewById(R.id.weather_next_status_detail);
            holder.firstDayImage = (ImageView) convertView.findViewById(R.id.weather_firstdayimag);
            holder.firstDayStatus = (TextView) convertView.findViewById(R.id.weather_firstdaytxt);
            holder.firstDayDate = (TextView) convertView.findViewById(R.id.weather_firstdaydate);
            holder.firstDayFahrenheit = (TextView) convertView.findViewById(R.id.weather_firstdayFahrenheit);
            holder.firstDayCentigrade = (TextView) convertView.findViewById(R.id.weather_firstdayCentigrade);

            holder.secondDayImage = (ImageView) convertView.findViewById(R.id.weather_seconddayimag);
            holder.secondDayStatus = (TextView) convertView.findViewById(R.id.weather_seconddaytxt);
            holder.secondDayDate = (TextView) convertView.findViewById(R.id.weather_seconddaydate);
            holder.secondDayFahrenheit = (TextView) convertView.findViewById(R.id.weather_seconddayFahrenheit);
            holder.secondDayCentigrade = (TextView) convertView.findViewById(R.id.weather_seconddayCentigrade);

            holder.thirdDayImage = (ImageView) convertView.findViewById(R.id.weather_thirddayimag);
            holder.thirdDayStatus = (TextView) convertView.findViewById(R.id.weather_thirddaytxt);
            holder.thirdDayDate = (TextView) convertView.findViewById(R.id.weather_thirddaydate);
            holder.thirdDayFahrenheit = (TextView) convertView.findViewById(R.id.weather_thirddayFahrenheit);
            holder.thirdDayCentigrade = (TextView) convertView.findViewById(R.id.weather_thirddayCentigrade);

            holder.loading = (CustomLoading) convertView.findViewById(R.id.weather_loading);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still holds the previous airport's weather. Clearing it first keeps stale
        // values from showing while this airport loads.
        resetViews(holder);

        // Undoes a loading or error state left on a recycled row. bindItem may switch the row back
        // to loading right after.
        showContent(holder);


        final AirportItem airport = airports.get(position);
        // The airportCode view shows the city name and the cityName view shows the country.
        // WeatherResponseListener compares the airportCode text with the city name to check the
        // holder still shows this airport.
        final String cityName = AirportTables.getCityName(context, airport.getCode(), metric);
        holder.airportCode.setText(cityName);
        final String countryName = AirportTables.getCountryName(context, cityName, metric);
        holder.cityName.setText(countryName);
        bindItem(position, holder, airport);
        bindErrorClick(position, holder, airport);
        return convertView;
    }

    /**
     * Chooses the row background by parity (position 0 uses a, 1 uses b), then fills from cache or
     * requests weather. RetryClickListener also calls this, so a retry follows the same
     * cache-or-request path.
     */
    final void bindItem(int position, final AirportWeatherAdapter.ViewHolder holder, AirportItem airport) {
        // alternate row backgrounds
        if (position % 2 == 0) {
            holder.background.setBackgroundResource(R.drawable.weather_background_a);
        } else {
            holder.background.setBackgroundResource(R.drawable.weather_background_b);
        }

        WeatherFromYahooDetail detail = weatherCache.get(airport.getCode());

        // use cached weather if present, otherwise request it once per city
        if (detail != null) {
            fillViews(holder, detail);
        } else {
        	final String cityCode = airport.getCode();
        	
            // If this code is already loading, nothing is requested. The row keeps its cleared
            // fields, and only the holder given to the first request gets filled later.
            if (!loadingCities.contains(cityCode)) {
                loadingCities.add(cityCode);

                startLoading(holder);

                final String cityName = AirportTables.getCityName(context, airport.getCode(), metric);
                // The listener captures this holder and city name so the reply can be checked
                // against what the row shows by then.
                final WeatherResponseListener listener = new WeatherResponseListener(this, airport, cityCode, holder, cityName);
                ApiRequests.getWeatherFromYahoo(cityName, airport.getLocationId(), listener);
            }
        }
    }

    /**
     * Clears values only, not visibility. The divider stays hidden until fillViews shows it with
     * real data.
     */
    private void resetViews(AirportWeatherAdapter.ViewHolder holder) {
        holder.status.setText("");
        holder.temperature.setText("");
        holder.divider.setVisibility(View.INVISIBLE);
        holder.fahrenheit.setText("");
        holder.speedKnots.setText("");
        holder.direction.setText("");
        holder.image.setImageBitmap(null);

        holder.firstDayImage.setImageBitmap(null);
        holder.firstDayStatus.setText("");
        holder.firstDayDate.setText("");
        holder.firstDayFahrenheit.setText("");
        holder.firstDayCentigrade.setText("");

        holder.secondDayImage.setImageBitmap(null);
        holder.secondDayStatus.setText("");
        holder.secondDayDate.setText("");
        holder.secondDayFahrenheit.setText("");
        holder.secondDayCentigrade.setText("");

        holder.thirdDayImage.setImageBitmap(null);
        holder.thirdDayStatus.setText("");
        holder.thirdDayDate.setText("");
        holder.thirdDayFahrenheit.setText("");
        holder.thirdDayCentigrade.setText("");
    }

    /**
     * Copies the current conditions and three forecast days into the row. The image getters return
     * drawable resource ids.
     */
    final void fillViews(AirportWeatherAdapter.ViewHolder holder, WeatherFromYahooDetail detail) {

        holder.status.setText(detail.getWeatherStatus());
        holder.temperature.setText(detail.getWeatherTemperature());
        holder.divider.setVisibility(View.VISIBLE);
        holder.fahrenheit.setText(detail.getWeatherFahrenheit());
        holder.speedKnots.setText(detail.getWeatherSpeedKnots());
        holder.direction.setText(detail.getWeatherDirection());
        holder.image.setImageResource(detail.getWeatherImage());


        holder.firstDayImage.setImageResource(detail.getFirstDayImage());
        holder.firstDayStatus.setText(detail.getFirstStatus());
        holder.firstDayDate.setText(detail.getFirstDate());
        holder.firstDayFahrenheit.setText(detail.getFirstFahrenheit());
        holder.firstDayCentigrade.setText(detail.getFirstCentigrade());

        holder.secondDayImage.setImageResource(detail.getSecondDayImage());
        holder.secondDayStatus.setText(detail.getSecondStatus());
        holder.secondDayDate.setText(detail.getSecondDate());
        holder.secondDayFahrenheit.setText(detail.getSecondFahrenheit());
        holder.secondDayCentigrade.setText(detail.getSecondCentigrade());

        holder.thirdDayImage.setImageResource(detail.getThirdDayImage());
        holder.thirdDayStatus.setText(detail.getThirdStatus());
        holder.thirdDayDate.setText(detail.getThirdDate());
        holder.thirdDayFahrenheit.setText(detail.getThirdFahrenheit());
        holder.thirdDayCentigrade.setText(detail.getThirdCentigrade());
    }

    /**
     * The listener keeps this row's position, holder and airport, so clicking the error view
     * re-runs bindItem for them.
     */
    private void bindErrorClick(final int position, final AirportWeatherAdapter.ViewHolder holder, final AirportItem airport) {
        holder.loading.setOnErrorClickListener(new RetryClickListener(this, position, holder, airport));
    }

    /**
     * Hides both weather blocks so only the loading indicator shows until the reply arrives.
     */
    private void startLoading(AirportWeatherAdapter.ViewHolder holder) {
        holder.statusDetail.setVisibility(View.GONE);
        holder.nextStatusDetail.setVisibility(View.GONE);
        holder.loading.showLoading();
    }

    final void showContent(AirportWeatherAdapter.ViewHolder holder) {
        holder.statusDetail.setVisibility(View.VISIBLE);
        holder.nextStatusDetail.setVisibility(View.VISIBLE);
        holder.loading.hideLoading();
    }

    /**
     * Switches the loading view to its error state, which carries the retry listener set in
     * bindErrorClick.
     */
    final void stopLoading(AirportWeatherAdapter.ViewHolder holder) {
        holder.loading.showError();
    }

    /**
     * Views of one row, looked up once when it is inflated and stored as the row's tag.
     * airportCode is package-private because WeatherResponseListener reads its text.
     */
    class ViewHolder {
        TextView airportCode;
        private TextView cityName;
        private TextView status;
        private LinearLayout statusDetail;
        private TextView temperature;
        private View divider;
        private TextView fahrenheit;
        private TextView speedKnots;
        private TextView direction;
        private ImageView image;
        private RelativeLayout background;

        private LinearLayout nextStatusDetail;
        private ImageView firstDayImage;
        private TextView firstDayStatus;
        private TextView firstDayDate;
        private TextView firstDayFahrenheit;
        private TextView firstDayCentigrade;

        private ImageView secondDayImage;
        private TextView secondDayStatus;
        private TextView secondDayDate;
        private TextView secondDayFahrenheit;
        private TextView secondDayCentigrade;

        private ImageView thirdDayImage;
        private TextView thirdDayStatus;
        private TextView thirdDayDate;
        private TextView thirdDayFahrenheit;
        private TextView thirdDayCentigrade;
        private CustomLoading loading;

        private ViewHolder() {}
    }
}
