/*
 * Lets the user pick an airport, a city or a country and hands the choice back to the calling
 * activity. The caller sets the list type and the title through intent extras. onCreate reads
 * them, builds the views and wires the list, letter-index and search listeners. It then starts a
 * LoadTask, which reads the matching table of the local SQLite database on a background thread and
 * attaches an animated adapter on the main thread. filterByKeyword ranks the loaded entries into
 * exact and partial matches. In city mode a hot-city header is added, and picking a city there
 * resolves its code and finishes with RESULT_OK.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.android.animation.AnimatedListAdapter;
import com.cysafen.db.DatabaseHelper;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.ClearEditText;
import com.cysafen.fqqmobile.view.HotCityView;
import com.cysafen.fqqmobile.view.MyLetterListView;

import app.adapter.AirportCityAdapter;
import app.adapter.AirportSearchAdapter;
import app.adapter.CityListAdapter;
import model.Airport;
import model.Airport2;
import model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FlightChooseCity extends BaseTitleActivity implements HotCityView.CityListener {

    /**
     * Intent extra keys a caller sets: EXTRA_MODE takes one of the MODE_ values below, and
     * EXTRA_TITLE the text returned by getTitleText.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_TITLE = "title";

    /**
     * Each mode selects one table, one pair of full and filtered lists, and one adapter; the same
     * switch on mode appears in filterByKeyword, loadDataSet and onPostExecute.
     */
    public static final int MODE_AIRPORT = 0;
    public static final int MODE_CITY = 1;
    public static final int MODE_COUNTRY = 2;

    private String title = "";
    /**
     * Replaced in readIntentExtras; if the caller omits EXTRA_MODE it becomes -1, which matches no
     * case of the mode switches, so no adapter is ever set.
     */
    int mode = 0;
    ListView listView;
    MyLetterListView letterListView;
    private ClearEditText searchEdit;
    private TextView letterDialogView;
    AirportSearchAdapter countryAdapter;
    AirportCityAdapter cityAdapter;
    CityListAdapter airportAdapter;
    /**
     * Captured once in loadData; it picks the city sort comparator and whether lookupCityCode
     * matches against the nameEN or the name column.
     */
    boolean isEnglish;

    /**
     * Each full list is filled by loadDataSet; its filtered twin is set by filterByKeyword, either
     * to the very same list object for an empty keyword or to a new ranked list.
     */
    private List<Airport2> cities;
    List<Airport2> filteredCities;
    private List<Airport> airports;
    List<Airport> filteredAirports;
    private List<Country> countries;
    List<Country> filteredCountries;

    /**
     * An AsyncTask instance can be executed only once, so this no-keyword instance serves the
     * single initial load; executing it a second time would throw IllegalStateException.
     */
    private LoadTask loadTask = new LoadTask();

    int lastSelectedIndex;
    AnimatedListAdapter animatedAdapter;

    HotCityView headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.airport_list_activity_layout;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so title and mode already hold their values for
        // any override the base onCreate calls, such as getTitleText.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadData();
    }

    private void initViews() {
        letterListView = (MyLetterListView) findViewById(R.id.myLetterListView1);
        searchEdit = (ClearEditText) findViewById(R.id.edt_search_airpart_city);
        listView = (ListView) findViewById(R.id.listview);
        letterDialogView = (TextView) findViewById(R.id.dialogtrip);
        listView = (ListView) findViewById(R.id.listview);
        // Lets the letter index show the touched letter in the dialog text view.
        letterListView.setTextView(letterDialogView);
        // 仅城市模式为列表添加头部视图
        if (mode == MODE_CITY) {
            headerView = new HotCityView(this, this);
            listView.addHeaderView(headerView);
            headerView.getViewTreeObserver().addOnGlobalFocusChangeListener(
                    new HeaderHeightFocusListener(this));
        }
    }

    @Override
    public void onCitySelected(String name) {
        // The code comes from the city table by exact name match; if no row matches, the "iata"
        // extra is null while "name" is still returned.
        String code = lookupCityCode(name);
        Intent intent = new Intent();
        intent.putExtra("iata", code);
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        mode = intent.getIntExtra(EXTRA_MODE, -1);
    }

    private void loadData() {
        isEnglish = FqqApplication.getInstance().isEnglish();
        // isEnglish is set before execute because the task's background work reads it when sorting
        // cities.
        loadTask.execute();
    }

    private void bindListeners() {
        // 添加事件监听
        listView.setOnItemClickListener(new CityItemClickListener(this));
        letterListView.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Only replaces the filtered list of the current mode and touches no adapter or view, so it
     * can run on the LoadTask background thread. An empty or null keyword yields the full list;
     * otherwise matches are split into ranked tiers and concatenated, keeping the loaded order
     * within each tier.
     */
    final void filterByKeyword(String keyword) {
        switch (mode) {
            case MODE_AIRPORT: {
                filteredAirports = new ArrayList<Airport>();
                if (TextUtils.isEmpty(keyword)) {
                    filteredAirports = airports;
                } else {
                    List<Airport> exactSearchResult = new ArrayList<Airport>();
                    List<Airport> nonExactSearchResult = new ArrayList<Airport>();
                    // Example: keyword "PEK" becomes "pek", so an airport whose a() lowercases to
                    // "pek" lands in the exact tier. Note that e() is compared without
                    // lowercasing.
                    keyword = keyword.toLowerCase(Locale.US);
                    for (Airport airport : airports) {
                        String name0 = airport.a().toLowerCase(Locale.US);
                        String name1 = airport.c().toLowerCase(Locale.US);
                        String name2 = airport.d().toLowerCase(Locale.US);
                        String name3 = airport.e();
                        if (name0.equals(keyword) || name2.equals(keyword) || name3.equals(keyword)) {
                            exactSearchResult.add(airport);
                        } else if (name3.indexOf(keyword) != -1 || name1.indexOf(keyword) != -1) {
                            nonExactSearchResult.add(airport);
                        }
                    }
                    // Exact matches are placed first, partial matches after them.
                    filteredAirports.clear();
                    filteredAirports.addAll(exactSearchResult);
                    filteredAirports.addAll(nonExactSearchResult);
                }
                break;
            }
            case MODE_CITY: {
                filteredCities = new ArrayList<Airport2>();
                if (TextUtils.isEmpty(keyword)) {
                    filteredCities = cities;
                } else {
                    List<Airport2> exact = new ArrayList<Airport2>();
                    List<Airport2> fuzzy = new ArrayList<Airport2>();
                    List<Airport2> fuzzyEn = new ArrayList<Airport2>();
                    keyword = keyword.toLowerCase(Locale.US);
                    for (Airport2 city : cities) {
                        String code = city.b();
                        String name = city.d();
                        String firstAirportCode = city.a();
                        String namePY = city.e();
                        // Tier one: a() equal to the keyword ignoring case, or e() containing the
                        // keyword uppercased; for example, "bj" is searched in e() as "BJ".
                        if (firstAirportCode.equalsIgnoreCase(keyword)
                                || namePY.indexOf(keyword.toUpperCase(Locale.US)) != -1) {
                            exact.add(city);
                        } else if (code.startsWith(keyword) || name.startsWith(keyword)) {
                            fuzzy.add(city);
                        } else if (code.indexOf(keyword) != -1 || name.indexOf(keyword) != -1) {
                            fuzzyEn.add(city);
                        }
                    }
                    filteredCities.clear();
                    filteredCities.addAll(exact);
                    filteredCities.addAll(fuzzy);
                    filteredCities.addAll(fuzzyEn);
                }
                break;
            }
            case MODE_COUNTRY: {
                filteredCountries = new ArrayList<Country>();
                if (TextUtils.isEmpty(keyword)) {
                    filteredCountries = countries;
                } else {
                    List<Country> searchDateList = new ArrayList<Country>();
                    List<Country> searchDateList2 = new ArrayList<Country>();
                    List<Country> searchDateList3 = new ArrayList<Country>();
                    keyword = keyword.toLowerCase(Locale.US);
                    for (Country sortModel : countries) {
                        String name0 = sortModel.a().toLowerCase(Locale.US);
                        String name1 = sortModel.c();
                        String name2 = sortModel.b().toLowerCase(Locale.US);
                        String name3 = sortModel.d().toLowerCase(Locale.US);
                        // Three tiers: exact on any of the four fields, then a prefix of c() or
                        // b(), then a substring of c(), b() or d(). c() keeps its original case
                        // while the keyword is lowercased.
                        if (name0.equals(keyword) || name1.equals(keyword) || name2.equals(keyword)
                                || name3.equals(keyword)) {
                            searchDateList.add(sortModel);
                        } else if (name1.startsWith(keyword) || name2.startsWith(keyword)
                                || name3.equals(keyword)) {
                            searchDateList2.add(sortModel);
                        } else {
                            if (name1.indexOf(keyword) != -1 || name2.indexOf(keyword) != -1
                                    || name3.indexOf(keyword) != -1) {
                                searchDateList3.add(sortModel);
                            }
                        }
                    }
                    filteredCountries.clear();
                    filteredCountries.addAll(searchDateList);
                    filteredCountries.addAll(searchDateList2);
                    filteredCountries.addAll(searchDateList3);
                }
                break;
            }
        }
    }

    /**
     * Opens fqq2.db on the calling thread and matches the name against nameEN or name depending on
     * isEnglish; only the column name is concatenated into the SQL, while cityName is bound as a
     * parameter.
     */
    private String lookupCityCode(String cityName) {
        String IATA = null;
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "fqq2.db");
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select `code` from `city` where "
                + (isEnglish ? "nameEN" : "name") + " = ? ", new String[] {
            cityName
        });
        // Only the first matching row is used; with no rows IATA stays null.
        while (cursor.moveToNext()) {
            IATA = cursor.getString(0);
            break;
        }
        cursor.close();
        return IATA;
    }

    /**
     * 查询城市信息以及城市-机场的对应关系
     */
    private List<Airport2> queryCities() {
        // Reads every city row; the six columns are passed to Airport2 in select order, so
        // changing the query means changing the constructor call too.
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "fqq2.db");
        ArrayList<Airport2> cityList = new ArrayList<Airport2>();

        try {
            // prepareDatabase runs before every read so the database file exists before it is
            // opened.
            databaseHelper.prepareDatabase();
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "select `code`,`name`,`nameEN`,`py`,`airports`,`countryCode` from `city` ",
                    null);
            while (cursor.moveToNext()) {
                Airport2 airport = new Airport2(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5));
                cityList.add(airport);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityList;
    }

    private List<Airport> queryAirports() {
        // The five airport columns map to the Airport constructor in select order; errors are
        // printed and leave the list empty or partial.
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "fqq2.db");
        ArrayList<Airport> resultList = new ArrayList<Airport>();
        try {
            databaseHelper.prepareDatabase();
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            Cursor cursor = db
                    .rawQuery(
                            "select `iata`, `name`, `nameCN`, `citycode`, `cityCN` from `airport`",
                            null);
            while (cursor.moveToNext()) {
                Airport airport = new Airport(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4));
                resultList.add(airport);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    private List<Country> queryCountries() {
        // The four country columns map to the Country constructor in select order; errors are
        // printed and leave the list empty or partial.
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "fqq2.db");
        ArrayList<Country> resultList = new ArrayList<Country>();
        try {
            databaseHelper.prepareDatabase();
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select `code`,`name`,`nameCN`,`namePY` from `country`",
                    null);
            while (cursor.moveToNext()) {
                Country detailCountry = new Country(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                resultList.add(detailCountry);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Background worker with two jobs: without a keyword it loads the data set of the current
     * mode, and with one it runs filterByKeyword instead. The view work is left to onPostExecute
     * on the main thread.
     */
    private class LoadTask extends AsyncTask<Void, Void, Void> {
        private boolean hasKeyword = false;
        private String keyword = "";

        public LoadTask() {
            super();
        }

        public LoadTask(String keywords) {
            super();
            hasKeyword = true;
            keyword = keywords;
        }

        /**
         * Runs off the main thread, so it only queries, sorts and builds adapters; nothing here
         * touches a view.
         */
        private void loadDataSet() {
            switch (mode) {
                case MODE_AIRPORT: {
                    airports = queryAirports();
                    airportAdapter = new CityListAdapter(getApplicationContext(), airports);
                    break;
                }
                case MODE_CITY: {
                    // The city rows are sorted in place before the adapter is built, so the
                    // adapter receives the already ordered list.
                    cities = queryCities();
                    // 排序源数据
                    Collections.sort(cities, isEnglish ? enComparator : cnComparator);
                    // 创建列表适配器
                    cityAdapter = new AirportCityAdapter(getApplicationContext(), isEnglish, cities,
                            true);
                    break;
                }
                case MODE_COUNTRY: {
                    countries = queryCountries();
                    countryAdapter = new AirportSearchAdapter(getApplicationContext(), countries);
                    break;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The keyword constructor sets hasKeyword; the default instance used by loadData
            // always takes the loadDataSet branch.
            if (hasKeyword) {
                filterByKeyword(keyword);
            } else {
                loadDataSet();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the background work, wrapping the adapter built for
            // the current mode; only city mode keeps the letter index visible.
            switch (mode) {
                case MODE_AIRPORT: {
                    // 机场模式隐藏字母索引
                    letterListView.setVisibility(View.GONE);
                    animatedAdapter = new AnimatedListAdapter(airportAdapter);
                    // The wrapper is given the list view before it becomes the list's adapter.
                    animatedAdapter.setListView(listView);
                    listView.setAdapter(animatedAdapter);
                    break;
                }
                case MODE_CITY: {
                    animatedAdapter = new AnimatedListAdapter(cityAdapter);
                    animatedAdapter.setListView(listView);
                    listView.setAdapter(animatedAdapter);
                    break;
                }
                case MODE_COUNTRY: {
                    // 国家模式隐藏字母索引
                    letterListView.setVisibility(View.GONE);
                    animatedAdapter = new AnimatedListAdapter(countryAdapter);
                    animatedAdapter.setListView(listView);
                    listView.setAdapter(animatedAdapter);
                    break;
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate, so both
     * comparators exist before the LoadTask sorts cities even though loadTask is declared above
     * them.
     */
    private Comparator<Airport2> cnComparator = new CityNameComparator(this);
    private Comparator<Airport2> enComparator = new CityCodeComparator(this);
}
