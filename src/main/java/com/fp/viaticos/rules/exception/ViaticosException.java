/*
 * Application exception that passes a code, message, optional cause and parameters to
 * APPException. Because of rollback=true, the EJB container rolls back the current transaction
 * when it is thrown.
 */
package com.fp.viaticos.rules.exception;

import com.fp.common.exception.APPException;

import javax.ejb.ApplicationException;

@ApplicationException(rollback=true)
public class ViaticosException extends APPException{
	private static final long serialVersionUID = 1L;

	public ViaticosException(String code, String message, Exception pCause, Object... pParameters) {
		super(code, message, pCause, pParameters);
	}
	public ViaticosException(String code, String message, Object... pParameters) {
		super(code, message, pParameters);
	}
}
