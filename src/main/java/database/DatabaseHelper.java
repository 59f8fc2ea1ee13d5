/*
 * Ships a prebuilt SQLite database in the app assets, copies it into the app's databases directory
 * when no copy exists, and opens it through SQLiteOpenHelper at schema version 78. When an
 * existing file carries an older version, onUpgrade reads the user's account, open-lesson, word
 * and notification rows into the public lists. It then writes each list as JSON to its own file
 * under oldBackup in the files directory. The constructor sets the static
 * AppPaths.databaseDirectory first, because both the existence check and the asset copy build
 * their paths from it.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import config.AppPaths;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.course2.AccountItem;
import app.course2.LessonScore;
import app.course2.NotificationItem;
import app.course2.WordStat;

public final class DatabaseHelper extends SQLiteOpenHelper {
   /**
    * Stays null until onUpgrade runs; the other lists start empty.
    */
   public ArrayList<AccountItem> accounts;
   public final Context context;
   public ArrayList<LessonScore> lessonScores = new ArrayList<>();
   public ArrayList<NotificationItem> notifications = new ArrayList<>();
   /**
    * Set to true only by onUpgrade when the version actually increased, so callers can tell that
    * the backup lists were filled.
    */
   public boolean upgraded = false;
   public ArrayList<WordStat> wordScores = new ArrayList<>();

   public DatabaseHelper(Context context) {
      // SQLiteOpenHelper compares this version with the one stored in the opened file: a lower
      // stored version runs onUpgrade, and a brand-new file at version 0 runs onCreate.
      super(context, "databases.db", null, 78);
      StringBuilder pathBuilder = new StringBuilder();
      pathBuilder.append(context.getApplicationInfo().dataDir);
      pathBuilder.append("/databases/");
      // Ends with a slash because callers append "databases.db" directly, giving
      // dataDir/databases/databases.db.
      AppPaths.databaseDirectory = pathBuilder.toString();
      this.context = context;
      this.ensureDatabaseExists();
      // Opening here, after any copy, is what triggers onUpgrade, so the backup lists are filled
      // before the constructor returns.
      this.getReadableDatabase();
   }

   public final void copyDatabaseFromAssets() throws IOException {
      InputStream input = this.context.getAssets().open("databases.db");
      StringBuilder pathBuilder = new StringBuilder();
      pathBuilder.append(AppPaths.databaseDirectory);
      pathBuilder.append("databases.db");
      // FileOutputStream truncates any existing file, so the copy replaces whatever was at this
      // path.
      OutputStream output = new FileOutputStream(pathBuilder.toString());
      byte[] buffer = new byte[1024];

      while(true) {
         int read = input.read(buffer);
         // read returns -1 at end of stream, which ends the copy and closes both streams.
         if (read <= 0) {
            output.flush();
            output.close();
            input.close();
            return;
         }

         output.write(buffer, 0, read);
      }
   }

   // Copies the bundled database from the assets when none exists yet.
   public final void ensureDatabaseExists() {
      StringBuilder pathBuilder = new StringBuilder();
      pathBuilder.append(AppPaths.databaseDirectory);
      pathBuilder.append("databases.db");
      if (!(new File(pathBuilder.toString())).exists()) {
         // Opening once lets the helper create the databases directory and a file there; closing
         // it releases that file before the asset copy overwrites it.
         this.getReadableDatabase();
         this.close();

         try {
            this.copyDatabaseFromAssets();
         } catch (IOException e) {
            // A failed copy becomes an Error, so construction fails rather than continuing with
            // the empty placeholder.
            throw new Error("ErrorCopyingDataBase");
         }
      }
   }

   /**
    * Left empty because the schema and data come from the copied asset database.
    */
   @Override
   public final void onCreate(SQLiteDatabase db) {
   }

   // On upgrade, reads the user's progress and writes it to backup files.
   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Skips everything when the version did not rise, leaving every list and the flag untouched.
      if (newVersion > oldVersion) {
         this.upgraded = true;
         String table = "account";
         String[] columns = new String[]{"name", "valueInt", "valueStr", "valueFloat"};
         ArrayList<AccountItem> accountList = new ArrayList<>();
         Cursor accountCursor = db.query(table, columns, null, null, null, null, null);

         boolean hasRow;
         for(hasRow = accountCursor.moveToNext(); hasRow; hasRow = accountCursor.moveToNext()) {
            String name = accountCursor.getString(accountCursor.getColumnIndexOrThrow("name"));
            String valueStr = accountCursor.getString(accountCursor.getColumnIndexOrThrow("valueStr"));
            int valueInt = accountCursor.getInt(accountCursor.getColumnIndexOrThrow("valueInt"));
            float valueFloat = accountCursor.getFloat(accountCursor.getColumnIndexOrThrow("valueFloat"));
            accountList.add(new AccountItem(name, valueStr, valueInt, valueFloat));
         }

         accountCursor.close();
         this.accounts = accountList;
         table = "lessonsScore";
         columns = new String[]{"lessonNumber", "score", "openLesson", "openWord", "openDialog"};
         ArrayList<LessonScore> lessonList = new ArrayList<>();
         // Keeps only lessons whose openLesson is 1, ordered by ascending score; columns are read
         // by name, so their order in the array does not matter.
         Cursor lessonCursor = db.query(table, columns, "openLesson == ?", new String[]{"1"}, null, null, "score");

         for(hasRow = lessonCursor.moveToNext(); hasRow; hasRow = lessonCursor.moveToNext()) {
            int lessonNumber = lessonCursor.getInt(lessonCursor.getColumnIndexOrThrow("lessonNumber"));
            int score = lessonCursor.getInt(lessonCursor.getColumnIndexOrThrow("score"));
            int openLesson = lessonCursor.getInt(lessonCursor.getColumnIndexOrThrow("openLesson"));
            int openDialog = lessonCursor.getInt(lessonCursor.getColumnIndexOrThrow("openDialog"));
            int openWord = lessonCursor.getInt(lessonCursor.getColumnIndexOrThrow("openWord"));
            lessonList.add(new LessonScore(lessonNumber, score, openLesson, openDialog, openWord));
         }

         lessonCursor.close();
         this.lessonScores = lessonList;
         ArrayList<WordStat> wordList = new ArrayList<>();
         table = "lessonsScore";
         columns = new String[]{"lessonNumber", "openLesson"};
         ArrayList<Integer> openLessons = new ArrayList<>();
         // Repeats the same filter and order to collect just the open lesson numbers that drive
         // the per-lesson word queries below.
         Cursor cursor = db.query(table, columns, "openLesson = ?", new String[]{"1"}, null, null, "score");

         for(hasRow = cursor.moveToNext(); hasRow; hasRow = cursor.moveToNext()) {
            openLessons.add(cursor.getInt(cursor.getColumnIndexOrThrow("lessonNumber")));
         }

         cursor.close();
         table = "wordsLesson";
         columns = new String[]{"_id", "score", "lessonNumber", "countShow"};

         Iterator<Integer> iterator;
         // The update step closes each per-lesson cursor. With lessons 3 and 5 open, wordsLesson
         // is queried for "3" and then "5", and their words are appended in that order; if no
         // lesson is open the body never runs and wordScores becomes empty.
         for(iterator = openLessons.iterator(); iterator.hasNext(); cursor.close()) {
            int lessonNumber = iterator.next();
            StringBuilder selectionArg = new StringBuilder();
            selectionArg.append("");
            // Turns the int into the string bind argument the query needs, for example 7 becomes
            // "7".
            selectionArg.append(lessonNumber);
            cursor = db.query(table, columns, "lessonNumber = ?", new String[]{selectionArg.toString()}, null, null, null);

            for(hasRow = cursor.moveToNext(); hasRow; hasRow = cursor.moveToNext()) {
               int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
               int score = cursor.getInt(cursor.getColumnIndexOrThrow("score"));
               int countShow = cursor.getInt(cursor.getColumnIndexOrThrow("countShow"));
               wordList.add(new WordStat(id, score, countShow));
            }
         }

         this.wordScores = wordList;
         ArrayList<NotificationItem> notificationList = new ArrayList<>();
         table = "notification";
         columns = new String[]{"name", "status", "value"};
         Cursor notificationCursor = db.query(table, columns, null, null, null, null, null);

         for(hasRow = notificationCursor.moveToNext(); hasRow; hasRow = notificationCursor.moveToNext()) {
            String name = notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("name"));
            String status = notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("status"));
            String value = notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("value"));
            notificationList.add(new NotificationItem(name, status, value));
         }

         notificationCursor.close();
         this.notifications = notificationList;
         File backupDir = new File(this.context.getFilesDir(), "oldBackup/");
         if (!backupDir.exists()) {
            backupDir.mkdir();
         }

         String[] backupNames = new String[]{"tableAccount.csv", "lessonsScore.csv", "wordsLesson.csv", "notification.csv"};

         // Existing backups are deleted first because writeBackupFile appends; without this a
         // second upgrade would leave the older JSON ahead of the new one in the same file.
         for(int i = 0; i < backupNames.length; ++i) {
            String backupName = backupNames[i];
            File backupFile = new File(backupDir.getAbsolutePath(), backupName);
            if (backupFile.exists()) {
               backupFile.delete();
            }
         }

         // Each list is written in its own try block, so a failure on one file still lets the
         // remaining ones be written.
         try {
            ArrayList<AccountItem> accountBackup = this.accounts;
            // Gson turns the list into a JSON array, for example [] for an empty list, and that
            // text goes into the file.
            this.writeBackupFile("tableAccount.csv", String.format("%s", new Gson().toJson(accountBackup)));
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            ArrayList<LessonScore> lessonBackup = this.lessonScores;
            this.writeBackupFile("lessonsScore.csv", String.format("%s", new Gson().toJson(lessonBackup)));
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            ArrayList<WordStat> wordBackup = this.wordScores;
            this.writeBackupFile("wordsLesson.csv", String.format("%s", new Gson().toJson(wordBackup)));
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            ArrayList<NotificationItem> notificationBackup = this.notifications;
            this.writeBackupFile("notification.csv", String.format("%s", new Gson().toJson(notificationBackup)));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final synchronized void close() {
      super.close();
   }

   /**
    * Creates the folder and file when missing, then appends the content and a line break; an
    * IOException is printed and not passed on, so callers cannot tell whether the write happened.
    */
   public final void writeBackupFile(String fileName, String content) {
      File backupDir = new File(this.context.getFilesDir(), "oldBackup/");
      if (!backupDir.exists()) {
         backupDir.mkdir();
      }

      File backupFile = new File(backupDir.getAbsolutePath(), fileName);

      try {
         if (!backupFile.exists()) {
            backupFile.createNewFile();
         }

         FileWriter fileWriter = new FileWriter(backupFile, true);
         BufferedWriter writer = new BufferedWriter(fileWriter);
         writer.append(content);
         writer.newLine();
         writer.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
