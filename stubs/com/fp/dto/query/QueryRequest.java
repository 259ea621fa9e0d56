package com.fp.dto.query;

import com.fp.dto.Request;
import com.fp.dto.Response;

import java.util.Map;

/**
 * Stand-in for the platform's query request: the request values, the tables to query and the response.
 */
public class QueryRequest extends Request {

    private static final long serialVersionUID = 1L;

    private final Map<String, DtoQuery> queryTables;
    private final Response response = new Response();

    public QueryRequest(Map<String, DtoQuery> pQueryTables) {
        queryTables = pQueryTables;
    }

    public Map<String, DtoQuery> getQueryTables() {
        return queryTables;
    }

    public Response getResponse() {
        return response;
    }
}
