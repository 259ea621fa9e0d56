/*
 * Picks the accounting user for a solicitud's task. It reads csolicitud from the request map,
 * loads the solicitud and its employee, and looks up in ViaCiudadUsuario the user linked to the
 * employee's locality and the CONTABILIDAD activity. The result goes back into the same parameter
 * map as userId, with action A.
 */
package com.fp.viaticos.task;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.param.ViaCiudadUsuario;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.simple.action.TaskAction;
import com.fp.viaticos.rules.exception.ViaticosException;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.NoResultException;
import javax.persistence.Query;

public class AsignarContabilidad extends TaskAction{

	@Override
	public void assignOwner(Object pParam) throws Exception {
		HashMap<String,Object> m=(HashMap<String,Object>)pParam;		
		Map<String,Object> mrequest=(Map<String,Object>)m.get("request");
		// Without csolicitud, the map gets no userId or action.
		if(mrequest.get("csolicitud")==null){
			return;
		}
		String solicitud=(String) mrequest.get("csolicitud");	
		ViaSolicitud vsol=ViaSolicitud.find(PersistenceHelper.getEntityManager(), new ViaSolicitudKey(solicitud,"S"));		
		EmpleadoJpql ejpql=new EmpleadoJpql();
		Empleado e=ejpql.find(vsol.getCod_empleado());	
		// The locality is the city key for getUsuario, so without it no user can be resolved.
		if(e.getCodigoLocalidad()==null){
			throw new ViaticosException("VIA-0001", "CODIGO DE LOCALIDAD NO ASOCIADO AL EMPLEADO: {0} {1}", e.getCodigo(),e.getNombre());
		}
		m.put("userId",getUsuario(e.getCodigoLocalidad(),"CONTABILIDAD"));
		m.put("action", "A");
	}
	
	
	private String getUsuario(String ciudad,String actividad) throws Exception{
		Query qry=PersistenceHelper.getEntityManager().createQuery("from ViaCiudadUsuario t where t.pk.cod_actividad_catalog = :actividad and t.pk.cod_ciudad_catalog = :ciudad ");
		qry.setParameter("ciudad", ciudad);
		qry.setParameter("actividad", actividad);
		ViaCiudadUsuario obj=null;
	    try{
	    	// Zero matches become VIA-0002; more than one match raises JPA's
	    	// NonUniqueResultException, which is not caught here.
	    	obj = (ViaCiudadUsuario) qry.getSingleResult();
	    }catch(NoResultException e){
	    	throw new ViaticosException("VIA-0002", "USUARIO NO DEFINIDO EN VIA_CIUDAD_USUARIO CIUDAD: {0} ACTIVIDAD: {1} ",ciudad,actividad);	    	
	    }
	    return obj.getCod_usuario();
	}
	


}
