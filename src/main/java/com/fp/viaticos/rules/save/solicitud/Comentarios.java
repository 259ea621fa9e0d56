/*
 * Records a comment row for a request on each save that carries csolicitud, BPMStatus and tipo.
 * The request record is read using the SOLICITUD code, and its key and state are copied into a new
 * comment. The current user, database date, formatted time, task name and BPMObs text are added
 * before the row is persisted. Reversal does nothing.
 */
package com.fp.viaticos.rules.save.solicitud;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudComentarios;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudComentariosKey;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.viaticos.rules.enums.EnumCodigos;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class Comentarios extends TransactionRule {

  private static final long serialVersionUID = 1L;

  @Override
  public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {

    // BPMStatus and tipo only gate the rule; their values are not read afterwards.
    if (pSaveRequest.get("csolicitud") == null ||
        pSaveRequest.get("BPMStatus") == null ||
        pSaveRequest.get("tipo") == null)
      return pSaveRequest;

    String csolicitud = pSaveRequest.getString("csolicitud");

    ViaSolicitud vsol =
        ViaSolicitud.find(PersistenceHelper.getEntityManager(), new ViaSolicitudKey(csolicitud,
            EnumCodigos.SOLICITUD.getCodigo()));

    crearComentario(pSaveRequest, vsol);

    return pSaveRequest;

  }

  @Override
  public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
    return pSaveRequest;
  }

  private void crearComentario(SaveRequest pSaveRequest, ViaSolicitud vsol) throws Exception {

    ViaSolicitudComentariosKey key = new ViaSolicitudComentariosKey();

    // The comment key reuses the found record's request number and type, so the looked-up record
    // decides which request the comment joins.
    key.setCod_solicitud(vsol.getPk().getCod_solicitud());
    key.setCod_tipo(vsol.getPk().getCod_tipo());

    ViaSolicitudComentarios comen = new ViaSolicitudComentarios(key);
    comen.setCod_estado(vsol.getCod_estado());
    comen.setCod_usuario(pSaveRequest.getUser());

    // The date and the time are stored apart: the time is a text made by applying the hour-seconds
    // format to the database timestamp.
    Date f = FormatDates.getInstance().getDataBaseDate();
    SimpleDateFormat sdf = FormatDates.getInstance().getHourSecondsFormat();

    comen.setFec_comentario(f);
    comen.setFec_hora(sdf.format(FormatDates.getInstance().getDataBaseTimestamp()));
    comen.setTxt_actividad(pSaveRequest.getString("taskname"));
    comen.setTxt_comentario(pSaveRequest.getString("BPMObs"));

    // persist is called directly, so each call inserts a new row.
    PersistenceHelper.getEntityManager().persist(comen);
  }

}
