/*
 * Composite key of ViaSolicitudIntegrantes made of request code, type and employee code; the
 * employee and the request can be read, and only the request code can be set.
 */
package com.fp.persistence.pviaticos.solicitud;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Clave de un integrante: solicitud, tipo y empleado.
 */
@Embeddable
public class ViaSolicitudIntegrantesKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cod_solicitud;
    private String cod_tipo;
    /**
     * Because the employee is part of the key, the same employee can be listed only once per
     * request and type.
     */
    private String cod_empleado;

    public String getCod_solicitud() {
        return cod_solicitud;
    }

    public void setCod_solicitud(String pCod_solicitud) {
        cod_solicitud = pCod_solicitud;
    }

    public String getCod_empleado() {
        return cod_empleado;
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof ViaSolicitudIntegrantesKey)) {
            return false;
        }
        ViaSolicitudIntegrantesKey other = (ViaSolicitudIntegrantesKey) pOther;
        // All three codes must match for equality, with null matching only null, and hashCode
        // mixes the same three so that JPA can find a member by key.
        return Objects.equals(cod_solicitud, other.cod_solicitud) && Objects.equals(cod_tipo, other.cod_tipo) && Objects.equals(cod_empleado, other.cod_empleado);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cod_solicitud, cod_tipo, cod_empleado);
    }
}
