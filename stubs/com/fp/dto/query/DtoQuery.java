package com.fp.dto.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's query table: the entity to query, one record or many, and its filters.
 */
public class DtoQuery {

    private String bean;
    private boolean multirecord;
    private List<Filter> filters = new ArrayList<Filter>();

    public String getBean() {
        return bean;
    }

    public boolean isMultirecord() {
        return multirecord;
    }

    public List<Filter> getLfilter() {
        return filters;
    }
}
