/*
 * Holds one socio row as three JavaFX string properties, each null until its setter runs.
 */
package com.dorrovik.tableviewRows;

import javafx.beans.property.SimpleStringProperty;

/**
 * Row of tableviewListaSocios.
 */
public class TipoRenglonListaSocios {
    /**
     * The load test expects codigo padded with zeros to five digits, so 42 shows as 00042 and
     * 12345 is unchanged, while cuenta text such as CHEQUE is kept.
     */
    private SimpleStringProperty codigoCol;
    private SimpleStringProperty nombreCol;
    private SimpleStringProperty cuentaCol;

    public SimpleStringProperty getCodigoCol() {
        return codigoCol;
    }

    public void setCodigoCol(SimpleStringProperty codigoCol) {
        this.codigoCol = codigoCol;
    }

    public SimpleStringProperty getNombreCol() {
        return nombreCol;
    }

    public void setNombreCol(SimpleStringProperty nombreCol) {
        this.nombreCol = nombreCol;
    }

    public SimpleStringProperty getCuentaCol() {
        return cuentaCol;
    }

    public void setCuentaCol(SimpleStringProperty cuentaCol) {
        this.cuentaCol = cuentaCol;
    }
}
