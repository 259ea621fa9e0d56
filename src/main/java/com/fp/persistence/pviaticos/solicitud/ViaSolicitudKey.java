/*
 * Two-part key of ViaSolicitud, made of request code and type; the comment, member and transport
 * keys begin with the same two fields.
 */
package com.fp.persistence.pviaticos.solicitud;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Clave de la solicitud: codigo y tipo (S solicitud, I informe).
 */
@Embeddable
public class ViaSolicitudKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cod_solicitud;
    private String cod_tipo;

    /**
     * Public no-argument constructor that JPA needs to build the key when it loads rows.
     */
    public ViaSolicitudKey() {
    }

    public ViaSolicitudKey(String pCod_solicitud, String pCod_tipo) {
        cod_solicitud = pCod_solicitud;
        cod_tipo = pCod_tipo;
    }

    public String getCod_solicitud() {
        return cod_solicitud;
    }

    public void setCod_solicitud(String pCod_solicitud) {
        cod_solicitud = pCod_solicitud;
    }

    public String getCod_tipo() {
        return cod_tipo;
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof ViaSolicitudKey)) {
            return false;
        }
        ViaSolicitudKey other = (ViaSolicitudKey) pOther;
        // Equal only when both the code and the type match, so ("100", "S") and ("100", "I") are
        // distinct keys.
        return Objects.equals(cod_solicitud, other.cod_solicitud) && Objects.equals(cod_tipo, other.cod_tipo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cod_solicitud, cod_tipo);
    }
}
