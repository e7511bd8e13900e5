/*
 * Reacts to a tap on a saved flight order in the collect list by searching for that flight again.
 * It makes the tapped order current, picks one-way or round trip from the segment count, and
 * compares the saved departure date with now. A past date opens the outbound date picker, whose
 * listeners save new dates and reload the orders. Otherwise a loading dialog is shown, the search
 * parameters are built into a SearchParams query, and a new HTTP client requests the verify URL.
 * Any exception, such as an unparseable date, is printed and nothing further happens.
 */
package com.cysafen.fqqmobile.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import com.loopj.android.http.AsyncHttpClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import flight.SearchParams;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener
{
    final SettingCollect.OrderLoader owner;
    
    SearchResultItemClickListener(final SettingCollect.OrderLoader loader)
    {
        this.owner = loader;
    }
    
    @SuppressLint("NewApi") @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3)
    {
    	try
    	{
    		int position = arg2 + 1;
    		// This pattern must match how OutboundDateSetListener and ReturnDateSetListener3 store
    		// dates.
    		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
    		
    		Bundle params = new Bundle();
    		// The tapped row index is used directly as an index into orders, so the list must show
    		// orders in the same sequence.
    		this.owner.collect.order = this.owner.collect.orders.get(arg2);
    		
    		// More than one segment means there is a return leg; of the return fields only the
    		// return date goes into the parameters.
    		if (this.owner.collect.order.getSegmentCount() > 1) {
                String returnDate = this.owner.collect.order.getReturnDate();
                String returnDepartureAirportCode = this.owner.collect.order.getReturnDepartureAirportCode();
                String returnArrvalAirportCode = this.owner.collect.order.getReturnArrivalAirportCode();
                String returnFlightNumber = this.owner.collect.order.getReturnFlightNumber();
                String returnAircraftModel = this.owner.collect.order.getReturnAirlineCode();
                
                params.putString("returnDate", returnDate);
                params.putString("type", "roundtrip");
                
    		} else {
                params.putString("type", "oneway");
            }
    		
    		
            String departureDate = this.owner.collect.order.getDepartureDate();
            Calendar departDate = Calendar.getInstance();
            // parse throws a ParseException on a malformed stored date, and the outer catch prints
            // it.
            Date departureDate_tmp = df.parse(departureDate);
            departDate.setTime(departureDate_tmp);
            
            // Now is compared with midnight of the saved day, so a flight saved for today also
            // counts as past and opens the picker.
            Calendar calendar = Calendar.getInstance();
            // A saved departure date in the past has to be picked again before searching
            if (calendar.after(departDate)) {
                Toast.makeText(this.owner.collect.getApplicationContext(), R.string.select_date, Toast.LENGTH_SHORT).show();
                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
                // today. The same calendar goes to the date listener as the start of the return
                // picker.
                this.owner.collect.datePicker = new DatePickerDialog(this.owner.context, new OutboundDateSetListener(this, calendar), calendar.get(1), calendar.get(2), calendar.get(5));
                this.owner.collect.datePicker.setTitle(this.owner.context.getString(R.string.outset_time));
                this.owner.collect.datePicker.show();
            } else {
                this.owner.collect.loadingDialog = LoadingDialog2.createLoadingDialog(this.owner.collect);
                this.owner.collect.loadingDialog.setLoadingMessage(this.owner.collect.getString(R.string.are_loaded_for_you));
                this.owner.collect.loadingDialog.showLoading();
              
                String cabin = this.owner.collect.order.getCabin();
                String departureCity = this.owner.collect.order.getDepartureAirportName();
                String departureAirport = this.owner.collect.order.getDepartureAirportCode();
                String arrivalCity = this.owner.collect.order.getArrivalAirportName();
                String destinationAirport = this.owner.collect.order.getArrivalAirportCode();
                String flightNumber = this.owner.collect.order.getFlightNumber();
                String aircraftModel = this.owner.collect.order.getAirlineCode();
                
                params.putString("departureAirport", departureAirport);
                params.putString("destinationAirport", destinationAirport);
                params.putString("departureCity", departureCity);
                params.putString("arrivalCity", arrivalCity);
                params.putString("departureDate", departureDate);
                // The search always asks for one adult and one child, whatever the saved order
                // held.
                params.putInt("adults", 1);
                params.putInt("children", 1);
                params.putString("cabin", cabin);
                
                // The query is kept on the screen because SettingCollectFlightHandler later reads
                // its cabin.
                this.owner.collect.query = new SearchParams(params);
                
                // A new client is created for each tap. SettingCollectKeyHandler reuses this same
                // client for its follow-up search request.
                this.owner.collect.httpClient = new AsyncHttpClient();
                this.owner.collect.httpClient.addHeader("Referer", "http://www.flightshop.example");
                this.owner.collect.httpClient.get(this.owner.collect.getVerifyUrl(), this.owner.collect.refreshHandler);
            }
    	} catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
}
