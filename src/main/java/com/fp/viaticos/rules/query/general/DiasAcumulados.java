/*
 * Runs the request's queries, then adds display data to each DIASACUMULADOS row: the employee name
 * found through EmpleadoJpql and a destination value from DestinoQuery. Both are written into the
 * row's modifiedData map, so the rows in the response are changed in place rather than replaced.
 */
package com.fp.viaticos.rules.query.general;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.param.ViaDiasAcumulados;
import com.fp.viaticos.rules.query.destino.DestinoQuery;

import java.util.List;

public class DiasAcumulados extends QueryRule {

	private static final long serialVersionUID = 1L;

	@Override
	public QueryRequest process(QueryRequest pQrequest) throws Exception {
		//extraigo los registros a partir de traer la tabla
		Response response = pQrequest.getResponse();
		//ejecuto la query
		QueryJsf query = new QueryJsf();
		query.execute(pQrequest);
		
		//completar objetos
		List<Object> acumulados = (List<Object>) response.get("DIASACUMULADOS");
		completarDatos(acumulados);
		return pQrequest;
	}
	
	private void completarDatos(List<Object> acumulados) throws Exception {
		// No lookups are made when the query produced no DIASACUMULADOS entry or an empty list.
		if(acumulados == null || acumulados.isEmpty()) return;

		for(Object objeto : acumulados) {
			ViaDiasAcumulados acumulado = (ViaDiasAcumulados)objeto;
			
			Empleado emp = null;
			//empleado
			EmpleadoJpql e = new EmpleadoJpql();
			emp = e.find(acumulado.getPk().getCod_empleado());
			if(emp != null)acumulado.modifiedData.put("empleado", emp.getNombre());
			
			//destino
			DestinoQuery qry = new DestinoQuery();
			// Element 1 of the row that DestinoQuery returns for the destination code is stored;
			// nothing is stored when the lookup yields null.
			Object destino [] = (Object[])qry.find(acumulado.getPk().getCod_destino());
			if(destino != null)acumulado.modifiedData.put("destino", destino[1]);
		}
		
	}

}
