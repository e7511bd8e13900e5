package com.cysafen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    //日志
    private static final String LOG_TAG = "DBHelper";

    // 版本
    private static final int DEFAULT_VERSION = 7;

    // 路径
    public static final String DATABASE_PATH = "/data/data/com.cysafen.fqqmobile/databases/";
    private String databaseName = null;

    // 分片资源文件的后缀编号
    private static final int ASSET_PART_START = 101;
    /**
     * Parts are numbered 101 to 103 inclusive, because the copy loop runs up to ASSET_PART_END + 1
     * exclusive.
     */
    private static final int ASSET_PART_END = ASSET_PART_START + 2;

    // 上下文
    private final Context context;

    public DatabaseHelper(Context context, String databaseName,
                          SQLiteDatabase.CursorFactory factory, int version) {
        // factory is not passed on; the superclass always gets a null CursorFactory.
        super(context, databaseName, null, version);
        this.databaseName = databaseName;
        this.context = context;
    }

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        this(context, databaseName, null, databaseVersion);
    }

    public DatabaseHelper(Context context, String databaseName) {
        this(context, databaseName, DEFAULT_VERSION);
    }

    /**
     * Copies the bundled database out of assets only when it cannot already be opened; an existing
     * file is left untouched.
     */
    public void prepareDatabase() throws IOException {
        if (!databaseExists()) {
            createEmptyDatabase();
        }
    }

    // 数据库所在目录（以 / 结尾）
    private String databaseDir() {
        return context.getDatabasePath(databaseName).getParent() + File.separator;
    }

    // 创建数据库
    private boolean createEmptyDatabase() {

        SQLiteDatabase db = null;
        boolean ok = false;

        try {
            // The directory is the Context's database directory (DATABASE_PATH on a device), where
            // getReadableDatabase looks for the file.
            File f = new File(databaseDir());
            //try to create the databases directory
            if (!f.exists()) {
                f.mkdirs();
            }
            // Any existing file is deleted first so the copied asset fully replaces it.
            f = new File(databaseDir() + databaseName);
            //try to delete database file
            if (f.exists()) {
                f.delete();
            }
            //try to create empty database
            db = SQLiteDatabase.openOrCreateDatabase(f, null);
            db.close();
            // The asset must carry the same name as the database; an IOException here becomes a
            // RuntimeException.
            copyFromAssets();

            ok = true;

        } catch (IOException e) {
            throw new RuntimeException("数据库创建失败");
        }

        return ok;

    }

    // 查询数据库是否存在
    private boolean databaseExists() {

        SQLiteDatabase sqliteDatabase = null;
        boolean ok = true;

        //以只读方式打开，无异常则存在
        try {
            String databasePath = databaseDir() + databaseName;
            // Opening read-only and catching SQLiteException treats both a missing and an
            // unreadable file as absent.
            sqliteDatabase = SQLiteDatabase.openDatabase(databasePath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }

        if (sqliteDatabase != null) {
            sqliteDatabase.close();
        }

        ok = sqliteDatabase == null ? false : true;

        return ok;

    }

    private void copyFromAssets() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(databaseName);

        // Path to the just created empty db
        String outFileName = databaseDir() + databaseName;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputstream to the outputstream
        byte[] buffer = new byte[1024];
        int length;

        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    private void copyFromAssetParts() throws IOException {
        // Path to the just created empty db
        String outFileName = databaseDir() + databaseName;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Open your local db as the input stream

        byte[] buffer = new byte[1024];
        int length;
        InputStream myInput = null;
        for (int i = ASSET_PART_START; i < ASSET_PART_END + 1; i++) {
            // Parts are appended in order, for example name.101, name.102, name.103, into one
            // output file.
            myInput = context.getAssets().open(databaseName + "." + i);

            // transfer bytes from the inputstream to the outputstream
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myInput.close();
        }
        myOutput.close();
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(LOG_TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(LOG_TAG, "onUpgrade " + oldVersion + "/" + newVersion);
        // Any version change recopies the database from assets, discarding the current file.
        createEmptyDatabase();
    }

}
