/*
 * Runs each query rule on query tables written in quote-for-quote JSON and checks the printed
 * response, either in full or by fragments that must all appear. Every test goes through consulta,
 * which wraps the tables into a rule request and requires a clean exit, so a failing rule fails
 * the test before any content is checked. The expected values come from the shared in-memory data
 * that the base class loads once.
 */
package com.fp.viaticos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Query rules: lists and requests completed with names, days and expenses.
 */
public class ConsultasTest extends RunnerBase {

    /**
     * Today's date in ISO form, as LocalDate prints it, to match creation dates that the rules are
     * expected to stamp with the current day.
     */
    private static final String HOY = java.time.LocalDate.now().toString();

    /**
     * Builds one queryTables entry with a single equality filter; for example
     * tabla("X","B",true,"f","v") gives
     * 'X':{'bean':'B','multirecord':true,'filters':[{'field':'f','value':'v'}]}. The text holds
     * exactly one "}]", which callers replace to append more filters.
     */
    private static String tabla(String pNombre, String pBean, boolean pVarios, String pCampo, String pValor) {
        return "'" + pNombre + "':{'bean':'" + pBean + "','multirecord':" + pVarios + ",'filters':[{'field':'" + pCampo
            + "','value':'" + pValor + "'}]}";
    }

    /**
     * Prefixes the class with rules., joins the tables into the 'queryTables' object and runs the
     * file through ok, so the rule must exit with code 0. The result is the printed output with
     * double quotes turned back into single ones.
     */
    private static String consulta(String pClase, String pSolicitud, String... pTablas) throws Exception {
        return ok(regla("rules." + pClase, pSolicitud, ",'queryTables':{" + String.join(",", pTablas) + "}"));
    }

    /**
     * Passes the whole output as the assertion message, so a missing fragment shows what was
     * printed. The order of the fragments is not checked.
     */
    private static void contiene(String pSalida, String... pPartes) {
        for (String parte : pPartes) {
            assertTrue(pSalida, pSalida.contains(parte));
        }
    }

    @Test
    public void lovDestinos() throws Exception {
        // Exact comparison: the single println line of the response with its trailing newline,
        // where each row is an array of column values.
        assertEquals("{'LOVDESTINO':[['D2','CUENCA','admin',null,'A']]}\n",
            consulta("query.destino.LovDestinoSbs", "", tabla("LOVDESTINO", "", true, "NOM_DESTINO", "CUENCA")));
    }

    @Test
    public void lovEmpleadosConLaFechaDeHoy() throws Exception {
        String salida = consulta("query.empleados.LovEmpleadosSbs", "", tabla("LOVEMPLEADOSSBS", "", true, "codigo_localidad", "GYE"));
        contiene(salida, "'DATE':'" + HOY + "'", "'codigo':'E5'");
        // Counts occurrences of 'codigo' by splitting on it: one match gives two pieces, so the
        // count is 1. Text always follows the last match, so split drops no trailing piece.
        assertEquals(salida, 1, salida.split("'codigo'").length - 1);
    }

    @Test
    public void notificacionMovilizacionConNombre() throws Exception {
        contiene(consulta("query.empleados.NotificacionMovilizacion", "",
            tabla("NOTIFIACIONMOVILIZACION", "ViaNotificacionMovilizacion", true, "pk.cod_ciudad_catalog", "UIO")),
            "'nusuario':'GOMEZ ANA'");
    }

    @Test
    public void usuarioPorCiudadConNombre() throws Exception {
        contiene(consulta("query.empleados.UsuarioPorCiudad", "",
            tabla("CIUDADUSUARIO", "ViaCiudadUsuario", true, "pk.cod_actividad_catalog", "TALENTOHUMANO")),
            "'nusuario':'TORRES EVA'");
    }

    @Test
    public void diasAcumuladosConEmpleadoYDestino() throws Exception {
        contiene(consulta("query.general.DiasAcumulados", "", tabla("DIASACUMULADOS", "ViaDiasAcumulados", true, "pk.cod_empleado", "E2")),
            "'empleado':'GOMEZ ANA'", "'destino':'CUENCA'", "'num_dias':7");
    }

    @Test
    public void informeSeRedactaDeLaSolicitudSoloSiNoExiste() throws Exception {
        // Both list tables get a second filter on pk.cod_tipo with no value key, appended by
        // replacing their single "}]".
        String[] tablas = {tabla("SOLICITUD", "ViaSolicitud", false, "pk.cod_solicitud", "T2"),
            tabla("SOLICITUDINTEGRANTES", "ViaSolicitudIntegrantes", true, "pk.cod_solicitud", "T2").replace("}]", "},{'field':'pk.cod_tipo'}]"),
            tabla("SOLICITUDTRANSPORTE", "ViaSolicitudTransporte", true, "pk.cod_solicitud", "T2").replace("}]", "},{'field':'pk.cod_tipo'}]")};
        tablas[0] = tablas[0].replace("}]", "},{'field':'pk.cod_tipo','value':'I'}]");
        String salida = consulta("query.informe.Informe", "T2", tablas);
        // A drafted record is expected: marked CLONE, new, dated today, with its transport row
        // carrying a null sequence.
        contiene(salida, "'CLONE':'Y'", "'isnew':true,'pk':{'cod_solicitud':'T2'", "'fec_creacion':'" + HOY + "'",
            "'empleado':'GOMEZ ANA'", "'cod_secuencia':null},'cod_tip_transporte':'T'");
        // The same tables run with request code T1 must give an empty response, printed as {}.
        assertEquals("{}\n", consulta("query.informe.Informe", "T1", tablas));
    }

    @Test
    public void estadoDeSolicitudConNombresYGastos() throws Exception {
        // nombrejefe and nombreresponsable are each expected with two different names, so the
        // output must hold more than one object carrying these keys.
        contiene(consulta("query.solicitud.ConsultaEstadoSolicitud", "",
            tabla("VIASOLICITUDCONSULTA", "ViaSolicitud", true, "pk.cod_solicitud", "T1")), "'nombrefuncionario':'PEREZ JUAN'",
            "'nombrejefe':'GOMEZ ANA'", "'cargojefe':'DIRECTORA'", "'nombreresponsable':'RUIZ LUIS'", "'gastos':15.00", "'nomResDirFin':'RUIZ LUIS'",
            "'nombrejefe':'RUIZ LUIS'", "'nombreresponsable':'GOMEZ ANA'");
    }

    @Test
    public void lovSolicitudesConDestino() throws Exception {
        contiene(consulta("query.solicitud.ConsultaLovSolicitud", "", tabla("SOLICITUDLOV", "ViaSolicitud", true, "cod_empleado", "E2")),
            "'destinoname':'CUENCA'");
    }

    @Test
    public void comentariosConAutorYCargo() throws Exception {
        // The author's name and position must appear side by side, in this order.
        contiene(consulta("consulta.solicitud.ConsultaComentarios", "",
            tabla("SOLICITUDCOMENTARIOS", "ViaSolicitudComentarios", true, "pk.cod_solicitud", "T1")),
            "'empleado':'GOMEZ ANA','cargo':'C2'");
    }

    @Test
    public void solicitudConNombresDestinoYDiasDelDestino() throws Exception {
        // Two tables in one query: the single request record and the list of its members.
        contiene(consulta("consulta.solicitud.ConsultaSolicitud", "", tabla("SOLICITUD", "ViaSolicitud", false, "pk.cod_solicitud", "T2"),
            tabla("SOLICITUDINTEGRANTES", "ViaSolicitudIntegrantes", true, "pk.cod_solicitud", "T2")),
            "'nom_ingreso':'GOMEZ ANA'", "'destinoname':'CUENCA'", "'comisionciudad':9", "'empleado':'GOMEZ ANA'");
    }
}
