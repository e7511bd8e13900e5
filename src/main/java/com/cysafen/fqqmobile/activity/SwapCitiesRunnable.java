/*
 * Finishes the city swap after the slide-out. It clears the running animations, slides both views
 * back in from the opposite sides and exchanges their tags and texts.
 */
package com.cysafen.fqqmobile.activity;

// 延时执行的命令在交换城市时（参见SwapCitiesListener的onClick方法）
class SwapCitiesRunnable implements Runnable {
    final SwapCitiesListener listener;

    SwapCitiesRunnable(SwapCitiesListener swapCitiesListener) {
        this.listener = swapCitiesListener;
    }

    @Override
    public void run() {
        this.listener.flight.departureCityView.clearAnimation();
        this.listener.flight.arrivalCityView.clearAnimation();
        this.listener.flight.departureCityView.startAnimation(this.listener.flight.createSlideAnimation(-1.0f, 0.0f, 0.0f, 0.0f, 200));
        this.listener.flight.arrivalCityView.startAnimation(this.listener.flight.createSlideAnimation(1.0f, 0.0f, 0.0f, 0.0f, 200));
        // All four values are read before any setter runs, because writing the departure tag first
        // would otherwise lose its old code.
        String departureIata = this.listener.flight.departureCityView.getTag().toString();
        String departureName = this.listener.flight.departureCityView.getText().toString();
        String arrivalIata = this.listener.flight.arrivalCityView.getTag().toString();
        String arrivalName = this.listener.flight.arrivalCityView.getText().toString();
        // The tag holds the airport code used for the search and the text holds the shown name, so
        // both must move together.
        this.listener.flight.departureCityView.setTag(arrivalIata);
        this.listener.flight.arrivalCityView.setTag(departureIata);
        this.listener.flight.departureCityView.setText(arrivalName);
        this.listener.flight.arrivalCityView.setText(departureName);
    }
}
