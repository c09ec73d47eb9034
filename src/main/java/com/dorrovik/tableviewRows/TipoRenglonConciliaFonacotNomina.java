/*
 * Wraps a codigo and an importe as JavaFX string properties for one row of the Fonacot or nomina
 * table; the amount is text, so it shows exactly as it was formatted when set.
 */
package com.dorrovik.tableviewRows;

import javafx.beans.property.SimpleStringProperty;

/**
 * Row of tableviewFonacot and tableviewNomina.
 */
public class TipoRenglonConciliaFonacotNomina {
    private SimpleStringProperty codigoCol;
    private SimpleStringProperty importeCol;

    public SimpleStringProperty getCodigoCol() {
        return codigoCol;
    }

    public void setCodigoCol(SimpleStringProperty codigoCol) {
        this.codigoCol = codigoCol;
    }

    public SimpleStringProperty getImporteCol() {
        return importeCol;
    }

    public void setImporteCol(SimpleStringProperty importeCol) {
        this.importeCol = importeCol;
    }
}
