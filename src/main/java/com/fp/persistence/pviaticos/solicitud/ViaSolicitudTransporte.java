/*
 * JPA entity for one transport entry of a request, keyed by request, type and sequence number,
 * with the transport type code readable through a getter.
 */
package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Transporte de una solicitud (A aereo, T terrestre).
 */
@Entity
@Table(name = "VIA_SOLICITUD_TRANSPORTE", schema = "VIA")
public class ViaSolicitudTransporte extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ViaSolicitudTransporteKey pk;
    private String cod_tip_transporte;

    public ViaSolicitudTransporteKey getPk() {
        return pk;
    }

    public String getCod_tip_transporte() {
        return cod_tip_transporte;
    }
}
