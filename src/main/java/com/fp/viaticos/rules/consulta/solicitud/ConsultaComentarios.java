/*
 * Runs the generic QueryJsf query, then enriches each comment in the "SOLICITUDCOMENTARIOS" result
 * with the name and position of the employee whose web user matches the comment's user code. The
 * entities are updated in place through their modifiedData maps, so the returned request already
 * carries the added fields.
 */
package com.fp.viaticos.rules.consulta.solicitud;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudComentarios;

import java.util.List;

public class ConsultaComentarios extends QueryRule {
	private static final long serialVersionUID = 1L;
	@Override
	public QueryRequest process(QueryRequest pQrequest) throws Exception {
		Response response = pQrequest.getResponse();	
		QueryJsf query = new QueryJsf();
		query.execute(pQrequest);
		@SuppressWarnings("unchecked")
		List<Object> comentarios = (List<Object>) response.get("SOLICITUDCOMENTARIOS");
		this.completarDatos(comentarios);
		return pQrequest;
	}

	private void completarDatos(List<Object> comentarios) throws Exception {
		// A missing or empty comment list leaves the response as QueryJsf produced it.
		if(comentarios == null || comentarios.isEmpty()) return;
		for(Object objeto : comentarios) {
			ViaSolicitudComentarios comentario = (ViaSolicitudComentarios) objeto;
			Empleado emp = null;	EmpleadoJpql e = new EmpleadoJpql(); 
			if(comentario.getCod_usuario() != null) {
				// The user code is lowercased before the lookup, and comments with no user code or
				// no matching employee get no "empleado" or "cargo" entries.
				emp = e.findPorUsuarioWeb(comentario.getCod_usuario().toLowerCase());
				if(emp != null) {
					comentario.modifiedData.put("empleado", emp.getNombre());
					comentario.modifiedData.put("cargo", emp.getCargo());
				}
			}
		}
	}
}
