package com.dorrovik.objects;

/**
 * Row of the socios CSV read by CargaListaSociosController.
 */
public class Socios {
    private String codigo;
    private String nombre;
    private String cuenta;

    public String getCodigo() {
        return codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCuenta() {
        return cuenta;
    }
}
