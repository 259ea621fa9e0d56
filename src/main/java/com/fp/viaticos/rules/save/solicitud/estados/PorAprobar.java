/*
 * Sets a solicitud to POR_APROBAR on its first save only; later saves and the reverse step leave
 * the state as it is.
 */
package com.fp.viaticos.rules.save.solicitud.estados;

import com.fp.dto.save.SaveRequest;
import com.fp.viaticos.rules.enums.EnumEstadosSolicitud;

public class PorAprobar extends EstadoHelper{

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		// Existing solicitudes keep their current state.
		if(!isNew(pSaveRequest)){
			return pSaveRequest;
		}
		super.cambiar(pSaveRequest,EnumEstadosSolicitud.POR_APROBAR.getEstatus());
		return pSaveRequest;
	}

	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}


}
