package com.dorrovik.objects;

/**
 * Full row of the Fonacot file, reported when its codigo does not reconcile; a nomina codigo
 * missing from that file carries only codigo and importe.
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

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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

    public void setImporte(String importe) {
        this.importe = importe;
    }
}
