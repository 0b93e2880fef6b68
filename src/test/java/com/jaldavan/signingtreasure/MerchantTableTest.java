/*
 * Exercises the merchant table through MerchantDbHelper's static insert, update, flag and delete
 * calls, then shows the rows with MerchantCursorAdapter. Each test gets a new activity and its own
 * writable database, so rows never carry over between tests; the text and background helpers are
 * also used by other tests to read a row view.
 */
package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldavan.signingtreasure.db.MerchantDbHelper;
import com.jaldavan.signingtreasure.db.MerchantInfo;
import com.jaldavan.signingtreasure.ui.MerchantCursorAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantTableTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Helper and database belong to this test instance; the adapter is handed both along with the
     * cursor.
     */
    final MerchantDbHelper helper = new MerchantDbHelper(activity);
    final SQLiteDatabase db = helper.getWritableDatabase();

    static MerchantInfo merchant(String id, String name, String registerTime) {
        MerchantInfo merchant = new MerchantInfo();
        merchant.setId(id);
        merchant.setName(name);
        merchant.setRegisterTime(registerTime);
        return merchant;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the top-left pixel of the row's background, which must be a BitmapDrawable or the cast
     * fails.
     */
    static int background(View row) {
        return ((BitmapDrawable) row.getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void merchantsAreKeptFlaggedAndShown() {
        // insertMerchant returns the new row id, kept here as the key for markDeleted below.
        long first = MerchantDbHelper.insertMerchant(db, merchant("u1", "张三", "2014-03-05 10:20:00"));
        MerchantInfo second = merchant("u2", "李四", null);
        MerchantDbHelper.insertMerchant(db, second);
        second.setName("王五");
        // The update is keyed by the "u2" argument and reports one changed row.
        assertEquals(1, MerchantDbHelper.updateMerchant(db, second, null, "u2"));
        // Clearing the flags reports both rows as changed.
        assertEquals(2, MerchantDbHelper.clearDeleteFlags(db));
        // Flags the first row by its row id with "1"; exactly one row changes.
        assertEquals(1, MerchantDbHelper.markDeleted(db, String.valueOf(first), "1"));

        Cursor cursor = MerchantDbHelper.queryAll(db);
        MerchantCursorAdapter adapter = new MerchantCursorAdapter(activity, cursor, helper, db);
        ListView parent = new ListView(activity);
        View flagged = adapter.getView(0, null, parent);
        assertEquals("张三", text(flagged, R.id.text_1));
        // The registration time is cut to its date, and the flagged row gets a light green
        // background (200, 240, 200).
        assertEquals("2014-03-05", text(flagged, R.id.text_4));
        assertEquals(Color.rgb(200, 240, 200), background(flagged));
        View plain = adapter.getView(1, null, parent);
        assertEquals("王五", text(plain, R.id.text_1));
        // A null registration time shows as an empty string, and the unflagged row stays white.
        assertEquals("", text(plain, R.id.text_4));
        assertEquals(Color.WHITE, background(plain));
    }

    @Test
    public void aMerchantIsShownRightAfterItsInsert() {
        MerchantDbHelper.insertMerchant(db, merchant("u1", "张三", null));
        MerchantCursorAdapter adapter = new MerchantCursorAdapter(activity, MerchantDbHelper.queryAll(db), helper, db);
        View row = adapter.getView(0, null, new ListView(activity));
        assertEquals("张三", text(row, R.id.text_1));
        // With no flag calls at all, a newly inserted row already shows white.
        assertEquals(Color.WHITE, background(row));
    }

    @Test
    public void rowsAreDeletedByIdsAndByKey() {
        String first = String.valueOf(MerchantDbHelper.insertMerchant(db, merchant("u1", "a", null)));
        String second = String.valueOf(MerchantDbHelper.insertMerchant(db, merchant("u2", "b", null)));
        MerchantDbHelper.insertMerchant(db, merchant("u3", "c", null));

        // Called with no ids, deleteByIds returns -1 rather than a row count.
        assertEquals(-1, MerchantDbHelper.deleteByIds(db));
        assertEquals(2, MerchantDbHelper.deleteByIds(db, first, second));
        // The row with key "u1" was already removed by its id, so deleting by that key finds
        // nothing.
        assertEquals(0, MerchantDbHelper.deleteByKey(db, "u1"));
        assertEquals(1, MerchantDbHelper.deleteByKey(db, "u3"));
        assertEquals(0, MerchantDbHelper.queryAll(db).getCount());
    }
}
