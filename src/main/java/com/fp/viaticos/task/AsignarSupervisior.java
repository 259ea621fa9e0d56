/*
 * Assigns a solicitud's task to the unit head. The responsable stored on the solicitud is used if
 * present; otherwise the employee's unit head is used. That person's web user, in upper case, is
 * written as userId, with action always A.
 */
package com.fp.viaticos.task;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.simple.action.TaskAction;

import java.util.HashMap;
import java.util.Map;

public class AsignarSupervisior extends TaskAction{

	@Override
	public void assignOwner(Object pParam) throws Exception {
		HashMap<String,Object> m=(HashMap<String,Object>)pParam;		
		Map<String,Object> mrequest=(Map<String,Object>)m.get("request");
		// Without csolicitud, the map is left unchanged.
		if(mrequest.get("csolicitud")==null){
			return;
		}
		String solicitud=(String) mrequest.get("csolicitud");	
		ViaSolicitud vsol=ViaSolicitud.find(PersistenceHelper.getEntityManager(), new ViaSolicitudKey(solicitud,"S"));		
		String codigoRespUnidad=vsol.getCod_responsable();
		EmpleadoJpql e=new EmpleadoJpql();
		// Only this fallback loads the employee record.
		if(codigoRespUnidad==null){
			codigoRespUnidad=e.find(vsol.getCod_empleado()).getCodigoResponsableUnidad();	
		}		
		m.put("userId",e.find(codigoRespUnidad).getUsuarioweb().toUpperCase());
		m.put("action", "A");
	}
	


}
