/*
 * Runs each task-assignment rule on a request code and compares the printed owner, meaning the
 * action and the user id, exactly. Error cases check only the code at the start of the message.
 */
package com.fp.viaticos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Task owners: the user and action each workflow task is given.
 */
public class TareasTest extends RunnerBase {

    /**
     * Builds the rule name under task. and requires exit code 0. The output is the rule's
     * parameter map once its request entry has been removed.
     */
    private static String tarea(String pClase, String pSolicitud) throws Exception {
        return ok(regla("task." + pClase, pSolicitud, ""));
    }

    /**
     * Expected output line, with action first, then userId, followed by the newline of println.
     */
    private static String dueno(String pUsuario, String pAccion) {
        return "{'action':'" + pAccion + "','userId':'" + pUsuario + "'}\n";
    }

    @Test
    public void asignarEmpleado() throws Exception {
        assertEquals(dueno("JPEREZ", "A"), tarea("AsignarEmpleado", "T1"));
    }

    @Test
    public void asignarJefeYSinAprobacionCuandoEsElResponsable() throws Exception {
        assertEquals(dueno("AGOMEZ", "A"), tarea("AsignarJefe", "T1"));
        // T2 is expected to go to a different user, with action N instead of A.
        assertEquals(dueno("LRUIZ", "N"), tarea("AsignarJefe", "T2"));
    }

    @Test
    public void asignarJefeInforme() throws Exception {
        assertEquals(dueno("LRUIZ", "A"), tarea("AsignarJefeInforme", "T1"));
    }

    @Test
    public void asignarSupervisor() throws Exception {
        // The rule's class name is used as it is spelled.
        assertEquals(dueno("LRUIZ", "A"), tarea("AsignarSupervisior", "T1"));
    }

    @Test
    public void asignarSupervisorInforme() throws Exception {
        assertEquals(dueno("AGOMEZ", "A"), tarea("AsignarSupervisiorInforme", "T1"));
    }

    @Test
    public void asignarTalentoHumano() throws Exception {
        assertEquals(dueno("ETORRES", "A"), tarea("AsignarTalentoHumano", "T1"));
    }

    @Test
    public void asignarContabilidad() throws Exception {
        assertEquals(dueno("AGOMEZ", "A"), tarea("AsignarContabilidad", "T1"));
    }

    @Test
    public void asignarTesoreriaYSusErrores() throws Exception {
        assertEquals(dueno("LRUIZ", "A"), tarea("AsignarTesoreria", "T1"));
        // T4 and T5 must fail, with VIA-0001 and VIA-0002 respectively.
        assertTrue(falla(regla("task.AsignarTesoreria", "T4", "")).startsWith("VIA-0001"));
        assertTrue(falla(regla("task.AsignarTesoreria", "T5", "")).startsWith("VIA-0002"));
    }

    @Test
    public void asignarUsuarioIngresaSolicitud() throws Exception {
        assertEquals(dueno("AGOMEZ", "A"), tarea("AsignarUsuarioIngresaSolicitud", "T1"));
    }
}
