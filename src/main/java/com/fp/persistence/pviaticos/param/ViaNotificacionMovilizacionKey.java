/*
 * Composite key that holds only the city code, wrapped as an embeddable so that
 * ViaNotificacionMovilizacion can use @EmbeddedId.
 */
package com.fp.persistence.pviaticos.param;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Clave de la notificacion de movilizacion: ciudad.
 */
@Embeddable
public class ViaNotificacionMovilizacionKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cod_ciudad_catalog;

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof ViaNotificacionMovilizacionKey)) {
            return false;
        }
        ViaNotificacionMovilizacionKey other = (ViaNotificacionMovilizacionKey) pOther;
        // Two keys are equal when their city codes are equal or both null; hashCode uses the same
        // field so it stays consistent with equals.
        return Objects.equals(cod_ciudad_catalog, other.cod_ciudad_catalog);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cod_ciudad_catalog);
    }
}
