package com.fp.dto.query;

/**
 * Stand-in for the platform's query filter: a field equal to a value.
 */
public class Filter {

    private String field;
    private Object value;

    public String getField() {
        return field;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object pValue) {
        value = pValue;
    }
}
