/*
 * Maps each constant to the string code returned by getCodigo, where SOLICITUD and INFORME use
 * single letters.
 */
package com.fp.viaticos.rules.enums;

public enum EnumCodigos {
	
	SOLICITUD("S"),
	INFORME("I"),
	VIA_03("VIA_03"),
	VIA_04("VIA_04"),
	VIA_05("VIA_05");
	

	
	private String codigo;
	
	EnumCodigos(String codigo) {
	    this.codigo = codigo;
	}
	
	public String getCodigo() {
	    return codigo;
	}
}
