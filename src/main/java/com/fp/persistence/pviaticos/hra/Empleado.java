/*
 * Read-only JPA entity over an HR view, one instance per employee code. Each instance carries the
 * employee's own data plus the code, name and position of their boss and of their unit head. It
 * has getters only, so its values come solely from rows that JPA loads, and EmpleadoJpql runs the
 * queries that return these instances.
 */
package com.fp.persistence.pviaticos.hra;

import com.fp.dto.AbstractDataTransport;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Empleado, de la vista de talento humano HRA.VWDATOSEMPLEADOS.
 */
@Entity
@Table(name = "VWDATOSEMPLEADOS", schema = "HRA")
public class Empleado extends AbstractDataTransport {

    private static final long serialVersionUID = 1L;

    /**
     * The employee code is the identity, so an EntityManager.find by code returns at most one
     * instance.
     */
    @Id
    private String codigo;
    private String apellidos;
    private String nombres;
    private String email;
    private String usuario_web;
    private String cargo;
    private String nombre_cargo;
    private String codigo_jefe;
    private String nombre_jefe;
    private String nombre_cargo_jefe;
    private String codigo_responsable_unidad;
    private String nombre_responsable_unidad;
    private String nombre_cargo_responsable_unidad;
    private String codigo_localidad;

    public String getCodigo() {
        return codigo;
    }

    /**
     * Builds a display name with the surname first and one space between, e.g. apellidos "Perez"
     * and nombres "Ana" give "Perez Ana"; a null part is joined in as the text null.
     */
    public String getNombre() {
        return apellidos + " " + nombres;
    }

    public String getEmail() {
        return email;
    }

    public String getUsuarioweb() {
        return usuario_web;
    }

    public String getCargo() {
        return cargo;
    }

    public String getNombreCargo() {
        return nombre_cargo;
    }

    public String getCodigoJefe() {
        return codigo_jefe;
    }

    public String getNombreJefe() {
        return nombre_jefe;
    }

    public String getNombreCargoJefe() {
        return nombre_cargo_jefe;
    }

    public String getCodigoResponsableUnidad() {
        return codigo_responsable_unidad;
    }

    public String getNombreResponsableUnidad() {
        return nombre_responsable_unidad;
    }

    public String getNombreCargoResponsableUnidad() {
        return nombre_cargo_responsable_unidad;
    }

    public String getCodigoLocalidad() {
        return codigo_localidad;
    }
}
