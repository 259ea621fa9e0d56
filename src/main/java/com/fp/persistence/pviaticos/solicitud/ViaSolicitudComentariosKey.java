/*
 * Composite key of ViaSolicitudComentarios, set through three setters: the request code and type
 * come from the caller, and the comment number comes from the sequence in the entity constructor.
 */
package com.fp.persistence.pviaticos.solicitud;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Clave de un comentario: solicitud, tipo y numero de comentario.
 */
@Embeddable
public class ViaSolicitudComentariosKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cod_solicitud;
    private String cod_tipo;
    /**
     * The comment number tells apart several comments on the same request and type; it stays null
     * until it is set.
     */
    private Integer cod_comentario;

    public void setCod_solicitud(String pCod_solicitud) {
        cod_solicitud = pCod_solicitud;
    }

    public void setCod_tipo(String pCod_tipo) {
        cod_tipo = pCod_tipo;
    }

    public void setCod_comentario(Integer pCod_comentario) {
        cod_comentario = pCod_comentario;
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof ViaSolicitudComentariosKey)) {
            return false;
        }
        ViaSolicitudComentariosKey other = (ViaSolicitudComentariosKey) pOther;
        // Equality needs all three fields to match, with the Integer compared by value and null
        // matching only null; hashCode uses the same fields.
        return Objects.equals(cod_solicitud, other.cod_solicitud) && Objects.equals(cod_tipo, other.cod_tipo) && Objects.equals(cod_comentario, other.cod_comentario);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cod_solicitud, cod_tipo, cod_comentario);
    }
}
