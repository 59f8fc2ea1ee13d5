package app.course2;

import com.valmedor.madina_course_n3.utils.JsonStr;

import java.util.ArrayList;

public final class ArticleItem {
    public final String translate2;
    public final String translate1;
    public final String item1Ru;
    public final String item1Local;
    public final String item2Ru;
    public final String item2Local;
    public final String spans1Ru;
    public final String spans2Ru;
    public final String spans1Local;
    public final String spans2Local;
    public final String id;
    public final int kind;

    public ArticleItem(String id, int kind, String translate1, String translate2, String item1Ru, String item2Ru, String item1Local, String item2Local, String spans1Ru, String spans2Ru, String spans1Local, String spans2Local) {
        this.id = id;
        this.kind = kind;
        this.translate1 = translate1;
        this.translate2 = translate2;
        this.item1Ru = item1Ru;
        this.item2Ru = item2Ru;
        this.item1Local = item1Local;
        this.item2Local = item2Local;
        this.spans1Ru = spans1Ru;
        this.spans2Ru = spans2Ru;
        this.spans1Local = spans1Local;
        this.spans2Local = spans2Local;
    }

    /**
     * Only the backslash-escaped &apos; becomes an apostrophe; a plain &apos; is left unchanged.
     */
    public static String unescape(String string) {
        return string.replace("\\&apos;", "'");
    }

    /**
     * hint 2 selects the second flag and spans; any other value uses the first set.
     * When the flag is yes, RU gets the RU spans and other languages the local ones. Otherwise the
     * RU spans are returned for every language.
     */
    public final String pickSpans(String language, int hint) {
        String flag = translate1;
        String ru = spans1Ru;
        String local = spans1Local;
        if (hint == 2) {
            flag = translate2;
            ru = spans2Ru;
            local = spans2Local;
        }
        if (flag.equalsIgnoreCase("yes")) {
            if (language.equalsIgnoreCase("RU")) {
                return ru;
            }
            return local;
        }
        return ru;
    }

    /**
     * Always uses the first set (hint 1).
     */
    public final ArrayList<ContentSpan> parseSpans(String language) {
        return JsonStr.parseContentSpans(pickSpans(language, 1));
    }

    /**
     * Kinds 1 to 4 and 30 always yield an empty string.
     */
    public final String getItem2(String language) {
        boolean noItem2 = false;
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 30:
                noItem2 = true;
                break;
        }
        if (noItem2) {
            return "";
        }
        // A non-RU language gets item2Local only when translate2 is yes.
        String text = translate2.equalsIgnoreCase("yes") && !language.equalsIgnoreCase("RU") ? item2Local : item2Ru;
        return unescape(text);
    }

    public final String getItem1(String language) {
        // translate1 yes together with a non-RU language selects item1Local.
        String text = translate1.equalsIgnoreCase("yes") && !language.equalsIgnoreCase("RU") ? item1Local : item1Ru;
        return unescape(text);
    }
}
