/*
 * Runs the request's queries through QueryJsf, then adds the employee name of each CIUDADUSUARIO
 * row's user to that row as additional info under nusuario.
 */
package com.fp.viaticos.rules.query.empleados;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.param.ViaCiudadUsuario;

import java.util.List;

public class UsuarioPorCiudad extends QueryRule {

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		
		//ejecuto la query
		QueryJsf qf = new QueryJsf();
		qf.execute(pQueryRequest);
		
		//resultado es el siguiente
		List<ViaCiudadUsuario> ldata = (List<ViaCiudadUsuario>)pQueryRequest.getResponse().get("CIUDADUSUARIO");
		
		for(ViaCiudadUsuario obj : ldata) {
			EmpleadoJpql ejpql = new EmpleadoJpql();
			// The user code is lowercased before the web-user lookup, so codes that differ only in
			// case resolve to the same employee.
			Empleado e = ejpql.findPorUsuarioWeb(obj.getCod_usuario().toLowerCase());
			obj.addAddtionalInfo("nusuario", e.getNombre());
		}
		
		return pQueryRequest;
	}

}
