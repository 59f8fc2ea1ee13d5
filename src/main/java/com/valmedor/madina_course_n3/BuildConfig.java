package com.valmedor.madina_course_n3;

/**
 * Build constants. The flavor is not "google": the main menu's settings item opens Settings only
 * on such a flavor.
 */
public final class BuildConfig {
    public static final String FLAVOR = "standard";
}
