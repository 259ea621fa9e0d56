/*
 * Base class for the solicitud state rules: a subclass passes the request and a status code, and
 * cambiar finds that solicitud and overwrites its state.
 */
package com.fp.viaticos.rules.save.solicitud.estados;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.viaticos.rules.enums.EnumCodigos;

public abstract class EstadoHelper extends TransactionRule{
	protected void cambiar(SaveRequest pSaveRequest,String cestado) throws Exception{
		String csolicitud=pSaveRequest.getString("csolicitud");
		ViaSolicitud vsol=ViaSolicitud.find(PersistenceHelper.getEntityManager(), 
				new ViaSolicitudKey(csolicitud,EnumCodigos.SOLICITUD.getCodigo()));
		// No save call follows here; only the field on the found entity is changed.
		vsol.setCod_estado(cestado);
	}

}
