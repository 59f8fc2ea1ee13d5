package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import app.course2.LessonScore;
import app.database.LessonStore;
import com.valmedor.madina_course_n3.utils.JsonStr;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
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
    public void firstOpenCopiesTheShippedDatabase() {
        LessonStore store = open();
        assertTrue(context.getDatabasePath("databases.db").exists());
        assertEquals(5, store.getLessonCount());
        store.closeDatabase();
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
    public void paidLessonsNeedPaymentYes() {
        LessonStore store = open();
        assertTrue(store.isLessonOpen(3));
        assertFalse(store.isPaymentDone());
        store.updateAccount("payment", "yes", "TEXT");
        assertTrue(store.isPaymentDone());
        store.closeDatabase();
    }

    @Test
    public void upgradeWritesBackupsThatRestoreTheProgress() throws Exception {
        LessonStore store = open();
        store.updateLessonScore(2, 40);
        store.updateAccount("fontScale", "1.1", "FLOAT");
        ((SQLiteDatabase) store.database).setVersion(77);
        store.closeDatabase();

        // The version is raised on the next open: backups are written and the file copied anew.
        store = open();
        assertEquals(0, store.getLessonScore(2));
        File backup = new File(context.getFilesDir(), "oldBackup/lessonsScore.csv");
        String json = Files.readAllLines(backup.toPath()).get(0);
        ArrayList<LessonScore> scores = JsonStr.parseLessonScores(json);
        store.restoreLessons(scores);
        store.restoreAccount(JsonStr.parseAccountItems(
                Files.readAllLines(new File(context.getFilesDir(), "oldBackup/tableAccount.csv").toPath()).get(0)));
        assertEquals(40, store.getLessonScore(2));
        assertEquals(1.1f, store.getFontScale(), 0.001f);
        assertTrue(new File(context.getFilesDir(), "oldBackup/notification.csv").exists());
        store.closeDatabase();
    }
}
