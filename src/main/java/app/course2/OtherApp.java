package app.course2;

/**
 * One row of the otherApps table: the app's name in Russian and English, its picture's drawable
 * name and its store link.
 */
public final class OtherApp {
    public final String translateRu;
    public final String translateEn;
    public final String nameImage;
    public final String link;

    /**
     * All four are strings in field order, so swapped arguments still compile.
     */
    public OtherApp(String translateRu, String translateEn, String nameImage, String link) {
        this.translateRu = translateRu;
        this.translateEn = translateEn;
        this.nameImage = nameImage;
        this.link = link;
    }
}
