/*
 * Composite key of ViaDiasAcumulados, filled one field at a time through setters, with equality
 * over employee, destination and year.
 */
package com.fp.persistence.pviaticos.param;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Clave de los dias acumulados: empleado, destino y ejercicio.
 */
@Embeddable
public class ViaDiasAcumuladosKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cod_empleado;
    private String cod_destino;
    /**
     * The year is an Integer, so it stays null until setCod_ejercicio is called, and a key without
     * a year matches only another key whose year is also null.
     */
    private Integer cod_ejercicio;

    public String getCod_empleado() {
        return cod_empleado;
    }

    public void setCod_empleado(String pCod_empleado) {
        cod_empleado = pCod_empleado;
    }

    public String getCod_destino() {
        return cod_destino;
    }

    public void setCod_destino(String pCod_destino) {
        cod_destino = pCod_destino;
    }

    public void setCod_ejercicio(Integer pCod_ejercicio) {
        cod_ejercicio = pCod_ejercicio;
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof ViaDiasAcumuladosKey)) {
            return false;
        }
        ViaDiasAcumuladosKey other = (ViaDiasAcumuladosKey) pOther;
        // Objects.equals compares the Integer year by value, so two separately boxed years of
        // equal value still match where == could fail.
        return Objects.equals(cod_empleado, other.cod_empleado) && Objects.equals(cod_destino, other.cod_destino) && Objects.equals(cod_ejercicio, other.cod_ejercicio);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, which keeps equal keys in the same bucket when
        // JPA tracks instances by key.
        return Objects.hash(cod_empleado, cod_destino, cod_ejercicio);
    }
}
