/*
 * Checks that starting the application with no arguments prints the startup-parameter error to
 * standard output.
 */
package com.dorrovik.toolsApp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void sinModoAvisaYTermina() {
        PrintStream salida = System.out;
        ByteArrayOutputStream capturada = new ByteArrayOutputStream();
        System.setOut(new PrintStream(capturada));
        try {
            Main.main(new String[0]);
        } finally {
            // Restoring in finally keeps later tests from writing into the buffer if main throws.
            System.setOut(salida);
        }
        assertTrue(capturada.toString().contains("Error de parametros de inicio."));
    }
}
