/*
 * Holds one price row as plain fields: id and clave can only be read here, catalogo and
 * precioPorcentaje only written, and modelo, precio and precioD both.
 */
package com.dorrovik.objects;

/**
 * Row of a PriceAM file and of PriceAMResult.csv.
 */
public class ArticuloPrice {
    private String id;
    private String catalogo;
    private String modelo;
    private String clave;
    /**
     * precio (a Long) and precioD (a Double) are separate fields; setting one leaves the other
     * unchanged, so code that needs both must set both.
     */
    private Long precio;
    private Double precioD;
    private Long precioPorcentaje;

    public String getId() {
        return id;
    }

    public void setCatalogo(String catalogo) {
        this.catalogo = catalogo;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getClave() {
        return clave;
    }

    public Long getPrecio() {
        return precio;
    }

    public void setPrecio(Long precio) {
        this.precio = precio;
    }

    public Double getPrecioD() {
        return precioD;
    }

    public void setPrecioD(Double precioD) {
        this.precioD = precioD;
    }

    public void setPrecioPorcentaje(Long precioPorcentaje) {
        this.precioPorcentaje = precioPorcentaje;
    }
}
