/*
 * Holds codigo, cuenta, tipo and deposito as Strings with getters only; the class itself neither
 * parses deposito nor trims or checks cuenta.
 */
package com.dorrovik.objects;

/**
 * Row of the dispersion CSV.
 */
public class Dispersion {
    private String codigo;
    private String cuenta;
    private String tipo;
    private String deposito;

    public String getCodigo() {
        return codigo;
    }

    public String getCuenta() {
        return cuenta;
    }

    public String getTipo() {
        return tipo;
    }

    public String getDeposito() {
        return deposito;
    }
}
