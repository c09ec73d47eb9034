/*
 * Holds one row of the Fonacot comparison table as thirteen JavaFX string properties, one per
 * Cedula field except retencion_cuadre; the tests read cells back through these getters, as in
 * getNo_creditoCol().get().
 */
package com.dorrovik.tableviewRows;

import javafx.beans.property.SimpleStringProperty;

/**
 * Row of tableviewFonacot1.
 */
public class TipoRenglonComparaFonacotMensual {
    /**
     * Every property starts null, so until the matching setter has run a getter returns null, and
     * calling get() on that result throws.
     */
    private SimpleStringProperty no_fonacotCol;
    private SimpleStringProperty rfcCol;
    private SimpleStringProperty nombreCol;
    /**
     * In the comparison test this column lists 200 and 300 from the first file: 200 is absent from
     * the second file, and F3's credit there is 301.
     */
    private SimpleStringProperty no_creditoCol;
    private SimpleStringProperty retencion_mensualCol;
    private SimpleStringProperty clave_empleadoCol;
    private SimpleStringProperty plazoCol;
    private SimpleStringProperty cuotas_pagadasCol;
    /**
     * The fields follow Cedula's order; retencion_cuadre, which would fall between
     * retencion_realCol and incidenciaCol, has no column.
     */
    private SimpleStringProperty retencion_realCol;
    private SimpleStringProperty incidenciaCol;
    private SimpleStringProperty fecha_ini_bajaCol;
    private SimpleStringProperty fecha_finCol;
    private SimpleStringProperty reubicadoCol;

    /**
     * Returns the stored property object itself, so a caller that calls set() on it changes this
     * row's value in place.
     */
    public SimpleStringProperty getNo_fonacotCol() {
        return no_fonacotCol;
    }

    /**
     * Replaces the whole property object rather than its value, so a listener or binding attached
     * to the old object does not follow to the new one.
     */
    public void setNo_fonacotCol(SimpleStringProperty no_fonacotCol) {
        this.no_fonacotCol = no_fonacotCol;
    }

    public SimpleStringProperty getRfcCol() {
        return rfcCol;
    }

    public void setRfcCol(SimpleStringProperty rfcCol) {
        this.rfcCol = rfcCol;
    }

    public SimpleStringProperty getNombreCol() {
        return nombreCol;
    }

    public void setNombreCol(SimpleStringProperty nombreCol) {
        this.nombreCol = nombreCol;
    }

    /**
     * This is the getter the comparison test reads to check the table against the NO_CREDITO
     * column of ComparaFonacot.csv.
     */
    public SimpleStringProperty getNo_creditoCol() {
        return no_creditoCol;
    }

    public void setNo_creditoCol(SimpleStringProperty no_creditoCol) {
        this.no_creditoCol = no_creditoCol;
    }

    public SimpleStringProperty getRetencion_mensualCol() {
        return retencion_mensualCol;
    }

    public void setRetencion_mensualCol(SimpleStringProperty retencion_mensualCol) {
        this.retencion_mensualCol = retencion_mensualCol;
    }

    public SimpleStringProperty getClave_empleadoCol() {
        return clave_empleadoCol;
    }

    public void setClave_empleadoCol(SimpleStringProperty clave_empleadoCol) {
        this.clave_empleadoCol = clave_empleadoCol;
    }

    public SimpleStringProperty getPlazoCol() {
        return plazoCol;
    }

    public void setPlazoCol(SimpleStringProperty plazoCol) {
        this.plazoCol = plazoCol;
    }

    public SimpleStringProperty getCuotas_pagadasCol() {
        return cuotas_pagadasCol;
    }

    public void setCuotas_pagadasCol(SimpleStringProperty cuotas_pagadasCol) {
        this.cuotas_pagadasCol = cuotas_pagadasCol;
    }

    public SimpleStringProperty getRetencion_realCol() {
        return retencion_realCol;
    }

    public void setRetencion_realCol(SimpleStringProperty retencion_realCol) {
        this.retencion_realCol = retencion_realCol;
    }

    public SimpleStringProperty getIncidenciaCol() {
        return incidenciaCol;
    }

    public void setIncidenciaCol(SimpleStringProperty incidenciaCol) {
        this.incidenciaCol = incidenciaCol;
    }

    public SimpleStringProperty getFecha_ini_bajaCol() {
        return fecha_ini_bajaCol;
    }

    public void setFecha_ini_bajaCol(SimpleStringProperty fecha_ini_bajaCol) {
        this.fecha_ini_bajaCol = fecha_ini_bajaCol;
    }

    public SimpleStringProperty getFecha_finCol() {
        return fecha_finCol;
    }

    public void setFecha_finCol(SimpleStringProperty fecha_finCol) {
        this.fecha_finCol = fecha_finCol;
    }

    public SimpleStringProperty getReubicadoCol() {
        return reubicadoCol;
    }

    public void setReubicadoCol(SimpleStringProperty reubicadoCol) {
        this.reubicadoCol = reubicadoCol;
    }
}
