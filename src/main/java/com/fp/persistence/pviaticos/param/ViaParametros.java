package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Parametros del modulo: VIA_03 maximo de dias, VIA_04 / VIA_05 salida / llegada en fin de semana (N no permite).
 */
@Entity
@Table(name = "VIA_PARAMETROS", schema = "VIA")
public class ViaParametros extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    @Id
    private String cod_parametro;
    private BigDecimal num_valor;
    private String tex_valor;

    public static ViaParametros find(EntityManager pEntityManager, String pCodigo) throws Exception {
        return pEntityManager.find(ViaParametros.class, pCodigo);
    }

    public BigDecimal getNum_valor() {
        return num_valor;
    }

    public String getTex_valor() {
        return tex_valor;
    }
}
