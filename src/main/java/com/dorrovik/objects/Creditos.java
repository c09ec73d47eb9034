package com.dorrovik.objects;

/**
 * Row of seleccion.csv: one credit number.
 */
public class Creditos {
    private String no_credito;

    public String getNo_credito() {
        return no_credito;
    }
}
