/*
 * Reads and writes the course's SQLite tables (lesson scores, words, articles, account settings
 * and notifications) through a DatabaseHelper, and doubles as a dependency Supplier that builds
 * either a ContentLoader or a LessonRepository. The Object fields change meaning with the
 * constructor: the Context constructor fills them with a Context, a DatabaseHelper and a log tag,
 * while the six-argument constructor fills them with Providers that get() casts back. openDatabase
 * must run before any query or update, because it is the only place that assigns the database
 * field. Language-specific columns are chosen at query time by appending the upper-cased language
 * code from LanguageProvider to a base column name.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;


import app.listeners.AppFlags;
import com.valmedor.madina_course_n3.utils.LanguageProvider;
import com.valmedor.madina_course_n3.utils.TextHelper;
import config.AppConfig;
import dao.AccountDao;
import dao.ArticleDao;
import dao.WordDao;
import database.DatabaseHelper;
import dispatch.Dispatcher;
import app.inject.Supplier;
import javax.inject.Provider;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import app.course2.AccountItem;
import app.course2.ArticleItem;
import app.course2.LessonScore;
import app.course2.WordStat;
import repository.LessonRepository;
import repository.LessonSource;
import source.DataSource;
import config.AppPaths;
import store.ScoreDao;

public final class LessonStore implements Supplier {
    /**
     * Selects what get() builds: 0 builds a ContentLoader and any other value builds a
     * LessonRepository; the Context constructor sets it to 2.
     */
    public final int kind;
    /**
     * Holds the first Provider for get(), or the string "dialog" when built from a Context.
     */
    public final Object type;

    /**
     * Holds the Context used for LanguageProvider lookups, or the second Provider for get().
     */
    public Object context;

    /**
     * Holds the DatabaseHelper that openDatabase and closeDatabase use, or the Supplier-typed
     * third dependency for get().
     */
    public Object helper;

    /**
     * Null until openDatabase stores the writable SQLiteDatabase, unless the six-argument
     * constructor has filled it with a Provider.
     */
    public Object database;

    /**
     * Log tag used by restoreAccount, or the fifth Provider for get().
     */
    public Object tag;

    public LessonStore(Context context) {
        this.kind = 2;
        this.type = "dialog";
        this.tag = "TAG";
        this.context = context;
        this.helper = new DatabaseHelper(context);
    }

    /**
     * Keeps the five dependency sources in the same generic fields the database methods use, so an
     * instance built this way serves only get().
     */
    public LessonStore(Provider provider, Provider provider2, Supplier supplier, Provider provider3, Provider provider4, int i) {
        this.kind = i;
        this.type = provider;
        this.context = provider2;
        this.helper = supplier;
        this.database = provider3;
        this.tag = provider4;
    }

    @Override // inject.Supplier
    public final Object get() {
        // Each branch resolves its five Providers in field order (type, context, helper, database,
        // tag), so the constructor's argument order must match the casts below.
        switch (this.kind) {
            case 0:
                AppConfig appConfig = (AppConfig) ((Provider) this.type).get();
                AppConfig appConfig2 = (AppConfig) ((Provider) this.context).get();
                LessonSource lessonSource = (LessonSource) ((Provider) this.helper).get();
                WordDao wordDao = (WordDao) ((Provider) this.database).get();
                ArticleDao articleDao = (ArticleDao) ((Provider) this.tag).get();
                return new ContentLoader(appConfig, appConfig2, lessonSource, wordDao, articleDao);
            default:
                Executor executor = (Executor) ((Provider) this.type).get();
                DataSource dataSource = (DataSource) ((Provider) this.context).get();
                AccountDao accountDao = (AccountDao) ((Provider) this.helper).get();
                ScoreDao scoreDao = (ScoreDao) ((Provider) this.database).get();
                Dispatcher dispatcher = (Dispatcher) ((Provider) this.tag).get();
                return new LessonRepository(executor, dataSource, accountDao, scoreDao, dispatcher);
        }
    }

    public final void closeDatabase() {
        ((DatabaseHelper) this.helper).close();
    }

    public final float getFontScale() {
        // Reads the float setting stored under the name fontScale, and returns 1.14 when no such
        // account row exists.
        Cursor query = ((SQLiteDatabase) this.database).query("account", new String[]{"name", "valueFloat"}, "name == ?", new String[]{"fontScale"}, null, null, null);
        query.moveToFirst();
        float f = query.getCount() > 0 ? query.getFloat(query.getColumnIndexOrThrow("valueFloat")) : 1.14f;
        query.close();
        return f;
    }

    public final int getLessonCount() {
        ArrayList arrayList = new ArrayList();
        // Counts every row in lessonsScore by collecting its lessonNumber, so the result is the
        // table's row count.
        Cursor query = ((SQLiteDatabase) this.database).query("lessonsScore", new String[]{"lessonNumber"}, null, null, null, null, null);
        while (query.moveToNext()) {
            arrayList.add(Integer.valueOf(query.getInt(query.getColumnIndexOrThrow("lessonNumber"))));
        }
        query.close();
        return arrayList.size();
    }

    public final ArrayList getLessonDescriptions(int i) {
        ArrayList arrayList = new ArrayList();
        String upperCase = new LanguageProvider((Context) this.context).getLanguage().toUpperCase();
        ArrayList articlesByType = getArticlesByType(i);
        // Walks positions 1 to N, where N is the number of articles of this type. At each position
        // it takes the first article whose id matches lessonDesc_<position>, ignoring case. For
        // example, three articles with ids lessonDesc_2, lessonDesc_1 and lessonDesc_3 come out in
        // the order 1, 2, 3. A position with no matching id adds nothing, so the list can be
        // shorter than N.
        for (int i2 = 1; i2 <= articlesByType.size(); i2++) {
            for (ArticleItem articleItem : (ArrayList<ArticleItem>) articlesByType) {
                String str = "lessonDesc_" + i2;
                if (articleItem.id.equalsIgnoreCase(str)) {
                    arrayList.add(articleItem.getItem1(upperCase));
                    break;
                }
            }
        }
        return arrayList;
    }

    public final int getLessonMaxScore(int i) {
        Cursor query;
        int count;
        // Both branches exclude rows whose openDialog equals -1, through the second bound
        // argument.
        String[] strArr = {i + "", "-1"};
        // With countQuestions set, the maximum is the number of matching question rows; otherwise
        // it is the stored maxScore of the first matching lesson row, or 0 when there is none.
        if (AppFlags.countQuestions) {
            query = ((SQLiteDatabase) this.database).query("questionsLesson", new String[]{"_id"}, "lessonNumber == ? AND openDialog <> ?", strArr, null, null, null);
            count = query.getCount();
        } else {
            query = ((SQLiteDatabase) this.database).query("lessonsScore", new String[]{"maxScore"}, "lessonNumber == ? AND openDialog <> ?", strArr, null, null, null);
            query.moveToFirst();
            count = query.getCount() > 0 ? query.getInt(query.getColumnIndexOrThrow("maxScore")) : 0;
        }
        // singleItemMode overrides either result with 1.
        if (AppFlags.singleItemMode) {
            count = 1;
        }
        query.close();
        // A stored value of -1 is reported as 0.
        if (count == -1) {
            return 0;
        }
        return count;
    }

    public final int getLessonScore(int i) {
        // Uses the first lessonsScore row for this lesson; a missing row gives 0, and a stored -1
        // is also mapped to 0.
        Cursor query = ((SQLiteDatabase) this.database).query("lessonsScore", new String[]{"score"}, "lessonNumber == ?", new String[]{String.valueOf(i)}, null, null, null);
        query.moveToFirst();
        int i2 = query.getCount() > 0 ? query.getInt(query.getColumnIndexOrThrow("score")) : 0;
        query.close();
        if (i2 == -1) {
            return 0;
        }
        return i2;
    }

    public final int getLessonTotalScore(int i) {
        // Adds up the score of every word in the lesson except rows whose prefix is question. For
        // example, word scores 2, 0 and 3 give 5.
        Cursor query = ((SQLiteDatabase) this.database).query("wordsLesson", new String[]{"score"}, "lessonNumber = ? AND prefix <> 'question' ", new String[]{String.valueOf(i)}, null, null, null);
        int i2 = 0;
        while (query.moveToNext()) {
            i2 += query.getInt(query.getColumnIndexOrThrow("score"));
        }
        query.close();
        if (i2 == -1) {
            return 0;
        }
        return i2;
    }

    public final int getWordCount(int i) {
        // Counts all wordsLesson rows for the lesson, question rows included, unless
        // singleItemMode forces the count to 1.
        Cursor query = ((SQLiteDatabase) this.database).query("wordsLesson", new String[]{"_id", "translationRU"}, "lessonNumber == ?", new String[]{String.valueOf(i)}, null, null, null);
        int count = query.getCount();
        if (AppFlags.singleItemMode) {
            count = 1;
        }
        query.close();
        return count == -1 ? 0 : count;
    }

    public final int getWordScore(int i) {
        // Looks the word up by its _id, not by lesson number, and returns 0 when the id is absent.
        Cursor query = ((SQLiteDatabase) this.database).query("wordsLesson", new String[]{"score"}, "_id == ?", new String[]{String.valueOf(i)}, null, null, null);
        query.moveToFirst();
        int i2 = query.getCount() > 0 ? query.getInt(query.getColumnIndexOrThrow("score")) : 0;
        query.close();
        return i2;
    }

    public final ArrayList getWordHarakats(int i, String str, boolean z) {
        ArrayList arrayList = new ArrayList();
        // Covers every lesson from 1 up to and including i for the given prefix. No ORDER BY is
        // given, so the list follows whatever row order SQLite returns.
        Cursor query = ((SQLiteDatabase) this.database).query("wordsLesson", new String[]{"wordHarakat", "prefix"}, "lessonNumber >= 1 AND lessonNumber <= ? AND prefix = ?", new String[]{i + "", str}, null, null, null);
        while (query.moveToNext()) {
            String string = query.getString(query.getColumnIndexOrThrow("wordHarakat"));
            // When z is false, each string is passed through TextHelper.removeVowels before it is
            // added.
            if (!z) {
                string = TextHelper.removeVowels(string);
            }
            arrayList.add(string);
        }
        query.close();
        return arrayList;
    }

    /**
     * Returns valueStr for the named account row, or str2 when the row is missing or its valueStr
     * is null. Null is returned only when both are null. Double quotes are stripped, so a stored
     * "yes" in quotes comes back as yes.
     */
    public final String getAccountValue(String str, String str2) {
        Cursor query = ((SQLiteDatabase) this.database).query("account", new String[]{"name", "valueStr"}, "name == ?", new String[]{str}, null, null, null);
        query.moveToFirst();
        String string;
        if (query.getCount() > 0) {
            string = query.getString(query.getColumnIndexOrThrow("valueStr"));
        } else {
            string = str2;
        }
        query.close();
        if (string == null) {
            if (str2 == null) {
                return null;
            }
        } else {
            str2 = string;
        }
        return str2.replace("\"", "");
    }

    public final ArrayList getArticlesByName(String str) {
        String upperCase = new LanguageProvider((Context) this.context).getLanguage().toUpperCase();
        ArrayList arrayList = new ArrayList();
        // Builds the column list from the current language code; for RU the language columns
        // repeat the RU ones. A language with no matching column makes the query fail. Rows come
        // back ordered by _id.
        Cursor query = ((SQLiteDatabase) this.database).query("articles", new String[]{"_id", "articleName", "type", "translate1", "translate2", "item1RU", "item2RU", "item1" + upperCase, "item2" + upperCase, "escretions1RU", "escretions2RU", "escretions1" + upperCase, "escretions2" + upperCase}, "articleName == ?", new String[]{str}, null, null, "_id");
        while (query.moveToNext()) {
            arrayList.add(new ArticleItem(query.getString(query.getColumnIndexOrThrow("articleName")), query.getInt(query.getColumnIndexOrThrow("type")), query.getString(query.getColumnIndexOrThrow("translate1")), query.getString(query.getColumnIndexOrThrow("translate2")), query.getString(query.getColumnIndexOrThrow("item1RU")), query.getString(query.getColumnIndexOrThrow("item2RU")), query.getString(query.getColumnIndexOrThrow("item1" + upperCase)), query.getString(query.getColumnIndexOrThrow("item2" + upperCase)), query.getString(query.getColumnIndexOrThrow("escretions1RU")), query.getString(query.getColumnIndexOrThrow("escretions2RU")), query.getString(query.getColumnIndexOrThrow("escretions1" + upperCase)), query.getString(query.getColumnIndexOrThrow("escretions2" + upperCase))));
        }
        query.close();
        return arrayList;
    }

    public final ArrayList getArticlesByType(int i) {
        ArrayList arrayList = new ArrayList();
        String upperCase = new LanguageProvider((Context) this.context).getLanguage().toUpperCase();
        // Same column selection and ArticleItem mapping as getArticlesByName, but it filters on
        // the numeric type column and keeps _id order.
        Cursor query = ((SQLiteDatabase) this.database).query("articles", new String[]{"_id", "articleName", "type", "translate1", "translate2", "item1RU", "item2RU", "item1" + upperCase, "item2" + upperCase, "escretions1RU", "escretions2RU", "escretions1" + upperCase, "escretions2" + upperCase}, "type == ?", new String[]{String.valueOf(i)}, null, null, "_id");
        while (query.moveToNext()) {
            arrayList.add(new ArticleItem(query.getString(query.getColumnIndexOrThrow("articleName")), query.getInt(query.getColumnIndexOrThrow("type")), query.getString(query.getColumnIndexOrThrow("translate1")), query.getString(query.getColumnIndexOrThrow("translate2")), query.getString(query.getColumnIndexOrThrow("item1RU")), query.getString(query.getColumnIndexOrThrow("item2RU")), query.getString(query.getColumnIndexOrThrow("item1" + upperCase)), query.getString(query.getColumnIndexOrThrow("item2" + upperCase)), query.getString(query.getColumnIndexOrThrow("escretions1RU")), query.getString(query.getColumnIndexOrThrow("escretions2RU")), query.getString(query.getColumnIndexOrThrow("escretions1" + upperCase)), query.getString(query.getColumnIndexOrThrow("escretions2" + upperCase))));
        }
        query.close();
        return arrayList;
    }

    public final String getValueByItem(String str) {
        String upperCase = new LanguageProvider((Context) this.context).getLanguage().toUpperCase();
        String translate = "";
        // For Russian, only valueRU is read, and when several rows share the item name the last
        // one read wins; with no row the result is the empty string.
        if (upperCase.equalsIgnoreCase("RU")) {
            Cursor query = ((SQLiteDatabase) this.database).query("allValues", new String[]{"itemName", "translate", "valueRU"}, "itemName == ?", new String[]{str}, null, null, null);
            while (query.moveToNext()) {
                translate = query.getString(query.getColumnIndexOrThrow("valueRU"));
            }
            query.close();
            return translate;
        }
        // For other languages, the first matching row decides: if its translate column equals yes,
        // ignoring case, the language column is returned, otherwise valueRU. A missing row yields
        // the empty string.
        Cursor query2 = ((SQLiteDatabase) this.database).query("allValues", new String[]{"itemName", "translate", "valueRU", "value" + upperCase}, "itemName == ?", new String[]{str}, null, null, null);
        query2.moveToFirst();
        String valueRu;
        String str2;
        if (query2.getCount() > 0) {
            translate = query2.getString(query2.getColumnIndexOrThrow("translate"));
            valueRu = query2.getString(query2.getColumnIndexOrThrow("valueRU"));
            str2 = query2.getString(query2.getColumnIndexOrThrow("value" + upperCase));
        } else {
            str2 = "";
            valueRu = "";
        }
        query2.close();
        return translate.equalsIgnoreCase("yes") ? str2 : valueRu;
    }

    public final Boolean isLessonOpen(int i) {
        // A lesson counts as open when allLessonsOpen is set or its openLesson value is exactly 1;
        // a missing row counts as closed.
        Cursor query = ((SQLiteDatabase) this.database).query("lessonsScore", new String[]{"openLesson"}, "lessonNumber == ?", new String[]{i + ""}, null, null, null);
        query.moveToFirst();
        int i2 = query.getCount() > 0 ? query.getInt(query.getColumnIndexOrThrow("openLesson")) : 0;
        query.close();
        return Boolean.valueOf(AppFlags.allLessonsOpen || i2 == 1);
    }

    public final Boolean isProLevel() {
        // Falls back to no when the levelPro row is absent, so a missing row reads as not pro.
        return getAccountValue("levelPro", "no").equals("yes");
    }

    public final boolean isPaymentDone() {
        String accountValue = getAccountValue("payment", "no");
        // fullAccess grants access regardless of the stored payment value.
        return AppFlags.fullAccess || accountValue.equals("yes");
    }

    public final boolean isModalInfoShown() {
        String str;
        // Reads the status of the showModalInfo notification row; only the exact string yes
        // returns true, and a missing row returns false.
        Cursor query = ((SQLiteDatabase) this.database).query("notification", new String[]{"name", "status"}, "name == ?", new String[]{"showModalInfo"}, null, null, null);
        query.moveToFirst();
        if (query.getCount() > 0) {
            str = query.getString(query.getColumnIndexOrThrow("status"));
        } else {
            str = "";
        }
        query.close();
        return str.equals("yes");
    }

    public final void openDatabase() {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.helper;
        // After a helper upgrade, deletes databases.db from the configured database directory and
        // calls ensureDatabaseExists before opening it.
        if (databaseHelper.upgraded) {
            File file = new File(AppPaths.databaseDirectory + "databases.db");
            if (file.exists()) {
                file.delete();
            }
            databaseHelper.ensureDatabaseExists();
        }
        // Clearing the flag makes the delete-and-recreate step run once per upgrade rather than on
        // every open.
        databaseHelper.upgraded = false;
        try {
            // This assignment is what every later query and update depends on; an SQLException
            // from opening is rethrown unchanged.
            this.database = ((DatabaseHelper) this.helper).getWritableDatabase();
        } catch (SQLException e) {
            throw e;
        }
    }

    public final void resetLessonScore(int i) {
        ContentValues contentValues = new ContentValues();
        // The score is stored as the string 0, matching how updateLessonScore writes its values.
        contentValues.put("score", "0");
        ((SQLiteDatabase) this.database).update("lessonsScore", contentValues, "lessonNumber == ?", new String[]{i + ""});
    }

    public final void resetWordScores(int i) {
        ContentValues contentValues = new ContentValues();
        // Resets every word of the lesson at once by matching on lessonNumber rather than on word
        // id.
        contentValues.put("score", "0");
        ((SQLiteDatabase) this.database).update("wordsLesson", contentValues, "lessonNumber == ?", new String[]{String.valueOf(i)});
    }

    public final void restoreAccount(ArrayList arrayList) {
        // A null list is logged and then ignored.
        Log.d((String) this.tag, "restoreTableAccount: tableAccount == null " + (arrayList == null));
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AccountItem accountItem = (AccountItem) it.next();
                Log.d((String) this.tag, "restoreTableAccount item.getName(): " + accountItem.name);
                Log.d((String) this.tag, "restoreTableAccount item.getValueFloat(): " + accountItem.valueFloat);
                Log.d((String) this.tag, "restoreTableAccount item.getValueInt(): " + accountItem.valueInt);
                Log.d((String) this.tag, "restoreTableAccount item.getValueStr(): " + accountItem.valueStr);
                String str = accountItem.valueStr;
                // Items without a text value are written as numbers. The fontScale item gets both
                // a FLOAT write to valueFloat and an INTEGER write to valueInt, and every other
                // item gets only the INTEGER write.
                if (str == null) {
                    if (accountItem.name.equals("fontScale")) {
                        updateAccount(accountItem.name, String.valueOf(accountItem.valueFloat), "FLOAT");
                    }
                    updateAccount(accountItem.name, String.valueOf(accountItem.valueInt), "INTEGER");
                } else {
                    // Quotes are stripped here and again inside updateAccount.
                    updateAccount(accountItem.name, str.replace("\"", ""), "TEXT");
                }
            }
        }
    }

    /**
     * Copies the score and unlock flags of each saved lesson onto the existing lessonsScore row
     * with the same number. A lesson number with no row changes nothing, because only update is
     * used.
     */
    public final void restoreLessons(ArrayList arrayList) {
        if (arrayList == null) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LessonScore lessonScore = (LessonScore) it.next();
            int i = lessonScore.lessonNumber;
            int i2 = lessonScore.score;
            int i3 = lessonScore.openLesson;
            int i4 = lessonScore.openWord;
            int i5 = lessonScore.openDialog;
            ContentValues contentValues = new ContentValues();
            contentValues.put("score", i2 + "");
            contentValues.put("openLesson", i3 + "");
            contentValues.put("openWord", i4 + "");
            contentValues.put("openDialog", i5 + "");
            ((SQLiteDatabase) this.database).update("lessonsScore", contentValues, "lessonNumber == ?", new String[]{i + ""});
        }
    }

    public final void setAccountFlag(String str, boolean z) {
        // Stores the flag as the text yes or no, the form isProLevel and isPaymentDone compare
        // against.
        updateAccount(str, z ? "yes" : "no", "TEXT");
    }

    /**
     * Performs only an update, so a name with no existing account row is not created. The type
     * string picks the column: INTEGER picks valueInt, FLOAT picks valueFloat, and anything else
     * picks valueStr.
     */
    public final void updateAccount(String str, String str2, String str3) {
        ContentValues contentValues = new ContentValues();
        // Only text values have their quotes stripped
        contentValues.put(str3.equals("INTEGER") ? "valueInt" : str3.equals("FLOAT") ? "valueFloat" : "valueStr", str3.equals("INTEGER") || str3.equals("FLOAT") || str2 == null ? str2 : str2.replace("\"", ""));
        ((SQLiteDatabase) this.database).update("account", contentValues, "name == ?", new String[]{str});
    }

    public final void updateLessonScore(int i, int i2) {
        String str = i + "";
        ContentValues contentValues = new ContentValues();
        // The new score replaces the stored one; it is not added to it.
        contentValues.put("score", i2 + "");
        ((SQLiteDatabase) this.database).update("lessonsScore", contentValues, "lessonNumber == ?", new String[]{str});
    }

    public final void updateWordScore(int i, int i2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("score", String.valueOf(i2));
        ((SQLiteDatabase) this.database).update("wordsLesson", contentValues, "_id == ?", new String[]{String.valueOf(i)});
    }

    /**
     * Writes score and countShow for each word by its _id; a null list does nothing.
     */
    public final void updateWordStats(ArrayList arrayList) {
        if (arrayList == null) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            WordStat wordStat = (WordStat) it.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("score", Integer.valueOf(wordStat.score));
            contentValues.put("countShow", Integer.valueOf(wordStat.countShow));
            ((SQLiteDatabase) this.database).update("wordsLesson", contentValues, "_id = ?", new String[]{wordStat.id + ""});
        }
    }

    public final ArrayList getLessonNumbers(String str) {
        ArrayList arrayList = new ArrayList();
        // str is a lessonsScore column name joined directly into the selection, so the result
        // holds lessons whose value in that column is 0 or more. The rows are sorted by score, not
        // by lesson number.
        Cursor query = ((SQLiteDatabase) this.database).query("lessonsScore", new String[]{"lessonNumber", str}, str + " >= 0", null, null, null, "score");
        while (query.moveToNext()) {
            arrayList.add(Integer.valueOf(query.getInt(query.getColumnIndexOrThrow("lessonNumber"))));
        }
        query.close();
        return arrayList;
    }
}
