/*
 * Holds one output row for a BBVA dispersion file as Strings; four fields can only be set, and
 * e_motivo can also be read back.
 */
package com.dorrovik.objects;

/**
 * Row of a BBVA dispersion file.
 */
public class DispersionBBVA {
    private String a_cuenta_cargo;
    private String b_cuenta_abono;
    private String c_divisa;
    /**
     * d_importe is text, and the tests expect an input amount of 100.50 to be written unchanged.
     */
    private String d_importe;
    private String e_motivo;

    public void setA_cuenta_cargo(String a_cuenta_cargo) {
        this.a_cuenta_cargo = a_cuenta_cargo;
    }

    public void setB_cuenta_abono(String b_cuenta_abono) {
        this.b_cuenta_abono = b_cuenta_abono;
    }

    public void setC_divisa(String c_divisa) {
        this.c_divisa = c_divisa;
    }

    public void setD_importe(String d_importe) {
        this.d_importe = d_importe;
    }

    public String getE_motivo() {
        return e_motivo;
    }

    public void setE_motivo(String e_motivo) {
        this.e_motivo = e_motivo;
    }
}
