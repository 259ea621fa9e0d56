/*
 * Finds the mobility user for a travel request. The request (type "S") leads to its employee, the
 * employee's locality is used as the city in ViaNotificacionMovilizacion, and the user code found
 * there is resolved to an email through the web-user lookup. getEmailAddress runs this chain and
 * getUsuario performs the city lookup, raising VIA-0010 when the city has no configured user. The
 * answer is a one-element list under "lemail", or an empty map if no request code is present.
 */
package com.fp.viaticos.mail;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.param.ViaNotificacionMovilizacion;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudTransporte;
import com.fp.simple.maia.MailRecipient;
import com.fp.viaticos.rules.exception.ViaticosException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Envia notificaciones al usuario de movilizacion definido para la ciudad a la que pertenece el empleado.
 *  
 */
public class Movilizacion extends MailRecipient {


    public Movilizacion() {
    }

    @Override
    public Map<String, Object> getEmailAddress(Object pParam) throws Exception {
        List<String> lemail = new ArrayList<String>();
        Map<String, Object> mresp = new HashMap<String, Object>();

        @SuppressWarnings("unchecked")
        HashMap<String, Object> m = (HashMap<String, Object>) pParam;
        @SuppressWarnings("unchecked")
        Map<String, Object> mrequest = (Map<String, Object>) m.get("request");
        // An absent "csolicitud" returns an empty map at once, so no lookup runs and no exception
        // can occur.
        if (mrequest.get("csolicitud") == null)
            return mresp;
        String solicitud = (String) mrequest.get("csolicitud");

        ViaSolicitud vsol =
            ViaSolicitud.find(PersistenceHelper.getEntityManager(),
                              new ViaSolicitudKey(solicitud, "S"));

        EmpleadoJpql ejpql = new EmpleadoJpql();
        com.fp.persistence.pviaticos.hra.Empleado e = ejpql.find(vsol.getCod_empleado());
        // Only the city filters the table, so each city is expected to have exactly one mobility
        // user.
        String usuario =
            getUsuario(e.getCodigoLocalidad());
        // The user code is passed exactly as stored, with no change of case.
        lemail.add(ejpql.findPorUsuarioWeb(usuario).getEmail());
        mresp.put("lemail", lemail);

        return mresp;
    }

    /**
     * getSingleResult throws NoResultException on zero rows, which is rethrown as VIA-0010 naming
     * the city. Two or more rows for the same city raise JPA's NonUniqueResultException, which is
     * not caught here.
     */
    private String getUsuario(String ciudad) throws Exception {
        String qrystr =
            "from ViaNotificacionMovilizacion t where t.pk.cod_ciudad_catalog = :ciudad ";
        Query qry =
            PersistenceHelper.getEntityManager().createQuery(qrystr);
        qry.setParameter("ciudad", ciudad);
        ViaNotificacionMovilizacion obj = null;
        try {
            obj = (ViaNotificacionMovilizacion) qry.getSingleResult();
        } catch (NoResultException e) {
            throw new ViaticosException("VIA-0010", "USUARIO NO DEFINIDO EN VIA_NOTIFICACION_MOVILIZACION CIUDAD: {0}", ciudad);
        }
        return obj.getCod_usuario();
    }

    private String getTipoTransporte(String csolicitud) throws Exception {
        String tipotrasp = "T";
        String qrystr =
            "from ViaSolicitudTransporte t where t.pk.cod_solicitud = :csolicitud and t.pk.cod_tipo = :tipo";
        Query qry = PersistenceHelper.getEntityManager().createQuery(qrystr);
        qry.setParameter("csolicitud", csolicitud);
        qry.setParameter("tipo", "S");
        List<ViaSolicitudTransporte> ldatos = qry.getResultList();
        for (ViaSolicitudTransporte obj : ldatos) {
            if (obj.getCod_tip_transporte().equals("A")) {
                tipotrasp = "A";
                break;
            }
        }
        return tipotrasp;
    }

}
