package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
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

    @Test
    public void mainActivityRestoresTheBackupsAfterAnUpgrade() {
        LessonStore store = open();
        store.updateLessonScore(3, 25);
        store.updateAccount("showHarakat", "no", "TEXT");
        ((SQLiteDatabase) store.database).setVersion(77);
        store.closeDatabase();

        Robolectric.buildActivity(MainActivity.class).setup();

        store = open();
        assertEquals(25, store.getLessonScore(3));
        assertEquals("no", store.getAccountValue("showHarakat", null));
        assertFalse(new File(context.getFilesDir(), "oldBackup").exists());
        store.closeDatabase();
    }
}
