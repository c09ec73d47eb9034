/*
 * Holds one output row of the otros bancos file as thirteen String fields that can only be set, so
 * nothing in this class reads them back.
 */
package com.dorrovik.objects;

/**
 * Row of the otros bancos dispersion file.
 */
public class DispersionOtros {
    private String a_instruccion;
    /**
     * In the file checked by PantallasArchivoTest, C_CLAVE carries each row's codigo, such as 2
     * and 5.
     */
    private String c_clave;
    private String d_tipo;
    /**
     * The tests expect F_LEYENDA1 to be PREURG for a PRESTAMOS row or RENURG for a RENUNCIAS row,
     * followed by the day's date as ddMMuuuu.
     */
    private String f_leyenda1;
    private String g_leyenda2;
    private String h_leyenda3;
    private String o_divisa;
    private String p_clave;
    /**
     * The tests expect the amount in cents with no point: 200 becomes 20000 and 1234.56 becomes
     * 123456.
     */
    private String q_importe;
    private String r_tipo;
    private String u_fecha1;
    private String v_fecha2;
    private String w_fecha3;

    public void setA_instruccion(String a_instruccion) {
        this.a_instruccion = a_instruccion;
    }

    public void setC_clave(String c_clave) {
        this.c_clave = c_clave;
    }

    public void setD_tipo(String d_tipo) {
        this.d_tipo = d_tipo;
    }

    public void setF_leyenda1(String f_leyenda1) {
        this.f_leyenda1 = f_leyenda1;
    }

    public void setG_leyenda2(String g_leyenda2) {
        this.g_leyenda2 = g_leyenda2;
    }

    public void setH_leyenda3(String h_leyenda3) {
        this.h_leyenda3 = h_leyenda3;
    }

    public void setO_divisa(String o_divisa) {
        this.o_divisa = o_divisa;
    }

    public void setP_clave(String p_clave) {
        this.p_clave = p_clave;
    }

    public void setQ_importe(String q_importe) {
        this.q_importe = q_importe;
    }

    public void setR_tipo(String r_tipo) {
        this.r_tipo = r_tipo;
    }

    public void setU_fecha1(String u_fecha1) {
        this.u_fecha1 = u_fecha1;
    }

    public void setV_fecha2(String v_fecha2) {
        this.v_fecha2 = v_fecha2;
    }

    public void setW_fecha3(String w_fecha3) {
        this.w_fecha3 = w_fecha3;
    }
}
