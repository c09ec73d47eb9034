/*
 * Holds one row of the reconciliation result table as five JavaFX string properties, each null
 * until set and replaced whole by its setter.
 */
package com.dorrovik.tableviewRows;

import javafx.beans.property.SimpleStringProperty;

/**
 * Row of tableviewResultado.
 */
public class TipoRenglonConciliaResultado {
    private SimpleStringProperty fonacotColR;
    private SimpleStringProperty codigoColR;
    private SimpleStringProperty nombreColR;
    /**
     * In the saved result the test expects credito to be empty for a codigo found only in the
     * nomina file, while Fonacot rows keep theirs, such as C3.
     */
    private SimpleStringProperty creditoColR;
    /**
     * importe keeps the Fonacot text as given, such as 20, but a nomina-only row gets a Double's
     * text, such as 40.0 for 40.
     */
    private SimpleStringProperty importeColR;

    public SimpleStringProperty getFonacotColR() {
        return fonacotColR;
    }

    public void setFonacotColR(SimpleStringProperty fonacotColR) {
        this.fonacotColR = fonacotColR;
    }

    public SimpleStringProperty getCodigoColR() {
        return codigoColR;
    }

    public void setCodigoColR(SimpleStringProperty codigoColR) {
        this.codigoColR = codigoColR;
    }

    public SimpleStringProperty getNombreColR() {
        return nombreColR;
    }

    public void setNombreColR(SimpleStringProperty nombreColR) {
        this.nombreColR = nombreColR;
    }

    public SimpleStringProperty getCreditoColR() {
        return creditoColR;
    }

    public void setCreditoColR(SimpleStringProperty creditoColR) {
        this.creditoColR = creditoColR;
    }

    public SimpleStringProperty getImporteColR() {
        return importeColR;
    }

    public void setImporteColR(SimpleStringProperty importeColR) {
        this.importeColR = importeColR;
    }
}
