/*
 * Runs native SQL over SCA.SCP_DESTINO and returns the five selected columns as Object[] rows.
 * Rows are filtered either by criteria the QueryJsf parent builds from a DtoQuery or by one
 * destination code.
 */
package com.fp.viaticos.rules.query.destino;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.query.DtoQuery;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.List;

import javax.persistence.Query;

public class DestinoQuery extends QueryJsf {
	private static String SQL = "select t.COD_DESTINO, t.NOM_DESTINO, t.USU_AUD_LUGARES, t.FEC_AUD_LUGARES, t.STS_DESTINO from SCA.SCP_DESTINO t";
	public DestinoQuery() {}
	
	@SuppressWarnings("unchecked")
	public List<Object[]> find(DtoQuery dtoquery) throws Exception {		
		// This must run before the query is created because it sets super.where; a null where
		// appends no filter.
		super.buildCriteria(dtoquery);
		Query qry = PersistenceHelper.getEntityManager().createNativeQuery(
				DestinoQuery.SQL + (super.where == null? "" : super.where.toString())
		);
		super.setParameters(dtoquery, qry);	
		return qry.getResultList();
	}
	
	public Object find(String codDestino) throws Exception {
		Query qry = PersistenceHelper.getEntityManager().createNativeQuery(
				DestinoQuery.SQL + " WHERE t.COD_DESTINO = :CODDESTINO"
		);
		qry.setParameter("CODDESTINO", codDestino);
		// Throws if no row, or more than one row, has this code.
		return qry.getSingleResult();
	}
}
