/*
 * Runs the save rules on files built by nueva and checks the result in the tables through valor,
 * or checks the error code a run fails with. Failed runs are rolled back, so only passing runs
 * leave rows. Tests that change VIA_PARAMETROS restore it in a finally block, because every test
 * class shares the same in-memory database.
 */
package com.fp.viaticos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Save rules: a new request, its date checks, comments, accumulated days and reminder mails.
 */
public class ReglasGuardarTest extends RunnerBase {

    private static final String S = "com.fp.viaticos.rules.save.solicitud.";
    private static final String P = "com.fp.persistence.pviaticos.solicitud.";

    /**
     * Builds a save file that runs ValidaFeriados, then the request, member and transport rules.
     * It holds one request of type S for the employee, that employee as the only member, and one
     * transport with sequence 1 and type A. The trip starts at 08:00 on pInicio and ends at 18:00
     * on pFin, and no request code is given.
     */
    private static String nueva(String pEmpleado, String pInicio, String pFin) {
        return "{'rules':['" + S + "ValidaFeriados','" + S + "Solicitud','" + S + "SolicitudIntegrantes','" + S
            + "SolicitudTransporte'],'beans':{'SOLICITUD':{'class':'" + P + "ViaSolicitud','records':[{'pk':{'cod_tipo':'S'},"
            + "'cod_empleado':'" + pEmpleado + "','fec_ini_viatico':'" + pInicio + "','fec_fin_viatico':'" + pFin
            + "','fec_hora_inicio':'" + pInicio + "T08:00:00','fec_hora_fin':'" + pFin + "T18:00:00'}]},"
            + "'SOLICITUDINTEGRANTES':{'class':'" + P + "ViaSolicitudIntegrantes','records':[{'pk':{'cod_tipo':'S','cod_empleado':'"
            + pEmpleado + "'}}]},'SOLICITUDTRANSPORTE':{'class':'" + P + "ViaSolicitudTransporte','records':[{'pk':{'cod_tipo':'S',"
            + "'cod_secuencia':1},'cod_tip_transporte':'A'}]}}}";
    }

    @Test
    public void nuevaSolicitudTomaCodigoDeLaSecuenciaConIntegrantesYTransporte() throws Exception {
        String salida = ok(nueva("E3", "2031-03-10", "2031-03-14"));
        // Pulls the digits of 'csolicitud' out of the output; (?s) lets .* run across the printed
        // lines. With no match, replaceAll returns the whole output and the queries below find
        // nothing.
        String codigo = salida.replaceAll("(?s).*'csolicitud':'(\\d+)'.*", "$1");
        assertEquals("E3;", valor("select cod_empleado from via_solicitud where cod_solicitud = '" + codigo + "'"));
        assertEquals("E3;", valor("select cod_empleado from via_solicitud_integrantes where cod_solicitud = '" + codigo + "'"));
        assertEquals("A;", valor("select cod_tip_transporte from via_solicitud_transporte where cod_solicitud = '" + codigo + "'"));
    }

    @Test
    public void validaFeriadosRechazaLasFechasFueraDeRegla() throws Exception {
        // Each bad span fails before saving, with its own error code at the start of the message.
        assertTrue(falla(nueva("E5", "2031-03-03", "2031-03-07")).startsWith("VIA-0003"));
        assertTrue(falla(nueva("E1", "2031-05-13", "2031-05-14")).startsWith("VIA-0004"));
        assertTrue(falla(nueva("E5", "2031-03-17", "2031-03-31")).startsWith("VIA-0006"));
        assertTrue(falla(nueva("E5", "2031-03-17", "2031-03-25")).startsWith("VIA-0007"));
        assertTrue(falla(nueva("E5", "2031-03-08", "2031-03-10")).startsWith("VIA-0008"));
        assertTrue(falla(nueva("E5", "2031-03-12", "2031-03-15")).startsWith("VIA-0009"));
        // Only the existing T5 row may remain for E5, since every failed run above was rolled back
        // and left nothing.
        assertEquals("", valor("select cod_solicitud from via_solicitud where cod_empleado = 'E5' and cod_solicitud <> 'T5'"));
        // A valid span for another employee saves.
        ok(nueva("E1", "2031-03-17", "2031-03-21"));
        // With VIA_05 set to S, the span that gave VIA-0009 above passes. The finally block sets
        // the parameter back to N for the other tests.
        sql("UPDATE VIA.VIA_PARAMETROS SET TEX_VALOR = 'S' WHERE COD_PARAMETRO = 'VIA_05'");
        try {
            ok(nueva("E4", "2031-03-12", "2031-03-15"));
        } finally {
            sql("UPDATE VIA.VIA_PARAMETROS SET TEX_VALOR = 'N' WHERE COD_PARAMETRO = 'VIA_05'");
        }
    }

    @Test
    public void validaFeriadosSinMaximoDeDias() throws Exception {
        // Without the VIA_03 row, even a two-day span fails with VIA-0005. The finally block puts
        // the row back with value 10.
        sql("DELETE FROM VIA.VIA_PARAMETROS WHERE COD_PARAMETRO = 'VIA_03'");
        try {
            assertTrue(falla(nueva("E5", "2031-03-10", "2031-03-11")).startsWith("VIA-0005"));
        } finally {
            sql("INSERT INTO VIA.VIA_PARAMETROS VALUES ('VIA_03', 10, NULL)");
        }
    }

    @Test
    public void comentarioNuevoEnCadaPaso() throws Exception {
        String paso = regla("rules.save.solicitud.Comentarios", "T2','BPMStatus':'A','BPMObs':'visto','taskname':'Aprobar','tipo':'S",
            ",'user':'lruiz'");
        // Running the same step twice must store two comment rows, both with state SPA, rather
        // than update a single row.
        ok(paso);
        ok(paso);
        assertEquals("SPA;SPA;", valor("select cod_estado from via_solicitud_comentarios where cod_solicitud = 'T2' "
            + "and cod_usuario = 'lruiz' and txt_comentario = 'visto' and txt_actividad = 'Aprobar'"));
    }

    @Test
    public void diasAcumuladosCreaLaFilaYLuegoSuma() throws Exception {
        String acumula = regla("rules.save.acumulados.DiasAcumulados", "T1", "");
        String dias = "select num_dias from via_dias_acumulados where cod_empleado = 'E1' and cod_destino = 'D1' and cod_ejercicio = 2031";
        // The first run creates the row with 3 days for E1 and destination D1; the second run adds
        // 3 more, giving 6.
        ok(acumula);
        assertEquals("3;", valor(dias));
        ok(acumula);
        assertEquals("6;", valor(dias));
    }

    @Test
    public void recordatoriosAlEmpleadoYElDiaCuatroATesoreria() throws Exception {
        // Mails come out as one MAIL line each. Request M1 goes to one address, M4 goes to two,
        // and M6 gets no mail.
        String salida = ok(regla("mail.MailMasivo", "", ""));
        assertTrue(salida, salida.contains("MAIL to=[juan@fp.ec] subject=1 content=2 csolicitud=M1"));
        assertTrue(salida, salida.contains("MAIL to=[ana@fp.ec, luis@fp.ec] subject=1 content=2 csolicitud=M4"));
        assertFalse(salida, salida.contains("csolicitud=M6"));
    }
}
