/*
 * Holds the eight answer slots for one word as fixed fields and hands them back in constructor
 * order, so option1 is always index 0 of the array.
 */
package models;

/**
 * The eight answer options offered for one word of the answer; "*" marks an empty slot.
 */
public final class LessonChoice {
    public final String option1;
    public final String option2;
    public final String option3;
    public final String option4;
    public final String option5;
    public final String option6;
    public final String option7;
    public final String option8;

    public LessonChoice(String option1, String option2, String option3, String option4,
                        String option5, String option6, String option7, String option8) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
    }

    /**
     * Builds a new array on each call. Writing into it leaves the fields unchanged, and the length
     * is always 8.
     */
    public final String[] getOptions() {
        return new String[]{option1, option2, option3, option4, option5, option6, option7, option8};
    }
}
