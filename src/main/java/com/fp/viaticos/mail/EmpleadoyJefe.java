/*
 * Collects two recipients for a travel request: the employee who filed it and that employee's
 * boss. The boss code stored on the request is used first, and only when it is null is the boss
 * taken from the employee record. The list under "lemail" holds the employee first and the boss
 * second. The map stays empty when the request has no "csolicitud".
 */
package com.fp.viaticos.mail;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitud;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudKey;
import com.fp.simple.maia.MailRecipient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmpleadoyJefe extends MailRecipient{
    public EmpleadoyJefe() {
    }

    public Map<String, Object> getEmailAddress(Object pParam) throws Exception {
        List<String> lemail = new ArrayList<String>();
        Map<String, Object> mresp = new HashMap<String,Object>();
        
        @SuppressWarnings("unchecked")
        HashMap<String,Object> m = (HashMap<String,Object>) pParam;
        @SuppressWarnings("unchecked")
        Map<String,Object> mrequest = (Map<String,Object>) m.get("request");
        if(mrequest.get("csolicitud")==null)
            return mresp;
            
        String solicitud = (String)mrequest.get("csolicitud");
        
        ViaSolicitud vsol = ViaSolicitud.find(PersistenceHelper.getEntityManager(), new ViaSolicitudKey(solicitud,"S"));
        String codigoJefe = vsol.getCod_jefe();

        EmpleadoJpql e = new EmpleadoJpql();
        lemail.add(e.find(vsol.getCod_empleado()).getEmail());
        
        // Fallback when the request carries no boss code: the employee record is fetched again and
        // its getCodigoJefe is used. For example, a request with a null cod_jefe, filed by an
        // employee whose record names boss X, gives [employee email, X's email].
        if(codigoJefe==null)
            codigoJefe = e.find(vsol.getCod_empleado()).getCodigoJefe();
        lemail.add(e.find(codigoJefe).getEmail());
        
        mresp.put("lemail", lemail);
        
        return mresp;
    }

}
