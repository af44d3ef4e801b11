/*
 * Stand-in for ActiveAndroid's Application: opens the app's SQLite database
 * and makes a table for each Model that the manifest's AA_MODELS meta-data lists.
 */
package com.activeandroid.app;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Table;

public class Application extends android.app.Application {
    public static SQLiteDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = openOrCreateDatabase("Application.db", MODE_PRIVATE, null);
        try {
            String models = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("AA_MODELS");
            for (String model : models.split(",")) {
                String table = Class.forName(model).getAnnotation(Table.class).name();
                // Only an Id column is made here, whereas ActiveAndroid also adds a column for
                // each @Column field.
                database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (Id INTEGER PRIMARY KEY AUTOINCREMENT)");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
