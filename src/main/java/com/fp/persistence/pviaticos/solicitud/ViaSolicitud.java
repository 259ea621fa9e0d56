/*
 * JPA entity for one travel-allowance record, identified by the code and type pair in
 * ViaSolicitudKey. It holds the state; the employee, boss, responsible and user codes; the
 * destination; the dates; and the day count. The static find loads a record through an
 * EntityManager the caller supplies. After loading, only the state and the creation date can be
 * changed through this class, and every other field is read as stored.
 */
package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * Solicitud de viatico (tipo S) o informe del viaje (tipo I).
 */
@Entity
@Table(name = "VIA_SOLICITUD", schema = "VIA")
public class ViaSolicitud extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ViaSolicitudKey pk;
    private String cod_estado;
    private String cod_empleado;
    private String cod_jefe;
    private String cod_responsable;
    private String cod_usuario;
    private String cod_destino;
    /**
     * The java.sql.Date fields carry only the day, while the two Timestamp fields also carry the
     * time of day.
     */
    private Date fec_creacion;
    private Date fec_ini_viatico;
    private Date fec_fin_viatico;
    private Timestamp fec_hora_inicio;
    private Timestamp fec_hora_fin;
    /**
     * The day count is a BigDecimal, so fractional days can be stored without rounding.
     */
    private BigDecimal num_dias;

    public static ViaSolicitud find(EntityManager pEntityManager, ViaSolicitudKey pKey) throws Exception {
        return pEntityManager.find(ViaSolicitud.class, pKey);
    }

    public ViaSolicitudKey getPk() {
        return pk;
    }

    public String getCod_estado() {
        return cod_estado;
    }

    public void setCod_estado(String pCod_estado) {
        cod_estado = pCod_estado;
    }

    public String getCod_empleado() {
        return cod_empleado;
    }

    public String getCod_jefe() {
        return cod_jefe;
    }

    public String getCod_responsable() {
        return cod_responsable;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public String getCod_destino() {
        return cod_destino;
    }

    public Date getFec_creacion() {
        return fec_creacion;
    }

    public void setFec_creacion(Date pFec_creacion) {
        fec_creacion = pFec_creacion;
    }

    public Date getFec_ini_viatico() {
        return fec_ini_viatico;
    }

    public Date getFec_fin_viatico() {
        return fec_fin_viatico;
    }

    public Timestamp getFec_hora_inicio() {
        return fec_hora_inicio;
    }

    public BigDecimal getNum_dias() {
        return num_dias;
    }
}
