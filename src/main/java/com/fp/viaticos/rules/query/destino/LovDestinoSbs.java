/*
 * Answers the LOVDESTINO query by taking that table's DtoQuery from the request, running
 * DestinoQuery.find on it and storing the rows in the response under the same key.
 */
package com.fp.viaticos.rules.query.destino;

import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;

import java.util.List;

public class LovDestinoSbs extends QueryRule {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		DtoQuery dtoquery = pQueryRequest.getQueryTables().get("LOVDESTINO");
		DestinoQuery e = new DestinoQuery();
		List<Object[]> ldestinos = e.find(dtoquery); 
		pQueryRequest.getResponse().put("LOVDESTINO", ldestinos);
		return pQueryRequest;
	}
}
