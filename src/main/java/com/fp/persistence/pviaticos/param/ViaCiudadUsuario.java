/*
 * JPA entity that records which user code is assigned to an activity in a city, keyed by the
 * activity and city pair in ViaCiudadUsuarioKey; it offers a getter only for that user code.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Usuario que atiende una actividad (TESORERIA, CONTABILIDAD, TALENTOHUMANO) en una ciudad.
 */
@Entity
@Table(name = "VIA_CIUDAD_USUARIO", schema = "MAIADE")
public class ViaCiudadUsuario extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ViaCiudadUsuarioKey pk;
    private String cod_usuario;

    public String getCod_usuario() {
        return cod_usuario;
    }
}
