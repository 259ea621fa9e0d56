/*
 * Composite key of ViaCiudadUsuario; two keys are equal when both the activity code and the city
 * code match.
 */
package com.fp.persistence.pviaticos.param;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Clave del usuario por ciudad: actividad y ciudad.
 */
@Embeddable
public class ViaCiudadUsuarioKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cod_actividad_catalog;
    private String cod_ciudad_catalog;

    @Override
    public boolean equals(Object pOther) {
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(pOther instanceof ViaCiudadUsuarioKey)) {
            return false;
        }
        ViaCiudadUsuarioKey other = (ViaCiudadUsuarioKey) pOther;
        // Objects.equals treats two null codes as equal, and hashCode hashes the same two fields,
        // so equal keys fall in the same bucket, as JPA identity lookups need.
        return Objects.equals(cod_actividad_catalog, other.cod_actividad_catalog) && Objects.equals(cod_ciudad_catalog, other.cod_ciudad_catalog);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cod_actividad_catalog, cod_ciudad_catalog);
    }
}
