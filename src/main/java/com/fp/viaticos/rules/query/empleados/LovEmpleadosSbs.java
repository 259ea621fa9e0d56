/*
 * Answers the employee list-of-values query by running the request's LOVEMPLEADOSSBS query
 * definition through EmpleadoJpql and returning the employees under that same key, along with the
 * database's current date under DATE.
 */
package com.fp.viaticos.rules.query.empleados;

import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;

import java.util.List;

public class LovEmpleadosSbs extends QueryRule {

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		DtoQuery dtoquery = pQueryRequest.getQueryTables().get("LOVEMPLEADOSSBS");
		
		EmpleadoJpql  e = new EmpleadoJpql();
		// The query definition is passed as it arrives, so its filters alone decide which
		// employees are listed.
		List<Empleado> lempleados = e.find(dtoquery);
		pQueryRequest.getResponse().put("LOVEMPLEADOSSBS", lempleados);
		
		//adicionalmente pongo la fecha actual
		pQueryRequest.getResponse().put("DATE", FormatDates.getInstance().getDataBaseDate());
		
		return pQueryRequest;
	}

}
