package com.fp.dto.rules;

import com.fp.dto.query.QueryRequest;

import java.io.Serializable;

/**
 * Stand-in for the platform's query rule.
 */
public abstract class QueryRule implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract QueryRequest process(QueryRequest pQueryRequest) throws Exception;
}
