/*
 * Builds a new record of the INFORME type from the SOLICITUD-type record with the same csolicitud
 * code. When no INFORME record exists yet, the request's three query tables are switched to the
 * SOLICITUD type and the queries run. The fetched solicitud, its members and its transport rows
 * are then cloned into copies that replace the query results in the response, and CLONE is set to
 * Y to mark the response as copied. If an INFORME record already exists, the response is left
 * untouched. If no solicitud is found, the raw query results stay in the response.
 */
package com.fp.viaticos.rules.query.informe;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudIntegrantes;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudTransporte;
import com.fp.viaticos.rules.consulta.solicitud.ConsultaSolicitud;
import com.fp.viaticos.rules.enums.EnumCodigos;

import java.util.ArrayList;
import java.util.List;

public class Informe extends QueryRule {
	private static final long serialVersionUID = 1L;

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		
		//extraigo el codigo de la solicitud
		String codSolicitud = (String)pQueryRequest.get("csolicitud");
		
		ViaSolicitud informe = ViaSolicitud.find(PersistenceHelper.getEntityManager(), new ViaSolicitudKey(codSolicitud, EnumCodigos.INFORME.getCodigo()));
		// An existing INFORME record for this code ends processing here, before any query runs.
		if(informe != null) return pQueryRequest;
		
		//solicitud
		fijaFiltrosSolicitud(pQueryRequest);
		Response response = pQueryRequest.getResponse();
		//ejecuto la query
		QueryJsf query = new QueryJsf();
		query.execute(pQueryRequest);
		
		Object object = response.get("SOLICITUD");
		List<Object> objectIntegrantes = (List<Object>) response.get("SOLICITUDINTEGRANTES");
		List<Object> objectTransporte = (List<Object>) response.get("SOLICITUDTRANSPORTE");
		
		if(object == null) return pQueryRequest;
		
		ViaSolicitud solicitud = (ViaSolicitud)object;
		solicitud = (ViaSolicitud)solicitud.cloneMe();
		// The response carries this clone, flagged as new, while the entity returned by the query
		// is not modified.
		solicitud.setIsnew(true);
		
		//completar informacion
		ConsultaSolicitud data = new ConsultaSolicitud();
		solicitud.setFec_creacion(FormatDates.getInstance().getDataBaseDate());
		data.completeInfoSolicitud(solicitud);
		
		//fijar en el response
		response.put("SOLICITUD", solicitud);
		response.put("SOLICITUDINTEGRANTES", cloneIntegrantes(objectIntegrantes));
		response.put("SOLICITUDTRANSPORTE", cloneTransporte(objectTransporte));
		response.put("CLONE", "Y");
		
		return pQueryRequest;
	}
	
	/**
	 * Sets the first pk.cod_tipo filter of the SOLICITUD, SOLICITUDINTEGRANTES and
	 * SOLICITUDTRANSPORTE query tables to the SOLICITUD code. All three tables must be present in
	 * the request, and a table without such a filter is left as it is.
	 */
	public void fijaFiltrosSolicitud(QueryRequest pQueryRequest) throws Exception {
		//informacion de la solicitud
		DtoQuery dtoQuery			= pQueryRequest.getQueryTables().get("SOLICITUD");
		DtoQuery dtoQueryInt		= pQueryRequest.getQueryTables().get("SOLICITUDINTEGRANTES");
		DtoQuery dtoQueryTra		= pQueryRequest.getQueryTables().get("SOLICITUDTRANSPORTE");

		//filtros
		List<Filter> filtros		= dtoQuery.getLfilter();
		List<Filter> filtrosInt		= dtoQueryInt.getLfilter();
		List<Filter> filtrosTra		= dtoQueryTra.getLfilter();
		
		for(Filter filtro : filtros) {
			if(filtro.getField().equals("pk.cod_tipo")) {
				filtro.setValue(EnumCodigos.SOLICITUD.getCodigo());
				break;
			}
		}
		
		for(Filter filtro : filtrosInt) {
			if(filtro.getField().equals("pk.cod_tipo")) {
				filtro.setValue(EnumCodigos.SOLICITUD.getCodigo());
				break;
			}
		}
		
		for(Filter filtro : filtrosTra) {
			if(filtro.getField().equals("pk.cod_tipo")) {
				filtro.setValue(EnumCodigos.SOLICITUD.getCodigo());
				break;
			}
		}
	}
	
	private List<ViaSolicitudIntegrantes> cloneIntegrantes(List<Object> objects) throws Exception {
		List<ViaSolicitudIntegrantes> listIntegrantes = new ArrayList<ViaSolicitudIntegrantes>();
		
		for(Object objeto : objects) {
			ViaSolicitudIntegrantes integrante = (ViaSolicitudIntegrantes)objeto;
			ViaSolicitudIntegrantes inte = (ViaSolicitudIntegrantes)integrante.cloneMe();
			
			listIntegrantes.add(inte);
		}
		
		//completar informacion
		ConsultaSolicitud data = new ConsultaSolicitud();
		data.completeInfoIntegrantes(new ArrayList<Object>(listIntegrantes));
		return listIntegrantes;
	}

	private List<ViaSolicitudTransporte> cloneTransporte(List<Object> objects) throws Exception {
		List<ViaSolicitudTransporte> listTransporte = new ArrayList<ViaSolicitudTransporte>();
		
		for(Object objeto : objects) {
			ViaSolicitudTransporte transporte = (ViaSolicitudTransporte)objeto;
			ViaSolicitudTransporte trans = (ViaSolicitudTransporte)transporte.cloneMe();
			// The transport sequence key is cleared on each copy, while the member copies keep
			// their full key.
			trans.getPk().setCod_secuencia(null);
			listTransporte.add(trans);
		}
		
		return listTransporte;
	}
}
