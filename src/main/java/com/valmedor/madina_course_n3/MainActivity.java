/*
 * Hosts the main lesson screen and keeps its state in a LessonStore, which is also the source of
 * every localized string shown here. attachBaseContext settles the font scale before anything else
 * runs. onCreate then opens the store, restores account, lesson-score, word-statistics and
 * notification rows from one-line JSON files under filesDir/oldBackup, deletes those files and
 * fills the footer texts. Each onResume reads the launch extras, swaps payment button and title,
 * rebuilds MainLessonsFragment, shows the info dialog once and may start a review request. The
 * store stays open from onCreate to onDestroy, so getLocalizedString only works between them.
 */
package com.valmedor.madina_course_n3;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.CallbackAdapter;
import app.database.LessonStore;
import app.lessons.UpdateAppFragment;
import app.lessons.MainLessonsFragment;
import app.listeners.CloseClickListener;
import app.course2.AccountItem;
import app.course2.LessonScore;
import app.course2.NotificationItem;
import app.course2.WordStat;
import app.tasks.CompletionNotifier;
import app.tasks.Task;
import app.tasks.TaskExecutors;

import com.valmedor.madina_course_n3.utils.ActivityContextHolder;
import com.valmedor.madina_course_n3.utils.ActivityHolder;
import com.valmedor.madina_course_n3.utils.JsonStr;
import com.valmedor.madina_course_n3.utils.LanguageProvider;
import com.valmedor.madina_course_n3.utils.SingletonInitTask;

import androidx.appcompat.app.AppCompatActivity;

import executors.ThreadPoolExecutorImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import o4.e_2;
import o4.h_2;

public class MainActivity extends AppCompatActivity {
    /**
     * Sent as the lessonNumber extra by onBackPressed; it equals the default onResume uses when
     * the extra is absent.
     */
    public static final int DEFAULT_LESSON_NUMBER = 0;
    /**
     * Both fields are overwritten from the launching intent on every onResume and forwarded to
     * MainLessonsFragment as arguments.
     */
    public boolean transitionFromOtherTab = false;
    public int lessonNumber;
    /**
     * attachBaseContext assigns a short-lived instance it closes itself; onCreate replaces it with
     * the one that stays open until onDestroy.
     */
    public LessonStore db;

    /**
     * Visible only while no payment is recorded and lesson 4 is open; titleView takes its place
     * otherwise.
     */
    public TextView paymentButton;
    public TextView titleView;

    /**
     * A new popup is built on every click, anchored to the settings icon.
     */
    public void onClickMainSettings(View view) {
        ImageView mainSettings = findViewById(R.id.main_footer_ic_settings);

        // Create the menu object
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.DialogPopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, mainSettings);
        popup.inflate(R.menu.main_popup_menu);
        // Titles are set by position 0, 1, 2, so the item order in main_popup_menu must stay
        // settings, info, other apps.
        popup.getMenu().getItem(0).setTitle(getLocalizedString("modal_menu_settings"));
        popup.getMenu().getItem(1).setTitle(getLocalizedString("modal_menu_info"));
        popup.getMenu().getItem(2).setTitle(getLocalizedString("modal_menu_other_apps"));

        // Обработка выбора пунктов меню главного экрана
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = null;
                switch (item.getItemId()) {
                    // Заходим в настройки
                    case R.id.popup_menu_settings:
                        // Settings opens only for flavors other than "google"; on that flavor the
                        // item does nothing.
                        if (!BuildConfig.FLAVOR.equals("google")) {
                            intent = new Intent(MainActivity.this, Settings.class);
                            startActivity(intent);
                        }
                        break;

                    // Заходим в инфо
                    case R.id.popup_menu_info:
                        UpdateAppFragment infoDialog = new UpdateAppFragment();
                        infoDialog.show(getSupportFragmentManager(), "infoApp");
                        break;

                    // Заходим в другие приложения
                    case R.id.popup_menu_other_apps:
                        intent = new Intent(MainActivity.this, OtherAppsActivity.class);
                        startActivity(intent);

                        break;

                    default:
                        break;
                }
                // Returning false reports the click as not consumed; the chosen action has already
                // run by then.
                return false;
            }
        });

        // Открываем окно меню главного экрана
        popup.show();
        // Registers a listener on the icon that calls this method again, so later taps keep
        // reopening the menu.
        mainSettings.setOnClickListener(v -> onClickMainSettings(v));
    }

    /**
     * Builds a Locale from the language code LanguageProvider returns and sets it on the current
     * resource configuration. On API 24 (N) and above the changed configuration is passed to
     * createConfigurationContext; below it, updateConfiguration applies it to the resources
     * directly.
     */
    public final void applyAppLocale() {
        Context context = this;

        LanguageProvider languageProvider = new LanguageProvider(this);
        String languageToLoad = languageProvider.getLanguage();
        Locale locale = new Locale(languageToLoad);

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration);
        } else {
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        Configuration newConf = new Configuration(newBase.getResources().getConfiguration());
        if (newConf.fontScale > 1.2f) {
            newConf.fontScale = 1.2f;
        } else {
            // This instance is opened and closed within the method; onCreate creates the one used
            // afterwards.
            db = new LessonStore(getBaseContext());
            db.openDatabase();
            newConf.fontScale = db.getFontScale();
            db.getFontScale();
            db.closeDatabase();
        }

        applyOverrideConfiguration(newConf);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        intent.putExtra("lessonNumber", DEFAULT_LESSON_NUMBER);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        db = new LessonStore(getBaseContext());
        db.openDatabase();

        ActivityHolder activityHolder = new ActivityHolder(MainActivity.this);
        // onCreate runs on the UI thread, so runOnUiThread executes the task at once rather than
        // queuing it.
        runOnUiThread(new SingletonInitTask(activityHolder));

        // Восстанавливаем таблицу аккаунта
        File svd = new File(getFilesDir().getAbsolutePath(), "oldBackup/tableAccount.csv");
        if (svd.exists()) {
            try {
                // readLines returns an empty list for an empty or unreadable file. get(0) then
                // throws IndexOutOfBoundsException, which the catch below swallows like any parse
                // failure.
                ArrayList<String> lines = readLines(svd);
                Log.d("TAG ------------------------>", "restoreTableAccount rawString: " + lines);
                String rawString = lines.get(0);
                // A blank first line means nothing to restore; the file is still deleted further
                // down.
                if (rawString.length() != 0) {
                    ArrayList<AccountItem> accountArray = JsonStr.parseAccountItems(rawString);
                    db.restoreAccount(accountArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Восстанавливаем счет уроков
        svd = new File(getFilesDir().getAbsolutePath(), "oldBackup/lessonsScore.csv");
        if (svd.exists()) {
            try {
                String rawString = readLines(svd).get(0);
                if (rawString.length() != 0) {
                    ArrayList<LessonScore> lessonScore = JsonStr.parseLessonScores(rawString);
                    db.restoreLessons(lessonScore);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Восстановим статистику
        svd = new File(getFilesDir().getAbsolutePath(), "oldBackup/wordsLesson.csv");
        if (svd.exists()) {
            try {
                String rawString = readLines(svd).get(0);
                if (rawString.length() != 0) {
                    ArrayList<WordStat> lessonScore = JsonStr.parseWordStats(rawString);
                    db.updateWordStats(lessonScore);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Восстанавливаем настройки уведомлений
        svd = new File(getFilesDir().getAbsolutePath(), "oldBackup/notification.csv");
        if (svd.exists()) {
            try {
                String rawString = readLines(svd).get(0);
                if (rawString.length() != 0) {
                    ArrayList<NotificationItem> notification = JsonStr.toNotificationList(rawString);
                    // A null list is skipped; otherwise each item updates the row whose name
                    // matches, and names missing from the table change nothing.
                    if (notification != null) {
                        for (NotificationItem item : notification) {
                            ContentValues values = new ContentValues();
                            values.put("status", item.status);
                            values.put("value", item.value);
                            String[] whereArgs = {item.name};
                            ((SQLiteDatabase) db.database).update("notification", values, "name == ?", whereArgs);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Deletion runs whether or not the restores succeeded, so a backup that failed to parse is
        // not retried on the next launch. The directory delete succeeds only once it is empty.
        File dir = new File(getFilesDir(), "oldBackup/");
        File accountTable = new File(dir.getAbsolutePath(), "tableAccount.csv");
        File lessonsScore = new File(dir.getAbsolutePath(), "lessonsScore.csv");
        File wordsLesson = new File(dir.getAbsolutePath(), "wordsLesson.csv");
        File notification = new File(dir.getAbsolutePath(), "notification.csv");
        // Удаляем старые файлы резервной копии
        if (accountTable.exists()) accountTable.delete();
        if (lessonsScore.exists()) lessonsScore.delete();
        if (wordsLesson.exists()) wordsLesson.delete();
        if (notification.exists()) notification.delete();
        if (dir.exists()) dir.delete();

        applyAppLocale();

        paymentButton = findViewById(R.id.but_payment);
        // The text comes from the store, so db must already be open here.
        paymentButton.setText(getLocalizedString("main_footer_but_buy"));

        titleView = findViewById(R.id.main_title);
        titleView.setText(getLocalizedString("app_name_short"));

        paymentButton.setOnClickListener(new CloseClickListener(1, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the store opened in onCreate; nothing in this activity may call
        // getLocalizedString after this.
        db.closeDatabase();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Intent intent = getIntent();
        if(intent != null) {
            intent = getIntent();
            // The extras come from the intent that started this activity; without them
            // lessonNumber is 0 and transitionFromOtherTab is false.
            lessonNumber = intent.getIntExtra("lessonNumber", 0);
            transitionFromOtherTab = intent.getBooleanExtra("transitionFromOtherTab", false);
        }

        // Example: with no payment and lesson 4 open, the buy button shows and the title hides; if
        // either condition fails, the title shows instead.
        if (!db.isPaymentDone() && db.isLessonOpen(4)) {
            paymentButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            paymentButton.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }

        String strRes = getLocalizedString("main_footer_but_buy");
        paymentButton.setText(strRes);

        applyAppLocale();

        // A new fragment replaces the old one on every resume, so it always receives the current
        // extras as arguments.
        MainLessonsFragment profileLessonsFragment = new MainLessonsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putInt("lessonNumber", lessonNumber);
        bundle.putBoolean("transitionFromOtherTab", transitionFromOtherTab);
        profileLessonsFragment.setArguments(bundle);

        ft.replace(R.id.main_lesson_conteiner, profileLessonsFragment);
        ft.commit();

        // When the store reports the info modal as not shown, the dialog is displayed. The
        // showModalInfo and showModalUpdate rows of the notification table then get status yes,
        // and showModalUpdate also gets a value.
        boolean showModalInfo = db.isModalInfoShown();
        if (!showModalInfo) {
            db.isModalInfoShown();
            UpdateAppFragment infoDialog = new UpdateAppFragment();
            infoDialog.show(getSupportFragmentManager(), "infoApp");
        }

        if (!showModalInfo) {
            String[] infoArgs = {"showModalInfo"};
            ContentValues infoValues = new ContentValues();
            infoValues.put("status", "yes");
            ((SQLiteDatabase) db.database).update("notification", infoValues, "name == ?", infoArgs);

            String[] updateArgs = {"showModalUpdate"};
            ContentValues updateValues = new ContentValues();
            updateValues.put("status", "yes");
            updateValues.put("value", "1.1.0.n3");
            ((SQLiteDatabase) db.database).update("notification", updateValues, "name == ?", updateArgs);
        }

        // Запросим рейтинг приложения
        int kolPoint = 0;
        // Sums the scores of lessons 1 through getLessonCount. For example, scores of 400, 350 and
        // 300 give 1050, which passes the 1000 threshold below.
        for(int i = 1; i <= db.getLessonCount(); ++i) {
            kolPoint += db.getLessonScore(i);
        }
        // Проверим условия для запроса оценки
        if (kolPoint >= 1000) {
            // A missing rateApp entry reads as no, so the request is made only when yes is stored.
            String sRate = db.getAccountValue("rateApp", "no");
            if (sRate.equals("yes")) {
                ActivityContextHolder reviewHolder = new ActivityContextHolder(MainActivity.this, MainActivity.this);
                // Без контекста приложения используем контекст активности
                Context applicationContext = getApplicationContext();
                Context context = applicationContext == null ? this : applicationContext;

                h_2 reviewSource = new h_2(context);
                reviewHolder.client = new e_2(reviewSource);
                reviewHolder.client.a();
                // The listener is attached to the task from this second call; its completion goes
                // through CompletionNotifier on TaskExecutors.backgroundExecutor to a
                // CallbackAdapter holding reviewHolder.
                Task request = reviewHolder.client.a();
                CallbackAdapter onCompleteListener = new CallbackAdapter(reviewHolder);
                ThreadPoolExecutorImpl executor = TaskExecutors.backgroundExecutor;
                request.listenerQueue.addListener(new CompletionNotifier(executor, onCompleteListener));
                request.dispatchListeners();

                // rateApp is written back from reviewHolder.enabled once the request has started;
                // the end of the review flow writes it again (SharedListener kind 7).
                LessonStore rateDb = new LessonStore(reviewHolder.context);
                rateDb.openDatabase();
                rateDb.updateAccount("rateApp", reviewHolder.enabled ? "yes" : "no", "TEXT");
                rateDb.closeDatabase();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Чтение всех строк из файла.
     */
    public static ArrayList<String> readLines(File fileLoad) {
        ArrayList<String> lines = new ArrayList<>();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(fileLoad));
            String currentLine;
            while ((currentLine = reader.readLine()) != null) {
                lines.add(currentLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lines;
    }

    /**
     * Looks the key up in the open store instead of Android resources and returns whatever
     * getValueByItem gives for it.
     */
    public final String getLocalizedString(String itemName) {
        return db.getValueByItem(itemName);
    }
}
