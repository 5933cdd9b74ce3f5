/*
 * Stores a DownloadState in an INTEGER database column for the xUtils ORM. Writes use the number
 * from the state's value(), and reads turn the stored int back into a state through
 * DownloadState.valueOf.
 */
package com.obrevo.walk.download;

import android.database.Cursor;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.sqlite.ColumnDbType;

public class DownloadStateConverter implements ColumnConverter<DownloadState> {
    @Override
    public DownloadState getFieldValue(Cursor cursor, int index) {
        return DownloadState.valueOf(cursor.getInt(index));
    }

    @Override
    public Object fieldValue2DbValue(DownloadState fieldValue) {
        // A null state throws here, since value() is called on it directly.
        return fieldValue.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
