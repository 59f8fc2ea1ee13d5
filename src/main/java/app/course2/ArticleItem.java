package app.course2;

import com.valmedor.madina_course_n3.utils.JsonStr;

import java.util.ArrayList;

public final class ArticleItem {
    public final String altFlagSecondary;
    public final String altFlag;
    public final String textEn;
    public final String textEnAlt;
    public final String textRu;
    public final String textRuAlt;
    public final String textArNormal;
    public final String textArAlt;
    public final String textEnNormal;
    public final String textEnExtra;
    public final String id;
    public final int kind;

    public ArticleItem(String id, int kind, String altFlag, String altFlagSecondary, String textEn, String textRu, String textEnAlt, String textRuAlt, String textArNormal, String textArAlt, String textEnNormal, String textEnExtra) {
        this.id = id;
        this.kind = kind;
        this.altFlag = altFlag;
        this.altFlagSecondary = altFlagSecondary;
        this.textEn = textEn;
        this.textRu = textRu;
        this.textEnAlt = textEnAlt;
        this.textRuAlt = textRuAlt;
        this.textArNormal = textArNormal;
        this.textArAlt = textArAlt;
        this.textEnNormal = textEnNormal;
        this.textEnExtra = textEnExtra;
    }

    /**
     * Only the backslash-escaped &apos; becomes an apostrophe; a plain &apos; is left unchanged.
     */
    public static String unescape(String string) {
        return string.replace("\\&apos;", "'");
    }

    /**
     * hint 2 selects the secondary flag and alternate texts; any other value uses the primary set.
     * When the flag is yes, RU gets ar and other languages get en. Otherwise ar is returned for
     * every language.
     */
    public final String pick(String language, int hint) {
        String flag = altFlag;
        String ar = textArNormal;
        String en = textEnNormal;
        if (hint == 2) {
            flag = altFlagSecondary;
            ar = textArAlt;
            en = textEnExtra;
        }
        if (flag.equalsIgnoreCase("yes")) {
            if (language.equalsIgnoreCase("RU")) {
                return ar;
            }
            return en;
        }
        return ar;
    }

    /**
     * Always uses the primary set (hint 1).
     */
    public final ArrayList<ContentSpan> parseItems(String language) {
        return JsonStr.parseContentSpans(pick(language, 1));
    }

    /**
     * Kinds 1 to 4 and 30 always yield an empty string.
     */
    public final String getText(String language) {
        boolean showArabic = false;
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 30:
                showArabic = true;
                break;
        }
        if (showArabic) {
            return "";
        }
        // A non-RU language gets textRuAlt only when altFlagSecondary is yes.
        String text = altFlagSecondary.equalsIgnoreCase("yes") && !language.equalsIgnoreCase("RU") ? textRuAlt : textRu;
        return unescape(text);
    }

    public final String getTextEn(String language) {
        // altFlag yes together with a non-RU language selects textEnAlt.
        String text = altFlag.equalsIgnoreCase("yes") && !language.equalsIgnoreCase("RU") ? textEnAlt : textEn;
        return unescape(text);
    }
}
