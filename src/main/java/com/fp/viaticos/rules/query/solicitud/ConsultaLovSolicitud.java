/*
 * Runs the request's queries, then gives each SOLICITUDLOV row a destinoname entry in its
 * modifiedData. The value is element 1 of the row that DestinoQuery returns for the solicitud's
 * destination code, and the rows are changed in place inside the response.
 */
package com.fp.viaticos.rules.query.solicitud;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.viaticos.rules.query.destino.DestinoQuery;

import java.util.List;

public class ConsultaLovSolicitud extends QueryRule{

	private static final long serialVersionUID = 1L;

	@Override
	public QueryRequest process(QueryRequest pQrequest) throws Exception {
		
		//extrae
		Response response = pQrequest.getResponse();
		QueryJsf query = new QueryJsf();
		query.execute(pQrequest);
		
		//completar objetos
		List<Object> solicitudes = (List<Object>) response.get("SOLICITUDLOV");
		completeInfoSolicitud(solicitudes);
		return null;
	}
	
	public void completeInfoSolicitud(List<Object> objects) throws Exception {
		// A missing SOLICITUDLOV result is skipped, and a destination lookup that returns null
		// leaves that row without destinoname.
		if(objects == null) return;
		for(Object object : objects) {
			ViaSolicitud solicitud = (ViaSolicitud)object;
			
			//destino
			DestinoQuery qry = new DestinoQuery();
			Object obj = qry.find(solicitud.getCod_destino());
			
			if(obj != null) {
				Object[] destino = (Object[])obj;
				solicitud.modifiedData.put("destinoname", destino[1]);
			}
		}
	}

}
