/*
 * Picks the unit head who receives a travel-request notification. The head code stored on the
 * request (type "S") is preferred; when it is null, the code comes from the employee record's
 * getCodigoResponsableUnidad. That code is looked up as an employee, and its email becomes the
 * only entry of "lemail". A request map without "csolicitud" yields an empty map.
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

public class ResponsableUnidad extends MailRecipient{
    public ResponsableUnidad() {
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
        String codigoRespUnidad = vsol.getCod_responsable();

        EmpleadoJpql e = new EmpleadoJpql();

        // Fallback example: a request with a null cod_responsable, filed by an employee whose
        // record names head R, gives [R's email]. A request with its own head code never reads the
        // filing employee's record.
        if(codigoRespUnidad==null)
            codigoRespUnidad = e.find(vsol.getCod_empleado()).getCodigoResponsableUnidad();

        lemail.add(e.find(codigoRespUnidad).getEmail());
        
        mresp.put("lemail", lemail);
        
        return mresp;
    }

}
