package app.course2;

import json.JsonField;

/**
 * One named entry carrying string, int and float forms, serialized under the same field names.
 */
public final class AccountItem {
    @JsonField("valueInt")
    public final int valueInt;
    @JsonField("valueFloat")
    public final float valueFloat;
    @JsonField("valueStr")
    public final String valueStr;
    @JsonField("name")
    public final String name;

    public AccountItem(String name, String valueStr, int valueInt, float valueFloat) {
        this.name = name;
        this.valueStr = valueStr;
        this.valueInt = valueInt;
        this.valueFloat = valueFloat;
    }
}
