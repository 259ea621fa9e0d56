/*
 * Resolves the recipient for a travel request by following it to its employee, then to that
 * employee's locality, then to the user configured in ViaCiudadUsuario for the "CONTABILIDAD"
 * activity in that city, and returns that user's email. getEmailAddress drives the chain and calls
 * getUsuario for the city-and-activity lookup, which ends in a ViaticosException when no row
 * matches. The result map holds a one-element list under "lemail", or is empty when the request
 * carries no "csolicitud".
 */
package com.fp.viaticos.mail;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.param.ViaCiudadUsuario;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.simple.maia.MailRecipient;
import com.fp.viaticos.rules.exception.ViaticosException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Envia notificaciones al contador asignado en el area financiera a la ciudad
 * a la que pertenece el empleado.
 *  
 */
public class Contabilidad extends MailRecipient {


    public Contabilidad() {
    }

    /**
     * Expects pParam to be a HashMap whose "request" entry is itself a map; any other shape fails
     * at the casts.
     */
    @Override
    public Map<String, Object> getEmailAddress(Object pParam) throws Exception {
        List<String> lemail = new ArrayList<String>();
        Map<String, Object> mresp = new HashMap<String, Object>();

        @SuppressWarnings("unchecked")
        HashMap<String, Object> m = (HashMap<String, Object>) pParam;
        @SuppressWarnings("unchecked")
        Map<String, Object> mrequest = (Map<String, Object>) m.get("request");
        // No request code means no recipient: the empty map is returned without an "lemail" key.
        if (mrequest.get("csolicitud") == null)
            return mresp;
        String solicitud = (String) mrequest.get("csolicitud");

        ViaSolicitud vsol =
            ViaSolicitud.find(PersistenceHelper.getEntityManager(),
                              new ViaSolicitudKey(solicitud, "S"));

        EmpleadoJpql ejpql = new EmpleadoJpql();
        com.fp.persistence.pviaticos.hra.Empleado e = ejpql.find(vsol.getCod_empleado());
        String usuario =
            getUsuario(e.getCodigoLocalidad(), "CONTABILIDAD");
        // The configured user code is lowercased before the web-user lookup, so a stored "CONT01"
        // is searched as "cont01".
        lemail.add(ejpql.findPorUsuarioWeb(usuario.toLowerCase()).getEmail());
        mresp.put("lemail", lemail);


        return mresp;
    }

    /**
     * Both the activity and the city code must match. getSingleResult throws NoResultException on
     * zero rows, which becomes VIA-0002 naming both values; two or more rows raise the JPA
     * NonUniqueResultException, which is not caught.
     */
    private String getUsuario(String ciudad, String actividad) throws Exception {
        String qrystr =
            "from ViaCiudadUsuario t where t.pk.cod_actividad_catalog = :actividad and t.pk.cod_ciudad_catalog = :ciudad ";
        Query qry =
            PersistenceHelper.getEntityManager().createQuery(qrystr);
        qry.setParameter("ciudad", ciudad);
        qry.setParameter("actividad", actividad);
        ViaCiudadUsuario obj = null;
        try {
            obj = (ViaCiudadUsuario) qry.getSingleResult();
        } catch (NoResultException e) {
            throw new ViaticosException("VIA-0002", "USUARIO NO DEFINIDO EN VIA_CIUDAD_USUARIO CIUDAD: {0} ACTIVIDAD: {1} ", ciudad, actividad);
        }
        return obj.getCod_usuario();
    }
}
