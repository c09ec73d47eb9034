package com.dorrovik.objects;

/**
 * Full row of the Fonacot file, reported when its codigo does not reconcile.
 */
public class ConciliaResultado {
    private String fonacot;
    private String codigo;
    private String nombre;
    private String credito;
    private String importe;

    public String getFonacot() {
        return fonacot;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCredito() {
        return credito;
    }

    public String getImporte() {
        return importe;
    }
}
