/*
 * Fills in the request number on modified member records of an existing request, taken from the
 * save's csolicitud.
 */
package com.fp.viaticos.rules.save.solicitud;

import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudIntegrantes;

import java.util.List;

public class SolicitudIntegrantes extends TransactionRule {

  private static final long serialVersionUID = 1L;

  @Override
  public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {

    if (Constant.ifYes((String) pSaveRequest.get("isnew"))
        || pSaveRequest.get("csolicitud") == null) {
      return pSaveRequest;
    }

    String codSolicitud = (String) pSaveRequest.get("csolicitud");

    List<Object> lintegrantes = pSaveRequest.getSaveBeanModifiedRecords("SOLICITUDINTEGRANTES");

    if (lintegrantes != null && !lintegrantes.isEmpty()) {

      for (Object object : lintegrantes) {
        ViaSolicitudIntegrantes obj = (ViaSolicitudIntegrantes) object;
        // A request number already set on a record is kept; only missing ones are filled.
        if (obj.getPk().getCod_solicitud() == null) {
          obj.getPk().setCod_solicitud(codSolicitud);
        }
      }

    } else {
      // When there are no modified member records, the rule returns null instead of the request.
      return null;
    }

    return pSaveRequest;
  }

  @Override
  public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
    return pSaveRequest;
  }

}
