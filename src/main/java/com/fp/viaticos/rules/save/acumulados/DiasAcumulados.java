/*
 * Adds the day count of a request's report record to a running total kept per destination, year
 * and employee, on saves of existing requests only. It reads the report using the request number
 * from the save and the INFORME code, then builds the total's key from the report's destination,
 * employee and creation year. An existing total is increased by the report's days; a missing one
 * is created with those days and saved. Reversal leaves totals untouched.
 */
package com.fp.viaticos.rules.save.acumulados;

import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.param.ViaDiasAcumulados;
import com.fp.persistence.pviaticos.param.ViaDiasAcumuladosKey;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.viaticos.rules.enums.EnumCodigos;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Calendar;

public class DiasAcumulados extends TransactionRule {

  private static final long serialVersionUID = 1L;

  @Override
  public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
    // New requests and saves without a request number are passed through unchanged.
    if (Constant.ifYes((String) pSaveRequest.get("isnew"))
        || pSaveRequest.get("csolicitud") == null)
      return pSaveRequest;

    String solicitud = (String) pSaveRequest.get("csolicitud");

    ViaSolicitud informe =
        ViaSolicitud.find(PersistenceHelper.getEntityManager(),
            new ViaSolicitudKey(solicitud, EnumCodigos.INFORME.getCodigo()));

    if (informe == null)
      return pSaveRequest;

    ViaDiasAcumuladosKey key = new ViaDiasAcumuladosKey();

    key.setCod_destino(informe.getCod_destino());
    // The year comes from the report's creation date, so reports from different years never share
    // a total.
    key.setCod_ejercicio(getYear(informe.getFec_creacion()));
    key.setCod_empleado(informe.getCod_empleado());

    ViaDiasAcumulados acumulado =
        ViaDiasAcumulados.find(PersistenceHelper.getEntityManager(), key);

    if (acumulado != null) {
      // For example, a stored total of 5 plus a report of 3 days gives 8; the found entity is
      // changed in place and not saved again here.
      BigDecimal dias = acumulado.getNum_dias().add(informe.getNum_dias());
      acumulado.setNum_dias(dias);
    } else {
      acumulado = new ViaDiasAcumulados();
      acumulado.setPk(key);
      acumulado.setNum_dias(informe.getNum_dias());
      // Only a newly created total is handed to saveOrUpdate.
      PersistenceHelper.saveOrUpdate(acumulado);
    }

    return pSaveRequest;
  }

  @Override
  public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
    return pSaveRequest;
  }

  private Integer getYear(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar.get(Calendar.YEAR);
  }

}
