/*
 * Describes one direction of travel as an ordered list of Segment objects. It turns that list into
 * display text and icons, reading the language setting and string resources from FqqApplication.
 * Every getter indexes into segments, so a null or empty list breaks them, except getStopsString,
 * which returns an empty string for an empty list.
 */
package com.cysafen.module.bean;

import app.util.AppUtils;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 行程
 */
public class Trip implements Serializable {
    public int duration;
    public int tripTime;
    public List<Segment> segments;

    /**
     * With more than one segment, returns a prefix plus tripTime minus duration formatted by
     * AppUtils.formatHoursMinutes; for example, 600 and 480 give the format of 120. With zero or
     * one segment, returns the non-stop text. The language is read on each call.
     */
    public String getStopTime() {
        return segments.size() > 1 ? (FqqApplication.getInstance()
                .isEnglish() ? "Stop "
                : "停 ")
                + AppUtils.formatHoursMinutes(tripTime - duration)
                : (FqqApplication.getInstance().isEnglish() ? "Non-Stop"
                : "不经停");
    }

    public String getDepAirportName() {
        return segments.get(0).departureAirportName;
    }

    public String getArrAirportName() {
        int size = segments.size();
        return segments.get(size - 1).arrivalAirportName;
    }

    public int getTransferTime() {
        return segments.size() - 1;
    }

    public String getDepTime() {
        return segments.get(0).departureTime;
    }

    public String getStopsString() {
        String stops = "";
        // A segment count of 0 also enters this branch; the loop then never runs, stops stays
        // empty, and the method returns an empty string.
        if (segments.size() != 1) {
            for (int i = 1; i < segments.size(); i++) {
                // Starts at index 1 because each later segment departs from a stop city. For three
                // segments departing from A, then B, then C, this builds "B-C-".
                stops += segments.get(i).departureCity + "-";

            }
            // Drops the trailing dash ("B-C-" becomes "B-C") and then appends the stopover
            // resource text. The length check skips this when nothing was collected.
            if (stops.length() > 0) {
                stops = stops.substring(0, stops.length() - 1)
                        + FqqApplication.getInstance().getResources()
                        .getString(R.string.ticket_flight_stopover);
            }

        } else
            stops = FqqApplication.getInstance().getResources()
                    .getString(R.string.ticket_flight_straight);

        return stops;

    }

    public int getStopIconId() {
        // One to six segments map to an icon each; zero or seven or more return 0, which is not a
        // valid resource id.
        return segments.size() == 1 ? R.drawable.nostop
                : segments.size() == 2 ? R.drawable.ordel_trip_one
                : segments.size() == 3 ? R.drawable.ordel_trip_two
                : segments.size() == 4 ? R.drawable.ordel_trip_three
                : segments.size() == 5 ? R.drawable.ordel_trip_four
                : segments.size() == 6 ? R.drawable.ordel_trip_five : 0;
    }

    public String getArrTime() {
        // Keeps the last segment's arrivalTime from index 11 on; a string shorter than 11
        // characters throws StringIndexOutOfBoundsException.
        return segments.get(segments.size() - 1).arrivalTime.substring(11);
    }

    @Override
    public String toString() {
        return "Trip [duration=" + duration + ", tripTime=" + tripTime
                + ", segments=" + segments + "]";
    }

}
