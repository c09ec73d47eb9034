package com.dorrovik.objects;

/**
 * Codigo and importe of a Fonacot or nomina row, also used for the per-codigo totals.
 */
public class ConciliaFonacotNomina {
    private String codigo;
    private Double importe;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }
}
