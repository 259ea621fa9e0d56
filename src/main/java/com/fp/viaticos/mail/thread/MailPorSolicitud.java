/*
 * Sends a request's notification mail on a separate thread. run delegates to process, which sets
 * session data holding only the save request's company and a local entity manager, then wraps
 * sendMail in a new transaction. sendMail gathers recipient addresses from Empleado, and also from
 * Tesoreria when dias is 4, registers each one with RuleUtil and sends a single mail. Errors
 * inside process roll the transaction back and are logged, and run logs anything that still
 * escapes.
 */
package com.fp.viaticos.mail.thread;

import com.fp.bpmlib.flow.RuleUtil;
import com.fp.common.logger.APPLogger;
import com.fp.dto.Request;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.viaticos.mail.Empleado;
import com.fp.viaticos.mail.Tesoreria;

import java.util.ArrayList;
import java.util.List;

public class MailPorSolicitud implements Runnable {
	
	private final SaveRequest saverequest;
	private final String csolicitud;
	private final String tipo;
	private final Integer dias;

	public MailPorSolicitud(SaveRequest saverequest,String csolicitud, String tipo, Integer dias) throws Exception {
		this.saverequest = saverequest;		
		this.csolicitud = csolicitud;
		this.tipo = tipo;
		this.dias = dias;
	}
	
	@Override
	public void run() {
		try {
			this.process();
		} catch (Exception e) {
			APPLogger.getLogger().error(e);
		}
	}
	
	private void process() throws Exception
	{
		try {
			SessionData s = new SessionData();
			s.setCompany(saverequest.getCompany());
			ThreadFacade.setSaveRequest(s);
			PersistenceHelper.setEntityManager(PersistenceManager.getInstance().createEntityManagerLocal());
			PersistenceHelper.beginNewTransaction();
			this.sendMail();
			PersistenceHelper.commitNewTransaction();
		} catch (Exception e) {
			PersistenceHelper.rollbackNewTransaction();
			APPLogger.getLogger().error(e);
		}
	}
	
	private void sendMail() throws Exception {
		RuleUtil.setSubjectTemplate(1);
		RuleUtil.setContentTemplate(2);
		List<String> lemail = new ArrayList<String>();
		Empleado emp = new Empleado();
		lemail.addAll(emp.getEmail(this.csolicitud,this.tipo));
		// dias is unboxed for this comparison, so a null value throws a NullPointerException,
		// which process catches, rolls back and logs.
		if(dias == 4){
			Tesoreria t = new Tesoreria();	lemail.addAll(t.getEmail(this.csolicitud,this.tipo));
		}			
		
		for(String email : lemail) RuleUtil.toAddress(email);
		
		// Addresses were already passed to toAddress above; the mail itself is sent only when at
		// least one address was found.
		if(!lemail.isEmpty()){
			Request request = new Request();
			// The mail request gets a copy of the save request's data plus the request code under
			// the "csolicitud" key.
			saverequest.copy(request);
			request.put("csolicitud", this.csolicitud);
			RuleUtil.sendMail(request);
		}
	}
}
