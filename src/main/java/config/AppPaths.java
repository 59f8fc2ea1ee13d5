package config;

/**
 * Paths shared across the app; DatabaseHelper sets the database folder before any copy or open.
 */
public final class AppPaths {
    /**
     * Null until DatabaseHelper sets it, so anything that reads it earlier gets null.
     */
    public static String databaseDirectory;
}
