/*
 * Drives one request, W1, through the state rules in a fixed order and reads its stored state
 * after each step.
 */
package com.fp.viaticos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The state rules, one request walked through its workflow answers.
 */
public class EstadosTest extends RunnerBase {

    @Test
    public void solicitudRecorreSusEstados() throws Exception {
        // Each row holds the rule, BPMStatus, isnew and the expected cod_estado, where null means
        // no state is stored. Each row acts on the state left by the rows before it: row one, with
        // isnew empty, leaves null, and row two, with 'Y', gives SPA.
        String[][] pasos = {
            {"PorAprobar", "A", "", null}, {"PorAprobar", "A", "Y", "SPA"}, {"PorCorregir", "M", "", "SPC"},
            {"PorAprobarModificaciones", "A", "", "SPA"}, {"Aprobada", "D", "", "SPA"}, {"Aprobada", "A", "", "SAP"},
            {"NegarComision", "D", "", "SAA"}, {"Anulada", "D", "", "SAN"}, {"PorIngresarInforme", "A", "", "IPI"},
            {"ConfirmaAnulacion", "A", "", "SAN"}, {"InformePorAprobar", "A", "", "IPA"}, {"InformePorCorregir", "M", "", "IPC"},
            {"InformeAprobado", "M", "", "IPC"}, {"InformeAprobado", "A", "", "IAP"}};
        for (String[] paso : pasos) {
            ok(regla("rules.save.solicitud.estados." + paso[0], "W1','BPMStatus':'" + paso[1] + "','isnew':'" + paso[2], ""));
            // valor writes a NULL column as the text null, hence "null;".
            assertEquals(paso[0] + " " + paso[1], paso[3] == null ? "null;" : paso[3] + ";",
                valor("select cod_estado from via_solicitud where cod_solicitud = 'W1' and cod_tipo = 'S'"));
        }
    }
}
