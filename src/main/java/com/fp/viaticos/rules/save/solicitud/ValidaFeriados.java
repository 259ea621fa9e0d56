/*
 * Validates the travel period of a "SOLICITUD" bean before it is saved. It checks the day count
 * and weekend rules against parameters, overlapping requests by the same employee, and holidays in
 * a database table. Each check throws a ViaticosException on failure, so the first failing check
 * stops the rest. Validation runs only while the request is not flagged as new and has no
 * "csolicitud" value.
 */
package com.fp.viaticos.rules.save.solicitud;

import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.param.ViaParametros;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.viaticos.rules.enums.EnumCodigos;
import com.fp.viaticos.rules.exception.ViaticosException;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.persistence.Query;

/**
 * Regla de negocio para realizar calculos de fechas
 * 
 *
 */
public class ValidaFeriados extends TransactionRule {

  private static final long serialVersionUID = 1L;

  /**
   * One day in milliseconds, 86,400,000, used to turn a date difference into whole days.
   */
  private static final long MILISEGUNDOS = 1000 * 60 * 60 * 24;

  @Override
  public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {

    if (Constant.ifYes((String) pSaveRequest.get("isnew"))
        || pSaveRequest.get("csolicitud") != null) {
      return pSaveRequest;
    }

    String csolicitud = (String) pSaveRequest.get("csolicitud");

    ViaSolicitud viasolicitud = (ViaSolicitud) pSaveRequest.getSaveBeanModifiedObject("SOLICITUD");

    if (viasolicitud == null)
      return pSaveRequest;

    if (csolicitud != null && viasolicitud.equals(csolicitud))
      return pSaveRequest;

    validateDates(viasolicitud);
    validateViatico(viasolicitud);
    validateFeriados(viasolicitud);

    return pSaveRequest;
  }

  /**
   * Any row from the holiday table between the start and end dates rejects the request with
   * VIA-0003.
   */
  public void validateFeriados(ViaSolicitud solicitud) throws Exception {

    // The year filter uses both the start year and the end year, so a trip that crosses into a new
    // year is still matched.
    String firstYear = getYear(solicitud.getFec_ini_viatico());
    String secondYear = getYear(solicitud.getFec_fin_viatico());

    String firstDate = getDate(solicitud.getFec_ini_viatico());
    String secondDate = getDate(solicitud.getFec_fin_viatico());

    Query qry = PersistenceHelper.getEntityManager().createNativeQuery(SQL);
    qry.setParameter("firstYear", firstYear);
    qry.setParameter("secondYear", secondYear);
    qry.setParameter("firstDate", firstDate);
    qry.setParameter("secondDate", secondDate);

    List feriados = qry.getResultList();

    if (!feriados.isEmpty())
      throw new ViaticosException("VIA-0003", "EXISTEN DÍAS FERIADOS PARA EL PERIODO: {0} / {1}",
          getDate(solicitud.getFec_ini_viatico()), getDate(solicitud.getFec_fin_viatico()));

  }

  /**
   * Finds requests by the same employee, other than those in state 'SAN', whose date range
   * overlaps this one and whose end time is at or after this start time. Any match raises
   * VIA-0004.
   */
  public void validateViatico(ViaSolicitud solicitud) throws Exception {


    String firstDate = getDate(solicitud.getFec_ini_viatico());

    Query qry = PersistenceHelper.getEntityManager().createNativeQuery(SQL_SOL);
    qry.setParameter("firstDate", firstDate);
    qry.setParameter("secondDate", getDate(solicitud.getFec_fin_viatico()));
    qry.setParameter("initTime", solicitud.getFec_hora_inicio());
    qry.setParameter("codEmployee", solicitud.getCod_empleado());

    List solicitudes = qry.getResultList();

    if (!solicitudes.isEmpty())
      throw new ViaticosException("VIA-0004",
          "YA EXISTE UNA SOLICITUD INGRESADA PARA EL PERIODO: {0} / {1}",
          getDate(solicitud.getFec_ini_viatico()), getDate(solicitud.getFec_fin_viatico()));

  }

  private void validateDates(ViaSolicitud solicitud) throws Exception {
    // Integer division truncates. For example, a Monday start and a Thursday end at the same time
    // of day give 3 days.
    long dias =
        (solicitud.getFec_fin_viatico().getTime() - solicitud.getFec_ini_viatico().getTime())
            / MILISEGUNDOS;

    ViaParametros parametroDias =
        ViaParametros.find(PersistenceHelper.getEntityManager(), EnumCodigos.VIA_03.getCodigo());

    if (parametroDias == null)
      throw new ViaticosException("VIA-0005", "PARÁMETRO DE NÚMERO MÁXIMO DE DÍAS NO ENCONTRADO");

    // The number of days must not exceed the numeric value of parameter VIA_03.
    if (parametroDias.getNum_valor().compareTo(new BigDecimal(dias)) < 0)
      throw new ViaticosException("VIA-0006", "HA EXCEDIDO EL NÚMERO DE DÍAS PERMITIDOS PARA EL VIÍTICO");

    // A weekend start is refused only when parameter VIA_04 holds "N". A Saturday end is likewise
    // governed by VIA_05.
    if (obtieneDia(solicitud.getFec_ini_viatico()) == Calendar.SUNDAY
        || obtieneDia(solicitud.getFec_ini_viatico()) == Calendar.SATURDAY) {
      ViaParametros param =
          ViaParametros.find(PersistenceHelper.getEntityManager(), EnumCodigos.VIA_04.getCodigo());
      if (param.getTex_valor().equals("N"))
        throw new ViaticosException("VIA-0008",
            "NO PUEDE REGISTRAR UN FIN DE SEMANA COMO SALIDA DEL VIÍTICO {0}",
            getDate(solicitud.getFec_ini_viatico()));
    }

    if (obtieneDia(solicitud.getFec_fin_viatico()) == Calendar.SATURDAY) {
      ViaParametros param =
          ViaParametros.find(PersistenceHelper.getEntityManager(), EnumCodigos.VIA_05.getCodigo());
      if (param.getTex_valor().equals("N"))
        throw new ViaticosException("VIA-0009",
            "NO PUEDE REGISTRAR UN FIN DE SEMANA COMO LLEGADA DEL VIÍTICO {0}",
            getDate(solicitud.getFec_fin_viatico()));
    }

    // Walks every day from the start to the end inclusive. A weekend first day and a Saturday last
    // day are skipped, because they were handled by the parameters above. A Sunday last day is
    // always refused. For example, Friday to Saturday (dias 1) passes, but Friday to Sunday (dias
    // 2) fails with VIA-0007 at the Saturday.
    for (int i = 0; i <= dias; i++) {
      Date fecha = agregarDias(solicitud.getFec_ini_viatico(), i);
      int dia = obtieneDia(fecha);
      if ((i == 0 && (dia == Calendar.SUNDAY || dia == Calendar.SATURDAY)) || (i == dias && dia == Calendar.SATURDAY)) {
        continue;
      }
      if (i == dias && dia == Calendar.SUNDAY) {
        throw new ViaticosException("VIA-0009",
            "NO PUEDE REGISTRAR UN FIN DE SEMANA COMO LLEGADA DEL VIÍTICO {0}",
            getDate(solicitud.getFec_fin_viatico()));
      }
      if ((dia == Calendar.SUNDAY || dia == Calendar.SATURDAY)) {
        throw new ViaticosException("VIA-0007",
            "EXISTEn FINES DE SEMANA EN EN EL PERIODO SELECIONADO {0} / {1}",
            getDate(solicitud.getFec_ini_viatico()), getDate(solicitud.getFec_fin_viatico()));
      }
    }

  }

  @Override
  public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
    return pSaveRequest;
  }

  private String getYear(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return String.valueOf(calendar.get(Calendar.YEAR));
  }

  /**
   * The "dd-MM-yyyy" pattern matches the TO_DATE mask in both queries, so the text produced here
   * is parsed back correctly.
   */
  private String getDate(Date date) {
    SimpleDateFormat formato =
        new SimpleDateFormat("dd-MM-yyyy", new Locale("es", "ES"));
    return formato.format(date);
  }

  private Date agregarDias(Date fecha, int dias) {

    Calendar calendario = Calendar.getInstance();
    calendario.setTime(fecha);
    // Calendar.add rolls over month and year ends, so adding 1 to the last day of a month gives
    // the first day of the next.
    calendario.add(Calendar.DATE, dias);
    return new Date(calendario.getTime().getTime());
  }

  private Integer obtieneDia(Date fecha) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(fecha);
    // Returns Calendar day-of-week values, where SUNDAY is 1 and SATURDAY is 7.
    return cal.get(Calendar.DAY_OF_WEEK);
  }

  private static String SQL =
      "select FEC_DIA from SRM.SRM_DIAS_FERIADOS where (to_char(FEC_DIA, 'yyyy') = :firstYear or to_char(FEC_DIA, 'yyyy') = :secondYear) AND FEC_DIA BETWEEN TO_DATE(:firstDate, 'dd-MM-yyyy') AND TO_DATE(:secondDate, 'dd-MM-yyyy')";

  private static String SQL_SOL =
      "SELECT DISTINCT(SOL.COD_SOLICITUD) FROM VIA.VIA_SOLICITUD SOL WHERE SOL.COD_ESTADO NOT IN ('SAN') "
          + "AND SOL.COD_EMPLEADO = :codEmployee AND SOL.FEC_FIN_VIATICO >= TO_DATE( :firstDate, 'dd-MM-yyyy') "
          + "AND SOL.FEC_INI_VIATICO <= TO_DATE( :secondDate, 'dd-MM-yyyy') "
          + "and SOL.FEC_HORA_FIN >= :initTime ";

}
