/*
 * Looks up fourteen required views of a TicketList by resource id, casts each to its field's type
 * and stores it in the activity's package-visible fields. unbind sets the same fields back to
 * null. bind has to run on a source that already holds these views, because findRequiredView fails
 * on any id it cannot find.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cysafen.fqqmobile.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TicketList$$ViewBinder<T extends com.cysafen.fqqmobile.activity.TicketList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup searches source; TicketList passes itself through ButterKnife.bind(this). The
   * quoted label names the field in the error raised when the view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    // Ids and field names differ here (search_list_twoway becomes roundTripTopLayout), so a
    // renamed layout id must be changed both here and in the Bind annotation in TicketList.
    view = finder.findRequiredView(source, R.id.search_list_twoway, "field 'roundTripTopLayout'");
    target.roundTripTopLayout = finder.castView(view, R.id.search_list_twoway, "field 'roundTripTopLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.recomment_pio, "field 'recommandSortTv'");
    target.recommandSortTv = finder.castView(view, R.id.recomment_pio, "field 'recommandSortTv'");
    view = finder.findRequiredView(source, R.id.time_pio, "field 'timeSortTv'");
    target.timeSortTv = finder.castView(view, R.id.time_pio, "field 'timeSortTv'");
    view = finder.findRequiredView(source, R.id.search_list_oneway, "field 'onewayTopLayout'");
    target.onewayTopLayout = finder.castView(view, R.id.search_list_oneway, "field 'onewayTopLayout'");
    view = finder.findRequiredView(source, R.id.main, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.round_trip_back, "field 'backDateBtn'");
    target.backDateBtn = finder.castView(view, R.id.round_trip_back, "field 'backDateBtn'");
    view = finder.findRequiredView(source, R.id.price_pio, "field 'priceSortTv'");
    target.priceSortTv = finder.castView(view, R.id.price_pio, "field 'priceSortTv'");
    view = finder.findRequiredView(source, R.id.search_tomorrow, "field 'nextDayBtn'");
    target.nextDayBtn = finder.castView(view, R.id.search_tomorrow, "field 'nextDayBtn'");
    view = finder.findRequiredView(source, R.id.round_trip_go, "field 'depDateBtn'");
    target.depDateBtn = finder.castView(view, R.id.round_trip_go, "field 'depDateBtn'");
    view = finder.findRequiredView(source, R.id.search_yesterday, "field 'previousDayBtn'");
    target.previousDayBtn = finder.castView(view, R.id.search_yesterday, "field 'previousDayBtn'");
    view = finder.findRequiredView(source, R.id.ticket_date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.ticket_date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.sum_pio, "field 'customSortTv'");
    target.customSortTv = finder.castView(view, R.id.sum_pio, "field 'customSortTv'");
  }

  /**
   * Nulls every field that bind set, so the activity drops its views. TicketList calls this from
   * onDestroy, and the fields stay null after that point.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.roundTripTopLayout = null;
    target.loading = null;
    target.recommandSortTv = null;
    target.timeSortTv = null;
    target.onewayTopLayout = null;
    target.mainLayout = null;
    target.backDateBtn = null;
    target.priceSortTv = null;
    target.nextDayBtn = null;
    target.depDateBtn = null;
    target.previousDayBtn = null;
    target.dateTv = null;
    target.customSortTv = null;
  }
}
