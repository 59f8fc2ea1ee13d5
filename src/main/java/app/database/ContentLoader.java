/*
 * Holds the parts that content loading is built from and never changes them after construction: a
 * main and a fallback AppConfig, the lesson source, and the word and article data-access objects.
 */
package app.database;

import config.AppConfig;
import dao.ArticleDao;
import dao.WordDao;
import repository.LessonSource;

/**
 * What LessonStore's Supplier role builds from its providers (kind 0).
 */
public final class ContentLoader {
    public final AppConfig appConfig;
    public final AppConfig fallbackConfig;
    public final LessonSource lessonSource;
    public final WordDao wordDao;
    public final ArticleDao articleDao;

    public ContentLoader(AppConfig appConfig, AppConfig fallbackConfig, LessonSource lessonSource, WordDao wordDao, ArticleDao articleDao) {
        this.appConfig = appConfig;
        this.fallbackConfig = fallbackConfig;
        this.lessonSource = lessonSource;
        this.wordDao = wordDao;
        this.articleDao = articleDao;
    }
}
