/*
 * Holds one cedula row as fourteen String fields with accessors; nothing is parsed or checked, so
 * amounts, counts and dates come back exactly as they were set, and a field never set stays null.
 */
package com.dorrovik.objects;

/**
 * Row of a Fonacot cedula CSV.
 */
public class Cedula {
    private String no_fonacot;
    private String rfc;
    private String nombre;
    private String no_credito;
    /**
     * Like every field here, retencion_mensual is text, so summing or comparing it needs parsing
     * by the caller, and "10" and "10.00" are different values to equals.
     */
    private String retencion_mensual;
    private String clave_empleado;
    private String plazo;
    private String cuotas_pagadas;
    private String retencion_real;
    /**
     * retencion_cuadre has a setter but no getter, so once written it can't be read back through
     * this class; TipoRenglonComparaFonacotMensual has a column for each other field of this class
     * but none for it.
     */
    private String retencion_cuadre;
    private String incidencia;
    /**
     * fecha_ini_baja and fecha_fin stay in whatever text format the source used, so sorting them
     * as strings follows date order only if that format puts the year first.
     */
    private String fecha_ini_baja;
    private String fecha_fin;
    private String reubicado;

    public String getNo_fonacot() {
        return no_fonacot;
    }

    public void setNo_fonacot(String no_fonacot) {
        this.no_fonacot = no_fonacot;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNo_credito() {
        return no_credito;
    }

    public void setNo_credito(String no_credito) {
        this.no_credito = no_credito;
    }

    public String getRetencion_mensual() {
        return retencion_mensual;
    }

    public void setRetencion_mensual(String retencion_mensual) {
        this.retencion_mensual = retencion_mensual;
    }

    public String getClave_empleado() {
        return clave_empleado;
    }

    public void setClave_empleado(String clave_empleado) {
        this.clave_empleado = clave_empleado;
    }

    public String getPlazo() {
        return plazo;
    }

    public void setPlazo(String plazo) {
        this.plazo = plazo;
    }

    public String getCuotas_pagadas() {
        return cuotas_pagadas;
    }

    public void setCuotas_pagadas(String cuotas_pagadas) {
        this.cuotas_pagadas = cuotas_pagadas;
    }

    public String getRetencion_real() {
        return retencion_real;
    }

    public void setRetencion_real(String retencion_real) {
        this.retencion_real = retencion_real;
    }

    public void setRetencion_cuadre(String retencion_cuadre) {
        this.retencion_cuadre = retencion_cuadre;
    }

    public String getIncidencia() {
        return incidencia;
    }

    public void setIncidencia(String incidencia) {
        this.incidencia = incidencia;
    }

    public String getFecha_ini_baja() {
        return fecha_ini_baja;
    }

    public void setFecha_ini_baja(String fecha_ini_baja) {
        this.fecha_ini_baja = fecha_ini_baja;
    }

    public String getFecha_fin() {
        return fecha_fin;
    }

    public void setFecha_fin(String fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    public String getReubicado() {
        return reubicado;
    }

    public void setReubicado(String reubicado) {
        this.reubicado = reubicado;
    }
}
