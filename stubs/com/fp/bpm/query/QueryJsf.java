package com.fp.bpm.query;

import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.QueryRequest;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.List;
import java.util.Map;

import javax.persistence.Query;

/**
 * Stand-in for the platform's query engine: queries the entity of each query table with its filters and puts the
 * result under the table's name, one record or a list.
 */
public class QueryJsf {

    protected StringBuilder where;

    public void execute(QueryRequest pQueryRequest) throws Exception {
        for (Map.Entry<String, DtoQuery> table : pQueryRequest.getQueryTables().entrySet()) {
            DtoQuery dtoquery = table.getValue();
            buildCriteria(dtoquery);
            Query qry = PersistenceHelper.getEntityManager().createQuery(
                "from " + dtoquery.getBean() + " t" + (where == null ? "" : where.toString()));
            setParameters(dtoquery, qry);
            List<?> lresult = qry.getResultList();
            pQueryRequest.getResponse().put(table.getKey(),
                dtoquery.isMultirecord() ? lresult : (lresult.isEmpty() ? null : lresult.get(0)));
        }
    }

    protected void buildCriteria(DtoQuery pDtoQuery) {
        where = null;
        int i = 0;
        for (Filter filter : pDtoQuery.getLfilter()) {
            if (filter.getValue() != null) {
                where = where == null ? new StringBuilder(" where ") : where.append(" and ");
                where.append("t.").append(filter.getField()).append(" = :f").append(i++);
            }
        }
    }

    protected void setParameters(DtoQuery pDtoQuery, Query pQuery) {
        int i = 0;
        for (Filter filter : pDtoQuery.getLfilter()) {
            if (filter.getValue() != null) {
                pQuery.setParameter("f" + i++, filter.getValue());
            }
        }
    }
}
