/*
 * Assigns a solicitud's task to a boss. The boss code stored on the solicitud is used if present;
 * otherwise the employee's own boss is used. That boss's web user, in upper case, becomes userId
 * in the parameter map.
 */
package com.fp.viaticos.task;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.simple.action.TaskAction;

import java.util.HashMap;
import java.util.Map;

public class AsignarJefe extends TaskAction{

	@Override
	public void assignOwner(Object pParam) throws Exception {
		HashMap<String,Object> m=(HashMap<String,Object>)pParam;		
		Map<String,Object> mrequest=(Map<String,Object>)m.get("request");
		if(mrequest.get("csolicitud")==null){
			return;
		}
		String solicitud=(String) mrequest.get("csolicitud");	
		ViaSolicitud vsol=ViaSolicitud.find(PersistenceHelper.getEntityManager(), new ViaSolicitudKey(solicitud,"S"));		
		String codigoJefe=vsol.getCod_jefe();
		EmpleadoJpql ejpql=new EmpleadoJpql();
		Empleado emp=ejpql.find(vsol.getCod_empleado());
		if(codigoJefe==null){
			codigoJefe=emp.getCodigoJefe();
		}
		m.put("userId",ejpql.find(codigoJefe).getUsuarioweb().toUpperCase());
		// The action compares the employee's own boss with the unit head, not the override from
		// the solicitud; for example, jefe E10 and responsable E10 give N.
		if(emp.getCodigoJefe().equals(emp.getCodigoResponsableUnidad())){
			m.put("action", "N");
		}else{
			m.put("action", "A");	
		}
	}
	


}
