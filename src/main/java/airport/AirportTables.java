/*
 * Maps four SQLite tables (airports grouped by city, countries, followed cities and IATA codes) to
 * and from model objects, and also looks names up in a separate database file, fqq2.db.
 * createTables builds all four tables. The insert methods write one row into a database the caller
 * supplies. The query methods open a readable database from a FlyDbHelper, turn every row into an
 * object through the read helpers, then close both cursor and database. Every followed-city method
 * closes the database it is handed, while the get lookups open their own helper on each call and
 * return an empty string when nothing matches.
 */
package airport;

import model.Airport;
import model.Airport2;
import model.Country;
import model.FollowCity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cysafen.db.DatabaseHelper;
import com.cysafen.db.FlyDbHelper;

import java.util.ArrayList;
import java.util.List;

public class AirportTables {
	
	public static final String AIRPORT_TABLE = "fly_airport";
	public static final String COL_CITY = "city";
	public static final String COL_NAME = "name";
	public static final String COL_NAME_EN = "nameEN";
	public static final String COL_PY = "py";
	public static final String COL_AIRPORTS = "airports";
	public static final String COL_COUNTRY_CODE = "countryCode";
	/**
	 * Plain "create table" fails if a table already exists, so this must run only once, against an
	 * empty database; the airport table gets only city, name, py and airports, not nameEN or
	 * countryCode.
	 */
	public static void createTables(SQLiteDatabase db) {
		db.execSQL("create table "+AIRPORT_TABLE+" ( _id integer primary key autoincrement," +
				""+COL_CITY+" text,"+COL_NAME+" text,"+COL_PY+" text,"+COL_AIRPORTS+" text )");
		db.execSQL("create table "+COUNTRY_TABLE+" ( _id integer primary key autoincrement," +
				""+COL_COUNTRYCODE+" text,"+COL_COUNTRY_NAME+" text,"+COL_COUNTRY_NAME_CN+" text,"+COL_COUNTRY_NAME_PY+" text )");
		db.execSQL("create table "+FOLLOW_CITY_TABLE+" ( _id integer primary key autoincrement," +
				""+COL_CITY_CODE+" text,"+COL_TIME+" text )");
		// COL_AIRPORT_NAME has the same text as COL_NAME, which causes no clash because the two
		// belong to different tables.
		db.execSQL("create table "+AIRPORT_CODE_TABLE+" ( _id integer primary key autoincrement," +
				""+COL_IATA+" text,"+COL_AIRPORT_NAME+" text )");
	}
	/**
	 * The row id returned by insert is dropped, and the database stays open so a caller can insert
	 * many rows before closing it.
	 */
	public static void insertAirport(Airport2 airport, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(COL_CITY, airport.getCity());
		values.put(COL_NAME, airport.getName());
		values.put(COL_PY, airport.getPy());
		values.put(COL_AIRPORTS, airport.getAirports());
		db.insert(AIRPORT_TABLE, null, values);
	}
	public static void upgradeAirport(Context ctxt, SQLiteDatabase db) {
	}
	public static List<Airport2> readAirports(Cursor c) {
		List<Airport2> airports = new ArrayList<Airport2>();
		// Rows are read from the cursor's current position onward, so a fresh cursor gives every
		// row; the cursor is not closed here, which leaves that to the caller.
		while( c.moveToNext() ) {
			Airport2 airport = AirportTables.readAirport(c);
			airports.add(airport);
		}
		return airports;
	}
	
	public static Airport2 readAirport(Cursor c) {
		// All six constructor fields start null and are then filled by setters.
		Airport2 airport = new Airport2(null,null,null,null,null,null);
		// getColumnIndex looks each column up by name; nameEN and countryCode are left null when
		// the cursor does not carry them.
		airport.setCity(c.getString(c.getColumnIndex(COL_CITY)));
		airport.setName(c.getString(c.getColumnIndex(COL_NAME)));
		airport.setNameEn(c.getColumnIndex(COL_NAME_EN) < 0 ? null : c.getString(c.getColumnIndex(COL_NAME_EN)));
		airport.setPy(c.getString(c.getColumnIndex(COL_PY)));
		airport.setAirports(c.getString(c.getColumnIndex(COL_AIRPORTS)));
		airport.setCountryCode(c.getColumnIndex(COL_COUNTRY_CODE) < 0 ? null : c.getString(c.getColumnIndex(COL_COUNTRY_CODE)));
		return airport;
	}
	
	public static List<Airport2> queryAirports(FlyDbHelper helper) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Rows come back sorted by the py column, and readAirports keeps that order.
		Cursor c = db.query(AIRPORT_TABLE, null, null,null,null,null, COL_PY);
		List<Airport2> airports = readAirports(c);
		c.close();
		// The helper's database is closed after every query, so each call reopens it.
		db.close();
		return airports;
	}
	
	public static final String COUNTRY_TABLE = "fly_airport_country";
	public static final String COL_COUNTRYCODE = "countrycode";
	public static final String COL_COUNTRY_NAME = "countryName";
	public static final String COL_COUNTRY_NAME_CN = "countrynamecn";
	public static final String COL_COUNTRY_NAME_PY = "countryNamePY";
	public static void insertCountry(Country country, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(COL_COUNTRYCODE, country.getCountryCode());
		values.put(COL_COUNTRY_NAME, country.getCountryName());
		values.put(COL_COUNTRY_NAME_CN, country.getCountryNameCn());
		values.put(COL_COUNTRY_NAME_PY, country.getCountryNamePy());
		db.insert(COUNTRY_TABLE, null, values);
	}
	public static void upgradeCountry(Context ctxt, SQLiteDatabase db) {
	}
	public static List<Country> readCountries(Cursor c) {
		List<Country> countries = new ArrayList<Country>();
		while( c.moveToNext() ) {
			Country country = readCountry(c);
			countries.add(country);
		}
		return countries;
	}
	public static Country readCountry(Cursor c) {
		// Unlike readAirport, nothing here checks whether a column exists, so the cursor must
		// carry all four country columns.
		Country country = new Country(null, null,null,null);
		country.setCountryCode(c.getString(c.getColumnIndex(COL_COUNTRYCODE)));
		country.setCountryName(c.getString(c.getColumnIndex(COL_COUNTRY_NAME)));
		country.setCountryNameCn(c.getString(c.getColumnIndex(COL_COUNTRY_NAME_CN)));
		country.setCountryNamePy(c.getString(c.getColumnIndex(COL_COUNTRY_NAME_PY)));
		return country;
	}
	public static List<Country> queryCountries(FlyDbHelper helper) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// No order is given, so the list follows whatever order SQLite returns.
		Cursor c = db.query(COUNTRY_TABLE, null, null, null, null, null, null);
		List<Country> countries = readCountries(c);
		c.close();
		db.close();
		return countries;
	}
	public static final String FOLLOW_CITY_TABLE = "fly_fllowcity";
	public static final String COL_CITY_CODE = "citycode";
	public static final String COL_TIME = "time";
	//插入默认fllow
	public static void insertDefaultFollowCity(SQLiteDatabase db){
		// The time column receives the country value, just as in insertFollowCity, so one default
		// row pairs a city with its country.
		db.execSQL("insert into "+FOLLOW_CITY_TABLE+"("+COL_CITY_CODE+","+COL_TIME+") values(?,?)", new Object[]{"上海","中国"});
		// The database is closed here, so the caller cannot reuse the same handle afterwards.
		db.close();
	}
	//插入一条关注的城市
	public static void insertFollowCity(SQLiteDatabase db,String cityName,String country){
		db.execSQL("insert into "+FOLLOW_CITY_TABLE+"("+COL_CITY_CODE+","+COL_TIME+") values(?,?)", new Object[]{cityName,country});
		db.close();
	}
	//读取关注城市表
	public static List<FollowCity> queryFollowCities(SQLiteDatabase db){
		Cursor cursor = db.rawQuery("select * from "+FOLLOW_CITY_TABLE, null);
		List<FollowCity>followCities  = new ArrayList<FollowCity>();
		while( cursor.moveToNext() ) {
			FollowCity followCity = new FollowCity();
			// getCount is the total number of rows, so every item holds the same number; with
			// three followed cities, each one stores 3.
			followCity.setCount(cursor.getCount());
			followCity.setCityCode(cursor.getString(cursor.getColumnIndex(COL_CITY_CODE)));
			followCity.setTime(cursor.getString(cursor.getColumnIndex(COL_TIME)));
			followCities.add(followCity);
		}
		// The whole list is built before the database is closed, so the returned objects no longer
		// depend on the cursor.
		db.close();
		return followCities;
	}
	//删除一条关注的城市
	public static void deleteFollowCity(SQLiteDatabase db,String cityName,String country){
		// Every row matching both the city and the country is removed, which includes duplicates
		// left by repeated inserts.
		db.execSQL("delete from "+FOLLOW_CITY_TABLE+
				" where citycode=? and time=?", new Object[]{cityName,country});
		System.out.println("delete ok");
		db.close();
	}
	public static final String AIRPORT_CODE_TABLE = "fly_airporycode";
	public static final String COL_IATA = "iata";
	public static final String COL_AIRPORT_NAME = "name";
	
	public static void insertAirportCode(Airport airport,SQLiteDatabase db){
		ContentValues values = new ContentValues();
		values.put(COL_IATA, airport.getIata());
		values.put(COL_AIRPORT_NAME, airport.getName());
		db.insert(AIRPORT_CODE_TABLE, null, values);
	}
	public static void upgradeAirportCode(Context ctxt,SQLiteDatabase db){
	}
	public static List<Airport> readAirportCodes(Cursor c) {
		List<Airport> airports = new ArrayList<Airport>();
		while( c.moveToNext() ) {
			Airport airport = AirportTables.readAirportCode(c);
			airports.add(airport);
		}
		return airports;
	}
	public static Airport readAirportCode(Cursor c) {
		// Only iata and name are set; the other three constructor fields stay null.
		Airport airport = new Airport(null,null,null,null,null);
		airport.setIata(c.getString(c.getColumnIndex(COL_IATA)));
		airport.setName(c.getString(c.getColumnIndex(COL_AIRPORT_NAME)));
		return airport;
	}
	public static List<Airport> queryAirportCodes(FlyDbHelper helper) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query(AIRPORT_CODE_TABLE, null, null,null,null,null,null);
		List<Airport> airports = readAirportCodes(c);
		c.close();
		db.close();
		return airports;
	}
	public static String getAirportName(Context context,String iata,boolean en) {
		String name = "";
		// Every lookup opens fqq2.db through a new DatabaseHelper, which is separate from the
		// tables that FlyDbHelper manages.
		DatabaseHelper helper = new DatabaseHelper(context,"fqq2.db");
		SQLiteDatabase db = helper.getReadableDatabase();
		//TODO 使用字符串常量替换表字段
		Cursor cursor = db.rawQuery("select "+(en?"`name`":"`nameCN`")+" from `airport` where `iata` = ? ",new String[]{iata});
		if(cursor.moveToNext()){
			name = cursor.getString(0);
		}
		db.close();
		helper.close();
		return name;
	}
	
	/**
	 * The inner query finds the city's countryCode, matching nameEN when en is true or name
	 * otherwise, and the outer query returns that country's name or nameCN. For example, en=true
	 * and a city whose nameEN matches yields country.name. No matching city gives an empty string.
	 */
	public static String getCountryName(Context context,String city,boolean en) {
		String name = "";
		DatabaseHelper helper = new DatabaseHelper(context,"fqq2.db");
		SQLiteDatabase db = helper.getReadableDatabase();
		//TODO 使用字符串常量替换表字段
		Cursor cursor = db.rawQuery("select "+(en?"`name`":"`nameCN`")+" from `country` " +
				"where `code` = (select countryCode from `city` " +
				"where "+(en?"`nameEN`":"`name`")+" = ? )",
				new String[]{city});
		if(cursor.moveToNext()){
			name = cursor.getString(0);
		}
		db.close();
		helper.close();
		return name;
	}
	
	/**
	 * en returns the city's nameEN, and false returns name, both looked up by code.
	 */
	public static String getCityName(Context context,String code,boolean en) {
		String name = "";
		DatabaseHelper helper = new DatabaseHelper(context,"fqq2.db");
		SQLiteDatabase db = helper.getReadableDatabase();
		//TODO 使用字符串常量替换表字段
		Cursor cursor = db.rawQuery("select "+(en?"`nameEN`":"`name`")+" from `city` where `code` = ? ",
				new String[]{code});
		if(cursor.moveToNext()){
			name = cursor.getString(0);
		}
		db.close();
		helper.close();
		return name;
	}
	/**
	 * Only the name column is matched, not nameEN, so an English city name returns an empty
	 * string.
	 */
	public static String getCityCode(Context context,String name) {
		String code = "";
		DatabaseHelper helper = new DatabaseHelper(context,"fqq2.db");
		SQLiteDatabase db = helper.getReadableDatabase();
		//TODO 使用字符串常量替换表字段
		Cursor cursor = db.rawQuery("select `code` from `city` where `name` = ? ",
				new String[]{name});
		if(cursor.moveToNext()){
			code = cursor.getString(0);
		}
		db.close();
		helper.close();
		return code;
	}
}
