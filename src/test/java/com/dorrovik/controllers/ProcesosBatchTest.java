/*
 * Tests the batch controllers that filter or merge cedula.csv and retencion.csv by the credits
 * listed in seleccion.csv. Setup clears the folder and writes the three inputs. Each test runs one
 * or more controllers, reads the output CSV back and compares one column by header name. In the
 * discard and selection modes a credit padded with spaces does not match the selected value, while
 * the preparation mode still pairs the padded " 100 " row with F1.
 */
package com.dorrovik.controllers;

import static com.dorrovik.controllers.Pruebas.columna;
import static com.dorrovik.controllers.Pruebas.escribe;
import static com.dorrovik.controllers.Pruebas.existe;
import static com.dorrovik.controllers.Pruebas.lee;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The batch modes over seleccion.csv, cedula.csv and retencion.csv.
 */
class ProcesosBatchTest {

    @BeforeEach
    void preparaArchivos() throws Exception {
        Pruebas.limpia();
        escribe("seleccion.csv", "no_credito", "100", "300");
        escribe("cedula.csv",
                "no_fonacot,rfc,nombre,no_credito,retencion_mensual,clave_empleado,plazo,cuotas_pagadas,retencion_real,retencion_cuadre,incidencia,fecha_ini_baja,fecha_fin,reubicado",
                "F1,R1,Ana,100,50,E1,12,3,50,,0,,,N",
                "F2,R2,Beto,200,60,E2,12,4,60,,0,,,N",
                "F3,R3,Caro,300,70,E3,12,5,70,,0,,,N",
                "F4,R4,Dani,400,80,E4,12,6,80,,0,,,N");
        // 100 matches F1 and 200 matches on credit with another no_fonacot; 900 has no cedula.
        escribe("retencion.csv", "no_fonacot,no_credito,importe,nombre,consecutivo,codigo",
                "F1, 100 ,55,Ana,3,E1", "FX,200,66,Beto,4,E2", "F9,900,99,Zeta,1,E9");
    }

    @Test
    void descartaLosCreditosSeleccionados() throws Exception {
        // Cedula rows whose credit is in seleccion.csv are dropped, so only 200 and 400 remain.
        new DescarteCedulaRetencionController().DescartaCedula();

        assertEquals(List.of("200", "400"), columna(lee("DescarteCedula.csv"), "NO_CREDITO"));
        // " 100 " is kept with its spaces because it does not equal the selected 100, and 900
        // stays even though it has no cedula.
        assertEquals(List.of(" 100 ", "200", "900"), columna(lee("DescarteRetencion.csv"), "NO_CREDITO"));
    }

    @Test
    void seleccionaCedulaDeLosCreditos() throws Exception {
        new SeleccionCedulaController().SeleccionaCedula();

        assertEquals(List.of("F1", "F3"), columna(lee("SeleccionCedula.csv"), "NO_FONACOT"));
    }

    @Test
    void seleccionaRetencionDeLosCreditosSinRecortar() throws Exception {
        // Replaces the setup file; "300 " has a trailing space, so only the 100 row is selected.
        escribe("retencion.csv", "no_fonacot,no_credito,importe,nombre,consecutivo,codigo",
                "F1,100,55,Ana,3,E1", "F3,300 ,77,Caro,5,E3", "F9,900,99,Zeta,1,E9");

        new SeleccionRetencionController().SeleccionaRetencion();

        assertEquals(List.of("55"), columna(lee("SeleccionRetencion.csv"), "IMPORTE"));
    }

    @Test
    void sinSeleccionNoEscribeNada() throws Exception {
        // Clearing again removes seleccion.csv, and with it missing none of the three controllers
        // writes an output file.
        Pruebas.limpia();
        escribe("cedula.csv", "no_fonacot,no_credito", "F1,100");
        escribe("retencion.csv", "no_fonacot,no_credito", "F1,100");

        new DescarteCedulaRetencionController().DescartaCedula();
        new SeleccionCedulaController().SeleccionaCedula();
        new SeleccionRetencionController().SeleccionaRetencion();

        assertFalse(existe("DescarteCedula.csv") || existe("DescarteRetencion.csv")
                || existe("SeleccionCedula.csv") || existe("SeleccionRetencion.csv"));
    }

    @Test
    void preparaCedulaCuadraLaRetencion() throws Exception {
        new PreparaCedulaController().PreparaCedula();

        List<String[]> filas = lee("Resultado.csv");
        // Matched rows first (200 matches on credit only and keeps "0"), then the unmatched
        // ones, then the retention-only row, then the closing row.
        assertEquals(List.of("100", "200", "300", "400", "900", "4"), columna(filas, "NO_CREDITO"));
        // The 200 row keeps "0" instead of FX's 66, and the 900 row carries its importe 99.
        assertEquals(List.of("55", "0", "0", "0", "99", "10"), columna(filas, "RETENCION_CUADRE"));
        // The retention-only row is filled from retencion.csv alone (E9, 1, Zeta, 900, F9, 99),
        // and its other columns are empty or "0".
        assertArrayEquals(new String[] {"E9", "1", "", "", "0", "Zeta", "900", "F9", "", "99", "0", "0", "", ""}, filas.get(5));
        // The closing row holds each number from 1 to 14 exactly once.
        assertArrayEquals(new String[] {"6", "8", "13", "12", "11", "3", "4", "1", "7", "10", "5", "9", "14", "2"}, filas.get(6));
    }
}
