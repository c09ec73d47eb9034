/*
 * Tests the price-processing controller against CSV catalogs written under the C:\ToolsAPP\
 * prefix, then reads PriceAMResult.csv back and checks its columns by header name. Each test
 * starts from a cleared folder that holds only PriceAM00.csv.
 */
package com.dorrovik.controllers;

import static com.dorrovik.controllers.Pruebas.columna;
import static com.dorrovik.controllers.Pruebas.escribe;
import static com.dorrovik.controllers.Pruebas.lee;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * PROCESA_PRICE over the PriceAMnn.csv files of C:\ToolsAPP\AMSoluciones\.
 */
class ProcesaPriceControllerTest {

    @BeforeEach
    void preparaArchivos() throws Exception {
        Pruebas.limpia();
        // The second row has a blank id, and the assertions expect it to produce no result row.
        escribe("AMSoluciones\\PriceAM00.csv", "id,modelo,clave", "1,A10,PS199", " ,B,PS5");
    }

    @Test
    void calculaPrecios() throws Exception {
        new ProcesaPriceController().ProcesaPrice();

        List<String[]> filas = lee("AMSoluciones\\PriceAMResult.csv");
        assertEquals(List.of("PriceAM00.csv"), columna(filas, "CATALOGO"));
        assertEquals(List.of("MA10"), columna(filas, "MODELO"));
        assertEquals(List.of("199"), columna(filas, "PRECIO"));
        // 208.95 is 199 × 1.05, and the 209 checked next is that value rounded.
        assertEquals(208.95, Double.parseDouble(columna(filas, "PRECIOD").get(0)), 1e-9);
        assertEquals(List.of("209"), columna(filas, "PRECIOPORCENTAJE"));
    }

    @Test
    void saltaArchivoConClaveNoNumericaYParaEnElPrimeroQueFalta() throws Exception {
        escribe("AMSoluciones\\PriceAM01.csv", "id,modelo,clave", "2,C,PS10", "3,D,ABC");
        escribe("AMSoluciones\\PriceAM02.csv", "id,modelo,clave", "4,E,PS120");
        escribe("AMSoluciones\\PriceAM04.csv", "id,modelo,clave", "5,F,PS1");

        new ProcesaPriceController().ProcesaPrice();

        List<String[]> filas = lee("AMSoluciones\\PriceAMResult.csv");
        // Row 2 is absent because PriceAM01.csv also has the non-numeric key ABC, and row 5 is
        // absent because PriceAM03.csv does not exist, so PriceAM04.csv is never reached.
        assertEquals(List.of("1", "4"), columna(filas, "ID"));
        // 126 is 120 × 1.05 from PriceAM02.csv.
        assertEquals(List.of("209", "126"), columna(filas, "PRECIOPORCENTAJE"));
    }
}
