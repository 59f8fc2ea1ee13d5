package app.listeners;

/**
 * Switches read by the data layer and the exercises. The two access switches stay off, so lessons
 * after 3 open only once payment is done.
 */
public final class AppFlags {
    /**
     * Compile-time constants are inlined into their readers, so changing one needs those readers
     * rebuilt.
     */
    public static final boolean allLessonsOpen = false;
    public static final boolean fullAccess = false;
    public static boolean countQuestions = false;
    public static boolean singleItemMode = false;
    public static boolean disableShuffle = false;
    public static boolean showPasteButton = true;
    public static boolean fastMode = false;
}
