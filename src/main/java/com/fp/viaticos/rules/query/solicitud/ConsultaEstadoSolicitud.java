/*
 * Runs the standard query for the request, then adds display data to each ViaSolicitud returned
 * under "VIASOLICITUDCONSULTA", writing it into the solicitud's modifiedData map. That data is the
 * employee's name, the names and posts of the boss and the unit responsible, the summed
 * liquidation amount, and the name of the treasury responsible for the employee's city. The boss
 * and the responsible come from the codes set on the solicitud, or else from the employee record's
 * defaults. The two native SQL strings are static and run through the persistence helper's entity
 * manager.
 */
package com.fp.viaticos.rules.query.solicitud;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.exception.CommondbException;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ConsultaEstadoSolicitud extends QueryRule {

	private static final long serialVersionUID = 1L;
	/**
	 * Sums val_importe over the liquidation rows that match both key parts; coalesce makes the
	 * result 0 rather than null when no row matches.
	 */
	private static String query = "select coalesce(sum(val_importe),0) from VIA.via_sol_liquidacion where cod_solicitud = :codSolicitud and cod_tipo = :codTipo";
	/**
	 * Builds "apellidos nombres" for the employee whose upper-cased web user equals the user
	 * assigned to activity TESORERIA in the given city.
	 */
	private static String queryNomRespDirFin = "SELECT em.apellidos||' '||em.nombres AS NOMBRE FROM  HRA.vwdatosempleados em WHERE UPPER(EM.USUARIO_WEB)=(SELECT ciu.cod_usuario FROM MAIADE.via_ciudad_usuario ciu where ciu.cod_actividad_catalog='TESORERIA' and ciu.cod_ciudad_catalog = :codLocalidad)";
	
	@Override
	public QueryRequest process(QueryRequest pQrequest) throws Exception {
		
		//extraigo los registros a partir de traer la tabla
		Response response = pQrequest.getResponse();
		//ejecuto la query
		QueryJsf query = new QueryJsf();
		query.execute(pQrequest);
		
		// Read only after execute, which fills the response under this key; the loop below casts
		// every entry to ViaSolicitud.
		List<Object> estadosSolicitud = (List<Object>) response.get("VIASOLICITUDCONSULTA");
		completeInfoSolicitud(estadosSolicitud);
		return pQrequest;
	}
	
	private void completeInfoSolicitud(List<Object> objetos) throws Exception  {
		if(objetos == null || objetos.isEmpty()) return;
		
		for(Object obj : objetos) {
			ViaSolicitud solicitud = (ViaSolicitud)obj;
			
			//validacion de informacion
			EmpleadoJpql e = new EmpleadoJpql();
			Empleado emp = e.find(solicitud.getCod_empleado());
			solicitud.modifiedData.put("nombrefuncionario", emp.getNombre());
				
			// A boss code set on the solicitud takes priority; otherwise the employee's own boss
			// name and post are used. If the code is set but no employee is found, no boss keys
			// are written.
			if(solicitud.getCod_jefe() != null) {
				Empleado jefe = e.find(solicitud.getCod_jefe());
				if(jefe != null) {
					solicitud.modifiedData.put("nombrejefe", jefe.getNombre());
					solicitud.modifiedData.put("cargojefe", jefe.getNombreCargo());
				}
			}else {
				if(emp != null) {
					solicitud.modifiedData.put("nombrejefe", emp.getNombreJefe());
					solicitud.modifiedData.put("cargojefe", emp.getNombreCargoJefe());
				}
			}
			
			//responsable de mi unidad
			if(solicitud.getCod_responsable() != null) {
				Empleado responsable = e.find(solicitud.getCod_responsable());
				if(responsable != null) {
					solicitud.modifiedData.put("nombreresponsable", responsable.getNombre());
					solicitud.modifiedData.put("cargoresponsable", responsable.getNombreCargo());
				}
			}else {
				if(emp != null) {
					solicitud.modifiedData.put("nombreresponsable", emp.getNombreResponsableUnidad());
					solicitud.modifiedData.put("cargoresponsable", emp.getNombreCargoResponsableUnidad());
				}
			}
			
			//calculando los gastos
			
			solicitud.modifiedData.put("gastos", getGastos(solicitud));
			
			//se pasa el nombre del responsable de la direccion financiera de la localidad del empleado
			solicitud.modifiedData.put("nomResDirFin", getNomRespDirFin(emp) == null ? "" : getNomRespDirFin(emp));			
		}
		
	}
	private String getNomRespDirFin(Empleado empleado) throws CommondbException{
		String value = null;
		Query qry = PersistenceHelper.getEntityManager().createNativeQuery(queryNomRespDirFin);
		qry.setParameter("codLocalidad", empleado.getCodigoLocalidad());
		
		try {
			// When the city has no match, getSingleResult throws NoResultException, which becomes
			// null so the caller can store an empty string instead.
			value = (String)qry.getSingleResult();
		} catch (NoResultException ex) {
			value = null;
		}
		
		return value;
		
	}
	/**
	 * Binds both parts of the solicitud's primary key; for example, two matching rows of 10.50 and
	 * 4.50 give 15.00, returned as BigDecimal.
	 */
	private BigDecimal getGastos(ViaSolicitud solicitud) throws CommondbException {
		Query qry = PersistenceHelper.getEntityManager().createNativeQuery(ConsultaEstadoSolicitud.query);
		qry.setParameter("codSolicitud", solicitud.getPk().getCod_solicitud());
		qry.setParameter("codTipo", solicitud.getPk().getCod_tipo());
		return (BigDecimal)qry.getSingleResult();
	}

}
