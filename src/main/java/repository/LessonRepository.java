/*
 * Bundles an executor, a data source, account and score DAOs and a dispatcher into one holder with
 * final fields. The constructor stores each argument as given, with no checks, so a null argument
 * stays null.
 */
package repository;

import dao.AccountDao;
import dispatch.Dispatcher;
import java.util.concurrent.Executor;
import source.DataSource;
import store.ScoreDao;

/**
 * What LessonStore's Supplier role builds from its providers (any kind but 0).
 */
public final class LessonRepository {
    public final Executor executor;
    public final DataSource dataSource;
    public final AccountDao accountDao;
    public final ScoreDao scoreDao;
    public final Dispatcher dispatcher;

    public LessonRepository(Executor executor, DataSource dataSource, AccountDao accountDao, ScoreDao scoreDao, Dispatcher dispatcher) {
        this.executor = executor;
        this.dataSource = dataSource;
        this.accountDao = accountDao;
        this.scoreDao = scoreDao;
        this.dispatcher = dispatcher;
    }
}
