/*
 * Retries the weather load for one airport row when its error view is clicked.
 */
package app.adapter;

import android.view.View;

import model.AirportItem;

class RetryClickListener implements View.OnClickListener {
    final AirportWeatherAdapter adapter;
    private final int position;
    private final AirportWeatherAdapter.ViewHolder holder;
    private final AirportItem airport;

    RetryClickListener(AirportWeatherAdapter adapter, int position, AirportWeatherAdapter.ViewHolder holder, AirportItem airport) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.airport = airport;
    }

    @Override
    public void onClick(View view) {
        // Runs the same cache-or-request path as a normal bind. After onError has cleared the code
        // from loadingCities, this sends a new request.
        adapter.bindItem(position, holder, airport);
    }
}
