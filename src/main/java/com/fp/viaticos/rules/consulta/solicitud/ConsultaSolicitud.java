/*
 * Runs the QueryJsf query, then enriches the "SOLICITUD" entity and each "SOLICITUDINTEGRANTES"
 * entry through their modifiedData maps. The added fields are the entering user's code and name,
 * the boss's and the responsible employee's names and positions, the destination name, and the
 * total commission days for the city. Employee data comes from EmpleadoJpql, and the destination
 * from DestinoQuery. Accumulated days are read with the entity manager that PersistenceHelper
 * currently holds.
 */
package com.fp.viaticos.rules.consulta.solicitud;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.param.ViaDiasAcumulados;
import com.fp.persistence.pviaticos.param.ViaDiasAcumuladosKey;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudIntegrantes;
import com.fp.viaticos.rules.query.destino.DestinoQuery;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class ConsultaSolicitud extends QueryRule {
	private static final long serialVersionUID = 1L;

	@Override
	public QueryRequest process(QueryRequest pQrequest) throws Exception {
		Response response = pQrequest.getResponse();	
		QueryJsf query = new QueryJsf();
		query.execute(pQrequest);
		Object solicitud = response.get("SOLICITUD");
		@SuppressWarnings("unchecked")
		List<Object> integrantes = (List<Object>) response.get("SOLICITUDINTEGRANTES");
		this.completeInfoSolicitud(solicitud);
		this.completeInfoIntegrantes(integrantes);		
		return pQrequest;
	}
	
	/**
	 * Expects a ViaSolicitud whose cod_usuario, fec_creacion and num_dias are set, because each of
	 * them is dereferenced without a null check.
	 */
	public void completeInfoSolicitud(Object object) throws Exception {
		if(object == null) return;
		ViaSolicitud solicitud = (ViaSolicitud) object;
		Empleado emp = null;	EmpleadoJpql e = new EmpleadoJpql(); DestinoQuery qry = new DestinoQuery();
		// The entering user is matched by lowercased web user, while the boss and the responsible
		// employee below are matched by employee code with find.
		emp = e.findPorUsuarioWeb(solicitud.getCod_usuario().toLowerCase());
		if(emp != null ) {
			solicitud.modifiedData.put("cod_ingreso", emp.getCodigo());
			solicitud.modifiedData.put("nom_ingreso", emp.getNombre());
		} 
		
		
		if(solicitud.getCod_jefe() != null) {
			emp = e.find(solicitud.getCod_jefe());
			if(emp != null) {
				solicitud.modifiedData.put("nombrejefe", emp.getNombre());
				solicitud.modifiedData.put("cargojefe", emp.getNombreCargo());
			}
		}
		if(solicitud.getCod_responsable() != null) {
			emp = e.find(solicitud.getCod_responsable());
			if(emp != null) {
				solicitud.modifiedData.put("nombreresponsable", emp.getNombre());
				solicitud.modifiedData.put("cargoresponsable", emp.getNombreCargo());
			}
		}		
		// The destination lookup returns a row array, and its second column is stored as the
		// destination name.
		Object obj = qry.find(solicitud.getCod_destino());
		if(obj != null) {
			Object[] destino = (Object[])obj;			
			solicitud.modifiedData.put("destinoname", destino[1]);
		}
		
		// Days of this request plus those already accumulated for the destination in the creation year
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(solicitud.getFec_creacion());
		// The year comes from the request's creation date, not from the current date.
		BigDecimal dias = this.diasPorDestino(solicitud.getCod_empleado(),solicitud.getCod_destino(),calendar.get(Calendar.YEAR));
		// For example, 3 days on this request plus 5.0 accumulated gives 8.0, and with no
		// accumulated row it gives 3 plus 0.0.
		solicitud.modifiedData.put("comisionciudad", solicitud.getNum_dias().add(dias));		
	}
	
	public void completeInfoIntegrantes(List<Object> objetos) throws Exception {
		if(objetos == null || objetos.isEmpty()) return;
		for(Object obj : objetos) {
			ViaSolicitudIntegrantes integrante = (ViaSolicitudIntegrantes) obj;
			EmpleadoJpql e = new EmpleadoJpql();
			// Each member is looked up by the employee code held in its composite key.
			Empleado emp = e.find(integrante.getPk().getCod_empleado());
			if(emp != null) {
				integrante.modifiedData.put("empleado", emp.getNombre());
			}
		}
	}
	
	/**
	 * Looks up accumulated days by employee, destination and year, and returns 0.0 when no row
	 * exists for that key.
	 */
	private BigDecimal diasPorDestino(String codEmpleado, String codDestino, Integer periodo) throws Exception {
		BigDecimal valor =  new BigDecimal("0.0");
		ViaDiasAcumuladosKey key = new ViaDiasAcumuladosKey();
		key.setCod_empleado(codEmpleado); key.setCod_destino(codDestino); key.setCod_ejercicio(periodo);
		ViaDiasAcumulados acumulados = ViaDiasAcumulados.find(PersistenceHelper.getEntityManager(), key);		
		if(acumulados != null) {
			valor = valor.add(acumulados.getNum_dias());
		}
		return valor;
	}
}
