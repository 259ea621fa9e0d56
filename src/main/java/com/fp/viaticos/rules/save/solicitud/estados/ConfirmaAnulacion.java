/*
 * Moves a solicitud to the ANULADA state when the rule runs forward, using the shared EstadoHelper
 * lookup; the reverse step leaves everything unchanged.
 */
package com.fp.viaticos.rules.save.solicitud.estados;

import com.fp.dto.save.SaveRequest;
import com.fp.viaticos.rules.enums.EnumEstadosSolicitud;

public class ConfirmaAnulacion extends EstadoHelper{

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		super.cambiar(pSaveRequest,EnumEstadosSolicitud.ANULADA.getEstatus());
		return pSaveRequest;
	}

	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}


}
