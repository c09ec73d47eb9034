package com.dorrovik.controllers;

import static org.junit.jupiter.api.Assertions.fail;

import com.opencsv.CSVReader;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.application.Platform;

/**
 * Helpers of the tests: the C:\ToolsAPP\ files of the working directory, and the JavaFX thread.
 */
public class Pruebas {
    static final String CARPETA = "C:\\ToolsAPP\\";

    /** Deletes every C:\ToolsAPP\ file left in the working directory. */
    static void limpia() throws Exception {
        try (Stream<Path> archivos = Files.list(Path.of("."))) {
            for (Path archivo : archivos.filter(p -> p.getFileName().toString().startsWith(CARPETA)).collect(Collectors.toList())) {
                Files.delete(archivo);
            }
        }
    }

    static void escribe(String nombre, String... lineas) throws Exception {
        Files.write(Path.of(CARPETA + nombre), List.of(lineas));
    }

    static boolean existe(String nombre) {
        return Files.exists(Path.of(CARPETA + nombre));
    }

    static List<String[]> lee(String nombre) throws Exception {
        try (CSVReader reader = new CSVReader(new FileReader(CARPETA + nombre))) {
            return reader.readAll();
        }
    }

    /** The values of one column, header row left out. */
    static List<String> columna(List<String[]> filas, String nombre) {
        int indice = Arrays.asList(filas.get(0)).indexOf(nombre);
        return filas.stream().skip(1).map(fila -> fila[indice]).collect(Collectors.toList());
    }

    /** Runs tarea on the JavaFX thread, starting the toolkit the first time. */
    static <T> T enFx(Callable<T> tarea) throws Exception {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException e) {
            // ya iniciado
        }
        Platform.setImplicitExit(false);
        FutureTask<T> futuro = new FutureTask<>(tarea);
        Platform.runLater(futuro);
        return futuro.get(10, TimeUnit.SECONDS);
    }

    /** Waits up to 20 s for condicion, checked on the JavaFX thread. */
    static void espera(Callable<Boolean> condicion) throws Exception {
        long limite = System.currentTimeMillis() + 20000;
        while (!enFx(condicion)) {
            if (System.currentTimeMillis() > limite) {
                fail("la pantalla no llego al estado esperado");
            }
            Thread.sleep(100);
        }
    }
}
