/*
 * Reads csolicitud from the task's request map, loads that ViaSolicitud using the fixed second key
 * part "S", and writes the record's user code, upper-cased, back into the parameter map as userId,
 * with action "A".
 */
package com.fp.viaticos.task;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.simple.action.TaskAction;

import java.util.HashMap;
import java.util.Map;

public class AsignarUsuarioIngresaSolicitud extends TaskAction {


    @SuppressWarnings("unchecked")
    @Override
    public void assignOwner(final Object param) throws Exception {
        // The caller must pass a HashMap that holds a Map under "request". The results are
        // returned by changing this same map rather than through a return value.
        HashMap<String, Object> parameters = (HashMap<String, Object>) param;
        Map<String, Object> request = (Map<String, Object>) parameters.get("request");

        if (request.get("csolicitud") == null) {
            // Sin solicitud la tarea no asigna el usuario
            return;
        }
        String solicitud = (String) request.get("csolicitud");
        ViaSolicitud vsol = ViaSolicitud.find(PersistenceHelper.getEntityManager(), new ViaSolicitudKey(solicitud, "S"));
        parameters.put("userId", vsol.getCod_usuario().toUpperCase());
        parameters.put("action", "A");
    }
}
