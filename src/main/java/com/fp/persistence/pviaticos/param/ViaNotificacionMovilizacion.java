/*
 * JPA entity that gives, for each city key, the code of the mobilisation user to notify; only that
 * code has a getter, so rows are read as loaded.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Usuario de movilizacion al que se notifica en una ciudad.
 */
@Entity
@Table(name = "VIA_NOTIFICACION_MOVILIZACION", schema = "VIA")
public class ViaNotificacionMovilizacion extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ViaNotificacionMovilizacionKey pk;
    private String cod_usuario;

    public String getCod_usuario() {
        return cod_usuario;
    }
}
