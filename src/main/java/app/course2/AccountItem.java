/*
 * Immutable record of one named account value, held in string, int and float forms, whose fields
 * Gson maps to and from JSON keys matching the field names.
 */
package app.course2;

import com.google.gson.annotations.SerializedName;

public final class AccountItem {
    @SerializedName("valueInt")
    public final int valueInt;
    @SerializedName("valueFloat")
    public final float valueFloat;
    @SerializedName("valueStr")
    public final String valueStr;
    @SerializedName("name")
    public final String name;

    public AccountItem(String name, String valueStr, int valueInt, float valueFloat) {
        this.name = name;
        this.valueStr = valueStr;
        this.valueInt = valueInt;
        this.valueFloat = valueFloat;
    }
}
