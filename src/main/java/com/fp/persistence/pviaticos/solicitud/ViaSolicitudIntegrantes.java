/*
 * JPA entity whose only state is its key, so each row just records that one employee belongs to
 * one request of one type.
 */
package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Empleados que integran la comision de una solicitud.
 */
@Entity
@Table(name = "VIA_SOLICITUD_INTEGRANTES", schema = "VIA")
public class ViaSolicitudIntegrantes extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ViaSolicitudIntegrantesKey pk;

    public ViaSolicitudIntegrantesKey getPk() {
        return pk;
    }
}
