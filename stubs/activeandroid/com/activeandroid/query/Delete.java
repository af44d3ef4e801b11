/*
 * Stand-in for ActiveAndroid's Delete: new Delete().from(X.class).execute() deletes every row of X's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;
import com.activeandroid.app.Application;

public class Delete {
    private String table;

    public Delete from(Class<? extends Model> type) {
        // ActiveAndroid returns a From here; this returns itself.
        table = type.getAnnotation(Table.class).name();
        return this;
    }

    public void execute() {
        Application.database.execSQL("DELETE FROM " + table);
    }
}
