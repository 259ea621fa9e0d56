/*
 * Maps request and report states to the short codes returned by getEstatus. INGRESADO and the
 * report states use codes starting with I.
 */
package com.fp.viaticos.rules.enums;

public enum EnumEstadosSolicitud {
	INGRESADO("IN"),
	ANULACION_POR_APROBAR ("SAA"),
	POR_APROBAR("SPA"),
	POR_CORREGIR("SPC"),
	APROBADA("SAP"),
	ANULADA("SAN"),
	POR_ING_INFORME("IPI"),
	INF_APROBADO("IAP"),
	INF_POR_APROBAR("IPA"),
	INF_POR_CORREGIR("IPC");
	
	
	private String estatus;
	
	EnumEstadosSolicitud(String estatus) {
	    this.estatus = estatus;
	}
	
	public String getEstatus() {
	    return estatus;
	}
}
