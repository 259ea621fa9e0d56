/*
 * Turns a workflow group into a mail list. Each TbpmGroupsUsers row for the given group code is
 * mapped through its user code to an employee record, and the non-null emails go into the "lemail"
 * list. A group with no rows gives an empty list under "lemail" rather than a missing key.
 */
package com.fp.viaticos.mail;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pbpm.gene.TbpmGroupsUsers;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.simple.maia.MailRecipientGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Grupos extends MailRecipientGroup{
    public Grupos() {
    }
    
    public Map<String,Object> getEmailAddress(Object pParam, String pGroupCode) throws Exception { 
	    	List<String> lemail = new ArrayList<String>();
	        Map<String,Object> mresp = new HashMap<String,Object>();
	        List<TbpmGroupsUsers> lgrupos = TbpmGroupsUsers.find(PersistenceHelper.getEntityManager(),pGroupCode);
	        for(TbpmGroupsUsers tbpmGroupsUsers: lgrupos){
	        		String email = getEmailPorUsuario(tbpmGroupsUsers.getPk().getUsercode());
	        		// Users whose employee record has a null email are skipped, so the list can be
	        		// shorter than the group.
	        		if(email!=null){
		        		lemail.add(email);
	        		}
	        }
	        
	        mresp.put("lemail", lemail);
	        return mresp;
    }

    private String getEmailPorUsuario(String cusuario) throws Exception{
	    	EmpleadoJpql ejpql = new EmpleadoJpql();
	    	com.fp.persistence.pviaticos.hra.Empleado e = ejpql.findPorUsuarioWeb(cusuario);
	    	return e.getEmail();
    }

}
