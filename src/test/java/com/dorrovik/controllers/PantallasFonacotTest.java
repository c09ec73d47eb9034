/*
 * Shows each Fonacot screen on a fresh Main.primaryStage, either through CorePrincipal or by
 * loading the view directly, then types paths into txtArchivo1 and txtArchivo2 and fires
 * cmdComparar on the FX thread via enFx. Results are read from tables, labels and the CSV saved in
 * CARPETA, and status messages are awaited with espera. Paths are typed as C:\ToolsAPP\..., while
 * inputs are written with escribe, so both must name the same folder for a test to find its files.
 */
package com.dorrovik.controllers;

import static com.dorrovik.controllers.Pruebas.CARPETA;
import static com.dorrovik.controllers.Pruebas.columna;
import static com.dorrovik.controllers.Pruebas.enFx;
import static com.dorrovik.controllers.Pruebas.escribe;
import static com.dorrovik.controllers.Pruebas.espera;
import static com.dorrovik.controllers.Pruebas.existe;
import static com.dorrovik.controllers.Pruebas.lee;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dorrovik.tableviewRows.TipoRenglonComparaFonacotMensual;
import com.dorrovik.tableviewRows.TipoRenglonConciliaResultado;
import com.dorrovik.toolsApp.CorePrincipal;
import com.dorrovik.toolsApp.Main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * COMPARA_FONACOT and CONCILIA_FONACOT, shown by CorePrincipal and driven through their nodes.
 */
class PantallasFonacotTest {

    @BeforeEach
    void limpia() throws Exception {
        Pruebas.limpia();
    }

    /** Shows the screen of a mode on a new primary stage, types both paths and presses cmdComparar. */
    private void compara(Runnable modo, String archivo1, String archivo2) throws Exception {
        // A new Stage for each call keeps an earlier test's scene off the static
        // Main.primaryStage.
        enFx(() -> {
            Main.primaryStage = new Stage();
            // modo must run before the lookups, since nodo searches the scene that it puts on the
            // stage.
            modo.run();
            ((TextField) nodo("#txtArchivo1")).setText(archivo1);
            ((TextField) nodo("#txtArchivo2")).setText(archivo2);
            ((Button) nodo("#cmdComparar")).fire();
            return null;
        });
    }

    private static Node nodo(String id) {
        return Main.primaryStage.getScene().lookup(id);
    }

    private static String texto(String id) {
        return ((Label) nodo(id)).getText();
    }

    @Test
    void comparaFonacotMensual() throws Exception {
        String encabezado = "no_fonacot,rfc,nombre,no_credito";
        // Row F1 is in both files, F2 only in the first, and F3 differs only in its credit, 300
        // against 301, so 200 and 300 are expected.
        escribe("uno.csv", encabezado, "F1,R1,Ana,100", "F2,R2,Beto,200", "F3,R3,Caro,300");
        escribe("dos.csv", encabezado, "F1,R1,Ana,100", "F3,R3,Caro,301");

        compara(new CorePrincipal()::iniciaComparaFonacotMensual, "C:\\ToolsAPP\\uno.csv", "C:\\ToolsAPP\\dos.csv");

        // Polls the status text instead of reading it at once, since the test waits for the
        // comparison to finish after the click returns.
        espera(() -> texto("#labelEstatus").equals("Proceso finalizado correctamente."));
        @SuppressWarnings("unchecked")
        List<String> creditos = enFx(() -> ((TableView<TipoRenglonComparaFonacotMensual>) nodo("#tableviewFonacot1"))
                .getItems().stream().map(renglon -> renglon.getNo_creditoCol().get()).collect(Collectors.toList()));
        assertEquals(List.of("200", "300"), creditos);
        assertEquals("2 Elementos.", enFx(() -> texto("#labelElementos")));
        assertEquals(creditos, columna(lee("ComparaFonacot.csv"), "NO_CREDITO"));
    }

    @Test
    void comparaFonacotMensualAvisaArchivoFaltante() throws Exception {
        compara(new CorePrincipal()::iniciaComparaFonacotMensual, "no-existe.csv", "no-existe.csv");

        // With neither file present, loading stops at the first one, so the message names archivo
        // 1.
        espera(() -> texto("#labelEstatus").equals("Error al cargar archivo numero 1..."));
        assertEquals(Color.web("#FF0040"), enFx(() -> ((Label) nodo("#labelEstatus")).getTextFill()));
        // The message is then cleared, and pgbAvance, a Separator whose preferred width serves as
        // progress, goes back to 0.
        espera(() -> texto("#labelEstatus").isEmpty() && ((Separator) nodo("#pgbAvance")).getPrefWidth() == 0);
    }

    @Test
    void comparaFonacotMensualAvisaSiNoGuarda() throws Exception {
        escribe("uno.csv", "no_fonacot,no_credito", "F1,100");
        escribe("dos.csv", "no_fonacot,no_credito", "F2,200");
        // A directory in place of ComparaFonacot.csv makes the save fail, and the expected message
        // gives the path as C:\ToolsAPP\ComparaFonacot.csv.
        Files.createDirectory(Path.of(CARPETA + "ComparaFonacot.csv"));

        compara(new CorePrincipal()::iniciaComparaFonacotMensual, "C:\\ToolsAPP\\uno.csv", "C:\\ToolsAPP\\dos.csv");

        espera(() -> texto("#labelEstatus").equals("Error al guardar archivo C:\\ToolsAPP\\ComparaFonacot.csv"));
    }

    @Test
    void conciliaFonacotNomina() throws Exception {
        // A adds up to the nomina total, B does not, C is missing from nomina, D from Fonacot.
        escribe("fonacot.csv", "fonacot,codigo,nombre,credito,importe",
                "F1,A,Ana,C1,0.1", "F1,A,Ana,C2,0.2", "F2,B,Beto,C3,20", "F3,C,Caro,C4,30");
        // A still reconciles although 0.1 + 0.2 as doubles is 0.30000000000000004, not 0.3, so the
        // test expects the comparison to allow for that rounding.
        escribe("nomina.csv", "codigo,importe", "A,0.3", "B,25", "D,40");

        compara(new CorePrincipal()::iniciaConciliaFonacotNomina, "C:\\ToolsAPP\\fonacot.csv", "C:\\ToolsAPP\\nomina.csv");

        @SuppressWarnings("unchecked")
        List<String> codigos = enFx(() -> ((TableView<TipoRenglonConciliaResultado>) nodo("#tableviewResultado"))
                .getItems().stream().map(renglon -> renglon.getCodigoColR().get()).collect(Collectors.toList()));
        // Fonacot codigos B and C are expected before the nomina-only D.
        assertEquals(List.of("B", "C", "D"), codigos);
        // Fonacot has four rows but three codigos, so its count of 3 means that table holds one
        // total per codigo; nomina and the result also have 3.
        assertEquals(List.of("3 Elementos.", "3 Elementos.", "3 Elementos."),
                enFx(() -> List.of(texto("#labelElementosF"), texto("#labelElementosN"), texto("#labelElementosR"))));
        assertEquals(List.of("C3", "C4", ""), columna(lee("ConciliaFonacotNomina.csv"), "CREDITO"));
        // B and C keep their Fonacot text, 20 and 30, while D, which has no credito, gets 40.0
        // from its Double.
        assertEquals(List.of("20", "30", "40.0"), columna(lee("ConciliaFonacotNomina.csv"), "IMPORTE"));
    }

    @Test
    void conciliaPorPasos() throws Exception {
        escribe("fonacot.csv", "fonacot,codigo,nombre,credito,importe", "F1,A,Ana,C1,10", "F2,B,Beto,C2,5");
        escribe("nomina.csv", "codigo,importe", "A,10", "B,6");
        enFx(() -> {
            FXMLLoader loader = new FXMLLoader(getClass().getResource("/views/ConciliaFonacotNomina.fxml"));
            Main.primaryStage = new Stage();
            // The view is loaded without CorePrincipal and the stage is never shown; nodo needs
            // only the scene.
            Main.primaryStage.setScene(new Scene(loader.load()));
            ((TextField) nodo("#txtArchivo1")).setText("C:\\ToolsAPP\\fonacot.csv");
            ((TextField) nodo("#txtArchivo2")).setText("C:\\ToolsAPP\\nomina.csv");
            ((ConciliaFonacotNominaController) loader.getController()).cargaArchivo2();
            return null;
        });

        espera(() -> texto("#labelEstatus").equals("Proceso finalizado correctamente."));
        assertEquals("1 Elementos.", enFx(() -> texto("#labelElementosR")));
        assertEquals(List.of("C2"), columna(lee("ConciliaFonacotNomina.csv"), "CREDITO"));
    }

    @Test
    void conciliaConservaLaTablaDeNominaSiNoSeLee() throws Exception {
        escribe("fonacot.csv", "fonacot,codigo,nombre,credito,importe", "F1,A,Ana,C1,10");
        escribe("nomina.csv", "codigo,importe", "A,10", "B,5");
        compara(new CorePrincipal()::iniciaConciliaFonacotNomina, "C:\\ToolsAPP\\fonacot.csv", "C:\\ToolsAPP\\nomina.csv");

        // Deleting the first result lets assertFalse show that the second run writes nothing.
        Files.delete(Path.of(CARPETA + "ConciliaFonacotNomina.csv"));
        int renglones = enFx(() -> {
            ((TextField) nodo("#txtArchivo2")).setText("no-existe.csv");
            ((Button) nodo("#cmdComparar")).fire();
            // With the nomina path missing, the table is expected to keep the two rows from the
            // earlier load.
            return ((TableView<?>) nodo("#tableviewNomina")).getItems().size();
        });
        assertEquals(2, renglones);
        assertFalse(existe("ConciliaFonacotNomina.csv"));
    }
}
