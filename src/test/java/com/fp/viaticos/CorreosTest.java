/*
 * Runs each mail-recipient rule on a request code and compares the printed address list exactly,
 * so the order of the addresses is part of what is checked. Every call but one goes through
 * correo, which also sends the group name; the city check runs without it so that it reaches its
 * error.
 */
package com.fp.viaticos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Mail recipients: the addresses each workflow mail goes to.
 */
public class CorreosTest extends RunnerBase {

    /**
     * Builds the rule name under mail., adds 'group':'TESORERIA' to the file and requires exit
     * code 0.
     */
    private static String correo(String pClase, String pSolicitud) throws Exception {
        return ok(regla("mail." + pClase, pSolicitud, ",'group':'TESORERIA'"));
    }

    /**
     * Expected output: a one-line object whose lemail list holds the given addresses, followed by
     * the newline of println.
     */
    private static String para(String pCorreos) {
        return "{'lemail':[" + pCorreos + "]}\n";
    }

    @Test
    public void empleado() throws Exception {
        assertEquals(para("'juan@fp.ec'"), correo("Empleado", "T1"));
    }

    @Test
    public void jefe() throws Exception {
        assertEquals(para("'ana@fp.ec'"), correo("Jefe", "T1"));
    }

    @Test
    public void empleadoYJefe() throws Exception {
        assertEquals(para("'juan@fp.ec','ana@fp.ec'"), correo("EmpleadoyJefe", "T1"));
    }

    @Test
    public void empleadoJefeYResponsableUnidad() throws Exception {
        assertEquals(para("'juan@fp.ec','ana@fp.ec','luis@fp.ec'"), correo("EmpleadoyJefeyResponsableUnidad", "T1"));
    }

    @Test
    public void responsableUnidad() throws Exception {
        assertEquals(para("'luis@fp.ec'"), correo("ResponsableUnidad", "T1"));
    }

    @Test
    public void talentoHumano() throws Exception {
        assertEquals(para("'eva@fp.ec'"), correo("TalentoHumano", "T1"));
    }

    @Test
    public void contabilidad() throws Exception {
        assertEquals(para("'ana@fp.ec'"), correo("Contabilidad", "T1"));
    }

    @Test
    public void tesoreria() throws Exception {
        assertEquals(para("'luis@fp.ec'"), correo("Tesoreria", "T1"));
    }

    @Test
    public void movilizacionYSinUsuarioEnLaCiudad() throws Exception {
        assertEquals(para("'ana@fp.ec'"), correo("Movilizacion", "T1"));
        // Request T5 must fail, with the printed message starting with error code VIA-0010.
        assertTrue(falla(regla("mail.Movilizacion", "T5", "")).startsWith("VIA-0010"));
    }

    @Test
    public void usuarioQueIngresoLaSolicitud() throws Exception {
        assertEquals(para("'ana@fp.ec'"), correo("UsaurioIngresoSolicitud", "T1"));
    }

    @Test
    public void miembrosDelGrupo() throws Exception {
        // No request code is given, so only the group's members are expected, in this order.
        assertEquals(para("'luis@fp.ec','juan@fp.ec'"), correo("Grupos", ""));
    }
}
