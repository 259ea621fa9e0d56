/*
 * Marks a solicitud as INF_APROBADO, but only when the BPM response in the request resolves to
 * code A; the reverse step does nothing.
 */
package com.fp.viaticos.rules.save.solicitud.estados;

import com.fp.dto.save.SaveRequest;
import com.fp.simple.dto.Responses;
import com.fp.viaticos.rules.enums.EnumEstadosSolicitud;

public class InformeAprobado extends EstadoHelper{

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		Responses resp=Responses.findResponse(pSaveRequest.getString("BPMStatus"));
		// Any other code leaves the stored state untouched.
		if(!resp.getCode().equals("A")){
			return pSaveRequest;
		}
		super.cambiar(pSaveRequest,EnumEstadosSolicitud.INF_APROBADO.getEstatus());
		return pSaveRequest;
	}

	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}


}
