/*
 * Gives the requesting employee's own email as the recipient of a travel-request notification.
 * getEmailAddress reads the request code from the incoming parameter map and delegates to
 * getEmail. getEmail loads the request with type "S", looks up its employee and wraps that email
 * in a list stored under "lemail".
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

public class Empleado extends MailRecipient{
    public Empleado() {
        super();
    }

    @Override
    public Map<String, Object> getEmailAddress(Object pParam) throws Exception {
        Map<String, Object> mresp = new HashMap<String,Object>();
        
        @SuppressWarnings("unchecked")
        HashMap<String,Object> m = (HashMap<String,Object>) pParam;
        @SuppressWarnings("unchecked")
        Map<String,Object> mrequest = (Map<String,Object>) m.get("request");
        // Without a "csolicitud" value the result is an empty map with no "lemail" key.
        if(mrequest.get("csolicitud")==null)
            return mresp;
            
        String csolicitud = (String)mrequest.get("csolicitud");
        
        mresp.put("lemail", getEmail(csolicitud,"S"));
        
        return mresp;
    }

    /**
     * Public and takes the type code as an argument, while getEmailAddress always passes "S"; it
     * returns a one-entry list or throws.
     */
    public List<String> getEmail(String csolicitud,String tipo) throws Exception {
        List<String> lemail = new ArrayList<String>();
        ViaSolicitud vsol = ViaSolicitud.find(PersistenceHelper.getEntityManager(), new ViaSolicitudKey(csolicitud,tipo));
        EmpleadoJpql e = new EmpleadoJpql();
        lemail.add(e.find(vsol.getCod_empleado()).getEmail());
        return lemail;
    }


}
