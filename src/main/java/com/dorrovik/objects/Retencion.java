/*
 * Holds one retencion row as six Strings with getters only; importe and consecutivo stay text, so
 * any arithmetic or numeric ordering on them needs parsing by the caller.
 */
package com.dorrovik.objects;

/**
 * Row of retencion.csv.
 */
public class Retencion {
    private String no_fonacot;
    private String no_credito;
    private String importe;
    private String nombre;
    private String consecutivo;
    private String codigo;

    public String getNo_fonacot() {
        return no_fonacot;
    }

    public String getNo_credito() {
        return no_credito;
    }

    public String getImporte() {
        return importe;
    }

    public String getNombre() {
        return nombre;
    }

    public String getConsecutivo() {
        return consecutivo;
    }

    public String getCodigo() {
        return codigo;
    }
}
