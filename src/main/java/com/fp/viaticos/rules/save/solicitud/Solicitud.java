/*
 * Gives a newly saved travel-expense request its code from the "VIATICOS" sequence. It does this
 * only when the request is not flagged as new and carries no "csolicitud" value yet. The code is
 * written into the "SOLICITUD" bean's key and also stored under "csolicitud" in the request, where
 * SolicitudTransporte reads it, so this rule must run before that one.
 */
package com.fp.viaticos.rules.save.solicitud;

import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.sessionbeans.helper.Sequence;

/**
 * Regla de negocio que asigna el codigo de una solicitud nueva a partir de la secuencia
 */
public class Solicitud extends TransactionRule {

  private static final long serialVersionUID = 1L;

  @Override
  public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {

    // Leaves the request untouched when "isnew" is a yes flag or a code was already published.
    if (Constant.ifYes((String) pSaveRequest.get("isnew"))
        || pSaveRequest.get("csolicitud") != null) {
      return pSaveRequest;
    }

    String codSolicitud = null;

    ViaSolicitud viasolicitud = (ViaSolicitud) pSaveRequest.getSaveBeanModifiedObject("SOLICITUD");

    if (viasolicitud == null)
      return pSaveRequest;

    codSolicitud = viasolicitud.getPk().getCod_solicitud();
    // A new sequence value is drawn only when the key has no code, so an existing code is kept.
    if (viasolicitud.getPk().getCod_solicitud() == null) {
      codSolicitud = getCodigoSolicitud();
      viasolicitud.getPk().setCod_solicitud(codSolicitud);

      // ValidaFeriados skips requests that have this key, so it only validates if it runs before
      // this rule.
      pSaveRequest.put("csolicitud", codSolicitud);
    }

    return pSaveRequest;
  }

  private String getCodigoSolicitud() throws Exception {

    Sequence sequence = new Sequence();
    // The sequence value goes through toString and Integer.valueOf, so a value of 42 becomes "42".
    Integer solicitud = Integer.valueOf(sequence.getNextValue("VIATICOS").toString());

    return solicitud.toString();
  }

  @Override
  public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
    return pSaveRequest;
  }

}
