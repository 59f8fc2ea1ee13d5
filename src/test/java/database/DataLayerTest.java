/*
 * Tests of LessonStore's label lookup and of the database upgrade run at app start. Labels follow
 * the stored "language" value, and "0" falls back to the device locale set by @Config. The upgrade
 * test sets the schema version back to 77 and edits rows, so starting MainActivity upgrades the
 * database. After it, lesson scores, account values and notification values must survive, and no
 * oldBackup file may remain.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import app.database.LessonStore;

import java.io.File;

import com.valmedor.madina_course_n3.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private LessonStore open() {
        LessonStore store = new LessonStore(context);
        store.openDatabase();
        return store;
    }

    @Test
    @Config(qualifiers = "en")
    public void labelsFollowStoredLanguageElseDeviceLocale() {
        LessonStore store = open();
        String english = store.getValueByItem("modal_menu_settings");
        store.updateAccount("language", "ru", "TEXT");
        String russian = store.getValueByItem("modal_menu_settings");
        assertFalse(english.isEmpty());
        assertFalse(english.equals(russian));
        // "0" stores no choice, so the lookup returns to the English device locale.
        store.updateAccount("language", "0", "TEXT");
        assertEquals(english, store.getValueByItem("modal_menu_settings"));
        store.closeDatabase();
    }

    @Test
    @Config(qualifiers = "ru")
    public void deviceLocaleRussianGivesRussianLabels() {
        LessonStore store = open();
        String russian = store.getValueByItem("modal_menu_settings");
        store.updateAccount("language", "en", "TEXT");
        assertFalse(russian.equals(store.getValueByItem("modal_menu_settings")));
        store.closeDatabase();
    }

    /** The notification rows set to updateValue, and the version set back to 77. */
    private LessonStore beforeUpgrade(String updateValue) {
        LessonStore store = open();
        ContentValues values = new ContentValues();
        values.put("status", "yes");
        // Every notification row is updated, since the where clause is null.
        values.put("value", updateValue);
        ((SQLiteDatabase) store.database).update("notification", values, null, null);
        ((SQLiteDatabase) store.database).setVersion(77);
        return store;
    }

    @Test
    public void mainActivityRestoresTheBackupsAfterAnUpgrade() {
        // an earlier upgrade whose backup no start restored
        beforeUpgrade("old").closeDatabase();
        new DatabaseHelper(context).close();

        LessonStore store = beforeUpgrade("new");
        // These values are written after the rollback, so they exist only in the database being
        // upgraded and must come through the upgrade unchanged.
        store.updateLessonScore(3, 25);
        store.updateAccount("showHarakat", "no", "TEXT");
        store.closeDatabase();

        Robolectric.buildActivity(MainActivity.class).setup();

        store = open();
        assertEquals(25, store.getLessonScore(3));
        assertEquals("no", store.getAccountValue("showHarakat", null));
        Cursor notification = ((SQLiteDatabase) store.database).rawQuery("SELECT value FROM notification WHERE name = ?", new String[]{"showModalUpdate"});
        notification.moveToFirst();
        // "new" is the value from the second rollback, not the "old" one from the earlier
        // upgrade's leftover backup.
        assertEquals("new", notification.getString(0));
        notification.close();
        assertFalse(new File(context.getFilesDir(), "oldBackup").exists());
        store.closeDatabase();
    }
}
