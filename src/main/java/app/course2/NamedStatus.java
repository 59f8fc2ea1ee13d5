package app.course2;

import json.JsonField;

public final class NamedStatus {
    @JsonField("name")
    public String name;
    @JsonField("value")
    public String value;
    @JsonField("status")
    public String status;

    /**
     * Parameters are in the order name, status, value, which differs from the field order.
     */
    public NamedStatus(String name, String status, String value) {
        this.name = name;
        this.status = status;
        this.value = value;
    }
}
