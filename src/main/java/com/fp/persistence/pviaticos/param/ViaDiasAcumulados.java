/*
 * JPA entity that holds a BigDecimal day count per employee, destination and fiscal year key. The
 * static find loads one row through an EntityManager the caller supplies. The setters let a caller
 * fill the key and the count on a new or a loaded instance.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * Dias de viatico acumulados por empleado, destino y ejercicio.
 */
@Entity
@Table(name = "VIA_DIAS_ACUMULADOS", schema = "VIA")
public class ViaDiasAcumulados extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ViaDiasAcumuladosKey pk;
    private BigDecimal num_dias;

    /**
     * Returns null when no row has that key; the caller owns the EntityManager, so the lookup runs
     * in whatever persistence context that manager holds.
     */
    public static ViaDiasAcumulados find(EntityManager pEntityManager, ViaDiasAcumuladosKey pKey) throws Exception {
        return pEntityManager.find(ViaDiasAcumulados.class, pKey);
    }

    public ViaDiasAcumuladosKey getPk() {
        return pk;
    }

    public void setPk(ViaDiasAcumuladosKey pPk) {
        pk = pPk;
    }

    public BigDecimal getNum_dias() {
        return num_dias;
    }

    public void setNum_dias(BigDecimal pNum_dias) {
        num_dias = pNum_dias;
    }
}
