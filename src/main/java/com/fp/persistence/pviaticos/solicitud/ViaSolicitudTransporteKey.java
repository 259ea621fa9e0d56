/*
 * Composite key of ViaSolicitudTransporte in which the sequence number tells apart several
 * transports of the same request and type.
 */
package com.fp.persistence.pviaticos.solicitud;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Clave de un transporte: solicitud, tipo y secuencia.
 */
@Embeddable
public class ViaSolicitudTransporteKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cod_solicitud;
    private String cod_tipo;
    private Integer cod_secuencia;

    public String getCod_solicitud() {
        return cod_solicitud;
    }

    public void setCod_solicitud(String pCod_solicitud) {
        cod_solicitud = pCod_solicitud;
    }

    /**
     * This class does not draw the sequence from anywhere, so the caller sets it, e.g. 1 and 2 for
     * two transports of the same request.
     */
    public void setCod_secuencia(Integer pCod_secuencia) {
        cod_secuencia = pCod_secuencia;
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof ViaSolicitudTransporteKey)) {
            return false;
        }
        ViaSolicitudTransporteKey other = (ViaSolicitudTransporteKey) pOther;
        // Equality requires request, type and sequence to match, with the Integer sequence
        // compared by value; hashCode combines the same fields for JPA key lookups.
        return Objects.equals(cod_solicitud, other.cod_solicitud) && Objects.equals(cod_tipo, other.cod_tipo) && Objects.equals(cod_secuencia, other.cod_secuencia);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cod_solicitud, cod_tipo, cod_secuencia);
    }
}
